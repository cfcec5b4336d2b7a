/*
 * When called, posts a job to the loader that runs the queue's image download behind a progress
 * notification, retitled with each puzzle's name. When the download returns, the job hides the
 * notification and finishes the loader.
 */
package com.rentania.mpuzzle.android.market.downloader.images

import loader.BaseLoader
import loader.Callback2
import app.download.DownloadNotifier

class SolneRoTask(
    private val loader: BaseLoader,
    private val solneRoManager: DownloadImagesQueue,
    private val notificationProvider: DownloadNotifier
) : Callback2<Void> {
    private var running = false

    override fun call(v: Void?) {
        // The flag is set only inside the posted job, so it blocks calls made while a job runs but
        // not calls made before it starts.
        if (!running) {
            loader.post {
                running = true
                downloadImages()
                running = false
            }
        }
    }

    private fun downloadImages() {
        notificationProvider.showProgress("")
        solneRoManager.downloadImages({ puzzleInfo -> notificationProvider.updateTitle(puzzleInfo.name) },
            { progress -> notificationProvider.setProgressValue(progress) })
        notificationProvider.hideNotification()
        loader.finish()
    }
}
