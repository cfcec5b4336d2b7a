package com.rentania.utils

/**
 * A point on screen, in pixels.
 */
data class Coordinates(val x: Int, val y: Int)
