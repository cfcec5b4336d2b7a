package com.rentania.utils

/**
 * A point on screen in pixels, e.g. a view's location in the window.
 */
data class Coordinates(val x: Int, val y: Int)
