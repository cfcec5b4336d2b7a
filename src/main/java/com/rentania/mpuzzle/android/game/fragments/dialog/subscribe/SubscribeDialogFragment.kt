/*
 * Shows a full-screen subscription offer: a looping carousel of feature pages with a fading title
 * and dot indicator, plus week, month and year purchase buttons whose prices the presenter pushes
 * in through the SubscribeView callbacks. The carousel imitates an endless loop by giving the
 * adapter 12 copies of the pages and jumping back toward the middle whenever the position gets
 * within one copy of either end. One main-thread Handler drives it: after a start page picked from
 * the opening location, an auto-move runnable advances one page every three seconds, a user drag
 * stops it and an idle pager restarts it. The presenter is injected in onCreate with any state
 * saved in onSaveInstanceState, attached in onViewCreated and detached in onDestroyView.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import butterknife.Optional
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupArgsBuilder
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils
import com.rentania.utils.ToastUtils
import kotlin.math.roundToInt
import app.di2.AppComponentHolder
import app.subscribe.SubscribeModule
import analytics.Location2
import analytics.SubscribeInfo
import analytics.AnalyticsManager

class SubscribeDialogFragment : BaseDialogFragment(), SubscribeView {

    /**
     * Real carousel content, nine entries; each supplies the image, the title text and the title
     * colour read by setCurrentTitle.
     */
    private val pages = listOf(
            SubscribePagerElement(R.drawable.vip_slider_0, R.string.subscribe_name25k, R.color.subscribe_title_046),
            SubscribePagerElement(R.drawable.vip_slider_1, R.string.disable_ads, R.color.subscribe_title_1),
            SubscribePagerElement(R.drawable.vip_slider_2, R.string.thousand_pieces_mode, R.color.subscribe_title_2),
            SubscribePagerElement(R.drawable.vip_slider_3, R.string.puzzles_from_your_photo, R.color.subscribe_title_3),
            SubscribePagerElement(R.drawable.vip_slider_4, R.string.two_piece_trays, R.color.subscribe_title_046),
            SubscribePagerElement(R.drawable.vip_slider_5, R.string.premium_backgrounds, R.color.subscribe_title_5),
            SubscribePagerElement(R.drawable.vip_slider_6, R.string.plus_vip_account_cards, R.color.subscribe_title_046),
            SubscribePagerElement(R.drawable.vip_slider_7, R.string.access_to_all_functions, R.color.subscribe_title_7),
            SubscribePagerElement(R.drawable.vip_slider_8, R.string.unlimited_daily_puzzles, R.color.subscribe_title_7))


    private val itemsCount = pages.size
    /**
     * Virtual adapter size: 12 copies of the 9 pages gives 108 positions, so swiping either way
     * rarely reaches an end before performFakeDrag re-centres.
     */
    private val totalCount = 12 * itemsCount
    /**
     * Middle position 54, which maps to page 0 because 54 % 9 = 0.
     */
    private val firstRealPage = totalCount / 2
    /**
     * Position 53, just before firstRealPage; 53 % 9 = 8 maps to the last page.
     */
    private val lastRealPage = firstRealPage - 1


    /**
     * Set by the inject call in onCreate, so it must not be touched before onCreate has run.
     */
    lateinit var presenter: SubscribeContract

    private lateinit var subscribeInfo: SubscribeInfo

    /**
     * All slider callbacks are posted here, so they run on the UI thread in post order.
     */
    private val slidingHandler = Handler(Looper.getMainLooper())
    /**
     * Stays true until the delayed first animation in setCurrentSliderItem, and blocks
     * performFakeDrag's re-centring jumps until then.
     */
    private var isSlidingAfterStart = true
    private var isAutoMoving = false
    /**
     * Position the current auto or manual move is heading to; onPageSelected restarts the timer
     * only when this position is reached while auto-moving.
     */
    private var autoMoveTarget = 0

    /**
     * One auto step: animate to the next position, which fires onPageSelected and reschedules via
     * startSliding, then re-centre 500 ms later once the animation has had time to settle.
     */
    private val sliderAutoMove: Runnable = Runnable {
        if (vip_slider == null || !isAutoMoving) {
            return@Runnable
        }
        vip_slider.setCurrentItem(getNextPage(vip_slider.currentItem), true)
        slidingHandler.postDelayed({ performFakeDrag() }, START_SCROLL_DELAY)
    }

    override fun isFullScreen(): Boolean = true

    override fun getDialogName(): String = "Subscriptions"

    override fun needCloseButton(): Boolean = false

    override fun getContentLayoutId(): Int = R.layout.fragment_dialog_subscribe

    /**
     * The presenter is attached before the slider is built; handleLocation needs setupSlider to
     * have installed the adapter, so the order matters.
     */
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        presenter.attachView(this)
        mContainerView!!.findViewById<View>(R.id.close).setOnClickListener { v -> close() }
        setupSlider()
        handleLocation()
    }

    /**
     * A jump with setCurrentItem(..., false) does not rerun the page transformer on the new
     * neighbours, so a zero-distance fake drag 10 ms later makes the pager report a scroll and
     * apply it; each isFakeDragging check keeps the calls valid if the drag did not begin.
     */
    private fun applyPageTransformer() {
        slidingHandler.postDelayed({
            if (vip_slider == null) {
                return@postDelayed
            }
            vip_slider.beginFakeDrag()
            if (vip_slider.isFakeDragging) {
                vip_slider.fakeDragBy(0f)
            }
            if (vip_slider.isFakeDragging) {
                vip_slider.endFakeDrag()
            }
        }, FAKE_DRAG_DELAY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was shown without the Bundle from create().
        subscribeInfo = arguments!!.getSerializable(SUBSCRIBE_INFO) as SubscribeInfo
        // Null on first creation; on recreation this is the presenter state written by
        // onSaveInstanceState, handed to the module so the presenter resumes from it.
        val subscribeState = savedInstanceState?.getSerializable(SUBSCRIBE_STATE) as SubscribeState?
        AppComponentHolder.getInstance().activityComponent
                .plus(SubscribeModule(subscribeInfo, subscribeState))
                .inject(this)
        // Logged only on first creation, so rotation or process restore does not count a second
        // opening.
        if (savedInstanceState == null) {
            val info = AnalyticsManager.getInstance()
            info.subscriptionDlgOpened(subscribeInfo)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(SUBSCRIBE_STATE, presenter.getSubscribeState())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes only the pending auto-move runnable; the other delayed lambdas check vip_slider
        // for null instead, because it returns null once the view is gone.
        stopSliding()
        presenter.detachView()
    }

    private fun setupSlider() {
        if (vip_slider == null) {
            return
        }
        val transformer = SubscribeSliderPageTransformer()
        vip_slider.setPageTransformer(false, transformer)
        // Tapping a page other than the current one scrolls to it through moveToItem, which also
        // stops auto-moving.
        vip_slider.adapter = SubscribePagerAdapter(pages, totalCount) { position: Int ->
            if (position != vip_slider.currentItem) {
                moveToItem(vip_slider, position)
            }
        }
        vip_slider.offscreenPageLimit = 3
        vip_slider.pageMargin = ResourceUtils.getInstance()
                .getDimensionPixelSize(requireActivity(), R.dimen.subscribe_slider_page_offset)
        vip_slider.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // A user drag cancels auto-moving; once the pager is idle again with auto-moving
                // off, sliding restarts, so after three seconds the carousel resumes on its own.
                if (state == ViewPager.SCROLL_STATE_DRAGGING && isAutoMoving) {
                    stopSliding()
                }
                if (state == ViewPager.SCROLL_STATE_IDLE && !isAutoMoving) {
                    startSliding()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Alpha falls from 1 to 0 over the first half of the scroll and rises back to 1
                // over the second, e.g. offset 0.25 gives 0.5 and offset 0.75 gives 0.5.
                val currentTitleAlpha =
                        if (positionOffset < 0.5) 1 - 2 * positionOffset else (positionOffset - 0.5f) * 2
                current_title.alpha = currentTitleAlpha
                // Rounds at the half-way point, so the title text and colour switch exactly when
                // the alpha reaches 0 at offset 0.5.
                val currentPage = (position + positionOffset).roundToInt()
                setCurrentTitle(currentPage)
                dots.animatePageSelected(getCycledPosition(currentPage))
            }

            override fun onPageSelected(position: Int) {
                // After a manual or tapped move the position may be near an end, so re-centre;
                // during auto-moving the runnable schedules that itself.
                if (!isAutoMoving) {
                    performFakeDrag()
                }
                if (position == autoMoveTarget && isAutoMoving) {
                    startSliding()
                }
                dots.animatePageSelected(getCycledPosition(position))
            }
        })
        dots.createIndicators(itemsCount, 0)
    }

    private fun setCurrentTitle(position: Int) {
        val nowPos = getCycledPosition(position)
        current_title.setText(pages[nowPos].text)
        current_title.setTextColor(ContextCompat.getColor(context!!, pages[nowPos].textColor))
    }

    /**
     * Maps a virtual adapter position to an index in pages, e.g. 59 % 9 = 5; positions are never
     * negative here.
     */
    private fun getCycledPosition(position: Int): Int {
        return position % itemsCount
    }

    /**
     * Stops auto-moving first, so the idle state after this animation restarts the timer through
     * onPageScrollStateChanged.
     */
    internal fun moveToItem(pager: ViewPager, position: Int) {
        stopSliding()
        autoMoveTarget = position
        pager.setCurrentItem(position, true)
    }

    private fun getNextPage(currentPage: Int): Int {
        return currentPage + 1
    }

    /**
     * Re-centres the carousel; adapter count 0 aborts, while a null adapter does not match the
     * check and carries on.
     */
    private fun performFakeDrag() {
        if (isSlidingAfterStart) {
            return
        }
        val pager = vip_slider ?: return
        val count = pager.adapter?.count
        val notEnoughItems = count == 0
        if (notEnoughItems) return
        // Jump back into the middle of the cycled range when close to either end
        if (pager.currentItem < itemsCount) {
            pager.setCurrentItem(lastRealPage, false)
            applyPageTransformer()
        } else if (pager.currentItem > totalCount - itemsCount) {
            pager.setCurrentItem(firstRealPage + 1, false)
            applyPageTransformer()
        }
    }

    /**
     * Chooses the first page from where the dialog was opened, e.g. Background gives 54 + 5 = 59,
     * and 59 % 9 = 5 selects pages[5]; locations not listed fall back to page 0 at 54.
     */
    private fun handleLocation() {
        val caption = subscribeInfo.subscribeFromLocation
        when (caption) {
            Location2.Background -> setCurrentSliderItem(firstRealPage + BACKGROUND_OFFSET)
            Location2.Mission -> setCurrentSliderItem(firstRealPage + MISSION_OFFSET)
            Location2.MyPhoto -> setCurrentSliderItem(firstRealPage + MY_PHOTO_OFFSET)
            Location2.DifficultyDlg -> setCurrentSliderItem(firstRealPage + DIFFICULTY_OFFSET)
            Location2.ExtraPuzzles -> setCurrentSliderItem(firstRealPage + EXTRA_PUZZLES_OFFSET)
            Location2.DailyDate -> setCurrentSliderItem(firstRealPage + DAILY_OFFSET)
            else -> setCurrentSliderItem(firstRealPage)
        }
    }

    /**
     * Shows the page before the target without animation, then slides onto the target after 500 ms
     * so the user sees a visible swipe; item below 1 is ignored so item - 1 cannot go negative.
     * Only this delayed step clears isSlidingAfterStart and starts auto-moving.
     */
    private fun setCurrentSliderItem(item: Int) {
        if (vip_slider == null) {
            return
        }
        if (item < 1) {
            return
        }
        vip_slider.setCurrentItem(item - 1, false)
        slidingHandler.postDelayed({
            if (vip_slider == null) {
                return@postDelayed
            }
            vip_slider.setCurrentItem(item, true)
            isSlidingAfterStart = false
            startSliding()
        }, START_SCROLL_DELAY)
    }

    /**
     * Arms one step three seconds ahead; the target is the next position, which onPageSelected
     * compares against to arm the following step.
     */
    private fun startSliding() {
        isAutoMoving = true
        autoMoveTarget = getNextPage(vip_slider.currentItem)
        slidingHandler.postDelayed(sliderAutoMove, AUTO_MOVE_DELAY)
    }

    /**
     * Clearing the flag also makes an already running sliderAutoMove return without moving.
     */
    private fun stopSliding() {
        isAutoMoving = false
        slidingHandler.removeCallbacks(sliderAutoMove)
    }

    override fun updateAnnualCost(subscription: SubscriptionItem) {
        buy_year_btn.visibility = View.VISIBLE
        buy_year_btn.text = String.format(getString(R.string.annually_summ), subscription.price)
    }

    /**
     * Without a sale the plain monthly button is shown; with ATTENTION the discount block shows
     * the introductory price, its cycle count and the regular price as the old price; any other
     * sale type shows nothing for the month.
     */
    override fun updateMonthCost(subscription: SubscriptionItem) {
        if (subscription.sale == null) {
            buy_month_btn.visibility = View.VISIBLE
            buy_month_btn
                    .text = ResourceUtils.getInstance().getFormattedString(R.string.montly_summ, subscription.price)
        } else {
            if (subscription.sale === SaleType.ATTENTION) {
                month_discount.visibility = View.VISIBLE
                month_discount_description.text = ResourceUtils
                        .getInstance()
                        .getFormattedString(R.string.subscribe_sale_month,
                                subscription.introductoryPrice,
                                subscription.introductoryPriceCycles,
                                subscription.price)
                month_old_price.text = subscription.price
                month_new_price.text = subscription.introductoryPrice
            }
        }
    }

    /**
     * Any sale shows the trial text; REGULAR also shows the normal week button with subtitle
     * colour, while ATTENTION shows the free-week button with the week title colour instead.
     */
    override fun updateWeekCost(subscription: SubscriptionItem) {
        if (subscription.sale == null) {
            buy_week_btn.visibility = View.VISIBLE
            buy_week_btn
                    .text = ResourceUtils.getInstance().getFormattedString(R.string.subscribe_weekly, subscription.price)
        } else {
            week_cost_txt.visibility = View.VISIBLE
            week_cost_txt
                    .text = ResourceUtils.getInstance().getFormattedString(R.string.subscribe_trial, subscription.price)
            when (subscription.sale) {
                SaleType.REGULAR -> {
                    buy_week_btn.visibility = View.VISIBLE
                    week_cost_txt.setTextColor(ContextCompat.getColor(requireContext(), R.color.subscribtion_subtitle))
                }
                SaleType.ATTENTION -> {
                    free_week_btn.visibility = View.VISIBLE
                    week_cost_txt.setTextColor(ContextCompat.getColor(requireContext(), R.color.week_title))
                }
            }
        }
    }

    override fun setLoadingVisibility(visible: Boolean) {
        loading.visibility =
                if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The throwable is not inspected; every error shows the same generic message.
     */
    override fun showError(t: Throwable) {
        ToastUtils.shortToast.showResource(context, R.string.common_error_message)
    }

    override fun initAgreement() {
        agreement_sv.visibility = View.VISIBLE
    }

    @Optional
    @OnClick(R.id.forward)
    fun onForwardClick() {
        moveToItem(vip_slider, vip_slider.currentItem + 1)
    }

    @Optional
    @OnClick(R.id.backward)
    fun onBackwardClick() {
        moveToItem(vip_slider, vip_slider.currentItem - 1)
    }

    @OnClick(R.id.month_sale_btn)
    fun onMonthSaleClick() {
        onBuyMonthClick()
    }

    @OnClick(R.id.buy_month_btn)
    fun onBuyMonthClick() {
        presenter.purchaseMonth()
        onBuyClick()
    }

    @OnClick(R.id.sale_buy_week)
    fun onBuyWeekSaleClick() {
        onBuyWeekClick()
    }

    @OnClick(R.id.buy_week_btn)
    fun onBuyWeekClick() {
        presenter.purchaseWeek()
        onBuyClick()
    }

    @OnClick(R.id.buy_year_btn)
    fun onBuyYearClick() {
        presenter.purchaseYear()
        onBuyClick()
    }

    /**
     * Runs right after the presenter's purchase call, so the dialog is marked accepted and
     * dismissed without waiting for the purchase result.
     */
    private fun onBuyClick() {
        setActionAccepted(true)
        dismiss()
    }

    fun closeWindow() {
        dismiss()
    }

    companion object {
        private const val SUBSCRIBE_INFO = "subscribe_info"
        private const val SUBSCRIBE_STATE = "subscribe_state"

        /**
         * Each offset is added to firstRealPage in handleLocation and picks pages[offset], since
         * 54 % 9 = 0.
         */
        private const val BACKGROUND_OFFSET = 5
        private const val DIFFICULTY_OFFSET = 2
        private const val EXTRA_PUZZLES_OFFSET = 1
        private const val MISSION_OFFSET = 7
        private const val MY_PHOTO_OFFSET = 3
        private const val DAILY_OFFSET = 8

        private const val START_SCROLL_DELAY = 500L
        private const val FAKE_DRAG_DELAY = 10L
        private const val AUTO_MOVE_DELAY = 3000L

        /**
         * The returned Bundle must become the fragment's arguments, since onCreate reads
         * SUBSCRIBE_INFO from them with a non-null assertion.
         */
        fun create(subscribeInfo: SubscribeInfo): Bundle {
            val args = ConfirmPopupArgsBuilder().build()
            args.putSerializable(SUBSCRIBE_INFO, subscribeInfo)
            return args
        }
    }
}

/**
 * These view lookups search the view tree again on every access and throw if the fragment has no
 * view, so they are only valid between onViewCreated and onDestroyView.
 */
private val SubscribeDialogFragment.loading: android.widget.FrameLayout get() = requireView().findViewById(R.id.loading)
private val SubscribeDialogFragment.free_week_btn: android.view.View get() = requireView().findViewById(R.id.free_week_btn)
private val SubscribeDialogFragment.buy_week_btn: android.widget.Button get() = requireView().findViewById(R.id.buy_week_btn)
private val SubscribeDialogFragment.buy_month_btn: android.widget.Button get() = requireView().findViewById(R.id.buy_month_btn)
private val SubscribeDialogFragment.month_discount: android.view.View get() = requireView().findViewById(R.id.month_discount)
private val SubscribeDialogFragment.buy_year_btn: android.widget.Button get() = requireView().findViewById(R.id.buy_year_btn)
/**
 * Unlike the others, returns null when the view is absent, which the null checks in delayed
 * callbacks depend on.
 */
private val SubscribeDialogFragment.vip_slider get() = java.util.Optional.ofNullable(view?.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vip_slider)).orElse(null)
private val SubscribeDialogFragment.agreement_sv: android.widget.ScrollView get() = requireView().findViewById(R.id.agreement_sv)
private val SubscribeDialogFragment.current_title: android.widget.TextView get() = requireView().findViewById(R.id.current_title)
private val SubscribeDialogFragment.month_discount_description: android.widget.TextView get() = requireView().findViewById(R.id.month_discount_description)
private val SubscribeDialogFragment.month_new_price: android.widget.TextView get() = requireView().findViewById(R.id.month_new_price)
private val SubscribeDialogFragment.month_old_price: android.widget.TextView get() = requireView().findViewById(R.id.month_old_price)
private val SubscribeDialogFragment.week_cost_txt: android.widget.TextView get() = requireView().findViewById(R.id.week_cost_txt)
private val SubscribeDialogFragment.dots: me.relex.circleindicator.CircleIndicator get() = requireView().findViewById(R.id.dots)
