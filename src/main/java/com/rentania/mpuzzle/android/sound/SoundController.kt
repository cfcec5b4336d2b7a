/*
 * Contract for the sound facade: effect calls keyed by raw resource ids, music control by URI or
 * resource id, setting switches, track-list loading and ambient listener registration.
 * MusicAndSoundManager implements it as a singleton.
 */
package com.rentania.mpuzzle.android.sound

import app.music.model.MusicItem
import java.io.File

interface SoundController {
    fun playDefaultButtonOpen()

    fun playPiecesConnect()

    fun playFile(file: File)

    fun playSound(pId: Int, pLooped: Boolean, listener: SoundPlayListener?)

    fun playButtonOpen()

    fun playPiecesPick()

    fun playPiecesConnectLast()

    fun playStarFly(starId: Int)

    fun playPiecesPut()

    fun playPiecesConnectPrePreLast()

    fun removeDelegate(delegate: AmbientMusicListener)

    fun playPiecesRotate()

    fun pauseMusic()

    fun playCoinFly(index: Int, pieceCountHave: Int)

    fun playGameplayFinalStart()

    fun playPiecesConnectPreLast()

    fun getMusicMetadata(): Map<String, String>

    fun startMusicResource(pId: Int, loop: Boolean, pStopSound: Boolean)

    fun onResume()

    fun startMainMenuMusic()

    fun setSoundEnabled(value: Boolean)

    /**
     * With allowSame false the next track in the list is chosen before playing.
     */
    fun playMusic(mediaPlayerListener: MetadataCallback, allowSame: Boolean)

    fun setMusicEnabled(value: Boolean)

    fun playMenuMusic()

    fun loadMusicList(musicList: List<MusicItem>)

    fun getSoundPlayer(): EffectPlayer

    /**
     * A caller may omit the listener, which is then null.
     */
    fun startMusic(pId: String, loop: Boolean, onPreparedListener: OnPreparedListener? = null)

    fun saveMusicPosition()

    fun addDelegate(priority: Int, delegate: AmbientMusicListener)

    fun playSoundById(pId: Int)
}
