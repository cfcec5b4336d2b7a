/*
 * Contract for logging ad placement, purchase, puzzle and level events.
 */
package analytics

interface EventTracker {
    fun logEventWithParams(eventName: String, adPlacementType: AdPlacementType)
    fun logPurchase(productId: String, price: Double, currency: String)
    fun logPuzzleEvent(puzzleId: String, packageId: String)
    fun logLevel(levelNumber: Int)
}
