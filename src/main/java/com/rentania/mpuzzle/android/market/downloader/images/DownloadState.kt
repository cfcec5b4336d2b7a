/*
 * Lifecycle of an image or pack: waiting, running, then done or failed.
 */
package com.rentania.mpuzzle.android.market.downloader.images

enum class DownloadState {
    IN_ORDER,
    IN_PROGRESS,
    FINISHED,
    ERROR
}
