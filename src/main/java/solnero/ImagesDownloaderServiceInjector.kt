/*
 * Declares the hook through which an ImagesDownloaderService receives its dependencies.
 */
package solnero

import com.rentania.mpuzzle.android.market.downloader.images.ImagesDownloaderService

interface ImagesDownloaderServiceInjector {
    fun inject(imagesDownloaderService: ImagesDownloaderService)
}
