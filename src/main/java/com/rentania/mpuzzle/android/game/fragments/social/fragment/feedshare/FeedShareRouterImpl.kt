/*
 * Carries out the presenter's navigation through AppNavigator. The agreement dialog is placed with
 * the given fragment as its target, and the offline message is a short toast shown only while that
 * fragment has a context.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.fragment.DialogShareAgreement
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ToastUtils
import app.navigation.params.DialogParams

class FeedShareRouterImpl(private val navigation: AppNavigator,
                          private val targetFragment: Fragment) : FeedShareRouter {

    override fun openShareAgreement() {
        val builder = DialogParams.Builder()
        builder.setDialogClass(DialogShareAgreement::class.java)
        builder.setFragment(targetFragment)
        builder.setRequestCode(111)
        navigation.placeDialog(builder.build())
    }

    override fun showOfflineMessage() {
        // A detached fragment has no context, so the toast is skipped instead of failing.
        targetFragment.context?.let {
            ToastUtils.shortToast.showResource(it, R.string.no_internet_connection)
        }
    }
}
