/*
 * Serves downloads of unknown size. Every chunk reports a fixed 50%, and finish reports 100%.
 */
package com.rentania.utils

internal class StepProgressReporter(
    private val listener: HttpDownloader.ProgressListener,
) : ProgressReporter {
    override fun finish() {
        listener.onProgress(100, 100, 100)
    }

    override fun advance(bytesWritten: Int) {
        listener.onProgress(50, 100, 50)
    }
}
