/*
 * Builds puzzle statistics parameters: per-difficulty counts, experience and played seconds as
 * POST fields, plus max_difficulty as a GET field.
 */
package app.request.params;

import java.util.Map;

public class PuzzleStatsParams extends BaseRequestParams {

    public PuzzleStatsParams withAssembledPuzzles(Map<Integer, Integer> assembledPuzzles) {
        StringBuilder builder = new StringBuilder();

        int maxDifficulty = 0;

        // Finds the largest key so the output covers difficulties 0 through that key. A negative
        // key never raises maxDifficulty and is left out.
        for (Map.Entry<Integer, Integer> puzzle : assembledPuzzles.entrySet()){
            if (puzzle.getKey() > maxDifficulty){
                maxDifficulty = puzzle.getKey();
            }
        }

        // Missing difficulties are written as 0, so {0:3, 2:5} gives "3,0,5". An empty map gives
        // "0".
        for (int i = 0; i <= maxDifficulty;++i){
            builder.append(assembledPuzzles.containsKey(i) ? assembledPuzzles.get(i) : 0);
            if(i != maxDifficulty){
                builder.append(",");
            }
        }
        addPost("assembled_puzzles", builder.toString());
        return this;
    }

    public PuzzleStatsParams withMaxDifficulty(int maxDifficulty) {
        addGet("max_difficulty", maxDifficulty);
        return this;
    }

    public PuzzleStatsParams withExperience(float experience) {
        addPost("experience", String.valueOf(experience));
        return this;
    }

    public PuzzleStatsParams withPlayedSeconds(int time) {
        addPost("played_seconds", String.valueOf(time));
        return this;
    }

}
