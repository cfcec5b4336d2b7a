/*
 * Forwards every error to an optional delegate, then logs it through Timber and CrashLogger.
 * Breadcrumb errors, network timeout types and errors matching a filtered class are not logged.
 * Composite errors are logged when any inner error qualifies.
 */
package app.errors

import com.rentania.utils.breadcrumbs.BreadcrumbException
import com.rentania.utils.CrashLogger
import io.reactivex.exceptions.CompositeException
import timber.log.Timber
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class FilteredErrorHandler(private val filterTypes: List<Class<out Throwable>>?,
                           private val delegate: UnhandledErrorHandler?
): UnhandledErrorHandler {

    private fun shouldHandleError(it: Throwable): Boolean {
        return if (it is CompositeException) hasHandleableCause(it)
        else isHandleable(it)
    }

    private fun hasHandleableCause(e: CompositeException) = e.exceptions.any {
        shouldHandleError(it)
    }

    private fun isHandleable(it: Throwable) = isNotIgnoredException(it) && isNotFiltered(it, filterTypes)

    /**
     * Matches by isInstance, so subclasses of a filtered class are filtered too; a null list
     * filters nothing.
     */
    operator private fun List<Class<out Throwable>>.contains(it: Throwable): Boolean {
        return this.any {
            t -> t.isInstance(it)
        }
    }

    private fun isNotFiltered(it: Throwable, types: List<Class<out Throwable>>?) = types == null || !types.contains(it)

    private fun isNotIgnoredException(it: Throwable) =
        !(it is BreadcrumbException
            || it is UnknownHostException
            || it is SocketTimeoutException || it is InterruptedIOException)

    override fun handle(t: Throwable) {
        // The delegate runs first and is called whatever the filter checks decide.
        delegate?.handle(t)
        if (shouldHandleError(t)) {
            Timber.d(t)
            CrashLogger.logException(t)
        }
    }

}
