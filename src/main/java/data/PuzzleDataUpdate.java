package data;

/**
 * How an extra (bonus) daily puzzle was unlocked. Stored as JSON in puzzle_extra_info.unlocked_info
 * and sent with the ExtraPuzzleUnlocked analytics event.
 */
public class PuzzleDataUpdate {

    /** The bonus card was bought with coins. */
    public static final int ACTION_COINS = 2;
    /** The free card was opened. */
    public static final int ACTION_FREE = 5;

    private int action;

    public PuzzleDataUpdate(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    /** The unlock way as named in analytics. */
    public String getTypeName() {
        switch (action) {
            case ACTION_COINS:
                return "Coins";
            case ACTION_FREE:
                return "Free";
            default:
                return String.valueOf(action);
        }
    }
}
