/*
 * Copies a finished image download into a content package. Nothing happens unless the download
 * state is FINISHED and result info exists. Each puzzle in the result gives its preview URI to the
 * matching puzzle in dst, and the loading flag is copied only when both sides are
 * DownloadablePackage.
 */
package com.rentania.mpuzzle.android.market.downloader.images

import app.config2.ContentPackage
import app.config2.DownloadablePackage

object ImagesPackMerger {
    @JvmStatic
    fun mergeFinishedPack(dst: ContentPackage, downloadImagesPack: DownloadImagesPack) {
        if (downloadImagesPack.downloadState == DownloadState.FINISHED) {
            val resultPackageInfo = downloadImagesPack.resultPackageInfo
            if (resultPackageInfo != null) {
                val infoPuzzles = resultPackageInfo.puzzles
                for (infoPuzzle in infoPuzzles) {
                    // Result puzzles whose id has no match in dst are skipped, and only the first
                    // dst puzzle with that id is updated.
                    val packPuzzleOptional = dst.puzzles.firstOrNull { i -> i.puzzleId == infoPuzzle.puzzleId }

                    packPuzzleOptional?.let {
                        it.previewUri = infoPuzzle.previewUri
                    }
                }
                if (dst is DownloadablePackage && resultPackageInfo is DownloadablePackage) {
                    dst.isLoading = resultPackageInfo.isLoading
                }
            }
        }
    }
}
