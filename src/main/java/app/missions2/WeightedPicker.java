/*
 * Chooses random elements: pickWeighted picks by integer weight and pickRandom picks uniformly.
 */
package app.missions2;

import java.util.List;
import java.util.Random;

public class WeightedPicker {

    public interface Weighted {
        int getWeight();
    }

    /**
     * Returns null for a null or empty list. With weights 2 and 3 the total is 5: a draw of 0 or 1
     * picks the first, and 2 to 4 the second. A total of 0 or less makes nextInt throw.
     */
    public static <T extends Weighted> T pickWeighted(List<T> weighted) {
        if (weighted == null || weighted.isEmpty()) {
            return null;
        }

        int total = 0;
        for (T weight : weighted) {
            total += weight.getWeight();
        }


        Random random = new Random(System.nanoTime());
        int index = random.nextInt(total);

        int current = 0;
        for (int i = 0; i < weighted.size(); i++) {
            T weight = weighted.get(i);
            current += weight.getWeight();
            if (current > index) {
                return weight;
            }
        }

        return weighted.get(0);
    }

    public static int pickRandom(int[] values) {
        Random random = new Random(System.nanoTime());
        return values[random.nextInt(values.length)];
    }
}
