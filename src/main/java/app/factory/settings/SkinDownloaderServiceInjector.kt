/*
 * Declares how a SkinDownloaderService receives its dependencies, through inject.
 */
package app.factory.settings

import com.rentania.mpuzzle.android.market.downloader.skins.SkinDownloaderService

interface SkinDownloaderServiceInjector {

    fun inject(service: SkinDownloaderService)
}
