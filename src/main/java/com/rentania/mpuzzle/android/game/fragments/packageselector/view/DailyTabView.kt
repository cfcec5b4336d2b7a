/*
 * Contract for the daily tab, implemented by DailyTabController, so callers can drive its
 * visibility, shimmer and sale animations without touching views.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view

import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectableKind

interface DailyTabView {
    fun updateDailyTab(withIntroFlag: Boolean, discountWasEnabled: Boolean, selectableKind: SelectableKind?)
    fun animateShopSale()
    fun cancelNavigationAnimations()
    fun setDailyTabVisibility(visible: Boolean)
    fun showAttentionAnimationTabDaily(show: Boolean)
}
