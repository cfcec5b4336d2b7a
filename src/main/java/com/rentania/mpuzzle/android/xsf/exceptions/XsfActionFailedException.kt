package com.rentania.mpuzzle.android.xsf.exceptions

/**
 * Signals that the XSF server answered an action with a non-zero status; the status is kept as
 * the error code.
 */
class XsfActionFailedException(val errorCode: Int) : Exception("XSF action failed with status $errorCode")
