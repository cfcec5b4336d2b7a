/*
 * Callbacks the presenter uses to update the rating smile and the button text, hand a feedback
 * request to the host, and close the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

interface RateItView {

    fun prepareRatingSmile(value: Int)

    fun prepareForFeedback()

    fun prepareForMarket()

    fun exit(toMarket: Boolean)

    fun onWriteFeedback(value: Int)
}
