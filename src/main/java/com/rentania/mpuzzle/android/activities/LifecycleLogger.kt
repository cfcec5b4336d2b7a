/*
 * Writes a crash-log line each time a fragment view is created under the given FragmentManager.
 * Each init call registers one more callback, so calling it twice on a manager logs every event
 * twice.
 */
package com.rentania.mpuzzle.android.activities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.CrashLogger

class LifecycleLogger {

    fun init(manager: FragmentManager) {
        // true makes the callback recursive, so fragments in child managers of this one are logged
        // as well.
        manager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(
                    fm: FragmentManager,
                    f: Fragment,
                    v: View,
                    savedInstanceState: Bundle?,
                ) {
                    super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                    // Only BaseFragment and BaseDialogFragment instances are logged, each with its
                    // own prefix; other fragments pass silently.
                    if (f is BaseFragment) {
                        CrashLogger.log("move  " + f.fragmentName)
                    } else if (f is BaseDialogFragment) {
                        CrashLogger.log("show " + f.dialogName)
                    }
                }
            },
            true
        )
    }
}
