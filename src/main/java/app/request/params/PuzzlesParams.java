/*
 * Holds puzzle list parameters: a flag that requests all difficulties, a product code GET field,
 * and the statistics keys joined into a comma-separated POST field.
 */
package app.request.params;

import com.rentania.mpuzzle.android.statistic.UserProductStatistics;
import java.util.ArrayList;

public class PuzzlesParams extends BaseRequestParams {

    public PuzzlesParams withAllDifficulties() {
        addGet("all_difficulties", "1");
        return this;
    }

    public PuzzlesParams withPuzzles(ArrayList<UserProductStatistics> userProductStatisticses) {
        // A null or empty list adds no puzzles field.
        if (userProductStatisticses != null && userProductStatisticses.size() > 0) {
            // Starts with the first key and puts a comma before each later one, so three entries
            // give "k1,k2,k3" with no trailing separator.
            StringBuilder builder = new StringBuilder(userProductStatisticses.get(0).buildKey());
            for (int i = 1; i < userProductStatisticses.size(); i++) {
                builder.append(",");
                builder.append(userProductStatisticses.get(i).buildKey());
            }
            addPost("puzzles", builder.toString());
        }
        return this;
    }

    public PuzzlesParams withProductCode(String productCode) {
        addGet("product_code", productCode);
        return this;
    }
}
