package com.rentania.mpuzzle.android.collectevent.core

// Share of the level already covered by the given points, in percent.
fun CollectEventLevel.progressPercent(points: Int): Int {
    // Example: minPoints 100, range 200, points 150 gives 25. The result is truncated, and points
    // below minPoints give a negative value.
    return ((points - minPoints).toFloat() /
            range.toFloat() * 100f).toInt()
}
