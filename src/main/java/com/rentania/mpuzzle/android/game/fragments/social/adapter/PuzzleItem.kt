/*
 * Mutable display state for one puzzle: its progress and its medal, glow, hidden and animating
 * flags.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter

import com.rentania.mpuzzle.android.social.objects.SoPuzzle

class PuzzleItem(val puzzle: SoPuzzle) {
    var progress = 0f
    var isMedal = false
    var isGlowing = false
    var isHidden = false
    var isAnimating = false
}
