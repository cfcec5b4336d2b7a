/*
 * Keeps the ad button's enabled state in step with RandomboxScheduler.isAdAvailable and routes the
 * two buttons. The state is pushed on each onResume and on every ZenvaRioManager warning event,
 * through a subscription held in disposables from attachView to detachView. Both actions dismiss
 * the view before asking the router for the next screen.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins

import io.reactivex.disposables.CompositeDisposable
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler
import zenvario.ZenvaRioManager

class NotEnoughCoinsPresenterImpl(
        private val router: NotEnoughCoinsRouter,
        private val randomboxScheduler: RandomboxScheduler,
        private val zenvaRioManager: ZenvaRioManager
) : ViewAttacher<NotEnoughCoinsView>(), NotEnoughCoinsPresenter {

    val disposables: CompositeDisposable = CompositeDisposable()

    override fun attachView(newView: NotEnoughCoinsView) {
        super.attachView(newView)
        val subscription = zenvaRioManager
                .warningEvents
                .subscribe { updateAdButton() }
        disposables.add(subscription)
    }

    override fun detachView() {
        super.detachView()
        // clear disposes the subscription but keeps the container usable, so a later attachView
        // can add a new one.
        disposables.clear()
    }

    override fun solvePuzzle() {
        view.exit()
        router.openPuzzleSelection()
    }

    override fun watchAd() {
        view.exit()
        router.openCoinShop()
    }

    override fun onResume() {
        updateAdButton()
    }

    private fun updateAdButton() {
        view.initAdButton(randomboxScheduler.isAdAvailable())
    }
}
