/*
 * Shows a server-provided ad popup dialog, with an image, an optional title, description and
 * button, and an optional label. The model arrives through the arguments Bundle built by
 * createArguments and is read back in onCreate. It is passed, along with whether the dialog is
 * new, into an injected component that supplies the presenter. The view attaches to the presenter
 * in onViewCreated and detaches in onDestroyView. Until setPopupData runs, the content stays
 * hidden behind a progress bar. Accepting notifies the presenter, marks the action accepted and
 * dismisses the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.rentania.mpuzzle.android.databinding.DialogAdsPopupBinding
import com.rentania.mpuzzle.android.databinding.DialogAdsPopupDescriptionBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.cn.R
import com.squareup.picasso.Picasso
import app.di2.AppComponentHolder
import adspopup.AdsPopupModule
import javax.inject.Inject

class AdsPopupDialogFragment : BaseDialogFragment(), AdsPopupView {

    @Inject
    lateinit var presenter: AdsPopupPresenter

    private lateinit var vb: DialogAdsPopupBinding
    private lateinit var vbDescription: DialogAdsPopupDescriptionBinding

    private lateinit var adsPopupModel: AdsPopupModel

    override fun getContentLayoutId(): Int = R.layout.dialog_ads_popup

    override fun getDialogName(): String = "ServerAdPopup"

    override fun isFullScreen(): Boolean = false

    override fun getContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
        vb = DialogAdsPopupBinding.inflate(layoutInflater)
        // The binding exposes descriptionContainer as nullable, so vbDescription is assigned only
        // when it exists, and setPopupData reads vbDescription.
        vb.descriptionContainer?.let { vbDescription = it }
        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is non-null, so the arguments must contain the model stored under
        // FEATURED_POPUP_MODEL.
        adsPopupModel = arguments?.getSerializable(FEATURED_POPUP_MODEL) as AdsPopupModel

        // isNew is false when the dialog is recreated from saved state. Injection here runs before
        // onViewCreated, which uses the presenter.
        AppComponentHolder.getInstance().getActivityComponent().createAdsPopupComponent(
            AdsPopupModule(
                isNew = savedInstanceState == null,
                adsPopupModel = adsPopupModel
            )
        ).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(activity!!, theme) {
            // Back presses go through close() instead of the Dialog's default back handling.
            override fun onBackPressed() {
                close()
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter holds no view once the view
        // hierarchy is gone.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the content before attaching, so the progress bar shows until setPopupData reveals
        // it.
        updateContentVisibility(false)
        presenter.attachView(this)
        vb.closeIcon.setOnClickListener { close() }
    }

    override fun setPopupData(adsPopupModel: AdsPopupModel) {
        // Picasso loads the image asynchronously, so the image may appear after the content is
        // made visible.
        Picasso.get().load(adsPopupModel.imageUrl)
            .into(vb.popupAdsImage)

        // A null title leaves the view as laid out, and an empty title hides it (GONE).
        adsPopupModel.title?.let {
            vbDescription.adsPopupTitle.apply {
                isVisible = it.isNotEmpty()
                text = it
            }
        }

        adsPopupModel.description?.let {
            vbDescription.adsPopupDescription.apply {
                isVisible = it.isNotEmpty()
                text = it
            }
        }

        // A null btnText keeps the layout text, and an empty one falls back to R.string.ok.
        adsPopupModel.btnText?.let {
            vbDescription.adsPopupButton.apply {
                text = it.ifEmpty { getString(R.string.ok) }
            }
        }

        // The presenter is notified first, then the accepted flag is set, and then the dialog is
        // dismissed.
        vbDescription.adsPopupButton.setOnClickListener {
            presenter.onPopupAccepted(adsPopupModel)
            setActionAccepted(true)
            dismiss()
        }

        updateContentVisibility(true)
    }

    override fun showAdsLabel(adsLabel: AdsLabelRes) {
        vb.label.apply {
            isVisible = true
            setImageResource(adsLabel.iconRes)
        }
        vb.copyright.apply {
            isVisible = true
            setImageResource(adsLabel.copyrightRes)
        }
    }

    /**
     * true shows the content and image and hides the progress bar. false does the reverse, using
     * INVISIBLE so the hidden content keeps its layout space.
     */
    private fun updateContentVisibility(accept: Boolean) {
        vb.progressBar.isVisible = !accept
        vb.adsPopupDescriptionContent.isInvisible = !accept
        vb.popupAdsImage.isInvisible = !accept
    }

    companion object {
        const val FEATURED_POPUP_MODEL = "featured_popup_model"

        @Suppress("DEPRECATION")
        fun createArguments(adsPopupModel: AdsPopupModel) = Bundle().apply {
            putSerializable(FEATURED_POPUP_MODEL, adsPopupModel)
        }
    }
}
