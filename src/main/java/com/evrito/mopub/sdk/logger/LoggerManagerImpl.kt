/*
 * Plants a lazily created console tree into Timber, or registers a lazily created Timber-based
 * tree with MoPubLog as a logger.
 */
package com.evrito.mopub.sdk.logger

import com.mopub.common.logging.MoPubLog
import timber.log.Timber

internal class LoggerManagerImpl : LoggerManager {
    private val consoleTree by lazy { TimberConsoleTree() }
    private val mopubTree by lazy { MopubTimberTree() }

    override fun enableConsoleLog() {
        Timber.plant(consoleTree)
    }

    override fun enableMopubLog() {
        MoPubLog.addLogger(mopubTree)
    }
}
