/*
 * Creates image download tasks that report progress through a notification. The same load service
 * is passed to both the task and its notifier.
 */
package solnero

import android.content.Context
import app.download.NotificationConfig
import app.download.NotificationDownloadNotifier
import com.rentania.mpuzzle.android.market.downloader.base.BaseLoadService
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue
import com.rentania.mpuzzle.android.market.downloader.images.SolneRoTask

class ImagesDownloaderFactory(private val service: BaseLoadService) {

    /**
     * Each call builds a new task and notifier around the given queue and context.
     */
    fun createDownloader(
        context: Context,
        solneRoManager: DownloadImagesQueue
    ): SolneRoTask {
        // Notifications are tagged with NotificationConfig.IMAGES_DOWNLOAD.
        return SolneRoTask(
            service,
            solneRoManager,
            NotificationDownloadNotifier(NotificationConfig.IMAGES_DOWNLOAD, context, service)
        )
    }
}
