/*
 * Lists the states a daily element can be in, from unavailable to solved.
 */
package app.daily2

enum class DailyElementStatus {
    UnavailableFuture,
    UnavailablePast,
    AvailableFree,
    SolvedFreeLockedBonus,
    SolvedFreeUnlockedBonus,
    SolvedBoth
}
