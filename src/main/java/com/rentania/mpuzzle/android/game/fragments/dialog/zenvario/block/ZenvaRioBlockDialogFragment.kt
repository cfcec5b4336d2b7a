/*
 * Shows a confirm popup that blocks play and cannot be dismissed: back presses are ignored, cancel
 * is off, and the negative button is the action. The presenter is injected in onCreate, attached
 * once the view exists and detached when it is destroyed. Pressing the button asks the presenter
 * to confirm the block, which routes out.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import evnorex.ZenvaRioBlockModule
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupArgsBuilder
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils as ResUtils
import app.di2.AppComponentHolder
import javax.inject.Inject

class ZenvaRioBlockDialogFragment : ConfirmPopupFragment() {

    override fun getDialogName(): String = "ZenvaRioBlockDialogFragment"

    @Inject
    lateinit var presenter: ZenvaRioBlockPresenter

    override fun needBlurBackground() = false

    override fun setupResultListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated uses the presenter.
        AppComponentHolder.getInstance()
            .getActivityComponent()
            .plus(ZenvaRioBlockModule())
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses a dialog whose back press does nothing; the activity must be present at this point.
        return NonDismissableBlockDialog(activity!!, theme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onNegativeResult() {
        super.onNegativeResult()
        presenter.onBlockConfirmed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // Set after attaching so the dialog ignores outside taps and cancellation.
        isCancelable = false
    }

    companion object {

        @JvmStatic
        fun createBundle(): Bundle {
            // The positive text is passed as null; the negative text is resolved from resources
            // when the bundle is built.
            return ConfirmPopupArgsBuilder()
                .setTitleRes(R.string.anti_addiction_block_title)
                .setDescriptionRes(R.string.anti_addiction_block_description)
                .setPositiveButtonText(null)
                .setNegativeButtonText(
                    ResUtils.getInstance().getString(R.string.anti_addiction_block_edit_name)
                )
                .build()
        }
    }

    class NonDismissableBlockDialog(activity: FragmentActivity, theme: Int) : Dialog(activity, theme) {

        /**
         * Empty override so a back press never closes the dialog.
         */
        override fun onBackPressed() {}
    }
}
