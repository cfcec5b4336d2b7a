/*
 * Callbacks the presenter uses to update the dialog's timer and close it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount

interface CollectionDiscountView {

    fun updateTimer(timeInMillis: Long)

    fun timerFinished()

    fun closeWithError()

}
