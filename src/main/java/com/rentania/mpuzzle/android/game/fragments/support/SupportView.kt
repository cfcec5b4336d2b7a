/*
 * Callback contract the support presenter uses to ask its screen to compose the support mail.
 */
package com.rentania.mpuzzle.android.game.fragments.support

import java.io.File

/**
 * The support screen: it writes the mail to support, with the log archive when there is one.
 */
interface SupportView {
    fun sendSupportEmail(logFile: File?)
}
