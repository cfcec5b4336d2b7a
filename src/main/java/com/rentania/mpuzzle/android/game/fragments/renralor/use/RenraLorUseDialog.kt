/*
 * Shows a chest-opening reward, flies coin views to the top bar coin counter, and then switches to
 * a continue step that names the game. The presenter drives the sequence: it calls showReward, and
 * the chest animation's end calls presenter.onBonusAnimationFinished. Later the presenter calls
 * startFlyCoins, and when the coin with index 0 lands the dialog calls presenter.resumePlay, which
 * leads to showContinuePlay. The allAnimationsFinished flag stays false until the continue step
 * has fully appeared, and isCancelable returns it. The presenter is attached in onViewCreated and
 * detached in onDestroyView.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.use

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import app.renralor.use.RenraLorUseFactory
import app.di2.AppComponentHolder
import app.user.RewardValue
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardAnimationHelper
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.EmptyRewardListener
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager
import com.rentania.mpuzzle.android.widget.StrokedTextView
import com.rentania.utils.ResourceUtils
import com.rentania.utils.ToastUtils
import javax.inject.Inject

class RenraLorUseDialog : BaseDialogFragment(), RenraLorUseView {

    @Inject
    lateinit var presenter: RenraLorUsePresenter

    private val coinsAnimationHelper = CardAnimationHelper()
    private val bonusAnimationHelper = RenraLorUseAnimationHelper()
    private val mViewFlyAnimHelper: CardFlyAnimator = CardFlyAnimator()

    /**
     * Set to true only in showContinuePlay, either at once or when the second chained transition
     * ends, so tapping the content cannot close the dialog mid-animation.
     */
    private var allAnimationsFinished = false

    override fun isFullScreen(): Boolean = false

    override fun getContentLayoutId(): Int = com.rentania.mpuzzle.cn.R.layout.dialog_cross_bonus_use

    override fun getDialogName(): String = "MagicBonusReward"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run here, before onViewCreated, because the lateinit presenter is used
        // there.
        AppComponentHolder.getInstance().activityComponent.addModule(RenraLorUseFactory()).inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching first stops presenter callbacks into a destroyed view, and cancelAll stops
        // animations still holding its views.
        presenter.detachView()
        bonusAnimationHelper.cancelAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        requireView().findViewById<ConstraintLayout>(R.id.step_continue).findViewById<AppCompatButton>(R.id.ok_button).setOnClickListener { presenter.exit() }
        // isCancelable is overridden below, so a tap on the content closes only once
        // allAnimationsFinished is true.
        requireView().findViewById<ConstraintLayout>(R.id.dialog_content).setOnClickListener { if (isCancelable) close() }
        // The presenter's return value decides whether the touch is consumed; it is true only when
        // a pending delayed task was dropped.
        requireView().findViewById<FrameLayout>(R.id.bonus_content).setOnTouchListener { _, _ -> presenter.onTouch() }
    }

    override fun closeWindow() {
        close()
    }

    override fun isCancelable(): Boolean {
        return allAnimationsFinished
    }

    override fun showCommonError() {
        ToastUtils.shortToast.showResource(context, com.rentania.mpuzzle.cn.R.string.common_error_message)
    }

    override fun showContinuePlay(coinsReward: RewardValue, gameName: String?) {
        if (requireView().findViewById<ConstraintLayout>(R.id.step_congrats).visibility == View.INVISIBLE) {// congrats step not shown: no transition needed
            allAnimationsFinished = true
            showContinueStep(coinsReward, gameName)
        } else {
            TransitionManager.beginDelayedTransition(
                    requireView().findViewById<ViewGroup>(R.id.dialog_content),
                    bonusAnimationHelper.createContinueStepTransition {
                        showContinueStep(coinsReward, gameName)
                        TransitionManager.beginDelayedTransition(
                                requireView().findViewById<ViewGroup>(R.id.dialog_content),
                                bonusAnimationHelper.createContinueContentTransition { allAnimationsFinished = true })
                    })
        }
        requireView().findViewById<ConstraintLayout>(R.id.step_congrats).visibility = View.GONE
    }

    private fun showContinueStep(coinsReward: RewardValue, gameName: String?) {
        requireView().findViewById<ConstraintLayout>(R.id.step_continue).findViewById<TextView>(R.id.game_bonus).text = ResourceUtils.getInstance().getFormattedString(com.rentania.mpuzzle.cn.R.string.magic_bonus_from_the_game, coinsReward.count)
        requireView().findViewById<ConstraintLayout>(R.id.step_continue).findViewById<TextView>(R.id.game_name).text = "\"$gameName\""
        requireView().findViewById<ConstraintLayout>(R.id.step_continue).visibility = View.VISIBLE
    }

    override fun showReward(coinsReward: RewardValue) {
        // Resets the steps: the bag and reward text stay hidden until the chest animation reveals
        // them, and the continue step waits for showContinuePlay.
        requireView().findViewById<ConstraintLayout>(R.id.step_congrats).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.coins_bag).visibility = View.INVISIBLE
        requireView().findViewById<StrokedTextView>(R.id.reward_text).visibility = View.INVISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.step_continue).visibility = View.INVISIBLE
        requireView().findViewById<StrokedTextView>(R.id.reward_text).text = coinsReward.count.toString()
        // The end callback lets the presenter start its delayed bonus-update step.
        bonusAnimationHelper.playChestOpenAnimation(
                requireView().findViewById<View>(R.id.chest_cup),
                requireView().findViewById<View>(R.id.chest_box),
                requireView().findViewById<View>(R.id.chest_bottom),
                requireView().findViewById<View>(R.id.chest_shine),
                requireView().findViewById<View>(R.id.coins_bag),
                requireView().findViewById<View>(R.id.reward_text),
                requireView().findViewById<View>(R.id.bag_shine)) { presenter.onBonusAnimationFinished() }
    }

    override fun startFlyCoins() {
        // With the constants below, the bag and reward text fade from 600 to 1200 after the call,
        // while the bags fade and coins appear from 50 to 1050.
        coinsAnimationHelper.fadeOutView(REWARD_CHANGE_ALPHA_DELAY, REWARD_CHANGE_ALPHA_DURATION, requireView().findViewById<View>(R.id.coins_bag))
        coinsAnimationHelper.fadeOutView(REWARD_CHANGE_ALPHA_DELAY, REWARD_CHANGE_ALPHA_DURATION, requireView().findViewById<View>(R.id.reward_text))
        coinsAnimationHelper.fadeOutBagsAndShowCoins(BAG_COINS_CHANGE_ALPHA_DELAY, BAG_COINS_CHANGE_ALPHA_DURATION, requireView().findViewById<View>(R.id.dialog_content))

        val coinsList = coinsAnimationHelper.getCoinViews(requireView().findViewById<View>(R.id.dialog_content))
        // The count is captured once so each coin's sound knows the total.
        val coinsSize = coinsList.size

        // With no top bar fragment, no coins fly and resumePlay is never reached from here, so the
        // dialog stays on the congrats step.
        mActivity.topBarFragment?.let {
            val targetView = it.coinView
            mViewFlyAnimHelper.flyCardsDefault(0, targetView, coinsList, object : EmptyRewardListener() {
                override fun onCardEnd(index: Int, flyDuration: Int) {
                    super.onCardEnd(index, flyDuration)
                    MusicAndSoundManager.playCoinFly(index, coinsSize)
                    presenter.onFlyProgress(index, flyDuration)
                    // Only the coin with index 0 stops the shine animations and moves the
                    // presenter on to the continue step.
                    if (index == 0) {
                        bonusAnimationHelper.cancelAll()
                        requireView().findViewById<ImageView>(R.id.bag_shine).visibility = View.GONE
                        presenter.resumePlay()
                    }
                }
            }, 0f, false)
        }
    }


    /**
     * Delays and durations passed to the fade calls in startFlyCoins.
     */
    companion object {
        private const val BAG_COINS_CHANGE_ALPHA_DELAY = 50L
        private const val BAG_COINS_CHANGE_ALPHA_DURATION = 1000L
        private const val REWARD_CHANGE_ALPHA_DELAY = 600L
        private const val REWARD_CHANGE_ALPHA_DURATION = 600L
    }
}
