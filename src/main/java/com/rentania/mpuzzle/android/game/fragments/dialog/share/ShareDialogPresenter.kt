/*
 * Defines the calls the share dialog makes from its click handlers and lifecycle callbacks. Each
 * isVideo flag chooses between video and image content, and ViewAttachable's attach and detach
 * mark when the presenter may drive the ShareView.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.share

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment

interface ShareDialogPresenter : ViewAttachable<ShareView> {
    fun switchMode(isVideo: Boolean)

    fun shareInstagram(isVideo: Boolean)

    fun shareFacebook(isVideo: Boolean)

    fun loadPuzzle(packageId: String, puzzleId: String)

    fun saveImage(isVideo: Boolean)

    fun shareMore(isVideo: Boolean)

    fun onConfirmPopupResult(requestCode: Int, result: ConfirmPopupFragment.ConfirmResult)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

    fun onResume()
}
