/*
 * Pairs dialog parameters with an integer priority value.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import app.navigation.params.DialogParams

data class HomePopupModel(
    val priority: Int,
    val dialogTransactionParams: DialogParams
)
