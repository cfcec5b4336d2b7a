/*
 * Declares the hook that supplies dependencies to a MusicDownloaderService.
 */
package app.di.music

import com.rentania.mpuzzle.android.sound.downloader.MusicDownloaderService

interface MusicDownloaderServiceInjector {
    fun inject(target: MusicDownloaderService)
}
