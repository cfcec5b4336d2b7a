/*
 * Rethrows JVM errors and most runtime exceptions that reach Rx error callbacks, and hands every
 * other error to an UnhandledErrorHandler.
 */
package app.errors

import com.rentania.mpuzzle.android.game.fragments.daily.DailyException
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Consumer
import retrofit2.HttpException

open class RxErrorConsumer(private val errorHandler: UnhandledErrorHandler): Consumer<Throwable> {

    private fun hasReportableCause(e: CompositeException): Boolean = e.exceptions.any {
        shouldReport(it)
    }

    private fun isReportable(e: RuntimeException): Boolean =
        e !is HttpException && e !is DailyException

    /**
     * Errors always count, composites count if any inner error does, runtime exceptions count
     * unless they are HTTP or daily ones, and checked exceptions never count.
     */
    private fun shouldReport(it: Throwable): Boolean = when (it) {
        is Error -> true
        is CompositeException -> hasReportableCause(it)
        is RuntimeException -> isReportable(it)
        else -> false
    }

    override fun accept(t: Throwable) {
        // Errors and unexpected runtime exceptions are rethrown, the rest goes to the handler
        if (shouldReport(t)) {
            throw t
        }
        errorHandler.handle(t)
    }
}
