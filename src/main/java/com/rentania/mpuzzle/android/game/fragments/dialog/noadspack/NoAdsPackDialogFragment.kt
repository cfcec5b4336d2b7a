/*
 * Shows an offer dialog whose buy and close buttons pass the choice to an injected
 * NoAdsPackPresenter and then close the dialog. Dagger injection runs in onCreate and the view
 * binding is built in getContentView. The presenter is attached in onActivityCreated, so both the
 * presenter and the binding exist before any click listener is set. In onDestroyView the button
 * shimmer is stopped and the presenter detached, and through NoAdsPackView the presenter can make
 * the dialog close with an error.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.noadspack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.offers.OffersModule
import app.di2.AppComponentHolder
import com.rentania.mpuzzle.android.databinding.FragmentDialogNoAdsPackBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils
import javax.inject.Inject

class NoAdsPackDialogFragment: BaseDialogFragment(), NoAdsPackView {

    /**
     * Assigned in getContentView, and lateinit, so reading it before that throws.
     */
    private lateinit var vb: FragmentDialogNoAdsPackBinding

    @Inject
    lateinit var presenter: NoAdsPackPresenter

    override fun closeWithError() {
        dismiss()
        mNavigation.openWebView(getString(R.string.conversion_offer_price_error))
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return FragmentDialogNoAdsPackBinding.inflate(inflater).also { vb = it }.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.attachView(this)

        vb.buyButton.setOnClickListener {
            presenter.purchaseNoAds()
            close()
        }
        vb.buyShimmer.startShimmer()
        vb.closeIcon.setOnClickListener {
            presenter.dismissOffer()
            close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.getInstance().activityComponent
                .noAdsPackComponent(OffersModule())
                .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vb.buyShimmer.stop()
        presenter.detachView()
    }

    fun onPriceLoaded(price: String)  {
        vb.buyButton.text = ResourceUtils.getInstance().getFormattedString(R.string.conversion_offer_buy, price)
        vb.priceProgress.visibility = View.GONE
    }

    override fun getDialogName() = "NoAdsOffer"

    override fun isFullScreen() = false
}
