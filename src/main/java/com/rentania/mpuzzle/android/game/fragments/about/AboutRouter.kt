/*
 * Navigation targets for the About screen; the support email's log file may be null.
 */
package com.rentania.mpuzzle.android.game.fragments.about

import java.io.File

interface AboutRouter {
    fun openPrivacyPolicy()
    fun openTermsOfUse()
    fun openFacebook()
    fun sendSupportEmail(logFile: File?)
}
