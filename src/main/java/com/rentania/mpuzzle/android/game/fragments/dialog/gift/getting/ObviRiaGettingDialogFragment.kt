/*
 * Shows a gift card dialog for a product chosen by code. In createPresenter it builds its
 * presenter and injects dependencies from the fragment arguments and saved state. From then on it
 * is a passive view that the presenter drives through init, initObviRia, setLoading and showError.
 * The loaded product sits in an injected cache. That cache is written to saved state and put back
 * in onCreate, so recreation keeps the product the presenter loaded. Play clicks go to the
 * presenter, and the presenter decides when to download and close.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.di2.AppComponentHolder
import app.gift.dialog.ObviRiaGettingFactory
import obviria.ObviRiaCache
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.BaseGiftDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftBgType
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftConfig
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftState
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.TitleRibbonType
import com.rentania.utils.ResourceUtils
import com.rentania.utils.ToastUtils
import com.squareup.picasso.Picasso
import javax.inject.Inject
import com.rentania.mpuzzle.cn.R as CnR

class ObviRiaGettingDialogFragment : BaseGiftDialogFragment<ObviRiaGettingPresenter>(), ObviRiaGettingView {

    companion object {
        /**
         * The first two keys hold the arguments that createArguments writes. The third holds the
         * cached product in saved instance state.
         */
        private const val GIFT_PRODUCT_CODE_KEY = "productCode"
        private const val GIFT_CONFIG_KEY = "gift_config"
        private const val CACHED_GIFT_PRODUCT_KEY = "cachedObviRia"

        /**
         * Builds the argument bundle that createPresenter reads back. Callers must pass it to the
         * fragment before it is created.
         */
        fun createArguments(productCode: String, config: GiftConfig): Bundle {
            val args = Bundle()
            args.putString(GIFT_PRODUCT_CODE_KEY, productCode)
            args.putSerializable(GIFT_CONFIG_KEY, config)
            return args
        }
    }

    @Inject
    lateinit var obviRiaCache: ObviRiaCache

    override fun getDialogName() = "ObviRiaGettingDialogFragment"
    override fun getContentLayoutId() = CnR.layout.dialog_gift

    /**
     * Sets both card faces to the matching theme. It needs the fragment view to exist, since
     * view!! throws otherwise.
     */
    private fun initBg(type: GiftBgType) {
        when (type) {
            GiftBgType.LEATHER -> {
                val backs = view!!.findViewById<ImageView>(R.id.gift_card_back_img)
                backs.setImageResource(CnR.drawable.card_back_leather)
                val fronts = view!!.findViewById<ImageView>(R.id.gift_card_front_img)
                fronts.setImageResource(CnR.drawable.card_front_leather)
            }
            GiftBgType.GOLD -> {
                val backs = view!!.findViewById<ImageView>(R.id.gift_card_back_img)
                backs.setImageResource(CnR.drawable.card_back_gold)
                val fronts = view!!.findViewById<ImageView>(R.id.gift_card_front_img)
                fronts.setImageResource(CnR.drawable.card_front_gold)
            }
        }
    }

    private fun initTitle(type: TitleRibbonType) {
        // Returns quietly when the title view is absent, unlike the other view setters, which
        // force-unwrap view.
        val titleText = giftTitleTxt ?: return

        val backgroundRes = when (type) {
            TitleRibbonType.GREEN -> CnR.drawable.title_ribbon_green
            TitleRibbonType.ORANGE -> CnR.drawable.title_ribbon_orange
        }
        titleText.setBackgroundResource(backgroundRes)
    }

    override fun attachPresenterView() {
        presenter.attachView(this)
    }

    override fun createPresenter(instanceState: Bundle?) {
        // Restores which side of the card was showing. On first creation there is no saved state,
        // so it starts on the back.
        val giftState = instanceState?.getSerializable("giftState") as GiftState? ?: GiftState.BACK
        // Both argument keys are required. A null arguments bundle throws, and a missing product
        // code fails the cast to String.
        val productCode = arguments!!.getString(GIFT_PRODUCT_CODE_KEY) as String
        val config = arguments!!.getSerializable(GIFT_CONFIG_KEY) as GiftConfig
        // A null parent gives a null listener. A parent that does not implement GiftGetListener
        // makes this cast throw.
        val module = ObviRiaGettingFactory(productCode, config, giftState, parentFragment as GiftGetListener?)
        // Injection happens here rather than in onCreate, so obviRiaCache is only usable after
        // this call.
        AppComponentHolder.getInstance().getActivityComponent().plus(module).inject(this)
    }

    override fun init(
            title: String,
            description: String,
            titleRibbonType: TitleRibbonType,
            bgType: GiftBgType
    ) {
        initTitle(titleRibbonType)
        initBg(bgType)
        giftTitleTxt?.text = title
        val descriptionTxt = view!!.findViewById<TextView>(R.id.gift_description_txt)
        descriptionTxt.text = description
        val playBtn = view!!.findViewById<Button>(R.id.playBtn)
        // The presenter ignores Play until the product has loaded.
        playBtn.setOnClickListener {
            presenter.onPlayClicked()
        }
    }

    override fun initObviRia(obviRia: Product) {
        val puzzlesCount = obviRia.pictureCount
        val puzzlesAmount = view!!.findViewById<TextView>(R.id.gift_puzzles_amount_txt)
        // The picture count picks the plural form and also fills in the number. For example, 5
        // selects the form for 5 and prints 5.
        puzzlesAmount.text = ResourceUtils.getInstance().getQuantityString(CnR.plurals.puzzles_count, puzzlesCount, puzzlesCount)
        // Picasso shows the empty-preview placeholder until the preview icon arrives.
        Picasso.get().load(obviRia.previewIconUrl)
                .placeholder(CnR.drawable.puzzle_selector_empty_preview)
                .into(view?.findViewById<ImageView>(R.id.gift_pack_icon_img))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads obviRiaCache, so it depends on the injection that createPresenter performs having
        // already run.
        val cachedObviRia = savedInstanceState?.getSerializable(CACHED_GIFT_PRODUCT_KEY) as Product?
        cachedObviRia?.let { obviRiaCache.setObviRia(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores whatever product the cache holds, so that onCreate can refill the cache after
        // recreation.
        outState.putSerializable(CACHED_GIFT_PRODUCT_KEY, obviRiaCache.getObviRia())
    }

    override fun setLoading(isLoading: Boolean) {
        val progressLayout = view!!.findViewById<View>(R.id.gift_loading_layout)
        progressLayout.visibility = if (isLoading) View.VISIBLE else View.GONE

        val playBtn = view!!.findViewById<Button>(R.id.playBtn)
        // Makes Play unclickable while a load or download runs, so a second download cannot start
        // from Play.
        playBtn.isClickable = !isLoading
    }

    override fun showError() {
        // One generic message covers both product-load and download failures.
        ToastUtils.shortToast.showResource(context, CnR.string.common_error_message)
    }
}
