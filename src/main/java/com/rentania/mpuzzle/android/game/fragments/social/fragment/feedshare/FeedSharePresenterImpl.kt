/*
 * Runs a puzzle-image share for the dialog. It requires the share agreement to have been shown,
 * checks connectivity, uploads on the IO scheduler and delivers the result on the main thread. The
 * puzzle path, share source and router come from the constructor. Subscriptions go into one
 * CompositeDisposable that detachView clears. attachView hides the friends option for WORLD
 * shares.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare

import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.FragmentFeedImagePicker
import com.rentania.mpuzzle.android.social.objects.SoShareSettings
import app.social.puzzles.PuzzleShareImageCreator
import app.errors.RxErrorConsumer
import events.BaseEvent
import events.ErrorEvent
import events.SoEvent
import requests.RequestListener
import requests.SoRequestHelper
import analytics.AdPlacementMapper
import analytics.AdRevenueTracker
import analytics.AnalyticsManager
import device.DeviceUtils

class FeedSharePresenterImpl constructor(private val puzzlePath: String,
                                         private val shareSource: FragmentFeedImagePicker.ShareSource,
                                         private val router: FeedShareRouter)
    : ViewAttacher<FeedShareView>(), FeedSharePresenter {

    private val settings = GamePreferences.getInstance()
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Example: withFriends = true sets shareWorld to false and gives the friends placement for
     * analytics, while false shares to the world.
     */
    private fun sharePuzzle(postText: String, withFriends: Boolean) {
        // Uses view without a null check, so a view must be attached when a publish starts.
        view.setUploading(true)
        val settings = SoShareSettings()
        settings.setShareWorld(!withFriends)
        val imagePath = PuzzleShareImageCreator.getImagePath(puzzlePath)
        val placement = AdPlacementMapper.getShareType(withFriends)

        disposables.add(createShareSingle(postText, settings, imagePath)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                // On success the generated image file is deleted, the listener is told, analytics
                // and revenue are logged, and the dialog closes.
                PuzzleShareImageCreator.deleteFile(puzzlePath)
                view?.onShareSucceeded(withFriends, puzzlePath)

                AnalyticsManager.getInstance().photoSharedToFeed(placement)
                AdRevenueTracker.logShare(placement)

                view?.closeWindow()
            }, RxErrorConsumer { throwable ->
                view?.setUploading(false)
                view?.onShareFailed(throwable.message)
            }))
    }

    // Wraps the callback-based share request into a single-result stream
    private fun createShareSingle(postText: String, settings: SoShareSettings,
                                  imagePath: String): io.reactivex.Single<SoEvent> {
        // Turns the callback request into a Single. Only an SoEvent gives success and only an
        // ErrorEvent gives an error, so any other event leaves the Single with no result.
        return io.reactivex.Single.create<SoEvent> { emitter ->
            SoRequestHelper.sharePuzzle(postText, settings, imagePath,
                object : RequestListener {
                    override fun onRequestFailed(event: BaseEvent<*>) {
                        if (event is ErrorEvent) {
                            // The event's data becomes the exception message that onShareFailed
                            // later receives.
                            emitter.onError(Exception(event.data))
                        }
                    }

                    override fun onRequestSuccess(event: BaseEvent<*>?) {
                        if (event is SoEvent) {
                            emitter.onSuccess(event)
                        }
                    }
                })
        }
    }

    /**
     * When offline, the router shows a notice and no upload starts, so the view's uploading state
     * is left unchanged.
     */
    private fun shareWhenOnline(postText: String, withFriends: Boolean) {
        if (DeviceUtils.isOnline()) {
            sharePuzzle(postText, withFriends)
        } else {
            router.showOfflineMessage()
        }
    }

    override fun attachView(view: FeedShareView) {
        super.attachView(view)
        // Runs right after attaching, so the friends option is hidden before any user input when
        // the source is WORLD.
        this.view.setFriendsVisible(shareSource != FragmentFeedImagePicker.ShareSource.WORLD)
    }

    override fun closeDialog() {
        view.closeWindow()
    }

    override fun publishAfterAgreement(title: String, withFriends: Boolean) {
        shareWhenOnline(title, withFriends)
    }

    override fun onPublishClicked(title: String, withFriends: Boolean) {
        // Until the agreement has been shown, publishing opens the agreement instead. The share
        // then resumes through onAgreed and publishAfterAgreement.
        if (!settings.isSharedAgreementShowed()) {
            router.openShareAgreement()
        } else {
            shareWhenOnline(title, withFriends)
        }
    }

    override fun detachView() {
        super.detachView()
        // clear() disposes any running upload while keeping the container reusable, so a later
        // attachView can share again.
        disposables.clear()
    }
}
