/*
 * Declares one hook for filling a PackDownloaderService's dependencies.
 */
package app.di.data

import com.rentania.mpuzzle.android.market.downloader.PackDownloaderService

interface PackDownloaderServiceCallback {
    fun inject(service: PackDownloaderService)
}
