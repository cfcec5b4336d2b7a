/*
 * Defers the collect-event dialog until a fragment of the activity's package-selector class
 * resumes. execute only registers a lifecycle callback with recursive set to false, so child
 * fragments nested inside other fragments are not observed. On a matching resume, the navigator
 * gets PopupState.InProgress and that fragment.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.actions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.PopupState

class CollectEventIntentAction(
    val activity: FragmentLikeActivity,
    val navigationListener: AppNavigator
) : IntentAction {

    override fun execute() {
        // Waits for the package selector to resume, then shows the dialog once
        activity.supportFragmentManager
            .registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                    super.onFragmentResumed(fm, fragment)
                    // The class must match exactly, so subclasses of the selector class are
                    // ignored.
                    if (fragment.javaClass == activity.packageSelectorFragmentClass) {
                        // The callback is removed first so that later resumes cannot show the
                        // dialog again.
                        activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                        navigationListener.showCollectEventDialog(PopupState.InProgress, fragment)
                    }
                }

            }, false)
    }

    override fun isBlocking(): Boolean {
        return false
    }
}
