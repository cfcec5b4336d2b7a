/*
 * Two selection kinds, passed unchanged through the daily tab presenter to its view.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

enum class SelectableKind {
    PACKAGE,
    PUZZLE
}
