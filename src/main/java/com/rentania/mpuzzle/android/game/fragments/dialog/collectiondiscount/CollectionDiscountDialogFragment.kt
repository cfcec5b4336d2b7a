/*
 * Shows the collection discount offer as a dialog fragment that gets an injected presenter,
 * attaches itself as the presenter's view once its layout exists, and forwards start and
 * shop-click events to it. The presenter sends timer text and close requests back through the
 * CollectionDiscountView methods. Those methods look up widgets on the fragment's root view, so
 * they only work while that view exists. onDestroyView tells the presenter to detach.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils
import com.rentania.utils.TimeUtils
import app.di2.AppComponentHolder
import javax.inject.Inject
import app.di.collection.CollectionDiscountModule

class CollectionDiscountDialogFragment : BaseDialogFragment(), View.OnClickListener,
    CollectionDiscountView {

    @Inject
    lateinit var presenter: CollectionDiscountPresenter

    override fun getContentLayoutId(): Int = R.layout.dialog_collection_discount

    override fun getDialogName(): String = "OfferForNonPayers"

    override fun isFullScreen(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before onViewCreated and onStart read the presenter. Reading
        // the lateinit field any earlier throws.
        AppComponentHolder.getInstance()
            .activityComponent.plus(CollectionDiscountModule())
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CollectionDiscountDialog(mActivity, theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.close)
            .setOnClickListener { close() }
        view.findViewById<Button>(R.id.btn_shop)
            .setOnClickListener(this)
        // Attaching comes last, after the click listeners are set. updateTimer uses view!!, so
        // presenter callbacks must arrive only while the view exists.
        presenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_shop) {
            presenter.onShopClicked()
            setActionAccepted(true)
            dismiss()
        }
    }

    fun onPriceLoaded(price: String) {
        SpannableString(
            ResourceUtils.getInstance().getFormattedString(
                R.string.discount_offer_dialog_price, price
            )
        ).apply {
            // Bolds the text from the first case-insensitive match of price up to the end. For
            // example, with the text "Only 2.99" and the price "2.99", characters 5 through 8
            // become bold (span 5 to 9).
            setSpan(
                StyleSpan(Typeface.BOLD),
                indexOf(price, 0, true),
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view!!.findViewById<TextView>(R.id.price_frame)
                .text = this
        }
    }

    /**
     * Dismisses first, then hands the localized error text to the presenter for display.
     */
    override fun closeWithError() {
        dismiss()
        val error = getString(R.string.conversion_offer_price_error)
        presenter.showError(error)
    }

    override fun updateTimer(timeInMillis: Long) {
        val time = TimeUtils.formatLongDuration(timeInMillis)
        val value = ResourceUtils.getInstance().getFormattedString(R.string.conversion_offer_timer, time)
        view!!.findViewById<TextView>(R.id.ribbon).text = value
    }

    override fun timerFinished() {
        dismiss()
    }
}
