/*
 * Keeps the card's BACK or FRONT state and drives the view from it. Subclasses call handleState.
 * FRONT shows the front at once, and BACK starts a 2000 ms main-thread timer that flips the card.
 * Detaching the view disposes the pending timer.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.base

import com.rentania.mpuzzle.android.game.fragments.ViewAttacher

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

abstract class GiftPresenterImpl<V : GiftView>(
    private var state: GiftState
) : ViewAttacher<V>(), GiftPresenter<V> {

    private var timerSubscription: Disposable? = null

    private fun cancelTimer() {
        timerSubscription?.apply {
            dispose()
        }
    }

    protected fun handleState() {
        when (state) {
            GiftState.BACK -> {
                // The timer runs on the main thread, so flipToFront touches the view on the UI
                // thread.
                timerSubscription = Completable.timer(2000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            flipToFront()
                        }
            }
            GiftState.FRONT -> applyFront(false)
        }
    }

    protected fun flipToFront() {
        // The guard makes the flip happen only once, whether the timer or a click triggers it
        // first.
        if (state != GiftState.FRONT) {
            state = GiftState.FRONT
            cancelTimer()
            applyFront(true)
        }
    }

    /**
     * Subclasses can override this to add work around revealing the front.
     */
    protected open fun applyFront(withAnimation: Boolean) {
        view.showFront(withAnimation)
    }

    override fun getState(): GiftState {
        return state
    }

    override fun detachView() {
        super.detachView()
        cancelTimer()
    }

    override fun onShowSound() {
    }

    override fun onFlipStarted() {
    }

    companion object
}
