/*
 * An exception type with no message, cause or fields of its own.
 */
package com.rentania.mpuzzle.android.user.notification

class LocalNotificationException : Exception()
