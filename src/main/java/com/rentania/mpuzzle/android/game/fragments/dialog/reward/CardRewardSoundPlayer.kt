/*
 * Plays the card reward sounds. The collect event sound comes from the current event skin and goes
 * through the injected SoundController. The card appearance and coin fly sounds go through static
 * MusicAndSoundManager calls with fixed raw resources.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward

import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager
import com.rentania.mpuzzle.android.sound.SoundController
import com.rentania.mpuzzle.cn.R

class CardRewardSoundPlayer(
        val musicManager: SoundController,
        private val collectEventManager: CollectEventController,
        ) : CardRewardSoundListener {

    override fun playCollectEventSound(showPosition: Int, count: Int) {
        // Only the first shown position plays the collect event sound
        if(showPosition > 0) {
            return
        }

        // When the collect event controller has no skin, no sound plays; otherwise the skin's
        // currency-into-checkpoint effect file is played.
        collectEventManager.skin?.let { skin ->
            musicManager.playFile(skin.sfxCurrencyIntoCheckpoint)
        }
    }

    override fun playCardAppear() {
        MusicAndSoundManager.playSoundById(R.raw.game_screen_card_appear_event)
    }

    override fun playCardSoundAt(showPosition: Int, count: Int) {
        // Position and count are passed unchanged to the shared coin fly sound.
        MusicAndSoundManager.playCoinFly(showPosition, count)
    }

    override fun playCardAppearLast() {
        MusicAndSoundManager.playSoundById(R.raw.game_screen_card_appear_last)
    }

    override fun playCardAppearFirst() {
        MusicAndSoundManager.playSoundById(R.raw.game_screen_card_appear_first)
    }

    override fun playCardAppearMiddle() {
        MusicAndSoundManager.playSoundById(R.raw.game_screen_card_appear_middle)
    }
}
