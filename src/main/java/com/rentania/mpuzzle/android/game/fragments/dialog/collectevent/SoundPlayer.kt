/*
 * Callback taking an optional sound name and a flag; the presenter implements it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

interface SoundPlayer {
    fun playSound(soundName: String?, isStopDifferent: Boolean)
}
