/*
 * Presenter contract for the focus dialog, adding nothing beyond attach/detach.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.focus

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface FocusPresenter: ViewAttachable<FocusDialogView> {
}
