/*
 * Presenter for the collect dialog: attach and detach come from ViewAttachable, and exit closes
 * the view.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.collect

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface RenraLorCollectPresenter : ViewAttachable<RenraLorCollectView> {

    fun exit()
}
