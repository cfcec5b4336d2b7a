/*
 * A full-screen dialog shows a gift card face down, flips it to reveal the front, and leaves
 * decisions to a presenter it talks to through GiftView. Subclasses create the presenter in
 * createPresenter, which runs before super.onCreate. They connect it in attachPresenterView, which
 * runs last in onViewCreated, after views are bound and click listeners are set. Card clicks go to
 * the presenter, and the presenter calls back showFront or exit. The presenter state is saved
 * under GIFT_STATE_KEY, and onDestroyView detaches the presenter and cancels the shared card
 * animator.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import butterknife.BindView

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.DisplayUtils as DimenUtils
import com.rentania.utils.ResourceUtils
import com.rentania.utils.transitions.RiseVisibilityTransition
import com.rentania.utils.transitions.ScaleTransition

abstract class BaseGiftDialogFragment<P : GiftPresenter<out GiftView>>
    : BaseDialogFragment(), GiftView {

    @BindView(com.evrito.mopub.R.id.root)
    protected lateinit var root: ViewGroup
    @BindView(com.evrito.mopub.R.id.container)
    protected lateinit var container: ViewGroup
    @BindView(R.id.gift_card_back_img)
    protected lateinit var giftCardBackImg: ImageView
    @BindView(R.id.gift_card_layout)
    protected lateinit var giftCardLayout: ViewGroup
    @BindView(R.id.gift_card_front_layout)
    protected lateinit var giftCardFrontLayout: ViewGroup
    @BindView(R.id.gift_root)
    protected lateinit var giftRoot: ViewGroup
    @BindView(R.id.gift_bg_shine_img)
    protected lateinit var giftBgShineImg: ImageView
    @BindView(R.id.gift_shine_img)
    protected lateinit var giftShineImg: ImageView

    /**
     * These views are looked up by id, not bound. A layout without them leaves them null, and the
     * safe calls below are then skipped.
     */
    protected var giftClose: ImageView? = null
    protected var giftTitleTxt: TextView? = null

    /**
     * This must be assigned by createPresenter, or the first access throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var presenter: P

    override fun exit() {
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        createPresenter(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    /**
     * The presenter is detached before the views go away. GiftCardAnimator is a single shared
     * object, so cancelAll acts on animators started by any gift dialog.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        GiftCardAnimator.cancelAll()
    }

    override fun isFullScreen() = true

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // GiftState is an enum, so it can be stored with putSerializable.
        outState.putSerializable(GIFT_STATE_KEY, presenter.getState())
    }

    override fun needCloseButton() = false
    abstract override fun getContentLayoutId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        giftTitleTxt = view.findViewById<TextView>(R.id.gift_title_txt)
        giftClose = view.findViewById<ImageView>(R.id.gift_close)
        giftClose?.setOnClickListener { exit() }

        container.isClickable = false

        giftCardBackImg.setOnClickListener { presenter.onCardBackClicked() }
        giftCardFrontLayout.setOnClickListener { presenter.onCardFrontClicked() }
        // The front stays unclickable until the flip ends or the front is shown without animation
        // (see showFront).
        giftCardFrontLayout.isClickable = false

        // The background shine starts right away, but the front shine starts only when the front
        // is revealed.
        GiftCardAnimator.animateShine(giftBgShineImg)

        // This runs last so that a presenter calling showFront at once finds the views bound.
        attachPresenterView()
    }

    override fun playShowSound() {
        presenter.onShowSound()
    }

    protected open fun showCardFront() {
        giftCardBackImg.visibility = View.GONE
        giftCardFrontLayout.visibility = View.VISIBLE
        GiftCardAnimator.animateShine(giftShineImg)
    }

    /**
     * With animation, a delayed transition on giftRoot animates the scale reset and title hiding
     * at the end of this method over 250 ms while the card flips. Without animation, the front
     * appears at once and becomes clickable.
     */
    override fun showFront(withAnimation: Boolean) {
        if (withAnimation) {
            val scaleTransition = ScaleTransition().apply {
                addTarget(giftCardLayout)
                duration = TITLE_FADE_DURATION
            }

            val riseTransition = RiseVisibilityTransition(
                    ResourceUtils.getInstance().getDimension(context, R.dimen.gift_title_rise_height)
            ).apply {
                duration = TITLE_FADE_DURATION
            }

            val transitionSet = TransitionSet().apply {
                addTransition(scaleTransition)
                addTransition(riseTransition)
            }

            // Changes made after this call, including the scale and title visibility changes
            // below, are animated by the set.
            TransitionManager.beginDelayedTransition(giftRoot, transitionSet)

            DimenUtils.setCameraDistanceByHeight(giftCardLayout)
            GiftCardAnimator.flipCard(
                    giftCardLayout,
                    CARD_FLIP_DURATION,
                    flipStartCallback = {
                        presenter.onFlipStarted()
                    },
                    flipHalfCallback = {
                        showCardFront()
                    },
                    flipEndCallback = {
                        giftCardFrontLayout.isClickable = true
                    }
            )
        } else {
            showCardFront()
            giftCardFrontLayout.isClickable = true
        }
        giftCardLayout.scaleX = 1f
        giftCardLayout.scaleY = 1f
        giftTitleTxt?.visibility = View.GONE
    }

    protected abstract fun createPresenter(savedInstanceState: Bundle?)
    protected abstract fun attachPresenterView()

    companion object {
        const val GIFT_STATE_KEY = "giftState"

        // flipCard splits this 500 ms into two halves of 250 ms each.
        private const val CARD_FLIP_DURATION = 500L
        private const val TITLE_FADE_DURATION = 250L
    }
}
