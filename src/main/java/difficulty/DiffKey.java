/*
 * Value type that pairs a Difficulty with a rotation flag. Equality and hash cover both fields, so
 * it works as a map or set key.
 */
package difficulty;

/**
 * One completeness slot of a puzzle: a difficulty, with or without piece rotation.
 */
public final class DiffKey {

    private final Difficulty difficulty;
    private final boolean rotation;

    public DiffKey(Difficulty difficulty, boolean rotation) {
        this.difficulty = difficulty;
        this.rotation = rotation;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public boolean isRotation() {
        return rotation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DiffKey)) return false;
        DiffKey other = (DiffKey) o;
        // Difficulty is compared by reference, so two keys match only when they hold the same
        // Difficulty instance.
        return rotation == other.rotation && difficulty == other.difficulty;
    }

    @Override
    public int hashCode() {
        // A null difficulty counts as 0, so its keys hash to 0 or 1. Otherwise rotation adds 1 to
        // 31 times the difficulty's hash.
        return 31 * (difficulty == null ? 0 : difficulty.hashCode()) + (rotation ? 1 : 0);
    }

    @Override
    public String toString() {
        return difficulty + (rotation ? "+rotation" : "");
    }
}
