/*
 * A dialog whose back-button handler is empty, so pressing back leaves it open.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog

import android.app.Dialog
import androidx.fragment.app.FragmentActivity

internal class BlockingDialog(activity: FragmentActivity, themeResId: Int) :
	Dialog(activity, themeResId) {
	override fun onBackPressed() {}
}
