/*
 * Receives the id of a sound through onSoundFinished.
 */
package com.rentania.mpuzzle.android.sound

interface SoundPlayListener {
    fun onSoundFinished(soundId: Int)
}
