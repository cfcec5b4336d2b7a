/*
 * Presenter contract for the main screen: view attachment for an FcmInitializer plus lifecycle and
 * continue hooks.
 */
package com.rentania.mpuzzle.android.activities

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface MainPresenterApi : ViewAttachable<FcmInitializer> {
	fun onContinueClicked()
	fun setActive(active: Boolean)
	fun onPause()
	fun onResume()
	fun onViewReady()
}
