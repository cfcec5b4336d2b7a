/*
 * Shows the not-enough-coins panel, whose two buttons are handled by an injected
 * NotEnoughCoinsPresenter. The presenter is injected in onCreate, attached in onViewCreated once
 * the binding exists, refreshed on every onResume and detached in onDestroyView. In turn the
 * presenter calls back through NotEnoughCoinsView to dismiss the dialog or to enable or disable
 * the ad button.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di2.AppComponentHolder
import app.notenoughcoins.NotEnoughCoinsModule
import com.rentania.mpuzzle.android.databinding.DialogNotEnoughCoinsBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.ContentDialogFragment
import com.rentania.mpuzzle.cn.R
import javax.inject.Inject

class NotEnoughCoinsDialogFragment : ContentDialogFragment(), NotEnoughCoinsView {

    private lateinit var vb: DialogNotEnoughCoinsBinding

    @Inject
    lateinit var presenter: NotEnoughCoinsPresenter

    override fun exit() {
        dismiss()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // The binding reads mContentView, so it is created only after the super call returns.
        return super.getContentView(inflater, container).also {
            vb = DialogNotEnoughCoinsBinding.bind(mContentView)
        }
    }

    /**
     * Called by the presenter on resume and on each warning event; a disabled button receives no
     * clicks.
     */
    override fun initAdButton(adAvailable: Boolean) {
        vb.watchAdBtn.isEnabled = adAvailable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.getInstance().activityComponent
                .notEnoughCoinsComponent(NotEnoughCoinsModule())
                .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        vb.solvePuzzleBtn.setOnClickListener { presenter.solvePuzzle() }
        vb.watchAdBtn.setOnClickListener{ presenter.watchAd() }
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun getDialogName(): String {
        return "NotEnoughCoinsDialogFragment"
    }

    /**
     * Resource ids that the ContentDialogFragment base class asks for through these overrides.
     */
    override fun getContentAreaId() = R.id.content_area
    override fun getContentLayoutId() = R.layout.dialog_not_enough_coins
    override fun getRootLayoutId() = R.layout.wood_gold_panel
}
