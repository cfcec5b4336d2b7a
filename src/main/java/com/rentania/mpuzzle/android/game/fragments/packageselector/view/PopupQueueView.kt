/*
 * Lets a view queue a dialog to be shown after a delay.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view

import app.navigation.params.DialogParams

interface PopupQueueView {
    fun showPopupInQueue(delay: Int, dialogParams: DialogParams)
}
