/*
 * Drives the package selector's daily navigation tab: its visibility, its shimmer and its
 * attention icon. updateDailyTab uses the offer check and the current selection to decide whether
 * the shimmer runs, sometimes only after an intro. One MenuAnimator built over the tab and the
 * sale ribbon handles the intro, fade, pulse and cancel calls.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import app.animation.MenuAnimator
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectableKind
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.BitmapShimmerFrame

class DailyTabController(
    private val activity: Activity,
    private val navigationDailyTab: ViewGroup,
    private val shopSaleRibbon: View,
    private val isOfferActive: () -> Boolean
) : DailyTabView {

    /**
     * Looked up once at construction, so the tab layout must already contain the daily_shimmer
     * child.
     */
    val shimmerFrame: BitmapShimmerFrame = navigationDailyTab.findViewById(R.id.daily_shimmer)
    private val saleAnimations: MenuAnimator = MenuAnimator(navigationDailyTab, shopSaleRibbon)

    override fun updateDailyTab(withIntroFlag: Boolean, discountWasEnabled: Boolean, selectableKind: SelectableKind?) {
        setDailyTabVisibility(selectableKind == null)
        // Any selection hides the tab, and the shimmer runs only while the tab is visible and an
        // offer is active. With the intro flag set, the shimmer starts from the callback passed to
        // showIntro rather than at once.
        if (isOfferActive() && selectableKind == null) {
            if (withIntroFlag) {
                saleAnimations.showIntro(activity) { shimmerFrame.startShimmer() }
            } else if (discountWasEnabled) {
                shimmerFrame.startShimmer()
            } else {
                shimmerFrame.stop()
            }
        } else {
            shimmerFrame.stop()
        }
    }

    override fun animateShopSale() {
        saleAnimations.fadeInView()
    }

    override fun cancelNavigationAnimations() {
        saleAnimations.cancelAll()
    }

    override fun setDailyTabVisibility(visible: Boolean) {
        navigationDailyTab.visibility = if(visible) View.VISIBLE else View.GONE
    }

    override fun showAttentionAnimationTabDaily(show: Boolean) {
        with(navigationDailyTab) {
            val view: ImageView = findViewById(R.id.navigation_tab_daily_attention)
            view.visibility = if (show) View.VISIBLE else View.GONE
            // Visibility and pulse are switched together, so hiding the attention icon also stops
            // its pulse.
            if (show) saleAnimations.pulse(view) else saleAnimations.stopPulse()
        }
    }
}
