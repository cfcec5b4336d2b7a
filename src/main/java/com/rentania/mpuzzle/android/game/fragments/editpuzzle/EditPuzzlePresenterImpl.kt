/*
 * Runs the puzzle editor screen. It takes an image Uri, either from construction or from the
 * view's picker, and decodes it off the main thread for the view. On save it either writes a
 * community package and routes to it, or builds share images and closes. Background work runs on
 * the io scheduler and reports back on the Android main thread. Every subscription goes into one
 * CompositeDisposable, and detachView clears it, so results that arrive after detach are dropped.
 */
package com.rentania.mpuzzle.android.game.fragments.editpuzzle

import android.net.Uri
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource
import app.config2.ContentPackage
import app.config2.PackageFiles
import app.errors.FilteringErrorConsumer
import app.errors.RxErrorConsumer
import app.social.puzzles.PuzzleShareImageCreator
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.CrashLogger
import achievements.AchieveManager
import timber.log.Timber

class EditPuzzlePresenterImpl(
    override val packageId: Long,
    private var imageSource: ImageSource,
    override var imageUri: Uri?,
    private val dbPackagesRepository: PackagesRepository,
    private val router: EditPuzzleRouter,
    private val achieveManager: AchieveManager
) : ViewAttacher<EditPuzzleView>(), EditPuzzlePresenter {

    /**
     * Holds each running load or save so detachView can cancel them all at once. clear, unlike
     * dispose, leaves it usable for a later attach.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val puzzleBitmapLoader = PuzzleBitmapDecoder()

    override fun prepare() {
        // also returns the non-null Uri, so the elvis branch runs only when imageUri is null. In
        // that case the view is asked to pick an image from the same source.
        imageUri?.also {
            loadPuzzleBitmap(imageSource, it)
        } ?: view.chooseNewImage(imageSource)
    }

    override fun onPermissionDenied() {
        router.close()
    }

    override fun onImagePickFailed() {
        router.close()
    }

    override fun cancelEditing() {
        view.chooseNewImage(imageSource)
    }

    override fun onImagePicked(imageUri: Uri) {
        // Stored before loading, so the imageUri property and any later prepare call use the newly
        // picked image.
        this.imageUri = imageUri
        loadPuzzleBitmap(imageSource, imageUri)
    }

    override fun savePuzzle(puzzleBitmap: PuzzleBitmap) {
        // This package id only creates share images instead of a package
        if (packageId == 13371337L) {
            saveBitmapToGallery(puzzleBitmap)
        } else {
            createPackageFromBitmap(puzzleBitmap)
        }
    }

    override fun attachView(view: EditPuzzleView?) {
        super.attachView(view)
    }

    override fun detachView() {
        super.detachView()
        disposables.clear()
    }

    private fun loadPuzzleBitmap(imageSource: ImageSource, imageUri: Uri) {
        disposables.add(
            io.reactivex.Single.fromCallable {
                // RxJava 2 rejects null from fromCallable, so a failed decode becomes an
                // exception. That exception reaches the error consumer, which closes the editor.
                puzzleBitmapLoader.decodeBitmap(imageSource, imageUri)
                    ?: throw Exception("Can not load puzzle bitmap")
            }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showIndicator() }
                .subscribe(
                    { view.onPickedImageLoaded(it) },
                    FilteringErrorConsumer { router.close() }
                ))
    }

    private fun handleError(e: Throwable) {
        // Called on the main thread from the error consumers of both save paths. It logs before
        // telling the view.
        CrashLogger.logException(e)
        Timber.e(e)

        view.showError()
    }

    private fun createPackageFromBitmap(puzzleBitmap: PuzzleBitmap) {
        disposables.add(io.reactivex.Single
            .create<ContentPackage> { emitter ->
                val packageInfo = dbPackagesRepository.getPackageById(packageId)
                PackageFiles.saveCommunityPackage(packageInfo, puzzleBitmap.getBitmap())
                // Recycled only after the package files are written, because saving still reads
                // the bitmap.
                puzzleBitmap.recycle()

                achieveManager.reportAchievement(AchieveManager.Achievement.CREATE_MY_OWN_PUZZLE)

                // An exception thrown above inside create goes to onError instead, which ends in
                // handleError.
                emitter.onSuccess(packageInfo)
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { router.onPackageReady(it) },
                RxErrorConsumer { handleError(it) }
            ))
    }

    private fun saveBitmapToGallery(puzzleBitmap: PuzzleBitmap) {
        // Produces no value. On completion the editor closes; on failure handleError shows an
        // error and the screen stays open.
        disposables.add(io.reactivex.Completable
            .create { emitter ->
                PuzzleShareImageCreator.getInstance().createShareImages(puzzleBitmap.getBitmap())
                emitter.onComplete()
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { router.close() },
                RxErrorConsumer { handleError(it) }
            )
        )
    }
}
