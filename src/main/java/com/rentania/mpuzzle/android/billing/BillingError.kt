/*
 * Declares a plain exception type that carries no message, cause or extra data.
 */
package com.rentania.mpuzzle.android.billing

class BillingError : Exception()
