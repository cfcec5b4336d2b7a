/*
 * An exception with a fixed analytics sync message and no cause.
 */
package com.rentania.mpuzzle.android.exceptions

class EvritoAnalyticsSyncException : Exception("Evrito analytics sync error")
