/*
 * Receives written byte counts through advance and a final finish call.
 */
package com.rentania.utils

interface ProgressReporter {
    fun advance(bytesWritten: Int)
    fun finish()
}
