/*
 * Shows a small, non-fullscreen agreement dialog whose text links respond to taps. Cancel only
 * dismisses it. Continue records in GamePreferences that the agreement was shown, dismisses the
 * dialog and then calls onAgreed on the listener. The listener is the target fragment, read in
 * onCreate.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment

class DialogShareAgreement : BaseDialogFragment() {
    private var mListener: AgreementListener? = null

    interface AgreementListener {
        fun onAgreed()
    }

    override fun getDialogName(): String = "DialogShareAgreement"

    override fun isFullScreen() = false

    override fun getContentLayoutId() = com.rentania.mpuzzle.cn.R.layout.dialog_share_agreement

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A target fragment that does not implement AgreementListener makes this cast throw. With
        // no target, mListener stays null, and continue only records the flag and dismisses.
        mListener = targetFragment as AgreementListener?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LinkMovementMethod makes links inside the agreement text open when tapped.
        requireView().findViewById<TextView>(R.id.agreement_content).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<Button>(R.id.cancel_btn).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.continue_btn).setOnClickListener {
            GamePreferences.getInstance().markShareAgreementShowed()
            dismiss()
            mListener?.onAgreed()
        }
    }
}
