/*
 * Serializable rectangle given by its origin and size; right and bottom are derived, so x 10 with
 * width 30 gives right 40. Equality and hashing use the four constructor values.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.focus

import java.io.Serializable

class FocusTarget(private val x: Float, private val y: Float, private val width: Float, private val height: Float):
        Serializable {

    val left: Float = x

    val top: Float get() = y

    val bottom: Float get() = top + height

    val right: Float get() = left + width


    override fun toString(): String {
        return "top: $top bottom: $bottom left: $left right $right"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is FocusTarget) {
            // Two targets are equal exactly when all four constructor values match; hashCode
            // combines the same fields, which keeps it consistent with equals.
            if (x != other.x) return false
            if (y != other.y) return false
            if (width != other.width) return false
            if (height != other.height) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result: Int = x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }
}
