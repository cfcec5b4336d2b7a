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
interface PackImagesProvider {
    fun getImageForPuzzle(puzzleInfo: Puzzle): Single<DownloadImage>

    fun deleteImage(puzzleForDeleteImage: Puzzle)

    fun hasMissingImages(packageInfo: ContentPackage): Boolean

    fun deletePackImages(packageInfo: DownloadablePackage): Completable

    /**
     * Emits the list of images still to be fetched for a package.
     */
    fun loadDownloadPack(packageInfo: ContentPackage): Single<DownloadImagesPack>
    fun isExternalPackage(packageInfo: ContentPackage): Boolean
}
