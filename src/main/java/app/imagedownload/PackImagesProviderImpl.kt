/*
 * Works out which puzzle images in a content package still need downloading, and where each one
 * should be saved. Main puzzles are matched to the shop's product pictures by position. Extra
 * puzzles are matched to the repository's extra-puzzle records by image code. Only puzzles with no
 * local image get a DownloadImage. loadDownloadPack merges both lists into one pack, and
 * getImageForPuzzle picks one puzzle's entry. Deleting images removes the puzzle from the
 * repository and its file from disk.
 */
package app.imagedownload

import app.config2.ContentPackage
import app.config2.DownloadablePackage
import app.config2.PackageSource
import app.files.Puzzle
import app.user.PuzzleAccessChecker
import com.rentania.mpuzzle.android.exceptions.ImageNotFoundException
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImage
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesPack
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.FileUtils
import com.rentania.utils.PuzzleFileUtils
import com.rentania.utils.UriUtils
import io.reactivex.schedulers.Schedulers
import packtype.Picture
import extras.ExtraPuzzle as PictureInfo
import shop.ShopApiClient
import java.io.File
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter

class PackImagesProviderImpl(
    private val shopClient: ShopApiClient,
    private val packageRepository: PackagesRepository,
    private val subscribeManager: PuzzleAccessChecker,
) : PackDownloader {

    /**
     * The puzzle's own hasExtra flag picks the list to search, and that list is built for the
     * whole parent package. A puzzle that already has an image is never in either list, so asking
     * for it ends in ImageNotFoundException.
     */
    override fun getImageForPuzzle(
        puzzleInfo: Puzzle,
    ): Single<DownloadImage> =
        if (puzzleInfo.hasExtra()) {
            getExtraDownloadImages(puzzleInfo.getParent())
                .flatMap { list -> findImageForDownloadOfPuzzle(list, puzzleInfo) }
        } else {
            getMainDownloadImages(puzzleInfo.getParent())
                .flatMap { list -> findImageForDownloadOfPuzzle(list, puzzleInfo) }
        }

    private fun isSubscribed() = subscribeManager.isLoggedIn()

    /**
     * Missing images are only reported while the access checker reports a login. Otherwise the
     * result is false, even if images are absent.
     */
    override fun hasMissingImages(packageInfo: ContentPackage): Boolean =
        if (isSubscribed()) {
            packageInfo.getPuzzles().any { it.getImage() == null }
        } else {
            false
        }

    override fun deleteImage(puzzleForDeleteImage: Puzzle) {
        val uri = puzzleForDeleteImage.getImage()
        // A puzzle with no image is left untouched, including its repository entry.
        if (uri != null) {
            packageRepository.removePuzzle(puzzleForDeleteImage)
            // The file is only deleted when the image URI is not the icon URI, so an image that is
            // the icon keeps its file.
            if (uri != puzzleForDeleteImage.getIconUri()) {
                val file = UriUtils.toFile(uri)
                FileUtils.deleteFile(file)
            }
        }
    }

    override fun loadDownloadPack(packageInfo: ContentPackage): Single<DownloadImagesPack> =
        if (packageInfo is DownloadablePackage && packageInfo.hasExtraPuzzles()) {
            Single.zip(
                getMainDownloadImages(packageInfo),
                getExtraDownloadImages(packageInfo),
            ) { list1, list2 ->
                DownloadImagesPack(
                    packageInfo.getOrder(),
                    toList(list1, list2),
                    true,
                )
            }
        } else {
            getMainDownloadImages(packageInfo)
                .map { list: MutableList<DownloadImage> ->
                    DownloadImagesPack(
                        packageInfo.getOrder(),
                        list.toMutableList(),
                        true,
                    )
                }
        }

    /**
     * The shop call supplies the pictures, and the mapping that builds DownloadImage entries runs
     * on the IO scheduler.
     */
    private fun getMainDownloadImages(
        packageInfo: ContentPackage,
    ): Single<MutableList<DownloadImage>> =
        shopClient.observeProductItems(packageInfo.getPackageId())
            .observeOn(Schedulers.io())
            .map { pictureList ->
                createMainDownloadImages(packageInfo, pictureList)
            }

    private fun getExtraDownloadImages(
        packageInfo: ContentPackage,
    ): Single<MutableList<DownloadImage>> {
        // The repository query runs on whichever thread subscribes, because this chain sets no
        // scheduler.
        return Single.create { emitter: SingleEmitter<List<PictureInfo>> ->
            val picturesList = packageRepository.getExtraPuzzles(packageInfo)
            emitter.onSuccess(picturesList)
        }.map { picturesList ->
            createExtraDownloadImages(packageInfo, picturesList)
        }
    }

    override fun isExternalPackage(packageInfo: ContentPackage): Boolean {
        if (packageInfo is DownloadablePackage) {
            // Both must hold: the source is EXTERNAL and the package is loading. Any other package
            // type is never external.
            return packageInfo.getSourceType() == PackageSource.EXTERNAL && packageInfo.isLoading
        }
        return false
    }

    /**
     * Nothing runs until this is subscribed. It deletes each puzzle's image, then marks the
     * package as not downloaded, then completes.
     */
    override fun deletePackImages(packageInfo: DownloadablePackage) =
        Completable.create { emitter ->
            for (puzzle in packageInfo.getPuzzles()) {
                deleteImage(puzzle)
            }
            packageRepository.updateDownloadState(packageInfo, false)
            emitter.onComplete()
        }

    private fun findImageForDownloadOfPuzzle(
        list: MutableList<DownloadImage>,
        puzzleInfo: Puzzle,
    ): Single<DownloadImage> =
        Single.create { emitter ->
            val imageForDownload = list.find { image -> image.puzzleId == puzzleInfo.getId() }
            if (imageForDownload != null) {
                emitter.onSuccess(imageForDownload)
            } else {
                // Inside Single.create, RxJava delivers the thrown exception to onError, so
                // subscribers get ImageNotFoundException carrying the folder name.
                throw ImageNotFoundException(puzzleInfo.getFolderName())
            }
        }

    companion object {

        private fun createExtraDownloadImages(
            packageInfo: ContentPackage,
            picturesList: List<PictureInfo>,
        ): MutableList<DownloadImage> {
            val imagesToDownload = mutableListOf<DownloadImage>()
            for (puzzle in packageInfo.getPuzzles()) {
                if (puzzle.getImage() == null) {
                    // Extra puzzles are paired by matching the record's image code with the
                    // puzzle's folder name. Puzzles with no match are skipped.
                    val extra = picturesList.find { image -> image.getImageCode() == puzzle.getFolderName() }
                    if (extra != null) {
                        val fileName = PuzzleFileUtils.formatFourDigits(extra.getPosition())
                        // Extra images go in the "extra_puzzles" folder under the package root.
                        // The file name comes from the record's position, passed through
                        // formatFourDigits. The !! throws if the root URI has no path.
                        val file =
                            File(
                                puzzle.getParent().getRootUri().path!! + "/extra_puzzles",
                                fileName,
                            )
                        val extraImage = DownloadImage(
                            puzzle.getId(),
                            extra.getImageUrl(),
                            file,
                        )

                        imagesToDownload.add(extraImage)
                    }
                }
            }
            return imagesToDownload
        }

        private fun createMainDownloadImages(
            packageInfo: ContentPackage,
            pictureList: List<Picture>,
        ): MutableList<DownloadImage> {
            val imagesToDownload = mutableListOf<DownloadImage>()
            for (puzzle in packageInfo.getPuzzles()) {
                if (puzzle.getImage() == null) {
                    // Main puzzle folder names must be numeric, or toInt throws. For example,
                    // folder "12" is matched to the picture whose position is 12, and its file is
                    // saved as "12" under the package root.
                    val puzzlePosition = puzzle.getFolderName().toInt()
                    val picture = pictureList.find { image -> image.getPosition() == puzzlePosition }
                    if (picture != null) {
                        imagesToDownload.add(
                            DownloadImage(
                                puzzle.getId(),
                                picture.getImage(),
                                File(puzzle.getParent().getRootUri().path, puzzle.getFolderName()),
                            ),
                        )
                    }
                }
            }
            return imagesToDownload
        }

        /**
         * Returns a new list holding list1's items followed by list2's, and leaves both inputs as
         * they were.
         */
        private fun toList(
            list1: MutableList<DownloadImage>,
            list2: MutableList<DownloadImage>,
        ): MutableList<DownloadImage> {
            val result = mutableListOf<DownloadImage>()
            result.addAll(list1)
            result.addAll(list2)
            return result
        }
    }

}
