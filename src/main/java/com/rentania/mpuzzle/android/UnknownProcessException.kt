package com.rentania.mpuzzle.android

/**
 * RuntimeException whose message names the package and a possibly null process.
 */
class UnknownProcessException(packageName: String, processName: String?) : RuntimeException("Unknown process: package is $packageName, process is $processName") {
}
