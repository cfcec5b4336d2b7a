/*
 * Keeps puzzle lists in memory, keyed by list type, in one static map shared by all callers. Lists
 * are filled through getOrCreatePuzzles or putPuzzles. Later edits, such as a changed, reset or
 * deleted puzzle, are applied to every cached list at once by matching identifiers, and
 * refreshStats reloads the stats on each cached puzzle.
 */
package api.request;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.user.stats.StatsManager;

import app.social.puzzles.PuzzleListType;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SoPuzzleCache {

    /**
     * Re-reads stats for every puzzle in every list from StatsManager under the "CommunityImages"
     * category, using each puzzle's own key and subkey.
     */
    public static void refreshStats() {
        ConcurrentHashMap<PuzzleListType, List<SoPuzzle>> puzzlesByKey = SoPuzzleCache.puzzlesByKey;
        if (puzzlesByKey == null) {
            return;
        }
        for (Map.Entry<PuzzleListType, List<SoPuzzle>> entry : puzzlesByKey.entrySet()) {
            List<SoPuzzle> value = entry.getValue();
            ListIterator<SoPuzzle> iterator = value.listIterator();
            while (iterator.hasNext()) {
                SoPuzzle elem = iterator.next();
                elem.setStats(StatsManager.getInstance().getStats("CommunityImages", elem.getStatsKey(), elem.getStatsSubkey()));
            }
        }
    }

    public enum PuzzleUpdateType {
        updated,
        delete_progress,
        delete
    }

    private static ConcurrentHashMap<PuzzleListType, List<SoPuzzle>> puzzlesByKey = new ConcurrentHashMap<>();

    public static void clear() {
        puzzlesByKey.clear();
    }

    /**
     * Returns the live list stored in the map, creating and storing an empty one on first use, so
     * items a caller adds are seen by later lookups and updates.
     */
    public static List<SoPuzzle> getOrCreatePuzzles(PuzzleListType key) {
        List<SoPuzzle> list = puzzlesByKey.get(key);
        if (list == null) {
            list = new ArrayList<SoPuzzle>();
            puzzlesByKey.put(key, list);
        }
        return list;
    }

    /**
     * Replaces any list already held under this key.
     */
    public static void putPuzzles(PuzzleListType key, List<SoPuzzle> puzzles) {
        puzzlesByKey.put(key, puzzles);
    }

    public static void applyPuzzleUpdate(SoPuzzle update, PuzzleUpdateType updateType) {
        ConcurrentHashMap<PuzzleListType, List<SoPuzzle>> puzzlesByKey = SoPuzzleCache.puzzlesByKey;
        if (puzzlesByKey == null) {
            return;
        }
        for (Map.Entry<PuzzleListType, List<SoPuzzle>> entry : puzzlesByKey.entrySet()) {
            PuzzleListType key = entry.getKey();
            List<SoPuzzle> value = entry.getValue();
            ListIterator<SoPuzzle> iterator = value.listIterator();
            while (iterator.hasNext()) {
                SoPuzzle elem = iterator.next();
                // Identifiers match ignoring case, and a puzzle present in several lists is
                // handled in each of them.
                if (elem.getIdentifier().equalsIgnoreCase(update.getIdentifier())) {
                    switch (updateType) {
                        case updated:
                            // Puts the update object itself in place of the cached one, so every
                            // list holding that identifier ends up sharing the same instance.
                            iterator.set(update);
                            break;
                        case delete_progress:
                            elem.setProgress(null);
                            break;
                        case delete:
                            // Deleting removes the entry only from the MY_PUZZLES list; other
                            // lists keep it.
                            if (key == PuzzleListType.MY_PUZZLES) {
                                iterator.remove();
                            }
                            break;
                    }
                }
            }
        }
    }

}
