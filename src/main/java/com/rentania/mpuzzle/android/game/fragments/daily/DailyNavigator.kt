/*
 * Declares the navigation actions the daily screen can request, from opening a day, package game
 * or dialog to store locations, the VIP offer and a no-connection notice.
 */
package com.rentania.mpuzzle.android.game.fragments.daily

import analytics.Location2
import app.config2.ContentPackage
import app.daily2.DailyItem

interface DailyNavigator {
    fun openDay(day: DailyItem, isBonus: Boolean, isAnimated: Boolean)
    fun openPackageInfo(packageInfo: ContentPackage)
    fun openCoins()
    fun goBack()
    fun openPackageGame(packageName: String, packageId: Long)
    fun openPackageDialog(packageName: String, packageId: Long)
    fun openLocation(location: Location2)
    fun openPuzzleList()
    fun showVipOffer()
    fun showNoConnection()
}
