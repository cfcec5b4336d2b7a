/*
 * One queued batch of image downloads for a package; equality and hash use only packageId, so list
 * lookups and removals treat any two packs of the same package as equal. Progress, state and
 * result are set by the manager as it works.
 */
package com.rentania.mpuzzle.android.market.downloader.images

import app.config2.ContentPackage
import java.io.Serializable

data class DownloadImagesPack(
        val packageId: Long,
        val downloadImages: MutableList<DownloadImage>,
        val isCloudPack: Boolean
) : Serializable {
    var downloadProgress: Int = 0
    var resultPackageInfo: ContentPackage? = null
    var downloadState = DownloadState.IN_ORDER

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other?.javaClass != DownloadImagesPack::class.java)
            return false
        val otherParamsParcel = other as DownloadImagesPack
        return this.packageId == otherParamsParcel.packageId
    }

    override fun hashCode(): Int {
        return packageId.hashCode()
    }
}
