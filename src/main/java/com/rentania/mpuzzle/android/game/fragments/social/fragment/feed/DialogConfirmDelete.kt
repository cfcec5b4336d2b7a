/*
 * Shows a delete confirmation dialog and reports the user's choice to its parent fragment, which
 * must implement DeleteCallbacks. onCreate binds the parent as listener and reads the touch-skip
 * flag from arguments built by createBundle. onCreateView tells the parent the dialog has started.
 * Either button, or the back key, reports delete or cancel and then dismisses. setupWindowLayout
 * pins the window to the top-left at full width and, when the flag is set, lets outside touches
 * reach the window behind.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.cn.R
import com.rentania.mpuzzle.android.R.id as ViewIds

class DialogConfirmDelete : BaseDialogFragment(), View.OnClickListener {
    /**
     * Read from the arguments in onCreate and defaults to true when the key is absent;
     * setupWindowLayout uses it to decide whether outside touches pass through.
     */
    private var mTouchSkip = true

    private lateinit var callbackListener: DeleteCallbacks

    interface DeleteCallbacks {

        fun onDeletePressed()

        fun onDeleteDialogStarted()

        fun onCancelDelete()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogConfirmDeleteTheme)
        // Fails unless the dialog is shown as a child of a fragment that implements
        // DeleteCallbacks.
        callbackListener = parentFragment as DeleteCallbacks
        // Arguments must already be set, normally from createBundle, or the !! throws.
        mTouchSkip = arguments!!.getBoolean(ArgumentsFactory.BUNDLE_SKIP_TOUCH, true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back is reported as a cancel, so the parent hears onCancelDelete instead of a silent
        // dismiss.
        val dlg = object : Dialog(activity!!, R.style.DialogConfirmDeleteTheme) {
            override fun onBackPressed() {
                callbackListener.onCancelDelete()
                dismiss()
            }
        }
        return dlg
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_confirm_delete, null)
        // The parent is notified each time onCreateView runs, not only on the first show.
        callbackListener.onDeleteDialogStarted()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(ViewIds.btnDelete).setOnClickListener(this)
        requireView().findViewById<Button>(ViewIds.btnCancel).setOnClickListener(this)
    }

    override fun getContentLayoutId(): Int {
        return 0
    }

    override fun setupWindowLayout() {
        val window = dialog!!.window!!
        // With top-left gravity, the x and y offsets of 0 below place the window in that corner.
        window.setGravity(Gravity.LEFT or Gravity.TOP)
        val params = window.attributes
        params.x = 0
        params.y = 0
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.dimAmount = 0.0f
        // Dim-behind is turned on while dimAmount is 0, so the window behind is not darkened.
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window.attributes = params
        if (mTouchSkip) {
            // Let touches outside the dialog pass through to the window behind it
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
    }

    override fun getDialogName(): String {
        return "DialogConfirmDelete"
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    /**
     * Each button fires its own callback before the shared dismiss; a click from any other view
     * only dismisses.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnCancel -> {
                callbackListener.onCancelDelete()
            }
            R.id.btnDelete -> {
                callbackListener.onDeletePressed()
            }
        }
        dismiss()
    }

    companion object ArgumentsFactory {
        private const val BUNDLE_SKIP_TOUCH = "Skip touch"

        @JvmStatic
        fun createBundle(touchSkip: Boolean): Bundle {
            val args = Bundle()
            args.putBoolean(BUNDLE_SKIP_TOUCH, touchSkip)
            return args
        }
    }
}
