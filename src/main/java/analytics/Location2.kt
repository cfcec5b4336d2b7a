/*
 * Enum of places a flow can start from; each constant's text equals its own name, e.g.
 * Mission.text is "Mission".
 */
package analytics

enum class Location2(val text: String) {
    MyPhoto("MyPhoto"),
    MyCollection("MyCollection"),
    PuzzlePackView("PuzzlePackView"),
    ExtraPuzzles("ExtraPuzzles"),
    Auto("Auto"),
    Unlock("Unlock"),
    Banner("Banner"),
    Mission("Mission"),
    AdditionalPuzzles("AdditionalPuzzles"),
    MyPurchases("MyPurchases"),
    Background("Background"),
    DifficultyDlg("DifficultyDlg"),
    PlayOfflinePack("PlayOfflinePack"),
    /**
     * Used as the origin stored in SubscribeInfo.
     */
    DailyDate("DailyDate");
}
