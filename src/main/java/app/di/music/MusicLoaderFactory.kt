/*
 * Builds a MusicDownloader that shares this factory's single BaseLoader, and returns it typed only
 * as Callback2<Void>.
 */
package app.di.music

import com.rentania.mpuzzle.android.sound.SoundController
import com.rentania.utils.music.MusicRepository
import loader.BaseLoader
import loader.Callback2
import music.MusicDownloader

class MusicLoaderFactory(private val baseLoader: BaseLoader) {

    fun create(musicRepository: MusicRepository,
               musicManager: SoundController): Callback2<Void> {
        return MusicDownloader(baseLoader, musicRepository, musicManager)
    }
}
