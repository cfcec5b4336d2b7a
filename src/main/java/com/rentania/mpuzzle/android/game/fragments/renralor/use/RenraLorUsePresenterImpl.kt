/*
 * Chooses between the reward flow and the continue flow from the stream of bonus states, and
 * records the reward. After the chest animation it waits 2000, then registers a listener. A later
 * update with status 0 sets the top bar's base coins, adds the coins and starts the coin flight.
 * The bonus field is set by each update and read by resumePlay and onBonusAnimationFinished.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.use

import analytics.AnalyticsManager
import app.brarotix.BonusStateController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.DelayedTaskQueue
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import renralor.BonusItemState
import javax.inject.Inject

class RenraLorUsePresenterImpl @Inject constructor(
        private val renraLorManager: BonusStateController,
        private val topBarHelper: CoinsCounter,
        private val coinsManager: CoinsManager) : ViewAttacher<RenraLorUseView>(), RenraLorUsePresenter {
    private val flyAnimHelper = DelayedTaskQueue()
    private val disposables = CompositeDisposable()

    /**
     * Set by the first emission; showReward and showContinuePlay only follow such an emission, so
     * the readers run after it is set.
     */
    private lateinit var bonus: BonusItemState

    override fun attachView(view: RenraLorUseView) {
        super.attachView(view)
        // Observed on the main thread because the handler touches the view; the subscription is
        // cleared in detachView.
        disposables.add(renraLorManager.getBonusUpdates().observeOn(AndroidSchedulers.mainThread()).subscribe { this.handleBonusLoaded(it) })
    }

    private fun handleBonusLoaded(bonus: BonusItemState) {
        this.bonus = bonus
        // An available bonus plays the chest animation; otherwise the continue step shows at once,
        // with the local path passed as the game name.
        if (bonus.isAvailable()) {
            view.showReward(renraLorManager.getBonusSettings())
        } else {
            view.showContinuePlay(renraLorManager.getBonusSettings(), this.bonus.getLocalPath())
        }
    }

    private fun processBonus(bonus: BonusItemState) {
        this.bonus = bonus
        // Status 0 credits the coins and starts the flight; a non-zero status on a first update
        // does nothing, and any other non-zero status shows an error and closes.
        if (bonus.getStatus() == 0) {
            topBarHelper.setBaseCoins(renraLorManager.getBonusSettings().count)
            coinsManager.addRenraLor(renraLorManager.getBonusSettings())
            view.startFlyCoins()
        } else if (!bonus.isFirst()) {
            view.showCommonError()
            view.closeWindow()
        }
    }

    private fun scheduleBonusUpdate() {
        renraLorManager.addListener(this::onBonusUpdated)
    }

    private fun onBonusUpdated(bonus: BonusItemState) = processBonus(bonus)

    override fun onFlyProgress(coinIndex: Int, flyDuration: Int) = topBarHelper.animateCoins(coinIndex, flyDuration)

    // a touch cancels pending delayed tasks; consumed only if there were any
    override fun onTouch(): Boolean {
        // A touch during the 2000 wait drops the pending scheduleBonusUpdate, so no listener gets
        // added.
        if (!flyAnimHelper.isEmpty) {
            flyAnimHelper.disposeAll()
            return true
        }
        return false
    }

    override fun resumePlay() {
        // This is reached from a coin animation callback, which may fire after detach.
        if (hasView()) {
            view.showContinuePlay(renraLorManager.getBonusSettings(), bonus.getLocalPath())
        }
    }

    override fun onBonusAnimationFinished() {
        val analytics = AnalyticsManager.getInstance()
        analytics.magicBonusRewarded(bonus.getTitle())
        flyAnimHelper.postDelayed({ scheduleBonusUpdate() }, 2000L)
    }

    override fun exit() {
        view.closeWindow()
    }

    override fun detachView() {
        super.detachView()
        flyAnimHelper.cancelAll()
        // clear, unlike dispose, leaves the container usable for the next attachView.
        disposables.clear()
    }
}
