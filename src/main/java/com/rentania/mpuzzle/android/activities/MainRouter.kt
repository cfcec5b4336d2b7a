/*
 * Navigation targets that the main presenter calls; MainRouterImpl maps them onto app navigation,
 * dialogs and the daily route.
 */
package com.rentania.mpuzzle.android.activities

import app.zenvario.ZenvaRioWarning
import app.config2.ContentPackage

interface MainRouter {
    fun openHome()
    fun openPuzzleById(puzzleId: Long)
    fun showErrorScreen()
    fun onPackageInfoLoaded(pack: ContentPackage?)
    fun openWelcome()
    fun openPackageInfo(packageInfo: ContentPackage, shouldAnimate: Boolean)
    fun showZenvaRioWarning(warning: ZenvaRioWarning)
}
