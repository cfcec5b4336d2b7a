/*
 * Sends the policy links to the shared policy router, opens Facebook through the intent helpers,
 * and composes the support email. The email body holds the fixed application id on one line and
 * the build on the next. For example, versionName 1.2 and versionCode 34 give "Build: 1.2(34)".
 * The mail goes to the app's support address with null as the third argument, and the optional log
 * file is passed along.
 */
package com.rentania.mpuzzle.android.game.fragments.about

import com.rentania.mpuzzle.android.activities.BaseActivity
import com.rentania.mpuzzle.android.constansts.AppBuildInfo
import com.rentania.utils.AppInfo
import com.rentania.utils.IntentUtils
import policy.PolicyRouter
import java.io.File

class AboutRouterImpl(
    private val policyRouter: PolicyRouter,
    private val activity: BaseActivity
) : AboutRouter {

    override fun openPrivacyPolicy() {
        policyRouter.openPrivacyPolicy()
    }

    override fun openTermsOfUse() {
        policyRouter.openTermsOfUse()
    }

    override fun openFacebook() {
        IntentUtils.openFacebookPage(activity)
    }

    override fun sendSupportEmail(logFile: File?) {
        val body = StringBuilder()
            .append("Application: ").append("com.rentania.mpuzzle.cn").append("\n")
            .append("Build: ").append(AppBuildInfo.versionName)
            .append("(").append(AppBuildInfo.versionCode).append(")").append("\n")
            .toString()

        IntentUtils.sendMail(
            activity,
            AppInfo.getSupportEmail(),
            null,
            body,
            logFile,
        )
    }
}
