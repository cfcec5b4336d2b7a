/*
 * Implements PolicyRouter by asking AppNavigator to play a raw resource, passing the localized
 * title from ResourceUtils together with the matching raw file.
 */
package app.legal

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils
import policy.PolicyRouter

class PolicyPresenter(private val navigation: AppNavigator) : PolicyRouter {
    /**
     * Privacy policy: R.string.privacy_policy title with R.raw.privacy_policy.
     */
    override fun openPrivacyPolicy() {
        val resourceUtils = ResourceUtils.getInstance()
        navigation.playRawResource(
            resourceUtils.getString(R.string.privacy_policy),
            R.raw.privacy_policy
        )
    }

    /**
     * Terms: R.string.terms_of_use title with R.raw.terms_of_use.
     */
    override fun openTermsOfUse() {
        val resourceUtils = ResourceUtils.getInstance()
        navigation.playRawResource(
            resourceUtils.getString(R.string.terms_of_use),
            R.raw.terms_of_use
        )
    }
}
