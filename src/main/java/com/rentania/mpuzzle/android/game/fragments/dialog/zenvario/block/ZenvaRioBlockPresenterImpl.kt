/*
 * Holds no state; confirming the block simply delegates to the router's exit to menu.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block

import com.rentania.mpuzzle.android.game.fragments.ViewAttacher

class ZenvaRioBlockPresenterImpl(
    private val router: ZenvaRioBlockRouter
) : ViewAttacher<Any>(), ZenvaRioBlockPresenter {

    override fun onBlockConfirmed() {
        router.exitToMenu()
    }
}
