/*
 * Holds one image download's puzzle id, source path and target folder, plus mutable progress and
 * state; equality and hashing use only puzzleId, so list remove and indexOf match by puzzle.
 */
package com.rentania.mpuzzle.android.market.downloader.images

import java.io.File

data class DownloadImage(
    val puzzleId: Long,
    val serverPath: String,
    val locationDir: File) {

    var progress: Int = 0
    var state: DownloadState = DownloadState.IN_ORDER

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other?.javaClass != DownloadImage::class.java)
            return false
        val anotherDownloadImage = other as DownloadImage
        return this.puzzleId == anotherDownloadImage.puzzleId
    }

    override fun hashCode(): Int {
        return puzzleId.hashCode()
    }
}
