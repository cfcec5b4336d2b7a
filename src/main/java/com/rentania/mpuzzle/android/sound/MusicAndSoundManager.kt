/*
 * Plays short effects and background music for the whole process from one object. Effect requests
 * are posted to a handler on its own "MusicThread" and dropped while effects are off. Music goes
 * to the sound player keyed by URI strings, and currentMusicId names the current track. The track
 * list is built from mp3 files in the private "music" directory, falls back to the main-menu
 * resource, and playMusic cycles through it. Switches made through startMusicTask cross-fade with
 * a MusicTask ticking on a daemon timer, and the music methods and that task synchronize on this
 * object.
 */
package com.rentania.mpuzzle.android.sound

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import app.di2.AppComponentHolder
import app.music.model.MusicItem
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.CrashLogger
import com.rentania.utils.ResourceUtils
import com.rentania.utils.UriUtils
import com.rentania.utils.music.MusicRepository
import puzzle.util.MathUtils
import timber.log.Timber
import java.io.File
import java.util.SortedSet
import java.util.Timer
import java.util.TimerTask
import java.util.TreeSet

object MusicAndSoundManager : SoundController {
    private val musicPlayer: SoundPlayer
    private val handler: Handler
    private val soundPool: EffectPlayer
    private val musicRepository: MusicRepository

    /**
     * Position in musicUris, restored from preferences at start and stored by saveMusicPosition.
     */
    private var currentMusicIndex: Int = 0
    /**
     * URI of the track last started or targeted by a fade; it stays empty until the first start,
     * which makes onResume choose the menu music.
     */
    private var currentMusicId: String
    private val musicUris: MutableList<String> = mutableListOf()
    /**
     * Sorted by PrioritizedDelegate.compareTo, so first() is the highest priority and, among equal
     * priorities, the newest.
     */
    private val delegates: SortedSet<PrioritizedDelegate> = TreeSet()
    private var menuMusicUri: String = ""

    /**
     * menuMusicUri and the saved index must be set before loadMusicList, which falls back to the
     * menu URI and range-checks the index.
     */
    init {
        val context: Context = ResourceUtils.getInstance().getContext()
        musicPlayer = MediaSoundPlayer(context)

        val handlerThread = HandlerThread("MusicThread")
        handlerThread.start()
        handler = Handler(handlerThread.looper)

        soundPool = SoundPoolEffectPlayer(context)
        currentMusicId = ""

        val component = AppComponentHolder.getInstance().appComponent
        musicRepository = component.musicRepository
        currentMusicIndex = GamePreferences.getInstance().settingsLastGameMusic
        menuMusicUri = UriUtils.resourceUri(R.raw.music_main_menu).toString()
        loadMusicList(musicRepository.getItems())
    }

    /**
     * The single instance, for Java callers that ask for it by this accessor.
     */
    @JvmStatic
    fun getInstance2(): MusicAndSoundManager = this

    /**
     * Kotlin runs initializers in declaration order, so these fields and the sound arrays below
     * are still unset while the init block runs, and nothing called from init may use them.
     */
    private const val MUSIC_TIMER_PERIOD = 250L
    private val timer = Timer(true)
    /**
     * Fade volume of the current track, from 0 to 1; it is shared across tasks, so a new fade
     * starts where the last one stopped.
     */
    private var volume: Float = 1.0f
    private var currentMusicTask: MusicTask? = null

    // Whether music playback is enabled in the settings
    fun isSoundOn(): Boolean {
        return GamePreferences.getInstance().isSettingsMusic
    }

    // Whether sound effects are enabled in the settings
    fun isEffectOn(): Boolean {
        return GamePreferences.getInstance().isSettingsSound
    }

    fun playRandomSound(vararg pIds: Int) {
        if (pIds.isNotEmpty()) {
            val soundId = pIds[MathUtils.randomInt(0, pIds.size - 1)]
            playSoundById(soundId)
        }
    }

    /**
     * Only errors thrown while picking and posting are logged here; the sound itself plays later
     * on the handler thread, outside this try.
     */
    private fun playSoundsSafely(vararg soundIds: Int) {
        try {
            playRandomSound(*soundIds)
        } catch (ex: Throwable) {
            CrashLogger.logException(ex)
        }
    }

    private fun logDebug(message: String, vararg args: Any?) {
        Timber.tag("music_debug").d(message, *args)
    }

    private fun playSoundInternal(soundId: Int, isLoop: Boolean, listener: SoundPlayListener?) {
        soundPool.play(soundId, isLoop, listener)
    }

    private fun playFileInternal(file: File) {
        soundPool.load(file)
    }

    private fun playAmbient() {
        if (!delegates.isEmpty()) {
            delegates.first().delegate.playAmbientMusic(MusicAndSoundManager)
        }
    }

    override fun playDefaultButtonOpen() = playSoundById(R.raw.default_btn_open)

    override fun playPiecesRotate() = playSoundsSafely(R.raw.pieces_rotate)

    override fun playFile(file: File) {
        // With effects off the handler is null, so the request is dropped rather than queued.
        val handler = if (isEffectOn()) handler else null
        handler?.post { playFileInternal(file) }
    }

    override fun playSound(pId: Int, pLooped: Boolean, listener: SoundPlayListener?) {
        val handler = if (isEffectOn()) handler else null
        handler?.run { post { playSoundInternal(pId, pLooped, listener) } }
    }

    override fun playButtonOpen() = playSoundById(R.raw.default_btn_open)

    private val coinFlySounds = intArrayOf(
        R.raw.coin_fly_1,
        R.raw.coin_fly_2,
        R.raw.coin_fly_3,
        R.raw.coin_fly_4,
        R.raw.coin_fly_5,
        R.raw.coin_fly_6,
        R.raw.coin_fly_7,
        R.raw.coin_fly_8,
        R.raw.coin_fly_9,
        R.raw.coin_fly_10,
        R.raw.coin_fly_last
    )

    private val starFlySounds = intArrayOf(
        R.raw.star_fly_1,
        R.raw.star_fly_2,
        R.raw.star_fly_3,
        R.raw.star_fly_4,
        R.raw.star_fly_5,
        R.raw.star_fly_6,
        R.raw.star_fly_7,
        R.raw.star_fly_8,
        R.raw.star_fly_9,
        R.raw.star_fly_10
    )

    /**
     * There are 11 sounds, and the last is kept for the final coin. With pieceCountHave 20, index
     * 3 plays coin_fly_4, index 14 wraps to 3, and index 19 or more plays coin_fly_last.
     */
    override fun playCoinFly(index: Int, pieceCountHave: Int) {
        var i = index
        if (i < pieceCountHave - 1) {
            i = i % coinFlySounds.size
        } else {
            i = coinFlySounds.size - 1
        }
        playSoundById(coinFlySounds[i])
    }

    override fun playPiecesConnectPreLast() = playSoundById(R.raw.pieces_connect_pre_last)

    /**
     * Wraps over the ten sounds, so starId 12 plays star_fly_3.
     */
    override fun playStarFly(starId: Int) = playSoundById(starFlySounds[starId % starFlySounds.size])

    override fun playPiecesConnectPrePreLast() = playSoundById(R.raw.pieces_connect_pre_pre_last)

    override fun removeDelegate(delegate: AmbientMusicListener) {
        delegates.removeAll { it.delegate === delegate }
        playAmbient()
    }

    override fun playPiecesConnectLast() = playSoundById(R.raw.pieces_connect_last)

    @Synchronized
    override fun pauseMusic() {
        musicPlayer.onPause()
        // Cancelling a running fade can also stop or pause the outgoing track and make the fade
        // target current.
        cancelMusicTask()
    }

    override fun playGameplayFinalStart() = playSoundById(R.raw.sfx_gameplay_final_start)

    override fun playPiecesPick() {
        playSoundsSafely(R.raw.pieces_pick)
    }

    override fun playPiecesConnect() =
        playSoundsSafely(R.raw.pieces_connect_1, R.raw.pieces_connect_2, R.raw.pieces_connect_3)

    @Synchronized
    override fun startMusicResource(pId: Int, loop: Boolean, pStopSound: Boolean) {
        val uri = UriUtils.resourceUri(pId).toString()
        startMusicTask(uri, loop, pStopSound)
    }

    override fun addDelegate(priority: Int, delegate: AmbientMusicListener) {
        // Removing first lets a re-added delegate take its new priority and a fresh timestamp
        // instead of being kept twice.
        delegates.removeAll { it.delegate === delegate }
        delegates.add(PrioritizedDelegate(priority, delegate))
        playAmbient()
    }

    override fun getMusicMetadata(): Map<String, String> {
        // Reads tags of the track at currentMusicIndex, which can differ from currentMusicId while
        // a resource or menu track plays; missing tags become empty strings.
        val mediaUri = currentTrackUri
        val resultMap: MutableMap<String, String> = HashMap<String, String>()
        try {
            val mediaMetadataRetriever = MediaMetadataRetriever()

            mediaMetadataRetriever.setDataSource(ResourceUtils.getInstance().getContext(), Uri.parse(mediaUri))
            val artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST) ?: ""
            val title = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE) ?: ""

            resultMap.put("artist", artist)
            resultMap.put("title", title)
        } catch (ex: RuntimeException) {
            CrashLogger.logException(ex)
        }
        return resultMap
    }

    private val currentTrackUri: String
        get() =
            if (musicUris.size <= currentMusicIndex) menuMusicUri
            else musicUris[currentMusicIndex]

    /**
     * Wraps to the start: with 3 tracks, index 2 goes to 0, and with one track the result is
     * always 0.
     */
    private val nextIndex: Int
        get() =
            if (currentMusicIndex >= musicUris.size - 1) 0
            else currentMusicIndex + 1

    @JvmStatic
    fun getInstance(): SoundController = this

    @Synchronized
    override fun onResume() {
        if (currentMusicId.isEmpty()) {
            currentMusicId = this.menuMusicUri
        }
        musicPlayer.onResume()
        startMusic(currentMusicId, true)
    }

    @Synchronized
    override fun startMainMenuMusic() {
        startMusicResource(R.raw.music_main_menu, true, true)
    }

    override fun loadMusicList(musicList: List<MusicItem>) {
        musicUris.clear()
        // listFiles can still return null, in which case every item is skipped and the menu
        // fallback below is used.
        val container = ResourceUtils.getInstance().getContext().getDir("music", Context.MODE_PRIVATE)
        val musicFiles = container.listFiles()
        // Tracks are played in item order; a file whose name contains "<id>.mp3" not preceded by a
        // digit counts, so more than one file can match an item.
        val items = musicList.sortedBy { it.order }
        for (item in items) {
            val name = String.format("%d.mp3", item.id)
            logDebug("check saved music is exist: $name")
            if (musicFiles == null) {
                continue
            }
            for (file in musicFiles) {
                val fileName = file.name
                // For item 7 this matches "7.mp3" and "track_7.mp3" but not "17.mp3", and the
                // escaped dot rejects "7xmp3". Files matching one item are added in listFiles
                // order.
                if (Regex("(^|\\D)" + Regex.escape(name)).containsMatchIn(fileName)) {
                    logDebug("music exists: $name")
                    musicUris.add(UriUtils.fromFile(file).toString())
                }
            }
        }

        // Runs before the fallback, so an index of 5 left over after the list shrank to 3 restarts
        // at 0.
        if (musicUris.size <= currentMusicIndex) {
            currentMusicIndex = 0
        }

        if (musicUris.isEmpty()) {
            //fallback to resource menu music
            logDebug("no music is loaded yet, fallback to menu music")
            musicUris.add(menuMusicUri)
        } else if ((musicFiles?.size ?: 0) >= musicList.size) {
            logDebug("music loaded successfully")
        } else {
            logDebug("music partially loaded")
        }
    }

    override fun playSoundById(pId: Int) {
        playSound(pId, false, null)
    }

    override fun setSoundEnabled(value: Boolean) {
        // Acts on effects the effect player already holds; new effects are still gated by
        // isEffectOn in playSound.
        if (value) {
            soundPool.resumeAll()
        } else {
            soundPool.pauseAll()
        }
    }

    @Synchronized
    fun stopMusic() {
        musicPlayer.stop(currentMusicId)
    }

    @Synchronized
    override fun playMusic(mediaPlayerListener: MetadataCallback, allowSame: Boolean) {
        if (!allowSame) {
            currentMusicIndex = nextIndex
        }
        val uri = currentTrackUri
        logDebug("playing music %s with allow same: %b", uri, allowSame)
        val onPreparedCallback = object : OnPreparedListener {
            override fun onPrepared(mediaPlayer: MediaPlayer) {
                mediaPlayerListener.onMetadata(getMusicMetadata())
                // Unless allowSame is set, playMusic first advances the index (index 2 of 3
                // becomes 0). Each finished track then starts the next with the same listener, so
                // playback keeps cycling until something else replaces it.
                mediaPlayer.setOnCompletionListener { mp -> playMusic(mediaPlayerListener, false) }
            }
        }
        // The track is not looped so that the completion listener fires, and this path skips the
        // cross-fade.
        startMusic(uri, false, onPreparedCallback)
    }

    override fun setMusicEnabled(value: Boolean) {
        if (value) {
            onResume()
        } else {
            stopMusic()
        }
    }

    @Synchronized
    fun startMusicTask(pId: String, loop: Boolean, stopOnFade: Boolean) {
        // Skips when the target is already current with no fade running, or when a fade to the
        // same target is already under way.
        if ((isPlaying(pId) && currentMusicTask == null) || currentMusicTask?.pId == pId) {
            return
        }
        // Cancelling an older fade can end its outgoing track at once and mark its target current
        // before the new fade begins.
        cancelMusicTask()
        currentMusicTask = MusicTask(pId, loop, stopOnFade)
        timer.schedule(currentMusicTask, 0L, MUSIC_TIMER_PERIOD)
    }

    @Synchronized
    override fun startMusic(pId: String, loop: Boolean, onPreparedListener: OnPreparedListener?) {
        // This is a direct switch: any fade is cut short and the previous track is stopped, with
        // no volume ramp.
        cancelMusicTask()
        if (currentMusicId.isNotEmpty() && currentMusicId != pId) {
            musicPlayer.stop(currentMusicId)
        }
        // An empty id only stops the old track and leaves currentMusicId unchanged.
        if (pId.isEmpty()) {
            return
        }

        // The id is recorded even with music off, so onResume can start it later.
        currentMusicId = pId
        if (isSoundOn()) {
            musicPlayer.play(pId, loop, onPreparedListener)
        }
    }

    override fun saveMusicPosition() {
        GamePreferences.getInstance().setSettingsLastGameMusic(currentMusicIndex)
    }

    override fun playPiecesPut() {
        playSoundsSafely(R.raw.pieces_put)
    }

    override fun getSoundPlayer(): EffectPlayer {
        return soundPool
    }

    @Synchronized
    override fun playMenuMusic() {
        startMusicTask(menuMusicUri, true, true)
    }

    private fun isPlaying(pId: String): Boolean = currentMusicId == pId

    private fun cancelMusicTask() {
        currentMusicTask?.run {
            cancel()
            currentMusicTask = null
        }
        timer.purge()
    }

    // Fades the current track out, then fades the requested track in
    private class MusicTask(val pId: String, private val loop: Boolean, private val stopOnFade: Boolean) : TimerTask() {
        private val BASE_VOLUME = 1
        /**
         * The step is one sixth, so a full fade takes about six ticks, roughly 1.5 s at the 250 ms
         * period.
         */
        private val VOLUME_STEP = 0.16666667f
        /**
         * Starts in fade-in when nothing has played or the target is already current, so only the
         * volume rises; otherwise the current track fades out first.
         */
        private var fadingIn: Boolean = currentMusicId.isEmpty() || isPlaying(pId)

        private fun finishFade() {
            if (stopOnFade) {
                musicPlayer.stop(currentMusicId)
            } else {
                musicPlayer.pause(currentMusicId)
            }
        }

        override fun cancel(): Boolean {
            val i = super.cancel()
            // When a fade is cut short, a track still fading out is ended and the target recorded
            // as current, though this method does not start it. After a completed fade-in,
            // currentMusicId already equals pId, so nothing more happens.
            if (currentMusicId != pId && pId.isNotEmpty()) {
                if (!fadingIn) {
                    finishFade()
                }
                currentMusicId = pId
            }
            return i
        }

        override fun run() = synchronized(MusicAndSoundManager) {
            // A tick can still arrive from a task that was replaced, and it must not touch the
            // volume.
            if (currentMusicTask !== this) {
                return@synchronized
            }
            if (fadingIn) {
                volume += VOLUME_STEP
                // From a volume of 0, six steps give about 1.0. The step that passes 1 clamps the
                // volume and ends the task without another setVolume.
                if (volume > BASE_VOLUME) {
                    volume = BASE_VOLUME.toFloat()
                    cancelMusicTask()
                } else {
                    musicPlayer.setVolume(currentMusicId, volume)
                }
            } else {
                volume -= VOLUME_STEP
                if (volume > 0f) {
                    musicPlayer.setVolume(currentMusicId, volume)
                } else {
                    // The fade-out is done: the old track ends and the target starts silent at
                    // volume 0, and the following ticks raise it.
                    finishFade()
                    if (pId.isNotEmpty() && isSoundOn()) {
                        musicPlayer.playWithVolume(pId, loop, 0f, null)
                        currentMusicId = pId
                        fadingIn = true
                    } else {
                        cancelMusicTask()
                    }
                }
            }
        }

    }
}
