/*
 * Shows a dialog that is not full screen and has no close button, where the OK button dismisses it
 * by calling close(). Callers pass the message in the arguments bundle built by createArgs.
 * onViewCreated reads the GRATITUDE_MESSAGE key and puts that text into messageTv. If the argument
 * is missing or empty, messageTv keeps the text the layout gives it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.gratitude

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.databinding.FragmentDialogSubscribeGratitudeBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.StringUtils2

class GratitudeSubscribeDialogFragment: BaseDialogFragment() {

    private lateinit var vb: FragmentDialogSubscribeGratitudeBinding

    override fun getDialogName() = "GratitudeSubscribeDialogFragment"

    override fun isFullScreen() = false

    override fun needCloseButton() = false

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // vb is lateinit, so it must be assigned here before any code reads it, or the read
        // throws.
        vb = FragmentDialogSubscribeGratitudeBinding.inflate(inflater)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.ok_button).setOnClickListener { close() }

        val message = arguments?.getString(GRATITUDE_MESSAGE)
        if (!StringUtils2.isNullOrEmpty(message))
            view.findViewById<TextView>(R.id.messageTv).text = message

    }

    companion object {
        const val GRATITUDE_MESSAGE: String = "gratitude_message"

        fun createArgs(message: String): Bundle {
            val bundle = Bundle()
            bundle.putString(GRATITUDE_MESSAGE, message)

            return bundle
        }
    }
}
