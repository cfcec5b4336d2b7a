/*
 * Uploads stored crash reports in one batch and deletes them only after the server accepts them.
 * Report files come from CrashReportHelper's report directory, are filtered by name and parsed,
 * and only valid ones are kept. The valid reports are sorted, and the first 1000 are sent as
 * "error_reports" through CrashReportHelper.sendReports. The callback then calls clear() on each
 * report only after a successful response, so a failed upload leaves the files for the next call.
 * sendReportsIfInitialized is the entry point gated on SDK initialization, and saveErrorReport
 * writes a new report.
 */
package app.crashreport2

import androidx.annotation.RestrictTo

import com.facebook.GraphRequest
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.Utility

import com.facebook.internal.instrument.InstrumentUtility as CrashReportHelper
import com.facebook.internal.instrument.errorreport.ErrorReportData as ErrorReport

import java.io.File
import java.io.FilenameFilter

import org.json.JSONArray
import org.json.JSONException

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object CrashReportUploader {

    @JvmStatic
    fun sendReportsIfInitialized() {
        // Uploads only when FacebookSdk.isInitialized() is true; otherwise nothing is read or sent.
        if (FacebookSdk.isInitialized()) {
            uploadStoredReports()
        }
    }

    @JvmStatic
    fun listReportFiles(): Array<File> {
        // When no report directory is available, an empty array is returned, so the upload loop
        // sees no files.
        val reportDirectory = CrashReportHelper.getInstrumentReportDir() ?: return arrayOf()
        return reportDirectory.listFiles(ErrorLogFileFilter)
    }

    @JvmStatic
    fun saveErrorReport(report: String?) {
        try {
            // Any exception from parsing or saving the string is swallowed, so a malformed report
            // never reaches the caller.
            ErrorReport(report).save()
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun uploadStoredReports() {
        // When Utility.isDataProcessingRestricted is true, stored reports are left untouched and no request is made.
        if (Utility.isDataProcessingRestricted) {
            return
        }
        val reportFiles = listReportFiles()
        val reportList = mutableListOf<ErrorReport>()
        for (file in reportFiles) {
            val errorReport = ErrorReport(file)
            // Files that do not parse into a valid report are skipped here and left on disk.
            if (errorReport.isValid) {
                reportList.add(errorReport)
            }
        }
        // The sort uses ErrorReport.compareTo, which decides which reports fall under the cap. For
        // example, with 1200 valid reports, sorted indices 0 through 999 are sent.
        reportList.sortWith(ErrorReportComparator)
        val reportJsonArray = JSONArray()
        // Send at most 1000 reports in one request
        for (i in reportList.indices) {
            if (i == 1000) {
                break
            }
            reportJsonArray.put(reportList[i])
        }
        CrashReportHelper.sendReports(
            "error_reports",
            reportJsonArray,
            object : GraphRequest.Callback {
                override fun onCompleted(response: GraphResponse) {
                    try {
                        // Reports are cleared only when response.error is null and response.jsonObject holds
                        // "success": true; otherwise they stay for a later upload.
                        if (response.error == null) {
                            val responseObject = response.jsonObject
                            // getBoolean throws JSONException when "success" is missing, and the
                            // catch below turns that into a silent no-op that keeps the reports.
                            if (responseObject != null && responseObject.getBoolean("success")) {
                                for (errorReport in reportList) {
                                    errorReport.clear()
                                }
                            }
                        }
                    } catch (_: JSONException) {
                    }
                }
            }
        )
    }

    private object ErrorReportComparator : Comparator<ErrorReport> {
        override fun compare(o1: ErrorReport, o2: ErrorReport): Int {
            // Delegates entirely to ErrorReport's own ordering, so sortWith above applies that
            // natural order.
            return o1.compareTo(o2)
        }
    }

    // Accepts files named error_log_<digits>.json
    private object ErrorLogFileFilter : FilenameFilter {
        override fun accept(dir: File?, name: String): Boolean {
            // The pattern is rebuilt on every accept call.
            val pattern = String.format("^%s[0-9]+.json$", "error_log_")
            return name.matches(pattern.toRegex())
        }
    }
}
