/*
 * Non-instantiable holder of allKeys, which lists every pairing of difficulty and rotation.
 */
package difficulty;

import java.util.ArrayList;
import java.util.List;

/**
 * Every completeness slot: each difficulty without and with rotation.
 */
public final class DiffKeys {

    private DiffKeys() {
    }

    public static List<DiffKey> allKeys() {
        List<DiffKey> keys = new ArrayList<>();
        // The keys follow Difficulty.values() order with the non-rotated key first, so three
        // difficulties give six keys in a fresh mutable list.
        for (Difficulty difficulty : Difficulty.values()) {
            keys.add(new DiffKey(difficulty, false));
            keys.add(new DiffKey(difficulty, true));
        }
        return keys;
    }
}
