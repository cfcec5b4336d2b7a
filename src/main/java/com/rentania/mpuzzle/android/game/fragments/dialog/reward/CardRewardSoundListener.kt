/*
 * Declares the sound hooks for a card reward, some keyed by shown position and count.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward

interface CardRewardSoundListener {
    fun playCollectEventSound(showPosition: Int, count: Int)

    fun playCardAppear()

    fun playCardSoundAt(showPosition: Int, count: Int)

    fun playCardAppearLast()

    fun playCardAppearFirst()

    fun playCardAppearMiddle()
}
