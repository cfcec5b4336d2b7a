/*
 * Reacts only to CollectPrizesFragment being destroyed and ignores every other fragment. The
 * callbacks only fire once registered on a FragmentManager, and the dialog's presenter must
 * already be set by then.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesFragment

// Tells the presenter when the prizes screen has been closed.
class PrizesLifecycleCallbacks(private val dialog: CollectProgressDialog) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentDestroyed(fm, f)
        // The presenter then shows the end popup if the event is finished.
        if (f is CollectPrizesFragment) dialog.presenter.onPrizesDismissed()
    }
}
