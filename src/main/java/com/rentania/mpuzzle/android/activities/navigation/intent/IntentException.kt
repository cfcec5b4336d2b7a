/*
 * Plain Exception subclass that carries only a message string, with no cause.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

class IntentException(message: String) : Exception(message)
