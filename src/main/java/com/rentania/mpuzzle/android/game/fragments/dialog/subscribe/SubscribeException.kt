/*
 * Thrown when a required subscription product is missing from store data.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

class SubscribeException(message: String) : Exception(message)
