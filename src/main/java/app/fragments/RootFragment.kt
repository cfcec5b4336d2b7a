/*
 * Adds no members of its own and only forwards the activity and container id unchanged to the
 * TopBarCoinsPresenter constructor.
 */
package app.fragments

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.game.fragments.TopBarCoinsPresenter

class RootFragment(activity: FragmentLikeActivity, containerId: Int) :
    TopBarCoinsPresenter(activity, containerId)
