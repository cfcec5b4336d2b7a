/*
 * Dialog that collects free-text feedback and sends it with a rating taken from its arguments. It
 * also acts as the FeedbackView for an injected presenter. onCreate checks the parent, injects the
 * presenter and reads the rating. onViewCreated attaches the presenter and wires close, cancel,
 * send, the keyboard send action and text changes. The presenter answers through showLoading,
 * hideLoading, showError, setSendEnabled, close and onSendFeedback. onDestroyView detaches it
 * again, so every view call happens between attach and detach.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import app.di2.AppComponentHolder
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.KeyboardUtils
import com.rentania.utils.ToastUtils
import di.feedback.FeedbackModule
import javax.inject.Inject

class FeedbackDialogFragment : BaseDialogFragment(), FeedbackView {

    @Inject
    lateinit var feedbackPresenter: FeedbackPresenter

    /**
     * Rating sent unchanged with every feedback; createArguments stores it under RATING_KEY.
     */
    private var rating: Int = 0

    interface FeedbackListener {
        fun onSendFeedback()
    }

    override fun getBaseListener(): View.OnClickListener? {
        return null
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun getDialogName(): String {
        return "FeedbackDialogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before injection, so a wrong parent fails at creation rather than at the cast in
        // onSendFeedback.
        if (parentFragment !is FeedbackListener) {
            throw Exception("Parent must be FeedbackListener")
        }
        // Fills feedbackPresenter, which later lifecycle methods use.
        AppComponentHolder.getInstance().activityComponent.plus(FeedbackModule()).inject(this)
        // Missing arguments give 0, and so does a Bundle without the key, since Bundle.getInt
        // defaults to 0.
        rating = arguments?.getInt(RATING_KEY) ?: 0
    }

    override fun getContentLayoutId(): Int {
        return com.rentania.mpuzzle.cn.R.layout.fragment_dialog_feedback
    }

    override fun onDestroyView() {
        super.onDestroyView()
        feedbackPresenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before any listener is set, so the presenter's calls back into this view have a
        // target.
        feedbackPresenter.attachView(this)
        requireView().findViewById<ImageView>(R.id.close_btn).setOnClickListener { close() }
        requireView().findViewById<Button>(R.id.cancel_btn).setOnClickListener { close() }
        requireView().findViewById<Button>(R.id.send_btn).setOnClickListener { handleSend() }

        // The keyboard's send action acts like the send button. Returning true consumes it; any
        // other action returns false and keeps its default handling.
        requireView().findViewById<EditText>(R.id.feedback_edt)
            .setOnEditorActionListener { v, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEND -> {
                        handleSend()
                        return@setOnEditorActionListener true
                    }
                    else -> return@setOnEditorActionListener false
                }
            }

        requireView().findViewById<EditText>(R.id.feedback_edt)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {

                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                // Passes the whole current text on each edit. For example, typing "a" shows send
                // and hides cancel, and deleting it reverses that.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    feedbackPresenter.onFeedbackTextChanged(
                        requireView().findViewById<EditText>(
                            R.id.feedback_edt
                        ).text.toString()
                    )
                }
            })
        // Posting delays focus and keyboard until the field is attached and laid out.
        requireView().findViewById<EditText>(R.id.feedback_edt).post {
            requireView().findViewById<EditText>(R.id.feedback_edt).requestFocus()
            KeyboardUtils.showKeyboard(requireView().findViewById(R.id.feedback_edt))
        }
    }

    override fun close() {
        // Hides the keyboard before dismissing; a null view gives a null token.
        KeyboardUtils.hideKeyboardFromToken(view?.windowToken)
        super.close()
    }

    override fun showError() {
        ToastUtils.shortToast
            .showResource(context, com.rentania.mpuzzle.cn.R.string.common_error_message)
    }

    override fun showLoading() {
        requireView().findViewById<FrameLayout>(R.id.loading_layout).visibility = View.VISIBLE
        // While a request runs, back and outside taps cannot dismiss the dialog; hideLoading lifts
        // this.
        isCancelable = false
    }

    override fun hideLoading() {
        requireView().findViewById<FrameLayout>(R.id.loading_layout).visibility = View.GONE
        isCancelable = true
    }

    /**
     * Send and cancel swap, so exactly one of them is visible after each call.
     */
    override fun setSendEnabled(enabled: Boolean) {
        requireView().findViewById<Button>(R.id.send_btn).visibility =
            if (enabled) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.cancel_btn).visibility =
            if (enabled) View.GONE else View.VISIBLE
    }

    /**
     * This cast relies on the check in onCreate.
     */
    override fun onSendFeedback() {
        (parentFragment as FeedbackListener).onSendFeedback()
    }

    /**
     * Reads the text at send time rather than using a cached copy.
     */
    private fun handleSend() {
        KeyboardUtils.hideKeyboardFromToken(view?.windowToken)
        feedbackPresenter.sendFeedback(
            rating,
            requireView().findViewById<EditText>(R.id.feedback_edt).text.toString()
        )
    }

    companion object {
        const val RATING_KEY = "rating"

        /**
         * Builds the Bundle that onCreate reads the rating from.
         */
        fun createArguments(rating: Int): Bundle {
            val bundle = Bundle()
            bundle.putInt(RATING_KEY, rating)
            return bundle
        }
    }
}
