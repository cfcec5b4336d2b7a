/*
 * Downloads files over HTTP and, for puzzles, saves the preview image locally and then records the
 * puzzle through PackagesRepository. downloadPuzzle calls downloadFile, and when either the
 * download or the insert fails it deletes the local file and throws CloudDownloadException.
 */
package app.daily

import android.net.Uri
import app.files.Puzzle
import com.rentania.mpuzzle.android.exceptions.CloudDownloadException
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.FileUtils
import com.rentania.utils.HttpDownloader
import timber.log.Timber
import java.io.File
import java.io.IOException

class CloudDownloaderImpl(private val packagesRepository: PackagesRepository) :
    CloudDownloader {
    override fun downloadFile(
        downloadUrl: String,
        dst: File,
        progressListener: HttpDownloader.ProgressListener?
    ): Boolean {
        return try {
            // Any existing file at the destination is removed first, so an old copy cannot be
            // mistaken for a fresh download.
            if (dst.exists()) FileUtils.deleteFile(dst)
            val response: HttpDownloader.HttpResponse? = HttpDownloader.downloadToFile(
                downloadUrl, dst.absolutePath, progressListener, null
            )
            // Only status 200 counts as success; a null response or any other status gives false.
            response?.statusCode == 200
        } catch (e: IOException) {
            Timber.e(e, "file download failed")
            false
        }
    }

    @Throws(CloudDownloadException::class)
    override fun downloadPuzzle(
        puzzle: Puzzle, previewUrl: String, previewPathUri: String,
        progressListener: HttpDownloader.ProgressListener?
    ) {
        // A puzzle that already has a preview URI counts as done, so nothing is downloaded or
        // inserted.
        if (puzzle.previewUri != null) {
            return
        }
        val previewDestFile: File =
            File(previewPathUri)
        val previewFileReady: Boolean =
            downloadFile(previewUrl, previewDestFile, progressListener)
        if (previewFileReady) {
            puzzle.previewUri = Uri.fromFile(previewDestFile)
            val result: Long = packagesRepository.insertPuzzle(puzzle)
            // An insert result of -1 is treated as failure, and the downloaded preview is removed
            // before the exception is thrown.
            if (result == -1L) {
                if (previewDestFile.exists()) {
                    FileUtils.deleteFile(previewDestFile)
                }
                throw CloudDownloadException()
            }
        } else {
            if (previewDestFile.exists()) {
                FileUtils.deleteFile(previewDestFile)
            }
            throw CloudDownloadException()
        }
    }
}
