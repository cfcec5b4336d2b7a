/*
 * Presenter contract for the gift dialog; it adds the Play action to the shared gift presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting

import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftPresenter

interface ObviRiaGettingPresenter : GiftPresenter<ObviRiaGettingView> {

    fun onPlayClicked()
}
