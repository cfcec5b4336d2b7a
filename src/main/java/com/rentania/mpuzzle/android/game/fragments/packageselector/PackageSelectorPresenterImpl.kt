/*
 * Decides what the daily tab shows. If the daily feature is off, the tab is hidden. If today's
 * picture is known, the tab refreshes at once. Otherwise an io-thread check asks whether the
 * current pack is completed and, if it is, whether unplayed pictures exist, then the tab refreshes
 * on the main thread. Each refresh then starts a check for a pending picture that drives the tab's
 * attention animation. attachView must run before showTab because it creates the disposable
 * container and sets the view.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import com.rentania.mpuzzle.android.game.fragments.daily.DailyPackManager
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.DailyTabView
import app.daily.DailyPictureGate
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PackageSelectorPresenterImpl(
    val dailyInteractor: DailyPictureGate,
    val dailyHelperDataProvider: DailyPackManager
) : DailyTabPresenter {

    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if showTab runs before
     * attachView.
     */
    lateinit var compositeDisposable: CompositeDisposable
    lateinit var view: DailyTabView

    override fun showTab(selected: SelectableKind?) {
        if (!dailyHelperDataProvider.isEnabled) {
            view.setDailyTabVisibility(false)
            return
        }

        if (dailyInteractor.isDailyPictureToday) {
            refreshDailyTab(false, false, selected)
        } else {
            compositeDisposable.add(
                Observable
                    .create<Boolean> { emitter ->
                        emitter.onNext(dailyHelperDataProvider.isCurrentPackCompleted)
                        emitter.onComplete()
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { this.onDailyAvailabilityChecked(selected, it) }
            )
        }
    }

    private fun onDailyAvailabilityChecked(
        selected: SelectableKind?,
        dailyPackCompleted: Boolean
    ) {
        // Completed pack: ask for unplayed pictures first; otherwise refresh with
        // availabilityChanged set to true.
        if (dailyPackCompleted) {
            fetchDailyTabState(selected)
        } else {
            refreshDailyTab(true, false, selected)
        }
    }

    private fun fetchDailyTabState(selected: SelectableKind?) {
        compositeDisposable.add(
            Observable
                .create<Boolean> { emitter ->
                    emitter.onNext(dailyInteractor.hasUnplayedDailyPictures)
                    emitter.onComplete()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isUpdatedState: Boolean ->
                    this.onDailyTabStateFetched(
                        selected,
                        isUpdatedState
                    )
                }
        )
    }

    private fun onDailyTabStateFetched(selected: SelectableKind?, isUpdatedState: Boolean) {
        refreshDailyTab(false, isUpdatedState, selected)
    }



    private fun fetchDailyAttention() {
        compositeDisposable.add(
            Observable
                .create<Boolean> { emitter ->
                    emitter.onNext(dailyInteractor.hasPendingDailyPicture())
                    emitter.onComplete()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onDailyAttentionLoaded(it) }
        )
    }

    private fun onDailyAttentionLoaded(attention: Boolean) {
        // The flag is inverted, so the animation is requested when no picture is pending.
        view.showAttentionAnimationTabDaily(!attention)
    }

    override fun attachView(view: DailyTabView) {
        // A fresh container on each attach is needed because a disposed CompositeDisposable
        // disposes anything added to it afterwards.
        compositeDisposable = CompositeDisposable()

        this.view = view
    }

    override fun detachView() {
        // Disposing cancels in-flight checks, so their callbacks never reach the view after
        // detach.
        compositeDisposable.dispose()
    }

    private fun refreshDailyTab(
        availabilityChanged: Boolean,
        isUpdatedState: Boolean,
        selected: SelectableKind?
    ) {
        view.updateDailyTab(availabilityChanged, isUpdatedState, selected)
        // Every refresh path ends here, so an attention check follows each tab update.
        fetchDailyAttention()
    }
}
