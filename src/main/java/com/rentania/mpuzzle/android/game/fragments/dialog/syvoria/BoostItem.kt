/*
 * Describes one boost offer: its id, price, multipliers, icons and whether it is blocked or free.
 * It is serializable so it can be saved with BoostDialogState.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import java.io.Serializable

data class BoostItem(
    val id: String,
    val price: String,
    var isBlocked: Boolean,
    val multiplier: Int,
    val previousMultiplier: Int,
    val largeIcon: String,
    val smallIcon: String,
    val isFree: Boolean
) : Serializable
