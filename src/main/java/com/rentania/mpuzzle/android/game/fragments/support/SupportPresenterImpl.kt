/*
 * Handles the contact click by building the log archive and passing it to whatever view is
 * attached.
 */
package com.rentania.mpuzzle.android.game.fragments.support

import app.logging.FileLogger
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.utils.CrashLogger
import java.io.IOException

/**
 * Packs the app's logs and has the view mail them to support; without an archive the mail still
 * goes out.
 */
class SupportPresenterImpl : ViewAttacher<SupportView>(), SupportPresenter {

    override fun onContactSupportClicked() {
        // An IOException goes to CrashLogger and becomes a null archive.
        val archive = try {
            FileLogger.getInstance().createArchive()
        } catch (e: IOException) {
            CrashLogger.logException(e)
            null
        }
        // With no view attached, for example after onDestroyView, the archive is still built but
        // nothing is sent.
        view?.sendSupportEmail(archive)
    }
}
