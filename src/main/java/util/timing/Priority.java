/*
 * Four priority levels, each carrying a delay value, from NORMAL 3 down to FASTEST 0.
 */
package util.timing;

public enum Priority {
    NORMAL(3),
    UI(2),
    GAME(1),
    FASTEST(0);

    private final int mDelay;

    private Priority(int priority) {
        mDelay = priority;
    }

    public int getDelay() {
        return mDelay;
    }
}
