/*
 * Uploads stored ANR reports, then starts the watchdog that records new ones. sendPendingReports
 * calls uploadReports only once the SDK is initialized, then calls AnrWatchdog.schedulePolling.
 * uploadReports loads report files, keeps the valid ones, sorts them and posts up to five as
 * "anr_reports", clearing reports when the server answers success. Both methods return early when
 * isReported is true for this class, and pass any Throwable to reportCrash.
 */
package app.anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import app.crashguard.isReported
import app.crashguard.reportCrash
import com.facebook.internal.instrument.InstrumentUtility as CrashReportHelper
import com.facebook.internal.instrument.InstrumentData as ErrorReporter
import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object AnrReporter {
    /**
     * Sorts reports by ErrorReporter's own compareTo, so the five that are sent are the first five
     * in that order.
     */
    private object ReportComparator : Comparator<ErrorReporter> {
        override fun compare(o1: ErrorReporter, o2: ErrorReporter) = o1.compareTo(o2)
    }
    /**
     * Set to true by the first call and never reset here, so upload and scheduling happen at most
     * once while this object lives.
     */
    private val reportInProgress = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    internal fun sendPendingReports() {
        if(isReported(AnrReporter::class.java))return
        try {
            // getAndSet returns the previous value, so every later caller sees true and leaves.
            if (reportInProgress.getAndSet(true)) {
                return
            }

            if (FacebookSdk.isInitialized()) {
                uploadReports()
            }

            AnrWatchdog.schedulePolling()
        } catch (t: Throwable){
            t.reportCrash(AnrReporter::class.java)
        }
    }

    @JvmStatic
    @VisibleForTesting
    internal fun uploadReports() {
        if(isReported(AnrReporter::class.java))return
        try {
            if (Utility.isDataProcessingRestricted) {
                return
            }

            val reports = CrashReportHelper.listAnrReportFiles().map { ErrorReporter.Builder.load(it) }
            val validReports = reports.filter { it.isValid }
            // With eight valid reports, 0 until minOf(8, 5) puts indices 0 to 4 into the payload;
            // with none, an empty array goes to sendReports.
            val sortedReports = validReports.sortedWith(ReportComparator)
            val filePayloads = JSONArray()
            (0 until minOf(sortedReports.size,5)).forEach { i ->
                filePayloads.put(sortedReports[i])
            }

            CrashReportHelper.sendReports("anr_reports", filePayloads) { response ->
                try {
                    if (response.error != null) {
                        return@sendReports
                    }

                    // A missing jsonObject counts as failure, so no report is cleared.
                    val success = response.jsonObject?.getBoolean("success") ?: false
                    if (success) {
                        sortedReports.forEach { it.clear() }
                    }
                } catch (e: JSONException) {
                }
            }
        } catch (t: Throwable){
            t.reportCrash(AnrReporter::class.java)
        }
    }
}
