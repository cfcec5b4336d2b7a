/*
 * View contract the presenter drives. init applies the dialog text and look, initObviRia fills in
 * the loaded product, setLoading toggles the busy state, and showError reports failures.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting

import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftBgType
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftView
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.TitleRibbonType

interface ObviRiaGettingView : GiftView {

    fun init(
        title: String,
        description: String,
        titleRibbonType: TitleRibbonType,
        bgType: GiftBgType
    )

    fun initObviRia(obviRia: Product)

    fun setLoading(isLoading: Boolean)

    fun showError()
}
