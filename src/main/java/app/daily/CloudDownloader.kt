/*
 * Contract for copying a remote file to local storage and for downloading a puzzle preview; a
 * failed puzzle download is reported as CloudDownloadException.
 */
package app.daily

import app.files.Puzzle
import com.rentania.mpuzzle.android.exceptions.CloudDownloadException
import com.rentania.utils.HttpDownloader
import java.io.File

interface CloudDownloader {
    fun downloadFile(
        downloadUrl: String, localFile: File,
        progressListener: HttpDownloader.ProgressListener?
    ): Boolean

    @Throws(CloudDownloadException::class)
    fun downloadPuzzle(
        puzzle: Puzzle, previewUrl: String, previewPathUri: String,
        progressListener: HttpDownloader.ProgressListener?
    )
}
