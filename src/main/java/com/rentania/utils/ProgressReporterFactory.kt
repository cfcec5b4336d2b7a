/*
 * Picks a reporter. With no listener it returns the no-op one. A positive content length gives a
 * percentage reporter, and zero or a negative length gives the fixed-step one.
 */
package com.rentania.utils

internal class ProgressReporterFactory {
    fun create(contentLength: Long, listener: HttpDownloader.ProgressListener?): ProgressReporter {
        var reporter: ProgressReporter? = null
        if (listener != null) {
            reporter = if (contentLength > 0) {
                SizedProgressReporter(contentLength, listener)
            } else {
                StepProgressReporter(listener)
            }
        }
        return reporter ?: NoOpProgressReporter()
    }
}
