/*
 * Presents a checkpoint reward dialog. attachView builds the reward from rewardId and then picks
 * one of three paths. If the reward is already claimed, the dialog closes. If shineEnabled is set,
 * it shows the shine and info. Otherwise it credits the coins and shows them dropping. claimReward
 * runs only once, showing the top bar and then having the view fly the coins. finishCheckpoint
 * either closes the dialog, with an interstitial when required, or defers closing to onResume.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint

import app.drabera.SignedDataStore
import app.user.RewardCalculator
import app.user.RewardValue
import app.ads.mopub.MopubAdApi
import vip.VipAccountStorage
import timber.log.Timber
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import java.util.concurrent.TimeUnit

class CheckpointPresenterImpl(
    private val rewardId: Int,
    private val infoCount: Int,
    private val infoLevel: Int,
    private val infoBonus: Int,
    private val adProvider: MopubAdApi,
    private val topBarHelper: CoinsCounter,
    private val coinsManager: CoinsManager,
    private val vipAccountStorage: VipAccountStorage,
    private val drabeRaStorage: SignedDataStore,
    private var rewardClaimed: Boolean,
    private val dropX: Float,
    private val dropY: Float,
    private val shineEnabled: Boolean,
    private val rewardCalculator: RewardCalculator
) : ViewAttacher<CheckpointView>(), CheckpointPresenter {

    companion object

    /**
     * Set only by finishCheckpoint(false) and never reset, so every later onResume tries to close
     * the dialog.
     */
    private var resumePending = false

    /**
     * Assigned in attachView. showInfo or the claim callback would throw if they ran before it is
     * assigned.
     */
    private lateinit var rewardCoinsValue: RewardValue

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * An ad is needed only when the user is not VIP and the signed data check fails as well.
     */
    private fun isAdRequired(): Boolean = !vipAccountStorage.isVip() &&
            !drabeRaStorage.isSignedDataValid()

    override fun scheduleCoinsMove() {
        // The move runs 300 ms later on the main thread. Detaching clears it first, so it does not
        // reach the view after detach.
        disposables.add(
            io.reactivex.Completable.complete()
                .delay(300L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    view.moveCoinsToCard(dropX, dropY)
                }
        )
    }

    override fun claimReward() {
        if (isRewardClaimed()) return

        // The flag is set before the top bar callback, so repeated calls return early at the guard
        // above.
        setRewardClaimed(true)

        topBarHelper.showTopBarWithCallback {
            view.startFlyCoins(rewardCoinsValue.count)
        }
    }

    override fun isRewardClaimed(): Boolean {
        return rewardClaimed
    }

    override fun attachView(view: CheckpointView) {
        super.attachView(view)
        // The reward is built after super.attachView, so every branch below can already use the
        // view.
        rewardCoinsValue = rewardCalculator.createReward(rewardId)

        when {
            isRewardClaimed() -> {
                finishCheckpoint(true)
            }
            shineEnabled -> {
                this.view.displayShine()
                showInfo()
            }
            else -> {
                // The top bar gets the base coin count before the reward is added through
                // coinsManager.
                topBarHelper.setBaseCoins(rewardCoinsValue.count)
                coinsManager.addAfterPlayReward(rewardCoinsValue, false)
                this.view.displayDropCoins(dropX, dropY, rewardCoinsValue.count)
            }
        }
    }

    fun setRewardClaimed(rewardClaimed: Boolean) {
        this.rewardClaimed = rewardClaimed
    }

    override fun onResume() {
        if (resumePending)
            finishCheckpoint(true)
    }

    override fun showInfo() {
        view.displayInfo(rewardCoinsValue.count, infoCount, infoLevel, infoBonus)
    }

    override fun detachView() {
        super.detachView()
        // clear() cancels pending work but keeps the container usable for a later attach.
        disposables.clear()
    }

    override fun setTopBarValues(coinsFrom: Int, coinsTo: Int) {
        topBarHelper.animateCoins(coinsFrom, coinsTo)
    }

    /**
     * Hides the top bar, shows an interstitial ad when required and closes the view;
     * otherwise waits for [onResume] to finish.
     */
    override fun finishCheckpoint(rewardShown: Boolean) {
        if (rewardShown) {
            topBarHelper.hideTopBar()

            if (isAdRequired()) {
                Timber.d("interstitial shown")
                adProvider.showInterstitial()
            }

            // onResume can reach this path after detach, so the view is touched only while
            // attached.
            if (hasView())
                view.close()

        } else {
            resumePending = true
        }
    }
}
