/*
 * Describes one straight hand movement, with start and end translation coordinates and a duration
 * in milliseconds.
 */
package com.rentania.mpuzzle.android.widget.tutorial

data class AnimationStep(
    val fromX: Float,
    val toX: Float,
    val fromY: Float,
    val toY: Float,
    val duration: Long
)
