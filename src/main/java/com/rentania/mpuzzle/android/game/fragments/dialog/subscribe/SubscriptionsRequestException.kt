/*
 * Signals a failed subscription product request. The presenter's error consumer lists it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

class SubscriptionsRequestException : Exception()
