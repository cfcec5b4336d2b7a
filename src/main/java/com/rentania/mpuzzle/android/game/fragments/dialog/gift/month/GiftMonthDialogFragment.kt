/*
 * Shows the monthly gift dialog for one product code and passes user actions to a presenter.
 * newArguments puts the code into the fragment arguments, and createPresenter reads it back
 * together with the saved gift state, then injects the presenter through a module built from both.
 * The presenter then drives the fragment through the GiftMonthView calls: it turns loading on and
 * off, fills the texts once the package is found, shows an error toast, and marks the gift
 * accepted before opening the package.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.month

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.config2.ContentPackage
import app.di2.AppComponentHolder
import app.gift.GiftMonthModule
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.BaseGiftDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftState
import com.rentania.utils.ResourceUtils
import com.rentania.utils.ToastUtils

class GiftMonthDialogFragment : BaseGiftDialogFragment<GiftMonthPresenter>(), GiftMonthView {

    companion object {

        private const val GIFT_PRODUCT_CODE_KEY = "productCode"

        fun newArguments(productCode: String): Bundle {
            return Bundle()
                .apply { putString(GIFT_PRODUCT_CODE_KEY, productCode) }
        }

    }

    override fun createPresenter(savedInstanceState: Bundle?) {
        // After the fragment is recreated, the saved state is reused. On first creation there is
        // no bundle, so the dialog starts from BACK.
        val giftState = savedInstanceState?.getSerializable("giftState") as GiftState? ?: GiftState.BACK

        // The arguments must come from newArguments, or this line throws.
        val code = arguments!!.getString(GIFT_PRODUCT_CODE_KEY)!!

        AppComponentHolder.getInstance()
            .getActivityComponent()
            .plus(GiftMonthModule(this, giftState, code))
            .inject(this)
    }

    override fun attachPresenterView() {
        presenter.attachView(this)
    }

    override fun init(monthPackage: ContentPackage) {
        view?.findViewById<TextView>(R.id.gift_title_txt)?.let { it.text = monthPackage.titleText }
        view?.findViewById<TextView>(R.id.month_name_txt)!!.text = monthPackage.titleText

        val packageCount = monthPackage.items.size
        // packageCount is both the plural selector and the format argument, so with 3 items the
        // plural form for 3 is chosen and 3 is filled into it.
        val description =
            ResourceUtils.getInstance().getQuantityString(com.rentania.mpuzzle.cn.R.plurals.puzzle_free, packageCount, packageCount)
        view?.findViewById<TextView>(R.id.gift_description_txt)!!.text = description

        view?.findViewById<Button>(R.id.view_btn)!!.setOnClickListener {
            presenter.onViewClicked()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        view?.findViewById<View>(R.id.gift_loading_layout)!!.visibility =
            if (isLoading) View.VISIBLE else View.GONE
        // Blocks taps on the view button while a load is in progress.
        view?.findViewById<Button>(R.id.view_btn)!!.isClickable = !isLoading
    }

    override fun showError() {
        ToastUtils.shortToast.showResource(context, com.rentania.mpuzzle.cn.R.string.common_error_message)
    }

    override fun accept() {
        setActionAccepted(true)
    }

    override fun getContentLayoutId(): Int {
        return com.rentania.mpuzzle.cn.R.layout.dialog_gift_month
    }

    override fun getDialogName(): String {
        return "GiftMonthDialogFragment"
    }

}
