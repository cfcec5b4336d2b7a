/*
 * Callback given a MediaPlayer; playMusic uses it to chain the next track.
 */
package com.rentania.mpuzzle.android.sound

import android.media.MediaPlayer

interface OnPreparedListener {
    fun onPrepared(mediaPlayer: MediaPlayer)
}
