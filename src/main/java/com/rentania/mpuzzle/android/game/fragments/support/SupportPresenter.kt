/*
 * Presenter contract for the support screen: the view attach hooks plus the contact click.
 */
package com.rentania.mpuzzle.android.game.fragments.support

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface SupportPresenter : ViewAttachable<SupportView> {
    fun onContactSupportClicked()
}
