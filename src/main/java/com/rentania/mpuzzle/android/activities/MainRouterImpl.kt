/*
 * Implements MainRouter by forwarding each route to AppNavigator, DailyRouter or
 * ZenvaRioTextProvider, and keeps no state of its own. Two routes first ask the activity which
 * ZenvaRio dialogs are displayed and do nothing while one of them is up.
 */
package com.rentania.mpuzzle.android.activities

import app.zenvario.ZenvaRioTextProvider
import app.zenvario.ZenvaRioWarning
import app.config2.ContentPackage
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block.ZenvaRioBlockDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info.ZenvaRioIntroDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling.ZenvaRioInfoFillingDialogFragment

class MainRouterImpl(
	private val activity: MainActivity,
	private val navigationListener: AppNavigator,
	private val zenvaRioWarningPresentation: ZenvaRioTextProvider,
	private val globalDailyRouter: DailyRouter) : MainRouter {

	/**
	 * Opens downloads only when neither the block dialog nor the info-filling dialog is displayed.
	 */
	override fun openHome() {
		if (!activity.isDisplayedOnDialog(ZenvaRioBlockDialogFragment::class.java) &&
			!activity.isDisplayedOnDialog(ZenvaRioInfoFillingDialogFragment::class.java)) {
			navigationListener.openDownloads()
		}
	}

	override fun openPuzzleById(puzzleId: Long) {
		navigationListener.openPuzzle(puzzleId)
	}

	override fun showErrorScreen() {
		navigationListener.openNews()
	}

	override fun onPackageInfoLoaded(pack: ContentPackage?) {
		navigationListener.openDetails(pack)
	}

	/**
	 * Opens collections only when neither the intro dialog nor the info-filling dialog is
	 * displayed.
	 */
	override fun openWelcome() {
		if(!activity.isDisplayedOnDialog(ZenvaRioIntroDialogFragment::class.java) &&
			!activity.isDisplayedOnDialog(ZenvaRioInfoFillingDialogFragment::class.java)){
			navigationListener.openCollections()
		}
	}

	/**
	 * Only the package id and the animation flag reach DailyRouter.
	 */
	override fun openPackageInfo(packageInfo: ContentPackage, shouldAnimate: Boolean) {
		globalDailyRouter.moveDaily(packageInfo.packageId, shouldAnimate)
	}

	/**
	 * Resolves both the title and the text from the same warning before showing the message
	 * dialog.
	 */
	override fun showZenvaRioWarning(warning: ZenvaRioWarning) {
		navigationListener.showMessageDialog(
			zenvaRioWarningPresentation.getWarningTitle(warning),
			zenvaRioWarningPresentation.getWarningText(warning))
	}
}
