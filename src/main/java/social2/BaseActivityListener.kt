/*
 * Default SocialSession base: signIn and onDestroy do nothing, and friends always count as loaded.
 */
package social2

import com.rentania.mpuzzle.android.activities.BaseActivity

abstract class BaseActivityListener : SocialSession {
    override fun signIn(activity: BaseActivity) {}

    override fun onDestroy() {}

    override fun hasFriendsLoaded(): Boolean {
        return true
    }
}
