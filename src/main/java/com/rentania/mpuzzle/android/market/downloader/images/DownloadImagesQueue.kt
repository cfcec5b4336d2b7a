/*
 * Contract of the download queue: two subjects publishing image and pack updates, lookup of queued
 * cloud packs, enqueuing of single images or whole packs, and a call that drains the queue.
 */
package com.rentania.mpuzzle.android.market.downloader.images

import io.reactivex.subjects.Subject
import app.files.Puzzle

interface DownloadImagesQueue {

    val downloadPacks: Subject<DownloadImagesPack>
    val downloadImages: Subject<DownloadImage>

    fun findPack(packageId: Long) : DownloadImagesPack?

    fun addImage(packageId: Long, downloadImageForAdd: DownloadImage)
    fun downloadImages(imageDownloadStartListener: (Puzzle) -> Unit, imageDownloadProgressListener: (Int) -> Unit)
    fun addPack(downloadImagesPackForAdd: DownloadImagesPack)
}
