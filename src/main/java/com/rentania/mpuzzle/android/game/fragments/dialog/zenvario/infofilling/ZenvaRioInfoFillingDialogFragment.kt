/*
 * Hosts the info-filling form: it inflates the binding, gets its presenter injected, and sends the
 * three raw field texts to submitInfo. Either the submit button or the keyboard Done action on the
 * phone field triggers this. The presenter calls exit to close the dialog, and dismissal triggers
 * presenter.onDismiss.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.zenvario.di.ZenvaRioModule
import app.di2.AppComponentHolder
import com.rentania.mpuzzle.android.databinding.FragmentZenvaRioInfoFillingBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment

class ZenvaRioInfoFillingDialogFragment : BaseDialogFragment(), InfoFillingView {
    override fun getDialogName(): String = "ZenvaRioInfoFilling"
    override fun exit() { close() }
    override fun needBlurBackground(): Boolean = false
    override fun isFullScreen(): Boolean = false

    private lateinit var vb: FragmentZenvaRioInfoFillingBinding
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // vb is lateinit and set only here, so any access before this call throws.
        vb = FragmentZenvaRioInfoFillingBinding.inflate(inflater, container, false)
        return vb.root;
    }

    lateinit var presenter: InfoFillingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.getInstance().getActivityComponent().plusInfoFilling(ZenvaRioModule()).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        vb.submitBtn.setOnClickListener {
            presenter.submitInfo(vb.nameInput.text.toString(), vb.idInput.text.toString(), vb.phoneInput.text.toString())
        }

        // Only IME_ACTION_DONE submits and returns true to consume the action; other actions
        // return false so default handling continues.
        vb.phoneInput.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.submitInfo(vb.nameInput.text.toString(), vb.idInput.text.toString(), vb.phoneInput.text.toString())
                true
            } else false
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        presenter.onDismiss()
    }

    /**
     * Detaching here pairs with attachView in onViewCreated, giving one attach and one detach per
     * view lifetime.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }
}
