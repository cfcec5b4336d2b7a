package com.rentania.mpuzzle.android.collectevent.core

/**
 * The stretch of event points between the last passed checkpoint ([minPoints]) and the next one
 * ([requiredPoints]).
 */
data class CollectEventLevel(val minPoints: Int, val requiredPoints: Int) {

    /**
     * Points from the start of this stretch to its checkpoint; at least 1, so percentages never
     * divide by zero.
     */
    val range: Int
        get() = maxOf(1, requiredPoints - minPoints)
}
