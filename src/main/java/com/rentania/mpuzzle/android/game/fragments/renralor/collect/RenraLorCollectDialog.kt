/*
 * onCreate injects the presenter through the activity component, and getContentView inflates the
 * binding. onViewCreated then attaches the presenter, wires the OK button to exit and starts the
 * chest animation. The presenter pushes progress values into the progress bar and asks the dialog
 * to close. onDestroyView detaches it again.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentania.mpuzzle.android.databinding.DialogRenraLorCollectBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import app.di2.AppComponentHolder
import app.renralor.RenraLorCollectModule

/**
 * Dialog showing the cross bonus progress.
 */
class RenraLorCollectDialog : BaseDialogFragment(), RenraLorCollectView {

    /**
     * Set by the inject call in onCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: RenraLorCollectPresenter

    private val bonusAnimationHelper = RenraLorCollectAnimationHelper()
    /**
     * Assigned in getContentView, so showProgress and closeWindow only work once the view has been
     * inflated.
     */
    private lateinit var vb: DialogRenraLorCollectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.getInstance().activityComponent.renraLorCollect(
            RenraLorCollectModule()
        ).inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = DialogRenraLorCollectBinding.inflate(inflater)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached after the binding exists, because the presenter starts sending progress to
        // showProgress as soon as it is attached.
        presenter.attachView(this)

        vb.okButton.setOnClickListener { presenter.exit() }

        bonusAnimationHelper.animateChest(vb.chest)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun getDialogName() = "MagicBonusAction"

    override fun isFullScreen() = false

    override fun showProgress(progress: Int) {
        vb.progressBar.progress = progress
    }

    override fun closeWindow() {
        close()
    }
}
