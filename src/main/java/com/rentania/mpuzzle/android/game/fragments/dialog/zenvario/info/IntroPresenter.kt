/*
 * Declares the intro dialog's presenter, which reacts to its negative button.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface IntroPresenter: ViewAttachable<Any>{
    fun onNegative()
}
