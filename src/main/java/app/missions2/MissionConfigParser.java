/*
 * Turns a JSON mission config string into a list of MissionPrizeGroup objects. parseMissionConfigs
 * builds the super, secret-puzzle, daily and per-difficulty amount groups in that order. The
 * private helpers read prize weights, assemble weights, mission weights and value arrays into the
 * group's nested entry types. Difficulty names are mapped to Difficulty constants, and unknown or
 * absent names give null.
 */
package app.missions2;

import com.rentania.mpuzzle.android.missions.DifficultyMission;
import com.rentania.mpuzzle.android.missions.MissionType;
import com.rentania.mpuzzle.android.missions.RewardKind;
import com.rentania.utils.CrashLogger;

import difficulty.Difficulty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MissionConfigParser {

    /**
     * Groups the entries of the mission-weights array by their integer difficulty key, so each
     * key's list keeps the array order of its entries.
     */
    private Map<Integer, List<MissionPrizeGroup.MissionWeight>> parseMissionWeights(JSONArray array) throws JSONException {
        Map<Integer, List<MissionPrizeGroup.MissionWeight>> missions = new HashMap<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject missionJson = array.getJSONObject(i);

            int difficulty = missionJson.getInt("difficulty");
            String missionName = missionJson.getString("mission");

            // Stars, Scores, Classic and Chain missions are skipped
            if (missionName.matches("(.*(Stars|Scores|Classic|Chain))$")) {
                continue;
            }

            // The list for this difficulty is created on first use and put back into the map after
            // the entry is added.
            List<MissionPrizeGroup.MissionWeight> missionsList = missions.get(difficulty);
            if (missionsList == null) {
                missionsList = new ArrayList<>();
            }

            // The mission kind is read from the name suffix: a name ending in "Pieces" becomes
            // CONNECT_PIECES and anything else SOLVE_PUZZLE, while an ending of "Rotation" sets
            // the rotation flag.
            boolean needRotation = missionName.endsWith("Rotation");
            DifficultyMission.ActionType missionType = missionName.endsWith("Pieces") ?
                    DifficultyMission.ActionType.CONNECT_PIECES : DifficultyMission.ActionType.SOLVE_PUZZLE;

            // optString yields an empty string when the key is missing, and parseDifficulty turns
            // that into null.
            String puzzleDifficultyString = missionJson.optString("puzzleDifficulty");

            MissionPrizeGroup.MissionWeight missionWeight = new MissionPrizeGroup.MissionWeight();
            missionWeight.weight = missionJson.getInt("weight");
            missionWeight.values = parseValues(missionJson.getJSONArray("values"));
            missionWeight.mission = new DifficultyMission.MissionTrigger(
                    missionType,
                    parseDifficulty(puzzleDifficultyString),
                    needRotation
            );

            missionsList.add(missionWeight);

            missions.put(difficulty, missionsList);
        }
        return missions;
    }

    /**
     * Maps config names to Difficulty constants; note that "Expert" maps to GRANDMASTER. Empty or
     * unrecognised strings give null, so callers must allow a null difficulty.
     */
    private Difficulty parseDifficulty(String difficultyString) {
        if (difficultyString.isEmpty()) {
            return null;
        }

        switch (difficultyString) {
            case "Beginner":
                return Difficulty.BEGINNER;
            case "Advanced":
                return Difficulty.ADVANCED;
            case "Professional":
                return Difficulty.PROFESSIONAL;
            case "Master":
                return Difficulty.MASTER;
            case "Expert":
                return Difficulty.GRANDMASTER;
            default:
                return null;
        }
    }

    /**
     * Reads the per-kind weights from the "Main" object, checking every RewardKind by its name,
     * and skips kinds with a missing or zero weight. Each remaining kind needs an array under the
     * same name, whose amount and weight pairs become the entry's amount entries; if that array is
     * missing, JSONException is thrown.
     */
    private List<MissionPrizeGroup.PrizeEntry> parsePrizes(JSONObject prizeObject) throws JSONException {
        List<MissionPrizeGroup.PrizeEntry> prizes = new ArrayList<>();

        JSONObject mainJson = prizeObject.getJSONObject("Main");

        for (RewardKind type : RewardKind.values()) {
            int weight = mainJson.optInt(type.getName());
            if (weight == 0) {
                continue;
            }
            MissionPrizeGroup.PrizeEntry prizeEntry = new MissionPrizeGroup.PrizeEntry();
            prizeEntry.weight = weight;
            prizeEntry.type = type;

            JSONArray subPrize = prizeObject.getJSONArray(type.getName());
            for (int i = 0; i < subPrize.length(); i++) {
                JSONObject subPrizeEntry = subPrize.getJSONObject(i);
                prizeEntry.amountEntries.add(new MissionPrizeGroup.AmountEntry(
                        subPrizeEntry.getInt("amount"),
                        subPrizeEntry.getInt("weight")
                ));
            }
            prizes.add(prizeEntry);
        }

        return prizes;
    }

    /**
     * Fills both lists of the assemble weights from the required "puzzle_difficulties" and
     * "fill_percentages" arrays, keeping array order.
     */
    private MissionPrizeGroup.AssembleWeights parseAssembleWeights(JSONObject assembleWeightsObject) throws JSONException {
        MissionPrizeGroup.AssembleWeights assembleWeights = new MissionPrizeGroup.AssembleWeights();

        JSONArray difficultyWeights = assembleWeightsObject.getJSONArray("puzzle_difficulties");
        for (int i = 0; i < difficultyWeights.length(); i++) {
            JSONObject difficultyWeight = difficultyWeights.getJSONObject(i);
            String difficultyString = difficultyWeight.optString("puzzleDifficulty");
            assembleWeights.difficultyWeights.add(new MissionPrizeGroup.PuzzleDifficultyEntry(
                    parseDifficulty(difficultyString),
                    difficultyWeight.getInt("weight")
            ));
        }

        JSONArray fillPercentages = assembleWeightsObject.getJSONArray("fill_percentages");
        for (int i = 0; i < fillPercentages.length(); i++) {
            JSONObject fillPercentage = fillPercentages.getJSONObject(i);
            assembleWeights.fillWeights.add(new MissionPrizeGroup.FillPercentageEntry(
                    fillPercentage.getInt("fillPercentage"),
                    fillPercentage.getInt("weight")
            ));
        }

        return assembleWeights;
    }

    private int[] parseValues(JSONArray array) {
        int[] result = new int[array.length()];

        for (int i = 0; i < result.length; i++) {
            // optInt returns 0 for an element that is not a number instead of throwing.
            result[i] = array.optInt(i);
        }

        return result;
    }

    /**
     * Any JSONException ends parsing early. It is logged, and the groups added before it are
     * returned, so the list may be partial or empty but is never null.
     */
    public List<MissionPrizeGroup> parseMissionConfigs(String configString) {
        List<MissionPrizeGroup> missionConfigs = new ArrayList<>();

        try {
            JSONObject json = new JSONObject(configString);
            JSONObject prizeWeights = json.getJSONObject("prize_weights");

            {
                MissionPrizeGroup superMission = new MissionPrizeGroup(MissionType.SUPER);
                JSONObject superJson = json.getJSONObject("Super");
                // Only the super group and the amount groups set a completion count; the others
                // keep 0.
                superMission.solvedMissionsToComplete = superJson.getInt("solved_missions_to_complete");

                superMission.prizes = parsePrizes(prizeWeights.getJSONObject("Super"));

                missionConfigs.add(superMission);
            }


            {
                MissionPrizeGroup assembleConfig = new MissionPrizeGroup(MissionType.SECRET_PUZZLE);
                assembleConfig.prizes = parsePrizes(prizeWeights.getJSONObject("assemble"));
                assembleConfig.assembleWeights = parseAssembleWeights(json.getJSONObject("assemble_weights"));

                missionConfigs.add(assembleConfig);

            }

            {
                MissionPrizeGroup dailyConfig = new MissionPrizeGroup(MissionType.DAILY);
                dailyConfig.prizes = parsePrizes(prizeWeights.getJSONObject("daily"));

                missionConfigs.add(dailyConfig);

            }

            {
                // Keys are the com.rentania.mpuzzle.android.missions.Difficulty values; the prize object for each is named "n"
                // plus that value, e.g. "n5".
                Map<Integer, List<MissionPrizeGroup.MissionWeight>> missionWeights = parseMissionWeights(json.getJSONArray("N_mission_weights"));

                for (com.rentania.mpuzzle.android.missions.Difficulty difficulty : com.rentania.mpuzzle.android.missions.Difficulty.values()) {
                    if (difficulty == com.rentania.mpuzzle.android.missions.Difficulty.UNKNOWN) {
                        continue;
                    }
                    // UNKNOWN gets no group; every other difficulty yields one AMOUNT group whose
                    // completion count is the difficulty's value.
                    MissionPrizeGroup difficultyGroup = new MissionPrizeGroup(MissionType.AMOUNT);
                    difficultyGroup.solvedMissionsToComplete = difficulty.getValue();
                    // A missing prize object for any difficulty throws and stops the groups after
                    // it.
                    difficultyGroup.prizes = parsePrizes(prizeWeights.getJSONObject("n" + difficulty.getValue()));
                    // When no mission weights share this value, get returns null, which replaces
                    // the constructor's empty list.
                    difficultyGroup.missions = missionWeights.get(difficulty.getValue());
                    missionConfigs.add(difficultyGroup);
                }
            }
        } catch (JSONException e) {
            Timber.d(e);
            CrashLogger.logException(e);
        }

        return missionConfigs;
    }
}
