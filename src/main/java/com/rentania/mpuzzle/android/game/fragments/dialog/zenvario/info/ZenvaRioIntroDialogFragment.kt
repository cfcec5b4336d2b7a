/*
 * Shows a confirm popup that the user cannot cancel and can only leave through its single register
 * button. createBundle builds the arguments, onCreate injects the presenter, the view attaches it
 * once created and detaches it when destroyed. A negative click goes from onNegativeResult through
 * the presenter to the intro router.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.evnorex.IntroModule
import app.di2.AppComponentHolder
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupArgsBuilder
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils as ResUtils

class ZenvaRioIntroDialogFragment: ConfirmPopupFragment() {
    companion object{
        @JvmStatic
        fun createBundle(): Bundle {
            val bundle = createArgs()
            return bundle
        }

        /**
         * Passes null positive text and labels the negative button with the register string, which
         * is why registration is wired to the negative result.
         */
        private fun createArgs(): Bundle {
            return ConfirmPopupArgsBuilder()
                .setTitleRes(R.string.anti_addiction_intro_title)
                .setDescriptionRes(R.string.anti_addiction_intro_description)
                .setPositiveButtonText(null)
                .setNegativeButtonText(ResUtils.getInstance()
                    .getString(R.string.anti_addiction_intro_register) )
                .build()
        }
    }

    lateinit var presenter: IntroPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads the lateinit presenter and would throw if
        // injection had not happened.
        AppComponentHolder.getInstance().getActivityComponent()
            .plusIntro(IntroModule()).inject(this)
    }

    override fun setupResultListener() {
        //empty
    }

    override fun getDialogName() = "ZenvaRioIntroDialogFragment"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
            = IntroDialog(activity!!, theme)

    /**
     * Ignores back presses, and isCancelable = false in onViewCreated blocks other cancellation.
     */
    class IntroDialog(activity: FragmentActivity, theme: Int): Dialog(activity, theme){
        override fun onBackPressed() {
            //force stay in dialog
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        isCancelable = false
    }

    override fun onNegativeResult() {
        presenter.onNegative()
    }

    override fun needBlurBackground() = false
}
