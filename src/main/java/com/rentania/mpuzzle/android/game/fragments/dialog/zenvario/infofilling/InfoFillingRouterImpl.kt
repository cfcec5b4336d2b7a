/*
 * Reports invalid input by passing the anti_addiction_info_incorrect string, resolved through
 * ResourceUtils, to AppNavigator.openWebView. It touches no view or presenter state.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils as ResUtils

class InfoFillingRouterImpl(
    private val navigation: AppNavigator
) : InfoFillingRouter {
    override fun showError() {
        navigation.openWebView(ResUtils.getInstance()
            .getString(R.string.anti_addiction_info_incorrect))
    }
}
