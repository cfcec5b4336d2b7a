/*
 * Keeps a queue of image download packs and works through it one image at a time on a worker
 * thread, publishing each image and pack change on two PublishSubjects. addPack appends a pack and
 * addImage pushes a single-image, non-cloud pack to the front; both drop duplicate puzzles and
 * start the service. downloadImages repeatedly takes the first pack, claims its next waiting image
 * under the lock, downloads it outside the lock, and removes the pack once nothing is left to
 * claim or every image has finished or failed. Only cloud packs update the repository and emit a
 * finished event.
 */
package com.rentania.mpuzzle.android.market.downloader.images

import androidx.annotation.WorkerThread
import com.rentania.mpuzzle.android.exceptions.CloudDownloadException
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.CrashLogger
import app.daily.CloudDownloader
import io.reactivex.subjects.PublishSubject
import app.config2.ContentPackage
import app.config2.DownloadablePackage as ExternalPackageInfo
import app.files.Puzzle
import timber.log.Timber
import java.io.File
import java.util.Collections

class DownloadImagesManager(
    private val downloadInteractor: CloudDownloader,
    private val dbPackagesRepository: PackagesRepository) : DownloadImagesQueue {

    private val packs: MutableList<DownloadImagesPack> = Collections.synchronizedList(mutableListOf())
    override val downloadImages: PublishSubject<DownloadImage> = PublishSubject.create()
    override val downloadPacks: PublishSubject<DownloadImagesPack> = PublishSubject.create()

    private fun downloadImage(
        downloadImagesPack: DownloadImagesPack,
        downloadImage: DownloadImage,
        packageInfo: ContentPackage,
        imageDownloadStartListener: (Puzzle) -> Unit,
        imageDownloadProgressListener: (Int) -> Unit
    ) {
        val puzzle = packageInfo.findItem(downloadImage.puzzleId)
        imageDownloadStartListener.invoke(puzzle)

        val locationDir = downloadImage.locationDir
        if (!locationDir.exists()) {
            // A failed mkdirs throws a plain Exception, which the catch below does not handle, so
            // it leaves downloadImages.
            if (!locationDir.mkdirs()) {
                throw Exception()
            }
        }

        // Extension is taken from the last dot (a URL's host has dots too); a path without a dot
        // throws.
        val ext = downloadImage.serverPath.substring(downloadImage.serverPath.lastIndexOf("."))
        // Every image is saved as image plus extension, e.g. a path ending in /b.jpg gives
        // image.jpg, so images sharing a folder overwrite each other.
        val imageFile = File(locationDir, "image$ext")


        // Pack progress is a percentage over all images at 100 units each; e.g. 4 images give 400,
        // and image index 2 at 50% reports (200 + 50) * 100 / 400 = 62.
        val progressMax = countImages(downloadImagesPack) * 100
        val progressIndex = indexOfImage(downloadImage, downloadImagesPack)

        try {
            downloadInteractor.downloadPuzzle(puzzle, downloadImage.serverPath, imageFile.path) { _, _, progress ->
                markImageInProgress(downloadImage, progress)
                val packProgress = (progressIndex * 100 + progress) * 100 / progressMax
                markPackInProgress(downloadImagesPack, packProgress)
                imageDownloadProgressListener.invoke(packProgress)
            }
            markImageFinished(downloadImage)
        } catch (e: CloudDownloadException) {
            markImageError(downloadImage)
            Timber.d(e)
            CrashLogger.logException(e)
        }
    }

    @Synchronized
    private fun indexOfImage(image: DownloadImage, pack: DownloadImagesPack): Int {
        return pack.downloadImages.indexOf(image)
    }

    @Synchronized
    private fun countImages(pack: DownloadImagesPack): Int {
        return pack.downloadImages.size
    }

    private fun finishPack(pack: DownloadImagesPack, packageInfo: ExternalPackageInfo) {
        // List.remove matches by packageId through DownloadImagesPack.equals, so this drops the
        // first queued pack with that id.
        removePack(pack)
        // Single-image packs from addImage are not cloud packs, so they leave the queue without a
        // repository update or finished event.
        if (pack.isCloudPack) {
            dbPackagesRepository.updateDownloadState(packageInfo, true)
            pack.resultPackageInfo = packageInfo
            markPackFinished(pack)
        }
    }

    @Synchronized
    private fun hasPacks(): Boolean = packs.isNotEmpty()

    @Synchronized
    private fun isPackDone(pack: DownloadImagesPack): Boolean {
        for (image in pack.downloadImages) {
            if (image.state != DownloadState.FINISHED && image.state != DownloadState.ERROR) {
                return false
            }
        }
        return true
    }

    private fun markImageError(image: DownloadImage) {
        image.state = DownloadState.ERROR
        downloadImages.onNext(image)
    }

    private fun markImageFinished(image: DownloadImage) {
        image.progress = 100
        image.state = DownloadState.FINISHED
        downloadImages.onNext(image)
    }

    private fun markImageInProgress(image: DownloadImage, progress: Int) {
        image.state = DownloadState.IN_PROGRESS
        image.progress = progress
        downloadImages.onNext(image)
    }

    private fun markPackFinished(pack: DownloadImagesPack) {
        pack.downloadProgress = 100
        pack.downloadState = DownloadState.FINISHED
        downloadPacks.onNext(pack)
    }

    private fun markPackInProgress(pack: DownloadImagesPack, progress: Int) {
        pack.downloadState = DownloadState.IN_PROGRESS
        pack.downloadProgress = progress
        downloadPacks.onNext(pack)
    }

    @Synchronized
    private fun takeNextImage(pack: DownloadImagesPack): DownloadImage? {
        val image = pack.downloadImages.firstOrNull{it.state == DownloadState.IN_ORDER}
        // Marking it IN_PROGRESS under the lock lets addImage see it as started and keep it rather
        // than moving it to a new pack.
        image?.state = DownloadState.IN_PROGRESS
        return image
    }

    @Synchronized
    private fun takePack(): DownloadImagesPack {
        val pack = packs.first()
        pack.downloadState = DownloadState.IN_PROGRESS
        return pack
    }

    @Synchronized
    private fun removePack(pack: DownloadImagesPack) {
        packs.remove(pack)
    }

    @Synchronized
    override fun findPack(packageId: Long) : DownloadImagesPack? {
        return packs.firstOrNull { it.packageId == packageId && it.isCloudPack }
    }

    @Synchronized
    override fun addImage(packageId: Long, downloadImageForAdd: DownloadImage) {
        var isAdd = true
        // Any IN_ORDER copy of the puzzle is moved out of existing packs of the package; a copy in
        // any other state, such as downloading or finished, blocks the add.
        val packageInfo = packs.filter { it.packageId == packageId }
        if (packageInfo.isNotEmpty()) {
            packageInfo.forEach { downloadPack ->
                val downloadImage =
                    downloadPack.downloadImages.firstOrNull { it.puzzleId == downloadImageForAdd.puzzleId }
                if (downloadImage != null) {
                    if (downloadImage.state == DownloadState.IN_ORDER) {
                        downloadPack.downloadImages.remove(downloadImage)
                    } else {
                        isAdd = false
                    }
                }
            }
        }

        if (isAdd) {
            val downloadImagesPack = DownloadImagesPack(packageId, mutableListOf(downloadImageForAdd), false)
            // Index 0 puts it ahead of queued packs: takePack reads packs.first() before every
            // image, so it runs after the current image rather than after the current pack.
            packs.add(0, downloadImagesPack)
            ImagesDownloaderService.start()
        }
    }

    @WorkerThread
    override fun downloadImages(imageDownloadStartListener: (Puzzle) -> Unit, imageDownloadProgressListener: (Int) -> Unit) {
        while (hasPacks()) {
            val pack = takePack()
            val packageInfo = dbPackagesRepository.getPackageById(pack.packageId)
            // The cast throws if the repository returns a package of another type.
            val downloadable = packageInfo as ExternalPackageInfo
            val nextImage = takeNextImage(pack)
            // A pack with no waiting images, including one emptied by addPack, is finished without
            // any download.
            if (nextImage == null) {
                finishPack(pack, downloadable)
                continue
            }
            downloadImage(pack, nextImage, downloadable, imageDownloadStartListener, imageDownloadProgressListener)
            if (isPackDone(pack)) {
                finishPack(pack, downloadable)
            }
        }
    }

    @Synchronized
    override fun addPack(downloadImagesPackForAdd: DownloadImagesPack) {
        // Images already queued under the same package are removed from the incoming pack by
        // puzzleId, so each puzzle stays in one pack.
        packs.filter { it.packageId == downloadImagesPackForAdd.packageId }.forEach { downloadImagesPack ->
            downloadImagesPack.downloadImages.forEach { downloadImage ->
                downloadImagesPackForAdd.downloadImages.remove(downloadImage)
            }
        }
        packs.add(downloadImagesPackForAdd)
        downloadPacks.onNext(downloadImagesPackForAdd)
        ImagesDownloaderService.start()
    }
}
