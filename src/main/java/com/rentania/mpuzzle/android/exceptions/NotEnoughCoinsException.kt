/*
 * An exception with a fixed not-enough-coins message and no cause.
 */
package com.rentania.mpuzzle.android.exceptions

class NotEnoughCoinsException : Exception("Not enough coins")
