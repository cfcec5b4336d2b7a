/*
 * Supplies a fixed schedule of five play-time warnings in rising threshold order, as a new list on
 * each call. Thresholds are in milliseconds, and the one-, two- and three-hour warnings have no
 * repeat and no penalty.
 */
package app.zenvario

import java.util.concurrent.TimeUnit

class DefaultZenvaRioWarningsProvider : ZenvaRioWarningsProvider {
    /**
     * The last two warnings repeat. From 3.5 hours (12,600,000 ms) the warning comes every 30
     * minutes with penalty 0.5, and from 5 hours (18,000,000 ms) it comes every 15 minutes with
     * penalty 1.
     */
    override fun getWarnings(): List<ZenvaRioWarning> =
        listOf(
            ZenvaRioWarning(
                PenaltyType.ONE_HOUR,
                TimeUnit.HOURS.toMillis(1),
                0,
                0f),
            ZenvaRioWarning(
                PenaltyType.TWO_HOUR,
                TimeUnit.HOURS.toMillis(2),
                0,
                0f),
            ZenvaRioWarning(
                PenaltyType.THREE_HOUR,
                TimeUnit.HOURS.toMillis(3),
                0,
                0f),
            ZenvaRioWarning(
                PenaltyType.HALF_PENALTY,
                TimeUnit.HOURS.toMillis(3) + TimeUnit.MINUTES.toMillis(30),
                TimeUnit.MINUTES.toMillis(30),
                0.5f),
            ZenvaRioWarning(
                PenaltyType.FULL_PENALTY,
                TimeUnit.HOURS.toMillis(5),
                TimeUnit.MINUTES.toMillis(15),
                1f))
}
