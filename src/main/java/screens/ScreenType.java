/*
 * Enumerates five screen identifiers with no data or behavior attached.
 */
package screens;

public enum ScreenType {
    DescriptionDialog,
    FeedDetail,
    FeedDownloads,
    DoubleCard365,
    PuzzleSelector
}
