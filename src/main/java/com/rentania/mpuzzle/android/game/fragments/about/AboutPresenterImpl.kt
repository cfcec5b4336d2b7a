/*
 * Sends the About screen's link clicks to the router. On attach it shows the privacy policy only
 * when the injected condition is satisfied, and it hides the Facebook button every time. For
 * support it tries to archive the file log and sends mail with that archive, or with null if
 * archiving threw an IOException.
 */
package com.rentania.mpuzzle.android.game.fragments.about

import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.utils.CrashLogger
import app.daily.Condition as PrivacyPolicyInteractor
import app.logging.FileLogger
import java.io.IOException

class AboutPresenterImpl(
    private val router: AboutRouter,
    private val privacyPolicyInteractor: PrivacyPolicyInteractor
) : ViewAttacher<AboutView>(), AboutPresenter {

    override fun onTermsOfUseClicked() {
        router.openTermsOfUse()
    }

    override fun onPrivacyPolicyClicked() {
        router.openPrivacyPolicy()
    }

    override fun attachView(view: AboutView?) {
        // super must run first so that this.view refers to the view just attached.
        super.attachView(view)
        this.view.setPrivacyPolicyVisibility(privacyPolicyInteractor.isSatisfied())
        this.view.setFacebookVisibility(false)
    }

    override fun onFacebookClicked() {
        router.openFacebook()
    }

    override fun onSupportClicked() {
        // An IOException is logged and replaced by null, so the support mail is still sent, only
        // without a log.
        val archive = try {
            FileLogger.getInstance().createArchive()
        } catch (e: IOException) {
            CrashLogger.logException(e)
            null
        }

        router.sendSupportEmail(archive)
    }
}
