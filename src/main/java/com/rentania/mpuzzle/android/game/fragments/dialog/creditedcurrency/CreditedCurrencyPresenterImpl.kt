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

    override fun attachView(view: CreditedCurrencyView?) {
        super.attachView(view)
        mView?.showReward(rewardInfo, rewardAmount.count, touchAfterReward)
    }

    override fun updateTopBar(from: Int, amount: Int) {
        topBarHelper.animateCoins(from, amount)
    }

    override fun collectCoins() {
        coinsManager.addRewardedVideo(rewardAmount.getRatio())
        topBarHelper.setBaseCoins(0)
        mView?.resetCoinsPosition(rewardAmount.count)
    }

    override fun animateReward(animate: Boolean) {
        mView?.startRewardAnimation(rewardAmount.count, animate)
    }

    override fun onRewardClosed() {
        if (touchAfterReward) {
            mView?.enableTouch()
            openRewardScreen()
        } else {
            mView?.dismissAllowingStateLoss()
        }
    }

    fun openRewardScreen() {
        creditedCurrencyRouter.navigateToReward(rewardInfo)
    }
}
