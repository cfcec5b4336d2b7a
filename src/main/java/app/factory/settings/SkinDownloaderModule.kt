/*
 * Creates the skin download pieces: a SkinDownloaderImpl built from the repository and
 * preferences, and a SkinClearAction that pairs the constructor's loader with a downloader, such
 * as the one the first method returns.
 */
package app.factory.settings

import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.market.downloader.skins.SkinDownloaderImpl
import loader.BaseLoader
import skin.SkinAction
import skin.SkinClearAction
import skin.SkinDownloader
import skin.SkinRepository

class SkinDownloaderModule(private val baseLoader: BaseLoader) {
    fun provideSkinDownloader(
        skinRepository: SkinRepository,
        appSettings: GamePreferences
    ): SkinDownloader = SkinDownloaderImpl(skinRepository, appSettings)

    fun provideSkinDownloadService(skinDownloader: SkinDownloader): SkinAction {
        return SkinClearAction(baseLoader, skinDownloader)
    }
}
