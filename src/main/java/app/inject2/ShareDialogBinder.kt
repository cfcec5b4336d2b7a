/*
 * Contract for a single step that binds a given ShareDialogFragment.
 */
package app.inject2

import com.rentania.mpuzzle.android.game.fragments.dialog.share.ShareDialogFragment

interface ShareDialogBinder {
    fun bind(fragment: ShareDialogFragment)
}
