/*
 * Turns the puzzle's boolean flags into fixed event labels: true picks the first label and false
 * its opposite, so rotation=false gives NoRotation.
 */
package analytics;

/**
 * The labels the game events give their puzzle flags: "Rotation" (pieces may be rotated) and
 * "PuzzleStatus" (the puzzle of the day or a regular one).
 */
public final class BillingSystem {

    private BillingSystem() {
    }

    public static String getRotationValue(boolean rotation) {
        return rotation ? "Rotation" : "NoRotation";
    }

    public static String getPuzzleStatusValue(boolean puzzleOfTheDay) {
        return puzzleOfTheDay ? "PuzzleOfTheDay" : "Regular";
    }
}
