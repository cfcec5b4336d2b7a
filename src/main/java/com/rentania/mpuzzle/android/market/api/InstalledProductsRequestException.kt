/*
 * An exception with no message or cause, told apart only by its class.
 */
package com.rentania.mpuzzle.android.market.api

class InstalledProductsRequestException : Exception()
