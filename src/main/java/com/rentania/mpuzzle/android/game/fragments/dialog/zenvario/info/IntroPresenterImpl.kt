/*
 * The intro dialog's presenter, which passes a negative press straight to the router's
 * openRegistration.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info

import com.rentania.mpuzzle.android.game.fragments.ViewAttacher

class IntroPresenterImpl(
    private val router: IntroRouter
) : ViewAttacher<Any>(), IntroPresenter {

    override fun onNegative() {
        router.openRegistration()
    }

}
