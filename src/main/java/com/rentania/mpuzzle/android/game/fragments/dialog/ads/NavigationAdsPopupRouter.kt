/*
 * Maps ads popup routes onto the app navigator: a product code goes to a text dialog with a
 * section tag, a category to a tab, a link to a page, and the package-info error to a web view
 * given a string resource.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils as ResUtils

class NavigationAdsPopupRouter(
    private val mNavigationListener: AppNavigator
) : AdsPopupRouter {
    override fun openProduct(productCode: String) {
        mNavigationListener.showTextDialog(productCode, "AdsSection")
    }

    override fun showPackageInfoError() {
        mNavigationListener.openWebView(ResUtils.getInstance().getString(R.string.get_package_info_error))
    }

    override fun openCategory(categoryId: Int) {
        mNavigationListener.showTabFragment(categoryId, null)
    }

    override fun openUrl(url: String) {
        mNavigationListener.openPage(url)
    }
}
