/*
 * Declares how puzzle images are found, fetched and removed for each content package. The
 * asynchronous operations return RxJava Single and Completable values. Implementations supply the
 * six abstract members, and the default methods are aliases that forward to them. Overriding an
 * abstract member therefore changes every alias built on it.
 */
package app.imagedownload

import app.config2.ContentPackage
import app.config2.DownloadablePackage
import app.files.Puzzle
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImage
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesPack
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Finds, downloads and removes puzzle images for content packages.
 */
interface PackDownloader {
    /**
     * Asynchronous; the image arrives when the Single succeeds.
     */
    fun getImageForPuzzle(puzzleInfo: Puzzle): Single<DownloadImage>

    fun deleteImage(puzzleForDeleteImage: Puzzle)

    /**
     * Synchronous check; isCloudAvailable forwards here.
     */
    fun hasMissingImages(packageInfo: ContentPackage): Boolean

    /**
     * Reports completion or failure through the returned Completable; removeImages and
     * deleteImages both forward here.
     */
    fun deletePackImages(packageInfo: DownloadablePackage): Completable

    /**
     * Emits the list of images still to be fetched for a package.
     */
    fun loadDownloadPack(packageInfo: ContentPackage): Single<DownloadImagesPack>
    /**
     * Synchronous; isDownloaded and hasImages both forward here, so they always return the same
     * value.
     */
    fun isExternalPackage(packageInfo: ContentPackage): Boolean

    // The same operations under the names the presenters call them by.

    /** The package has puzzles whose images can still be fetched from the cloud. */
    fun isCloudAvailable(packageInfo: ContentPackage): Boolean = hasMissingImages(packageInfo)

    /** The package's images were downloaded from the cloud. */
    fun isDownloaded(packageInfo: ContentPackage): Boolean = isExternalPackage(packageInfo)

    /**
     * Gives the same result as isDownloaded for any package.
     */
    fun hasImages(packageInfo: ContentPackage): Boolean = isExternalPackage(packageInfo)

    fun prepareDownload(packageInfo: ContentPackage): Single<DownloadImagesPack> = loadDownloadPack(packageInfo)

    fun removeImages(packageInfo: DownloadablePackage): Completable = deletePackImages(packageInfo)

    fun deleteImages(packageInfo: DownloadablePackage): Completable = deletePackImages(packageInfo)
}
