/*
 * Contract for switching on console logging and MoPub SDK logging.
 */
package com.evrito.mopub.sdk.logger

interface LoggerManager {
    fun enableConsoleLog()
    fun enableMopubLog()
}
