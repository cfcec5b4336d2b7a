/*
 * An exception with a fixed cloud-download message and no cause.
 */
package com.rentania.mpuzzle.android.exceptions

class CloudDownloadException : Exception("Cloud download exception")
