/*
 * Module-internal exception that has no message or cause, so only its type identifies it.
 */
package com.rentania.mpuzzle.android.billing

internal class RequestProductsException : Exception()
