/*
 * An exception with a fixed message and no cause or extra data.
 */
package com.rentania.mpuzzle.android.exceptions

class NoIapException : Exception("No IAP")
