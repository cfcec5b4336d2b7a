/*
 * The stage the dialog opens in; the presenter branches on Begin and End.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

enum class PopupState {
    Begin,
    InProgress,
    End
}
