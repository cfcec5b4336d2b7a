/*
 * Card side: BACK before the flip and FRONT after. It is saved as the presenter's state.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.base

enum class GiftState {
    BACK, FRONT
}
