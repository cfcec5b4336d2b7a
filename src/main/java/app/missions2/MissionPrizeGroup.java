/*
 * Holds one mission group's parsed configuration: its mission type, weighted prizes, weighted
 * mission triggers, optional assemble weights and a completion count. The fields are
 * package-private so the parser in the same package fills them directly, while outside callers
 * read them through getters. Every nested entry type exposes an integer weight through
 * WeightedPicker.Weighted, so any of these lists can be passed to pickWeighted.
 */
package app.missions2;

import com.rentania.mpuzzle.android.missions.DifficultyMission;
import com.rentania.mpuzzle.android.missions.MissionType;
import com.rentania.mpuzzle.android.missions.RewardKind;

import java.util.ArrayList;
import java.util.List;

import difficulty.Difficulty;

public class MissionPrizeGroup {

    MissionType missionType;
    List<PrizeEntry> prizes;
    List<MissionWeight> missions;
    /**
     * Left null by the constructor; the parser sets it only for the secret-puzzle group.
     */
    AssembleWeights assembleWeights;
    /**
     * Stays 0 for groups the parser gives no count to.
     */
    int solvedMissionsToComplete;

    /**
     * Starts with empty prize and mission lists, which the parser replaces with its own lists.
     */
    public MissionPrizeGroup(MissionType missionType) {
        this.missionType = missionType;
        prizes = new ArrayList<>();
        missions = new ArrayList<>();
    }

    public List<MissionWeight> getMissions() {
        return missions;
    }

    public int getSolvedMissionsToComplete() {
        return solvedMissionsToComplete;
    }

    public List<PrizeEntry> getPrizes() {
        return prizes;
    }

    public AssembleWeights getAssembleWeights() {
        return assembleWeights;
    }

    public MissionType getMissionType() {
        return missionType;
    }

    public static class AssembleWeights {
        List<PuzzleDifficultyEntry> difficultyWeights = new ArrayList<>();
        List<FillPercentageEntry> fillWeights = new ArrayList<>();

        public List<PuzzleDifficultyEntry> getDifficultyWeights() {
            return difficultyWeights;
        }

        public List<FillPercentageEntry> getFillWeights() {
            return fillWeights;
        }
    }

    public static class MissionWeight implements WeightedPicker.Weighted {
        DifficultyMission.MissionTrigger mission;
        /**
         * Candidate ints read from the config's values array, one per element, with 0 for
         * non-numeric elements.
         */
        int[] values;
        int weight;

        @Override
        public int getWeight() {
            return weight;
        }

        public DifficultyMission.MissionTrigger getMission() {
            return mission;
        }

        public int[] getValues() {
            return values;
        }
    }

    public static class PrizeEntry implements WeightedPicker.Weighted {
        /**
         * Prizes are picked at two levels: the entry's own weight ranks its reward kind against
         * the other kinds, and these amount entries are then weighted among themselves for that
         * kind.
         */
        List<AmountEntry> amountEntries;
        RewardKind type;
        int weight;

        public PrizeEntry() {
            amountEntries = new ArrayList<>();
        }

        @Override
        public int getWeight() {
            return weight;
        }

        public List<AmountEntry> getAmountEntries() {
            return amountEntries;
        }

        public RewardKind getType() {
            return type;
        }
    }

    public static class AmountEntry implements WeightedPicker.Weighted {
        int amount;
        int weight;

        public AmountEntry(int amount, int weight) {
            this.amount = amount;
            this.weight = weight;
        }

        @Override
        public int getWeight() {
            return weight;
        }

        public int getAmount() {
            return amount;
        }
    }

    public static class PuzzleDifficultyEntry implements WeightedPicker.Weighted {
        /**
         * May be null when the config's difficulty name is empty or unknown.
         */
        Difficulty difficulty;
        int weight;

        public PuzzleDifficultyEntry(Difficulty difficulty, int weight) {
            this.difficulty = difficulty;
            this.weight = weight;
        }

        @Override
        public int getWeight() {
            return weight;
        }

        public Difficulty getDifficulty() {
            return difficulty;
        }
    }

    public static class FillPercentageEntry implements WeightedPicker.Weighted {
        /**
         * Stored as the integer read from the config, with no range check.
         */
        int fillPercentage;
        int weight;

        public FillPercentageEntry(int fillPercentage, int weight) {
            this.fillPercentage = fillPercentage;
            this.weight = weight;
        }

        @Override
        public int getWeight() {
            return weight;
        }

        public int getFillPercentage() {
            return fillPercentage;
        }
    }
}
