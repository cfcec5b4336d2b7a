/*
 * Calls the monthly gift presenter makes on its dialog, on top of the shared gift view.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.month

import app.config2.ContentPackage
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftView

interface GiftMonthView : GiftView {
    
    fun init(monthPackage: ContentPackage)
    
    fun setLoading(isLoading: Boolean)
    
    fun showError()
    
    fun accept()
    
}
