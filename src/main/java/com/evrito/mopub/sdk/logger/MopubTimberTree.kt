/*
 * Each line the ad SDK logs is written at debug level under one fixed tag, formatted as
 * class.method, identifier and message.
 */
package com.evrito.mopub.sdk.logger

import com.mopub.common.logging.MoPubLogger
import timber.log.Timber

/**
 * Receives the MoPub SDK's log lines and passes them on to Timber.
 */
internal class MopubTimberTree : MoPubLogger {

    override fun log(className: String?, methodName: String?, identifier: String?, message: String?) {
        // A null identifier or message prints as empty text, while a null class or method name
        // prints as the word null.
        Timber.tag("MoPub").d("[%s.%s] %s %s", className, methodName, identifier ?: "", message ?: "")
    }
}
