/*
 * Shows a full-screen, non-cancelable checkpoint reward dialog whose steps are driven by an
 * injected CheckpointPresenter through the CheckpointView callbacks. onCreate builds a
 * GameCheckpointModule from the bundle made by createArguments plus saved state, then injects the
 * presenter. onViewCreated attaches the view and onDestroyView detaches it and cancels the
 * checkpoint animations. Coins are inflated once into one of three layouts chosen by count, and
 * that single coinViews list is reused by the drop, the flight onto the card and the final flight
 * to the top bar.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import app.checkpoint.di.GameCheckpointModule
import app.di2.AppComponentHolder
import app.fragment.fps.Injectable
import com.rentania.mpuzzle.android.databinding.DialogGameCheckpointBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardAnimationHelper
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.EmptyRewardListener
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils
import com.rentania.utils.underline
import com.rentania.utils.ViewUtils
import javax.inject.Inject

class GameCheckpointFragment : BaseDialogFragment(), CheckpointView, Injectable {

    @Inject
    lateinit var presenter: CheckpointPresenter

    private val cardAnimationHelper = CardAnimationHelper()
    private val viewFlyAnimationHelper = CardFlyAnimator()
    private val checkpointAnimationHelper = CheckpointAnimationHelper()

    private val coinViews = mutableListOf<View>()
    private lateinit var vb: DialogGameCheckpointBinding
    /**
     * Set by inflateCoins so it runs once; both displayInfo and displayDropCoins call it, so
     * whichever runs first decides the layout and whether coins are displaced.
     */
    private var wasCoinsInflated = false

    override fun getDialogName() = "GameCheckpointFragment"

    override fun isFullScreen() = true

    override fun needCloseButton() = false

    override fun needDarkBackground() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter is injected only when arguments exist, so the fragment must be created
        // with the bundle from createArguments.
        arguments?.let { args ->
            val component = AppComponentHolder.getInstance().getActivityComponent()
            // On a fresh start the fly-started flag defaults to false, and the last argument tells
            // the module whether this is a recreation from saved state.
            val module = GameCheckpointModule(
                mActivity,
                args.getInt(COINS_COUNT_KEY),
                args.getInt(TITLE_KEY),
                args.getInt(REWARD_NUMBER_KEY),
                args.getInt(REWARD_NUMBER_TOTAL_KEY),
                savedInstanceState?.getBoolean(COINS_FLY_STARTED_KEY) ?: false,
                args.getFloat(DROP_X_KEY),
                args.getFloat(DROP_Y_KEY),
                savedInstanceState != null,
            )

            component.createV1Component(module).inject(this)
        }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = DialogGameCheckpointBinding.inflate(inflater)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back press and outside taps cannot dismiss the dialog; only the presenter's flow ends
        // it.
        isCancelable = false
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()

        presenter.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        presenter.detachView()

        // Stops the coin-flight and glow animations, whose completion would otherwise call
        // presenter.showInfo after detachView.
        checkpointAnimationHelper.cancelAll()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stored under the key onCreate reads back as the module's fly-started flag after
        // recreation.
        outState.putBoolean(COINS_FLY_STARTED_KEY, presenter.isRewardClaimed())
    }

    /**
     * Passes no drop point and no displacement, so if displayDropCoins already inflated the coins
     * they keep their earlier translation.
     */
    override fun displayInfo(coinsCount: Int, titleIndex: Int, rewardNumber: Int, rewardTotal: Int) {
        inflateCoins(null, null, coinsCount, false)
        coinViews.forEach { view ->
            view.visibility = View.VISIBLE
        }
        vb.card.visibility = View.VISIBLE
        vb.skip.apply {
            underline()
            visibility = View.VISIBLE
            setOnClickListener {
                // The skip link and a tap anywhere on main both claim the reward.
                presenter.claimReward()
            }
        }

        vb.rewardCount.text = coinsCount.toString()
        vb.title.setText(getTitle(titleIndex))
        // The format string takes two numbers, e.g. reward 2 of total 5.
        vb.subtitle.text = String.format(getString(R.string.game_checkpoint_reward), rewardNumber, rewardTotal)

        vb.main.setOnClickListener {
            presenter.claimReward()
        }
    }

    override fun displayDropCoins(dropX: Float, dropY: Float, coinsCount: Int) {
        inflateCoins(dropX, dropY, coinsCount, true)
        // Waits for the next pre-draw so the inflated coins are laid out with their translations
        // before the presenter schedules the move.
        ViewUtils.runOnNextPreDraw(vb.main) { presenter.scheduleCoinsMove() }
    }

    override fun moveCoinsToCard(dropX: Float, dropY: Float) {
        val dropShine = vb.dropShine
        val destinations = cardAnimationHelper.getFlashViews(vb.main)
        val height = ViewUtils.getScreenSize(mActivity).second
        // Uses the screen height for the flight, and when the flight ends the presenter is asked
        // to show the info.
        checkpointAnimationHelper.animateCoinsFlight(
            dropShine, dropX, dropY, coinViews, destinations, vb.card, vb.lightBlue, vb.roundLight, height
        ) {
            presenter.showInfo()
        }
    }

    override fun startFlyCoins(count: Int) {
        vb.skip.visibility = View.GONE
        // Two fades on main with separate delays and durations, started before the coins fly.
        cardAnimationHelper.fadeOutRoundAndText(CARD_BG_ALPHA_DELAY1, CARD_FRONT_CONTENT_ALPHA_DURATION1, vb.main)
        cardAnimationHelper.fadeOutBagsAndShowCoins(CARD_BG_ALPHA_DELAY2, CARD_FRONT_CONTENT_ALPHA_DURATION2, vb.main)

        val coinView = mActivity.topBarFragment?.coinView
        // Flies a copy of the coin list toward the top bar's coin view, which may be null if the
        // activity has no top bar.
        viewFlyAnimationHelper.flyCardsDefault(0, coinView, coinViews.toList(), object : EmptyRewardListener() {
            override fun onCardEnd(index: Int, value: Int) {
                // Posting through view? skips the sound and top-bar update once the view is
                // destroyed.
                view?.post {
                    MusicAndSoundManager.playCoinFly(index, value)
                    presenter.setTopBarValues(index, value)
                }
            }

            override fun onAnimationsEnd() {
                // isResumed lets the presenter know whether the fragment is in the foreground when
                // the flight ends.
                presenter.finishCheckpoint(isResumed)
            }
        }, 0f, true)
    }

    override fun displayShine() {
        val lightBlue = vb.lightBlue
        val roundLight = vb.roundLight
        checkpointAnimationHelper.showGlow(lightBlue, roundLight)
    }

    private fun inflateCoins(dropX: Float?, dropY: Float?, coinsCount: Int, setDisplacement: Boolean) {
        if (wasCoinsInflated) {
            return
        }

        // Fewer than 11 coins picks small, 11 to 19 middle, 20 or more big; e.g. 15 coins gives
        // the middle layout.
        val layoutId = if (coinsCount < SMALL_COINS) {
            R.layout.checkpoint_coins_small
        } else if (coinsCount < MIDDLE_COINS) {
            R.layout.checkpoint_coins_middle
        } else {
            R.layout.checkpoint_coins_big
        }

        vb.coins.setLayoutResource(layoutId)
        vb.coins.inflate()

        // Collects the coin views from the freshly inflated layout under main.
        val views = cardAnimationHelper.getCoinViews(vb.main)
        coinViews.addAll(views)

        if (setDisplacement) {
            // Starts from the per-size displacement dimension, then adjusts it by the drop point.
            val point = getDisplacementByCoins(coinsCount)
            if (dropX != null && dropY != null) {
                val maxOffset = getCoinsDimension(coinsCount)
                val screenSize = ViewUtils.getScreenSize(mActivity)
                val screenWidth = screenSize.first
                val screenHeight = screenSize.second

                val horizontalThreshold = screenWidth * 0.5f
                val verticalThreshold = screenHeight * 0.5f

                // Distance from the drop point to the nearer screen edge on each axis; e.g. width
                // 1080 and dropX 1000 gives xOffset 80.
                val xOffset = if (dropX > horizontalThreshold) screenWidth - dropX else dropX
                val yOffset = if (dropY > verticalThreshold) screenHeight - dropY else dropY

                // keep the coins inside the screen when the drop point is close to an edge
                val horizontalAdjust = if (xOffset < maxOffset.x) {
                    if (dropX > horizontalThreshold) maxOffset.x - xOffset else -1 * (maxOffset.x - xOffset)
                } else {
                    0f
                }

                val verticalAdjust = if (yOffset < maxOffset.y) {
                    if (dropY > verticalThreshold) maxOffset.y - yOffset else -1 * (maxOffset.y - yOffset)
                } else {
                    0f
                }
                point.x += horizontalAdjust
                point.y += verticalAdjust
            }

            // Every coin from this inflation gets the same translation, so the group moves as one.
            for (view in views) {
                view.translationX = point.x
                view.translationY = point.y
            }
        }

        wasCoinsInflated = true
    }

    /**
     * Maps indices 0 to 2 to three titles; any other index throws when displayInfo runs.
     */
    @StringRes
    private fun getTitle(index: Int): Int {
        return when (index) {
            0 -> R.string.game_checkpoint_title1
            1 -> R.string.game_checkpoint_title2
            2 -> R.string.game_checkpoint_title3
            else -> throw IllegalArgumentException("incorrect title index")
        }
    }

    private fun getCoinsBasedPoint(
        count: Int,
        @DimenRes defaultW: Int,
        @DimenRes defaultH: Int,
        @DimenRes mediumW: Int,
        @DimenRes mediumH: Int,
        @DimenRes largeW: Int,
        @DimenRes largeH: Int
    ): PointF {
        // Uses the same 11 and 20 thresholds as inflateCoins so the dimensions match the inflated
        // layout.
        val widthRes = if (count < SMALL_COINS) defaultW else if (count < MIDDLE_COINS) mediumW else largeW
        val heightRes = if (count < SMALL_COINS) defaultH else if (count < MIDDLE_COINS) mediumH else largeH

        return PointF(
            ResourceUtils.getInstance().getDimension(context, widthRes),
            ResourceUtils.getInstance().getDimension(context, heightRes)
        )
    }

    /**
     * Width and height used as the bounds in the edge check of inflateCoins.
     */
    private fun getCoinsDimension(count: Int): PointF = getCoinsBasedPoint(
        count,
        R.dimen.game_checkpoint_small_width, R.dimen.game_checkpoint_small_height,
        R.dimen.game_checkpoint_middle_width, R.dimen.game_checkpoint_middle_height,
        R.dimen.game_checkpoint_big_width, R.dimen.game_checkpoint_big_height,
    )

    /**
     * Base translation applied to the coins when they are dropped.
     */
    private fun getDisplacementByCoins(count: Int): PointF = getCoinsBasedPoint(
        count,
        R.dimen.game_checkpoint_small_displacement_x, R.dimen.game_checkpoint_small_displacement_y,
        R.dimen.game_checkpoint_middle_displacement_x, R.dimen.game_checkpoint_middle_displacement_y,
        R.dimen.game_checkpoint_big_displacement_x, R.dimen.game_checkpoint_big_displacement_y,
    )

    companion object {
        // Keys written by createArguments and read in onCreate; the fly-started key is the only
        // one that comes from saved state.
        private const val COINS_COUNT_KEY = "coins_count_key"
        private const val TITLE_KEY = "title_key"
        private const val REWARD_NUMBER_KEY = "reward_number_key"
        private const val REWARD_NUMBER_TOTAL_KEY = "reward_number_total_key"
        private const val COINS_FLY_STARTED_KEY = "coins_fly_started_key"

        private const val DROP_X_KEY = "drop_x_key"
        private const val DROP_Y_KEY = "drop_y_key"

        private const val CARD_FRONT_CONTENT_ALPHA_DURATION1 = 600
        private const val CARD_BG_ALPHA_DELAY1 = 300
        private const val CARD_FRONT_CONTENT_ALPHA_DURATION2 = 900L
        private const val CARD_BG_ALPHA_DELAY2 = 600L

        // number coins in each state
        private const val SMALL_COINS = 11
        private const val MIDDLE_COINS = 20

        // Builds the bundle onCreate reads; the title index must be 0 to 2 for getTitle, and the
        // drop point feeds displayDropCoins.
        fun createArguments(
            coinsCount: Int,
            titleIndex: Int,
            rewardNumber: Int,
            rewardTotal: Int,
            dropX: Float,
            dropY: Float,
        ): Bundle = Bundle().apply {
            putInt(COINS_COUNT_KEY, coinsCount)
            putInt(TITLE_KEY, titleIndex)
            putInt(REWARD_NUMBER_KEY, rewardNumber)
            putInt(REWARD_NUMBER_TOTAL_KEY, rewardTotal)
            putFloat(DROP_X_KEY, dropX)
            putFloat(DROP_Y_KEY, dropY)
        }
    }
}
