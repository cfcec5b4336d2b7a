/*
 * Groups the week, month and year subscription items and is Serializable, as is each item it
 * holds.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import java.io.Serializable

data class SubscribeState(
    val weekSubscription: SubscriptionItem,
    val monthSubscription: SubscriptionItem,
    val yearSubscription: SubscriptionItem
) : Serializable
