/*
 * Gson maps the JSON puzzles array onto a ProductStatistics array, alongside the fields inherited
 * from ApiResponse.
 */
package model;

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;
import com.rentania.mpuzzle.android.statistic.ProductStatistics;

import com.google.gson.annotations.SerializedName;

public class PuzzlesResponse extends ApiResponse {

    @SerializedName("puzzles")
    private ProductStatistics[] puzzles;

    public ProductStatistics[] getPuzzles() {
        return puzzles;
    }
}
