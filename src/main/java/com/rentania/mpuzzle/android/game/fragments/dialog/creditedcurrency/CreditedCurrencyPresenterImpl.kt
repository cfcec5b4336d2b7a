/*
 * Presents a coin reward and decides what follows it. The constructor fixes the reward info, its
 * value and the touch flag, and attaching a view shows the reward at once. Animation and top-bar
 * calls are passed to the view and the coins counter, and collecting credits the reward through
 * the coins manager. Closing either routes to the reward screen or dismisses the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency

import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import reward.RewardInfo
import app.user.RewardValue

class CreditedCurrencyPresenterImpl(
        private val topBarHelper: CoinsCounter,
        private val creditedCurrencyRouter: CreditedCurrencyRouter,
        private val rewardInfo: RewardInfo,
        private val rewardAmount: RewardValue,
        private val touchAfterReward: Boolean,
        private val coinsManager: CoinsManager
) : ViewAttacher<CreditedCurrencyView>(), CreditedCurrencyPresenter {

    /**
     * The view receives the reward's count, not its ratio, and is told whether background touch
     * follows.
     */
    override fun attachView(view: CreditedCurrencyView?) {
        super.attachView(view)
        view?.showReward(rewardInfo, rewardAmount.count, touchAfterReward)
    }

    override fun updateTopBar(from: Int, amount: Int) {
        topBarHelper.animateCoins(from, amount)
    }

    /**
     * Credits rewardAmount.ratio rather than count, then zeroes the top-bar base and moves the
     * view's coins back using count.
     */
    override fun collectCoins() {
        coinsManager.addRewardedVideo(rewardAmount.ratio)
        topBarHelper.setBaseCoins(0)
        view?.resetCoinsPosition(rewardAmount.count)
    }

    override fun animateReward(animate: Boolean) {
        view?.startRewardAnimation(rewardAmount.count, animate)
    }

    /**
     * With touchAfterReward the dialog stays, touch is re-enabled and the router opens the reward
     * screen. Otherwise the dialog is dismissed even if state was already saved.
     */
    override fun onRewardClosed() {
        if (touchAfterReward) {
            view?.enableTouch()
            openRewardScreen()
        } else {
            view?.dismissAllowingStateLoss()
        }
    }

    fun openRewardScreen() {
        creditedCurrencyRouter.navigateToReward(rewardInfo)
    }
}
