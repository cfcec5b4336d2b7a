/*
 * Shows a full-screen, non-cancelable dialog that highlights one rectangle with a message bubble
 * and an arrow pointing at it. The injected presenter is attached in onViewCreated and detached in
 * onDestroyView, and while attached it pushes the message and each target through FocusDialogView.
 * Placement of the target is deferred to the next pre-draw, so the view widths and heights it
 * reads have been measured. Tapping the target or the OK button notifies the parent fragment, if
 * it implements FocusDialogListener, and then dismisses.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.focus

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.di2.AppComponentHolder
import app.dialog.providers.FocusDialogFactory
import com.rentania.mpuzzle.cn.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.ResourceUtils
import com.rentania.utils.ViewUtils
import javax.inject.Inject

class FocusDialogFragment: BaseDialogFragment(), FocusDialogView {

    @Inject
    lateinit var presenter: FocusPresenter

    private fun initFocus(focusTarget: FocusTarget) {
        // Assigning a new list replaces any earlier target, so only the latest one is highlighted.
        focusView.focusTargets = listOf(focusTarget)

        initFocusBubble(focusTarget)
        initFocusArrow(focusTarget)
    }

    private fun initFocusArrow(focusTarget: FocusTarget) {
        // Centers the arrow vertically on the target: top 100 and bottom 200 with arrow height 40
        // give centerY 150 and translationY 130.
        val centerY = (focusTarget.top +focusTarget.bottom)/2
        focus_arrow.translationY = centerY - focus_arrow.height/2
        // The arrow goes right of the target only if it fits inside focusView. Otherwise it goes
        // to the left and is mirrored so it still points at the target: with width 1080, right
        // 1000 and arrow width 100, the sum 1100 fails the check.
        if (focusTarget.right + focus_arrow.width < focusView.width) {
            focus_arrow.translationX = focusTarget.right
            focus_arrow.scaleX = 1f
        } else {
            focus_arrow.translationX = focusTarget.left - focus_arrow.width
            focus_arrow.scaleX = -1f
        }
    }

    private fun initFocusBubble(focusTarget: FocusTarget) {
        val space = ResourceUtils.getInstance().getDimension(context, R.dimen.focus_bubble_space)

        val centerX = (focusTarget.left + focusTarget.right)/2

        // The bubble goes below the target, separated by the dimension space, if it fits;
        // otherwise it goes above it with the same gap.
        if (focusTarget.bottom + space  + focusBubble.height < focusView.height) {
            focusBubble.translationY = focusTarget.bottom + space
        } else {
            focusBubble.translationY = focusTarget.top -  focusBubble.height - space
        }

        // shift the bubble so it stays within the horizontal bounds of the focus view
        var delta = 0f
        // Example: focusView width 1080, centerX 1000 and bubble width 400 give 1200, so delta is
        // -120 and translationX is 800 - 120 = 680, which puts the right edge at 1080.
        if (centerX + focusBubble.width/2 >  focusView.width) {
            delta = -(centerX + focusBubble.width/2 - focusView.width)
        } else if (centerX - focusBubble.width/2 < 0) {
            delta = -(centerX - focusBubble.width/2)
        }

        focusBubble.translationX = centerX - focusBubble.width/2 + delta
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        // Back press and outside touches do nothing, so only the two handlers below close the
        // dialog.
        isCancelable = false

        // With the safe cast, a parent that is not a FocusDialogListener gets no callback, but the
        // dialog still dismisses.
        focusView.focusTargetClickHandler = {
            (parentFragment as? FocusDialogListener)?.onFocusTargetClick()
            dismiss()
        }

        focus_message_ok_btn.setOnClickListener {
            (parentFragment as? FocusDialogListener)?.onFocusClose()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun getContentLayoutId()  = R.layout.dialog_focus

    override fun getDialogName() = "FocusDialogFragment"

    override fun isFullScreen() = true

    override fun needDarkBackground() = false

    override fun needCloseButton() = false

    override fun setFocusTarget(focusTarget: FocusTarget) {
        // ViewUtils.runOnNextPreDraw defers placement, and the invalidate asks for a draw pass so
        // the deferred callback gets to run.
        ViewUtils.runOnNextPreDraw(content, {
            initFocus(focusTarget)
        })
        content.invalidate()
    }

    override fun setMessage(message: String) {
        focus_message.text = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires arguments built by createArguments; a missing bundle or message throws at the
        // non-null assertions.
        val message  = arguments!!.getString(MESSAGE_KEY)!!

        // Injecting here, before onViewCreated, means the lateinit presenter is set by the time
        // attachView is called.
        AppComponentHolder.getInstance()
                .activityComponent
                .plus(FocusDialogFactory(message))
                .inject(this)

        // DialogFragment applies the style when it creates the dialog, so it must be set in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.focus_dialog_fragment_theme)
    }

    interface FocusDialogListener {

        fun onFocusClose()

        fun onFocusTargetClick()
    }

    companion object {
        /**
         * The same key is written by createArguments and read in onCreate.
         */
        private const val MESSAGE_KEY = "Message"

        fun createArguments(message: String): Bundle {
            return Bundle().apply {
                putString(MESSAGE_KEY, message)
            }
        }
    }
}

/**
 * Each accessor runs requireView().findViewById on every access, so it works only while the
 * fragment's view exists.
 */
private val FocusDialogFragment.focus_arrow: android.widget.ImageView get() = requireView().findViewById(R.id.focus_arrow)
private val FocusDialogFragment.focus_message: android.widget.TextView get() = requireView().findViewById(R.id.focus_message)
private val FocusDialogFragment.focus_message_ok_btn: android.widget.Button get() = requireView().findViewById(R.id.focus_message_ok_btn)
private val FocusDialogFragment.focusBubble: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().findViewById(R.id.focusBubble)
private val FocusDialogFragment.focusView: com.rentania.mpuzzle.android.widget.focus.FocusView get() = requireView().findViewById(R.id.focusView)
private val FocusDialogFragment.content: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().findViewById(R.id.content)
