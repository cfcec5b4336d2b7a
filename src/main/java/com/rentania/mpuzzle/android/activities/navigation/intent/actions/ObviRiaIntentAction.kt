/*
 * Defers a gift dialog for productId until a fragment of the activity's package-selector class
 * resumes. execute only registers a non-recursive lifecycle callback. On the first matching
 * resume, the callback removes itself, builds a default gift config from two localized strings and
 * hands the config, the product id and the resumed fragment to the navigator.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.actions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftConfigBuilder
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils

class ObviRiaIntentAction(
    val productId: String,
    val activity: FragmentLikeActivity,
    val navigationListener: AppNavigator
) : IntentAction {

    override fun execute() {
        // Waits for the package selector to resume, then shows the gift dialog once
        activity.supportFragmentManager
            .registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                    super.onFragmentResumed(fm, fragment)
                    // The class must match exactly, so a subclass of the selector class does not
                    // trigger the dialog.
                    if (fragment.javaClass == activity.packageSelectorFragmentClass) {
                        // The callback is removed before the dialog is shown, so later resumes
                        // cannot open a second one.
                        activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                        // Both strings are looked up when the selector resumes, not when the
                        // action is built.
                        val titleText = ResourceUtils.getInstance().getString(R.string.welcome_back)
                        val messageText = ResourceUtils.getInstance().getString(R.string.get_gift)
                        val config = GiftConfigBuilder(titleText, messageText)
                            .build()
                        navigationListener.showGiftDialog(productId, config, fragment)
                    }
                }

            }, false)
    }

    override fun isBlocking(): Boolean {
        return false
    }
}
