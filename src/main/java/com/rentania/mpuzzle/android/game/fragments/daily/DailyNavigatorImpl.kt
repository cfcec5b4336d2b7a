/*
 * Implements the daily navigation actions by forwarding each one to AppNavigator or
 * NavigationActions. Where a call needs a host, it passes the listener fragment or that fragment's
 * child fragment manager. Only the no-connection notice is handled here directly, as a short
 * toast.
 */
package com.rentania.mpuzzle.android.game.fragments.daily

import androidx.fragment.app.Fragment
import analytics.Location2
import analytics.SubscribeInfo
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ToastUtils
import app.config2.ContentPackage
import app.daily2.DailyItem
import com.rentania.mpuzzle.android.NavigationActions
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class DailyNavigatorImpl(
    private val navigation: AppNavigator,
    private val coinsRouter: NavigationActions,
    private val listenerFragment: Fragment
) : DailyNavigator {

    override fun openDay(day: DailyItem, isBonus: Boolean, isAnimated: Boolean) {
        navigation.openRewardDialog(day, isBonus, listenerFragment, isAnimated)
    }

    override fun openPackageInfo(packageInfo: ContentPackage) {
        navigation.showContentDialog(packageInfo, listenerFragment.childFragmentManager)
    }

    /**
     * Delegates to onBack on the coins router, not to AppNavigator.
     */
    override fun openCoins() {
        coinsRouter.onBack()
    }

    /**
     * Calls openRating on AppNavigator; nothing else happens for this action.
     */
    override fun goBack() {
        navigation.openRating()
    }

    override fun openPackageGame(packageName: String, packageId: Long) {
        navigation.showNamedFragment(packageName, packageId, listenerFragment)
    }

    override fun openPackageDialog(packageName: String, packageId: Long) {
        navigation.showNamedDialog(packageName, packageId, listenerFragment)
    }

    override fun openLocation(location: Location2) {
        navigation.openStoreItem(location)
    }

    override fun openPuzzleList() {
        navigation.clearFragments(listenerFragment.childFragmentManager)
    }

    /**
     * The offer is tagged with Location2.DailyDate as its subscribe source, and the false flag is
     * passed through as given.
     */
    override fun showVipOffer() {
        navigation.openOffer(SubscribeInfo(Location2.DailyDate), false)
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so this must
     * only be called while it is attached.
     */
    override fun showNoConnection() {
        ToastUtils.shortToast.showResource(listenerFragment.requireContext(), R.string.no_internet_connection)
    }
}
