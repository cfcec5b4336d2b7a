/*
 * Read-only record for one saved piece. All five values are set in the constructor and only have
 * getters, so a changed piece needs a new record.
 */
package app.save;

/**
 * One piece in a saved game: the index of its group in the saved group list (-1 when loose), its
 * number, its sort index, its rotation in degrees and its type.
 */
public class PieceRecord {
    /**
     * Links to a GroupRecord by position, so the saved group list must keep its order between
     * saving and loading.
     */
    private final int groupId;
    private final int number;
    private final int index;
    private final int rotation;
    private final int type;

    public PieceRecord(int groupId, int number, int index, int rotation, int type) {
        this.groupId = groupId;
        this.number = number;
        this.index = index;
        this.rotation = rotation;
        this.type = type;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getNumber() {
        return number;
    }

    public int getIndex() {
        return index;
    }

    public int getRotation() {
        return rotation;
    }

    public int getType() {
        return type;
    }
}
