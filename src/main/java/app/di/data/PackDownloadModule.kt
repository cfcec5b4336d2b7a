/*
 * Builds the pack download objects by hand. One method wraps the packages repository in a
 * PackInstallerImpl. The other assembles a PackDownloadTask from a PackInstaller (such as the one
 * providePackDownloadSaver returns), an event publisher and helpers it creates itself.
 */
package app.di.data

import android.content.Context
import app.download.DownloadEvents
import app.download.LowMemoryChecker
import app.download.NotificationConfig
import app.download.NotificationDownloadNotifier
import app.download.PackDownloadTask
import app.download.PackManager
import app.download.PackInstaller
import app.download.PackInstallerImpl
import app.download.PendingDownloadsPrefs
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.market.downloader.PackContentDownloader
import com.rentania.mpuzzle.android.market.downloader.base.BaseLoadService
import com.rentania.mpuzzle.database.PackagesRepository

/**
 * The same baseLoader is handed to the task and to its notifier.
 */
class PackDownloadModule(private val baseLoader: BaseLoadService) {

    fun providePackDownloadSaver(dbPackagesRepository: PackagesRepository): PackInstaller {
        return PackInstallerImpl(dbPackagesRepository)
    }

    fun providePackDownloader(context: Context, packDownloadSaver: PackInstaller, packDownloadProgressPublisher: DownloadEvents): PackManager {
        // Each call creates a new notifier, content downloader, low-memory checker and
        // PendingDownloadsPrefs; only baseLoader, the installer and the publisher are shared
        // between calls.
        return PackDownloadTask(baseLoader, packDownloadProgressPublisher, NotificationDownloadNotifier(NotificationConfig.PACKAGE_DOWNLOAD, context, baseLoader), PackContentDownloader(), packDownloadSaver, LowMemoryChecker(context), PendingDownloadsPrefs(GamePreferences.getInstance()))
    }
}
