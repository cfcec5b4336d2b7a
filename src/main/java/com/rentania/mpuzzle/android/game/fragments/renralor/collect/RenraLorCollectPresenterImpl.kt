/*
 * While a view is attached, the presenter subscribes to the controller's bonus updates. It
 * forwards each state's progress to the view on the Android main thread. detachView drops the
 * subscription, and exit just asks the view to close.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.collect

import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import renralor.BonusItemState
import app.brarotix.BonusStateController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RenraLorCollectPresenterImpl(
        private val renraLorManager: BonusStateController
) : ViewAttacher<RenraLorCollectView>(), RenraLorCollectPresenter {

    private val disposables = CompositeDisposable()

    override fun attachView(view: RenraLorCollectView) {
        super.attachView(view)
        // Subscribed after super.attachView, so this.view is already set before any update is
        // delivered on the main thread.
        disposables.add(renraLorManager.getBonusUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state: BonusItemState -> this.view.showProgress(state.getProgress()) }
        )
    }

    override fun detachView() {
        super.detachView()
        // Cleared, not disposed, so a second attachView on this instance still receives updates.
        disposables.clear()
    }

    override fun exit() {
        view.closeWindow()
    }
}
