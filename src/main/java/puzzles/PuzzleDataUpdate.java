/*
 * Carries one action code, serialized by Gson under the key action, and turns it into the name
 * sent to analytics.
 */
package puzzles;

import com.google.gson.annotations.SerializedName;

/**
 * Why an extra (bonus) daily puzzle was unlocked. Stored as JSON in puzzle_extra_info.unlocked_info
 * and sent with the unlock analytics event.
 */
public class PuzzleDataUpdate {

    /**
     * Bought for coins.
     */
    public static final int ACTION_COINS = 2;
    /**
     * Opened without paying (the free puzzle of the pair was solved).
     */
    public static final int ACTION_FREE = 5;

    @SerializedName("action")
    private int action;

    /**
     * The code is not checked, so any int is kept.
     */
    public PuzzleDataUpdate(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    /**
     * Readable name of the action for analytics; an unknown code is reported as its number.
     */
    public String getTypeName() {
        switch (action) {
            case ACTION_COINS:
                return "Coins";
            case ACTION_FREE:
                return "Free";
            default:
                // Example: action 3 is reported as "3"; only 2 and 5 have names.
                return String.valueOf(action);
        }
    }
}
