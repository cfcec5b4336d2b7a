package model;

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;
import com.rentania.mpuzzle.android.statistic.ProductStatistics;

import json.JsonField;

/**
 * API response whose "puzzles" JSON array fills puzzles; absent key leaves it null.
 */
public class PuzzlesResponse extends ApiResponse {

    @JsonField("puzzles")
    private ProductStatistics[] puzzles;

    public ProductStatistics[] getPuzzles() {
        return puzzles;
    }
}
