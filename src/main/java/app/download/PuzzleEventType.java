package app.download;

/**
 * The kinds of reminder the app schedules for itself; the id names the kind in analytics and in
 * the alarm it is scheduled with.
 */
public enum PuzzleEventType {
    /** After the first puzzle is completed: continue the unsolved one. */
    COMPLETE_FIRST_PUZZLE(1);

    private final int id;

    PuzzleEventType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
