/*
 * Lists the navigation actions game screens ask for: dialogs, popups, reward and result screens,
 * starting or leaving a game, and the interstitial ad. It also exposes a nullable popup queue
 * state that can be read, replaced or cleared, and takes dialog callbacks to attach.
 */
package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.activities.navigation.DialogCallbacks
import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBex
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardSource
import difficulty.Difficulty
import app.files.Puzzle

interface GameRouter {
    fun showBelviBexDialog(nextPuzzles: List<BelviBex>, difficultyLevel: Difficulty, fromReward: Boolean)
    fun showMainMenu()
    fun finishGame()
    fun restartGame()
    fun exit()
    /**
     * getState may return null, and setState accepts null.
     */
    fun getState(): PopupQueueState?
    fun showGameOver()
    fun showPopup(popupType: Int)
    fun setState(state: PopupQueueState?)
    fun showInfoPopup()

    fun showAchievement()
    fun showCloudDownloadError()
    fun showEventEnd()
    fun showDescription(puzzleInfo: Puzzle)
    /**
     * startGame and showPuzzleDialog take the same puzzle, difficulty, rotation and preview-hiding
     * arguments.
     */
    fun startGame(
        puzzleInfo: Puzzle,
        diffLevel: Difficulty,
        isRotation: Boolean,
        isHidePreview: Boolean
    )

    fun showRenraLorChooser()
    /**
     * Passes the grid size in cells, the size of one piece, and an image offset as x and y.
     */
    fun setPieceDimensions(
        cellCountX: Int,
        cellCountY: Int,
        pieceWidth: Int,
        pieceHeight: Int,
        imgX: Float,
        imgY: Float
    )

    fun showInterstitialAd()
    fun showPuzzleDialog(
        puzzleInfo: Puzzle,
        diffLevel: Difficulty,
        isRotation: Boolean,
        isHidePreview: Boolean
    )

    fun showRatingPopup()
    fun attachState(callbacks: DialogCallbacks?)
    fun showPromoPopup()
    /**
     * Carries the amounts of coins, gems and cards added, the RewardSource, two ids and a button
     * position.
     */
    fun showCardsReward(
        diffLevel: Difficulty,
        isRotation: Boolean,
        addCoin: Int,
        addGems: Int,
        addCards: Int,
        cardsRewardType: RewardSource,
        resetBoxId: Long,
        cardId: Long,
        btnNextPos: Int
    )

    fun openNextScreen()
    fun showCompletePackage(icon: String)
}
