/*
 * Presenter contract for the block dialog, attachable to any view type.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface ZenvaRioBlockPresenter: ViewAttachable<Any> {

    fun onBlockConfirmed()
}
