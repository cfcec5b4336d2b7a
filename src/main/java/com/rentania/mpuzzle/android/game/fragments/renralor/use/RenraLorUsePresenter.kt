/*
 * Actions the dialog forwards to its presenter; onTouch reports whether the touch was consumed.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.use

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface RenraLorUsePresenter : ViewAttachable<RenraLorUseView> {
    fun onTouch(): Boolean
    fun onFlyProgress(coinIndex: Int, flyDuration: Int)
    fun resumePlay()
    fun onBonusAnimationFinished()
    fun exit()
}
