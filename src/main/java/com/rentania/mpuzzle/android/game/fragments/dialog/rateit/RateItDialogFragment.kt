/*
 * Shows the rate-the-app dialog and forwards each user action to an injected RateItPresenter. The
 * presenter calls back through the RateItView methods to change the smile image and the button
 * text, and to close the dialog. onCreate injects the presenter, onViewCreated attaches the view
 * and wires the listeners, and onDestroyView detaches it again. After the first layout a
 * HandAnimation plays over the rating bar with the rate button disabled, and the second callback
 * given to it enables the button and fades in the close icon. Feedback requests go up to the
 * parent fragment.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.rentania.mpuzzle.cn.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.ViewUtils
import app.di2.AppComponentHolder
import app.inject.rateit.RateItModule
import javax.inject.Inject

class RateItDialogFragment : BaseDialogFragment(), RateItView {

    @Inject
    lateinit var rateItDialogPresenter: RateItPresenter

    private var handAnimation: HandAnimation? = null

    override fun getDialogName(): String = DIALOG_NAME

    override fun getContentLayoutId(): Int = R.layout.fragment_dialog_rate_it

    override fun isFullScreen(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent is checked here because onWriteFeedback later casts parentFragment to
        // RateItListener without a check. A dialog hosted directly by an activity, or by a
        // fragment that lacks the interface, throws at creation.
        if (parentFragment !is RateItListener) {
            throw Exception("Parent must be RateItListener")
        }

        // Injection happens in onCreate, before onViewCreated or the dialog's back handler can
        // read the lateinit presenter. A subcomponent built with RateItModule performs it.
        val appComponent = AppComponentHolder.getInstance().activityComponent
        with(appComponent.plus(RateItModule())) {
            inject(this@RateItDialogFragment)
        }
    }

    override fun getBaseListener(): View.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(activity!!, theme) {
            /**
             * This replaces the default cancel. Back is routed to the presenter the same way as
             * the close icon, so a CLOSED or CLOSED_MAX state is saved and the presenter triggers
             * the exit.
             */
            override fun onBackPressed() {
                rateItDialogPresenter.onCloseClicked()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This is paired with attachView in onViewCreated. The hand animation is stopped here as
        // well, so neither keeps driving views after they are destroyed.
        rateItDialogPresenter.detachView()
        handAnimation?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rateItDialogPresenter.attachView(this)

        // Any touch ends the hand animation. Returning false leaves the touch unconsumed, so the
        // bar still handles the rating gesture itself.
        rating_bar.setOnTouchListener { _, _ ->
            //stop animation, if user made changes
            handAnimation?.end()
            false
        }

        // The presenter keeps the latest value as the rating used by the rate and close actions.
        rating_bar.onRatingChangeListener = { value, _ ->
            rateItDialogPresenter.onRatingChanged(value)
        }

        rate_it_button.setOnClickListener {
            rateItDialogPresenter.onRateClicked()
        }

        close.setOnClickListener {
            rateItDialogPresenter.onCloseClicked()
        }

        // The animation is built on the next pre-draw pass, which comes after the dialog view has
        // been laid out.
        ViewUtils.runOnNextPreDraw(view) {
            // Both callbacks check isViewExist() first, because they can fire after the view is
            // gone, and then the requireView()-based getters would throw.
            handAnimation =
                HandAnimation(
                    hand,
                    root_container,
                    { value ->
                        if(isViewExist()) rating_bar.setRating(value, false)
                    },
                    {
                        if(isViewExist()) {
                            rate_it_button.isEnabled = true
                            setCloseVisible()
                        }
                    })
            //enable rate button only when hand will rate
            rate_it_button.isEnabled = false
            handAnimation?.start()
        }
    }

    private fun setCloseVisible() {
        close.visibility = View.VISIBLE
        // Alpha is reset to 0 before animating to 1, so the icon fades in instead of appearing at
        // once.
        close.alpha = 0f
        close.animate()
            .alpha(1f)
            .start()
    }

    override fun onWriteFeedback(value: Int) {
        (parentFragment as RateItListener).onWriteFeedback(value)
    }

    override fun prepareRatingSmile(value: Int) {
        // value is 1-based. A rating of 1 selects the first drawable and 5 the last, so callers
        // must pass a value from 1 to 5 to stay inside the five-entry array.
        smile.setImageResource(RATE_IT_SMILE_IDS[value - 1])
    }

    override fun prepareForFeedback() {
        rate_it_button.setText(R.string.rate_it_feedback)
    }

    override fun prepareForMarket() {
        rate_it_button.setText(R.string.rate_it_on_google_play)
    }

    override fun exit(toMarket: Boolean) {
        // toMarket goes to setActionAccepted before closing. The presenter passes true after a
        // rating and false after a close.
        setActionAccepted(toMarket)
        close()
    }

    interface RateItListener {
        fun onWriteFeedback(value: Int)
    }

    companion object {
        private const val DIALOG_NAME = "RateUs"

        private val RATE_IT_SMILE_IDS = arrayOf(R.drawable.rate_it_smile_1,
                R.drawable.rate_it_smile_2,
                R.drawable.rate_it_smile_3,
                R.drawable.rate_it_smile_4,
                R.drawable.rate_it_smile_5)
    }
}

/**
 * Each getter calls requireView() and findViewById on every access. They may only run while the
 * fragment's view exists.
 */
private val RateItDialogFragment.close: android.widget.ImageView get() = requireView().findViewById(R.id.close)
private val RateItDialogFragment.hand: android.widget.ImageView get() = requireView().findViewById(R.id.hand)
private val RateItDialogFragment.rate_it_button: android.widget.Button get() = requireView().findViewById(R.id.rate_it_button)
private val RateItDialogFragment.rating_bar: com.rentania.mpuzzle.android.widget.SwipeRatingBar get() = requireView().findViewById(R.id.rating_bar)
private val RateItDialogFragment.smile: android.widget.ImageView get() = requireView().findViewById(R.id.smile)
private val RateItDialogFragment.root_container: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().findViewById(R.id.root_container)
