/*
 * Drives the share dialog: it loads the puzzle into a ShareModel and, at the same time, a
 * timelapse video file, then sends share and save actions to the view as either image or video.
 * Both loads start in loadPuzzle on an IO thread and report on the main thread. Their
 * subscriptions sit in one CompositeDisposable that detachView clears. The callbacks and the user
 * actions share shareFile, shareModel, videoMode and timelapseFailed. Video actions do nothing
 * until shareFile has arrived. After the timelapse load fails, switchMode forces image mode for
 * the rest of the presenter's life.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.share

import analytics.AnalyticsManager
import app.daily.PermissionCallbacks
import app.daily.ShowTracker
import app.errors.RxErrorConsumer
import app.jalterio.TimelapseProvider
import app.jalterio.isApi18OrLater
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository
import com.rentania.mpuzzle.android.exceptions.NoPuzzleInfoException
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment
import com.rentania.mpuzzle.android.game.utils.ShareHelper
import com.rentania.mpuzzle.database.PackagesRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.rx.wrap
import timber.log.Timber
import java.io.File

class SharePresenter(
    private val timelapseEnabled: Boolean,
    private val mPackagesRepository: PackagesRepository,
    private val mEvritoAnalyticsManager: AnalyticsManager,
    private val mTimelapseProvider: TimelapseProvider,
    videoMode: Boolean,
    private var permissionInteractor: PermissionCallbacks,
    private var gameConfigsManager: GameConfigsRepository,
    private var shareInteractor: ShowTracker,
) : ViewAttacher<ShareView>(), ShareDialogPresenter {

    /**
     * Current mode. switchMode may override the requested value with false.
     */
    private var videoMode: Boolean
    /**
     * Null until getTimelapse emits. Every video share, save and display checks it first.
     */
    private var shareFile: File? = null
    /**
     * Null until the puzzle lookup succeeds. saveImage reads the puzzle from here.
     */
    private var shareModel: ShareModel? = null
    /**
     * Sent only with Facebook and system video shares, not with Instagram or any image share.
     */
    private val hashtags = "#jigsawpuzzle #jigsawpuzzles #puzzles #puzzlelover #puzzleaddict #jigsaws"

    private val disposables = CompositeDisposable()
    /**
     * Set only by disableTimelapse and never cleared here, so every later switchMode call ends in
     * image mode.
     */
    private var timelapseFailed = false

    init {
        this.videoMode = videoMode
    }

    /**
     * Called when the timelapse load fails. It also hides the spinner that an earlier
     * switchMode(true) may have shown while waiting for the file.
     */
    private fun disableTimelapse() {
        timelapseFailed = true
        switchMode(false)
        view.setLoadingVisibility(false)
    }

    private fun trackShareTarget(isVideo: Boolean, target: ShareTarget) {
        mEvritoAnalyticsManager.assembledPuzzleShared(target, isVideo);
    }

    /**
     * The analytics event fires before the file check, so a video share is tracked even when
     * shareFile is still null and nothing is sent.
     */
    override fun shareInstagram(isVideo: Boolean) {
        trackShareTarget(isVideo, ShareTarget.INSTAGRAM)
        if (isVideo) {
            shareFile?.let {
                view.shareInstagramVideo(it)
            }
        } else {
            view.shareInstagramImage()
        }
    }

    override fun shareFacebook(isVideo: Boolean) {
        trackShareTarget(isVideo, ShareTarget.FACEBOOK)
        if (isVideo) {
            shareFile?.let {
                view.shareFacebookVideo(it, hashtags)
            }
        } else {
            view.shareFacebookImage()
        }
    }

    override fun attachView(view: ShareView) {
        super.attachView(view)
        // Uses the constructor flag, not the remote config flag that decides isTimelapseSupported
        // in ShareModel.
        if (timelapseEnabled) {
            shareInteractor.setLastShownTime(System.currentTimeMillis())
        }
    }

    /**
     * Starts two independent loads whose order of completion is not fixed. When this is called on
     * the main thread, switchMode below runs before either result is delivered.
     */
    override fun loadPuzzle(packageId: String, puzzleId: String) {
        disposables.add(
                Single.fromCallable {
                    // A null lookup throws NoPuzzleInfoException inside the callable, so the
                    // Single ends in an error rather than a ShareModel.
                    mPackagesRepository.findPuzzleByFolder(packageId, puzzleId)?.let { puzzleInfo ->
                        val isTimelapseSupported = gameConfigsManager.isTimelapseEnabled && isApi18OrLater()
                        ShareModel(puzzleInfo, isTimelapseSupported)
                    } ?: throw NoPuzzleInfoException(puzzleId)
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .wrap()
                        .subscribe{
                            shareModel = it
                            view.showContent(it)
                        }
        )
        disposables.add(
                mTimelapseProvider.getTimelapse()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Example: the dialog opened in video mode, so switchMode showed the
                            // spinner. This callback hides the spinner and plays the new file.
                            shareFile = it
                            view.setLoadingVisibility(false)
                            if (videoMode) {
                                shareFile?.let {
                                    view.showVideo(it)
                                }
                            }
                        },
                                RxErrorConsumer {
                                    // Logs only the exception's class name, then falls back to
                                    // image mode.
                                    Timber.e("timelapse create error: %s", it.javaClass.simpleName)
                                    disableTimelapse()
                                })
        )
        // In video mode with no file yet, this shows the loading indicator until the timelapse
        // arrives or fails.
        switchMode(videoMode)
    }

    override fun saveImage(isVideo: Boolean) {
        // The save runs only when permissionInteractor invokes the granted callback. Denial does
        // nothing, and a save before the data has loaded does nothing.
        permissionInteractor.setPermissionCallbacks(
                grantedCallback = {
                    if (isVideo) {
                        // shareModel may still be null here, so the puzzle info passed along can
                        // be null.
                        shareFile?.let { ShareHelper.saveVideoToGallery(it, shareModel?.puzzleInfo) }
                    } else {
                        shareModel?.puzzleInfo?.let { ShareHelper.saveImageToGallery(it) }
                    }
                },
                deniedCallback = {}
        )
    }

    override fun shareMore(isVideo: Boolean) {
        trackShareTarget(isVideo, ShareTarget.SYSTEM)
        if (isVideo) {
            shareFile?.let {
                view.shareVideo(it, hashtags)
            }
        } else {
            view.shareImage()
        }
    }

    override fun onConfirmPopupResult(requestCode: Int, type: ConfirmPopupFragment.ConfirmResult) {
        // Forwards to permissionInteractor, which holds the callbacks registered in saveImage.
        permissionInteractor.onConfirmPopupResult(requestCode, type)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionInteractor.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        // On resume, shows the video again, but only if the file is ready and the dialog is in
        // video mode.
        shareFile?.let {
            if (videoMode) {
                view.showVideo(it)
            }
        }
    }

    override fun switchMode(videoMode: Boolean) {
        // Example: after a timelapse failure, switchMode(true) stores false, tells the view to use
        // image mode, and shows no spinner.
        this.videoMode = if (timelapseFailed) false else videoMode
        view.switchMode(this.videoMode)
        if (this.videoMode) {
            // In video mode the view gets the file if it is ready. Otherwise the loading indicator
            // stays on until loadPuzzle's timelapse callback hides it.
            shareFile?.let {
                view.showVideo(it)
            } ?: view.setLoadingVisibility(true)
        }
    }

    override fun detachView() {
        super.detachView()
        // Cancels pending loads; the container stays usable for a later attach.
        disposables.clear()
    }
}
