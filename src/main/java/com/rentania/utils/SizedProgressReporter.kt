/*
 * Reports percentage progress against a known total and calls the listener only when the whole
 * percent rises.
 */
package com.rentania.utils

internal class SizedProgressReporter(private val totalSize: Long, private val listener: HttpDownloader.ProgressListener) : ProgressReporter {
    private var transferred = 0L
    private var lastPercent = 0

    override fun advance(bytesWritten: Int) {
        transferred += bytesWritten
        val percent = (100 * transferred / totalSize).toInt()
        // Example with totalSize 1000: at 9 bytes the percent is 0 and is skipped, and at 10 bytes
        // it becomes 1 and is reported.
        if (percent <= lastPercent) return
        listener.onProgress(transferred, totalSize, percent)
        lastPercent = percent
    }

    override fun finish() {
        listener.onProgress(totalSize, totalSize, 100)
    }
}
