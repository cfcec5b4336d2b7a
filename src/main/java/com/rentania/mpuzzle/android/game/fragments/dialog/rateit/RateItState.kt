/*
 * Saved outcomes of the rate dialog, each with a fixed integer id. fromId maps an unknown id to
 * UNDEFINED instead of failing.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

enum class RateItState(val id: Int) {
    NOT_SHOWN(0),
    RATED_MAX(1),
    RATED_NOT_MAX(2),
    CLOSED_MAX(3),
    CLOSED(4),
    UNDEFINED(-1);

    companion object {
        fun fromId(id: Int): RateItState = values().find { it.id == id } ?: UNDEFINED
    }
}
