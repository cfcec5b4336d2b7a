/*
 * Tags a subscription item with one of two sale kinds: regular or attention.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

enum class SaleType {
    REGULAR,
    ATTENTION
}
