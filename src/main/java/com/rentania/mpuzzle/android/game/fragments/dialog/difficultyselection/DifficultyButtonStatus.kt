/*
 * Four states that DifficultySelectionView.setButtonStatus can give the dialog's button.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

enum class DifficultyButtonStatus {
    NEW_GAME,
    CONTINUE,
    GET_VIP,
    REPLAY
}
