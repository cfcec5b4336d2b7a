/*
 * Ignores all progress. The factory returns it when no listener is given.
 */
package com.rentania.utils

internal class NoOpProgressReporter : ProgressReporter {
    override fun finish() {}
    override fun advance(bytesWritten: Int) {}
}
