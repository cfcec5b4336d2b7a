/*
 * Forwards debug and error messages from the request logger to Timber, always under the "API" tag.
 */
package api.request

import digest.RequestLogger
import timber.log.Timber

class ApiLogger : RequestLogger {

    override fun d(message: String) {
        Timber.tag("API").d(message)
    }

    override fun e(message: String) {
        Timber.tag("API").e(message)
    }

    companion object ApiLoggerCompanion {
    }
}
