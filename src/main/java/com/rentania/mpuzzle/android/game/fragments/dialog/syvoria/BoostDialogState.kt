/*
 * Holds the boost list, the boost being bought and a close flag, so the dialog can restore them
 * after recreation.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import java.io.Serializable

data class BoostDialogState(
    val boostList: MutableList<BoostItem>,
    var purchaseInProgress: BoostItem?,
    var dialogCloseScheduled: Boolean
) : Serializable
