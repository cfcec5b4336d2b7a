/*
 * Implements GameRouter for the game screen by turning each request into either a dialog
 * description handed to PopupQueue or a direct call on AppNavigator. Queued dialogs are built here
 * with DialogParams.Builder or taken ready-made from PopupParamsFactory, and every enqueue call
 * passes an integer with them whose meaning lies in PopupQueue. Most dialogs are hosted in
 * gameFragment's child fragment manager, and several bundles carry gameFragment.adViewHeight.
 * Queue contents and the listener live in PopupQueue, so getState, setState and attachState only
 * forward to it.
 */
package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.DialogCallbacks
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue
import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState
import com.rentania.mpuzzle.android.fragments.dialog.description.DescriptionGameDialogFragment
import com.rentania.mpuzzle.android.game.fragments.renralor.choosegame.RenraLorChooseGameDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.PopupState
import com.rentania.mpuzzle.android.game.fragments.dialog.completepack.CompletePackageDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupArgsBuilder
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBex
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.DialogCardReward
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardSource
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils as ResUtils
import difficulty.Difficulty
import app.navigation.params.DialogParams
import app.files.Puzzle

class GameDialogs(
    private val gameFragment: GameFragment,
    private val navigationListener: AppNavigator,
    private val popupQueue: PopupQueue,
    private val transactionParamsProvider: PopupParamsFactory
) : GameRouter {
    private var currentState: DialogCallbacks? = null

    override fun showBelviBexDialog(
        nextPuzzles: List<BelviBex>,
        difficultyLevel: Difficulty,
        fromReward: Boolean
    ) {
        // Built by hand: the child fragment manager hosts it, and createBundle packs the next
        // puzzles, difficulty, reward flag and the ad view height.
        val builder = DialogParams.Builder()
        builder.setFragmentManager(gameFragment.childFragmentManager)
        builder.setDialogClass(BelviBexDialogFragment::class.java)
        val bundle = BelviBexDialogFragment.createBundle(
            nextPuzzles,
            difficultyLevel,
            fromReward,
            gameFragment.adViewHeight
        )
        builder.setBundle(bundle)
        // Enqueued with 0, the smallest integer any enqueue call in this class passes.
        popupQueue.enqueue(builder.build(), 0)
    }

    /**
     * Forwards to openRegister, the same call NavigationActionsImpl makes, rather than to a menu
     * method of the navigator.
     */
    override fun showMainMenu() {
        navigationListener.openRegister()
    }

    /**
     * finishGame and exit both end in closeDialog, and neither touches the popup queue.
     */
    override fun finishGame() {
        navigationListener.closeDialog()
    }

    override fun restartGame() {
        // Passes null as the openDetails argument, so no puzzle is named by this call.
        navigationListener.openDetails(null)
    }

    override fun exit() {
        navigationListener.closeDialog()
    }

    /**
     * getState and setState let the owner save and restore the queue across recreation; setState
     * forwards a null state as well.
     */
    override fun getState(): PopupQueueState? {
        return popupQueue.getState()
    }

    override fun showGameOver() {
        // showGameOver, showPopup and showInfoPopup all enqueue with 5; the factory supplies their
        // params, with gameFragment passed only by the latter two.
        popupQueue.enqueue(
            transactionParamsProvider.forCompleted(),
            5
        )
    }

    override fun showPopup(popupType: Int) {
        // popupType reaches forFragmentCode unchanged.
        popupQueue.enqueue(
            transactionParamsProvider.forFragmentCode(popupType, gameFragment),
            5
        )
    }

    override fun setState(state: PopupQueueState?) {
        popupQueue.restoreState(state)
    }

    override fun showInfoPopup() {
        popupQueue.enqueue(
            transactionParamsProvider.forInfo(gameFragment),
            5
        )
    }

    override fun showAchievement() {
        popupQueue.enqueue(
            transactionParamsProvider.forDefault(),
            3
        )
    }

    override fun showCloudDownloadError() {
        // Unlike every other dialog here, this one skips popupQueue and goes straight to
        // navigationListener.placeDialog; its OK label is fetched through ResourceUtils now, while
        // title and description go in as resource ids.
        val args = ConfirmPopupArgsBuilder()
            .setRequestCode(ConfirmPopupFragment.REQUEST_CLOUD_DOWNLOAD_ERROR)
            .setTitleRes(R.string.error)
            .setDescriptionRes(R.string.unknown_error)
            .setPositiveButton(
                ResUtils.getInstance().getString(R.string.popup_ok),
                R.layout.popup_btn_orange
            )
            .setNegativeButtonText(null)
            .build()

        val builder = DialogParams.Builder()
        builder.setDialogClass(ConfirmPopupFragment::class.java)
        builder.setBundle(args)
        builder.setFragmentManager(gameFragment.childFragmentManager)
        navigationListener.placeDialog(builder.build())
    }

    override fun showEventEnd() {
        val fragmentManager = gameFragment.childFragmentManager
        // The collect-event popup gets the child fragment manager itself rather than the fragment
        // and is enqueued with 7.
        popupQueue.enqueue(
            transactionParamsProvider.forCollectEvent(PopupState.End, fragmentManager),
            7
        )
    }

    override fun showDescription(puzzleInfo: Puzzle) {
        val builder = DialogParams.Builder()
        builder.setFragmentManager(gameFragment.childFragmentManager)
        builder.setDialogClass(DescriptionGameDialogFragment::class.java)
        // Only the puzzle's name and baseName are copied into the bundle, not the Puzzle, along
        // with the ad view height.
        val bundle = DescriptionGameDialogFragment.createBundle(
            puzzleInfo.name,
            puzzleInfo.baseName,
            gameFragment.adViewHeight
        )
        builder.setBundle(bundle)
        popupQueue.enqueue(builder.build(), 4)
    }

    override fun startGame(
        puzzleInfo: Puzzle,
        diffLevel: Difficulty,
        isRotation: Boolean,
        isHidePreview: Boolean
    ) {
        // Opens the game screen at once, without the queue; the vertical offset is negative half
        // the ad view height, the same value showPuzzleDialog passes.
        navigationListener.openGameScreen(
            puzzleInfo,
            diffLevel,
            isRotation,
            -gameFragment.adViewHeight / 2,
            isHidePreview,
            gameFragment.childFragmentManager
        )
    }

    override fun showRenraLorChooser() {
        val builder = DialogParams.Builder()
        builder.setFragmentManager(gameFragment.childFragmentManager)
        builder.setDialogClass(RenraLorChooseGameDialog::class.java)
        // The chooser gets no bundle, only its class and fragment manager.
        popupQueue.enqueue(builder.build(), 1)
    }

    override fun setPieceDimensions(
        cellCountX: Int,
        cellCountY: Int,
        pieceWidth: Int,
        pieceHeight: Int,
        imgX: Float,
        imgY: Float
    ) {
        // Piece geometry is forwarded unchanged to animateTransition; nothing is kept here.
        navigationListener.animateTransition(
            cellCountX,
            cellCountY,
            pieceWidth,
            pieceHeight,
            imgX,
            imgY
        )
    }

    override fun showInterstitialAd() {
        // The interstitial's placement, "Game", and its source, the reason the game gives.
        navigationListener.showInfoDialog("Game", gameFragment.interReason)
    }

    override fun showPuzzleDialog(
        puzzleInfo: Puzzle,
        diffLevel: Difficulty,
        isRotation: Boolean,
        isHidePreview: Boolean
    ) {
        // Takes the same arguments and offset as startGame but goes through forProductPurchase and
        // the queue instead of opening the game directly.
        popupQueue.enqueue(
            transactionParamsProvider.forProductPurchase(
                puzzleInfo,
                diffLevel,
                isRotation,
                -gameFragment.adViewHeight / 2,
                isHidePreview,
                gameFragment.childFragmentManager
            ),
            2
        )
    }

    override fun showRatingPopup() {
        popupQueue.enqueue(
            transactionParamsProvider.forFragment(gameFragment),
            9
        )
    }

    override fun attachState(callbacks: DialogCallbacks?) {
        currentState = callbacks
        // The callbacks become popupQueue's listener; null is passed on as well.
        popupQueue.setListener(callbacks)
    }

    override fun showPromoPopup() {
        // Enqueued with 10, the largest integer any enqueue call here passes.
        popupQueue.enqueue(transactionParamsProvider.forReset(), 10)
    }

    override fun showCardsReward(
        diffLevel: Difficulty,
        isRotation: Boolean,
        addCoin: Int,
        addGems: Int,
        addCards: Int,
        cardsRewardType: RewardSource,
        resetBoxId: Long,
        cardId: Long,
        btnNextPos: Int
    ) {
        val builder = DialogParams.Builder()
        builder.setDialogClass(DialogCardReward::class.java)
        // getBundle decides how the ids, currency amounts, reward source and next-button position
        // are packed.
        builder.setBundle(
            DialogCardReward.getBundle(
                resetBoxId,
                cardId,
                diffLevel,
                isRotation,
                addCoin,
                addGems,
                addCards,
                cardsRewardType,
                btnNextPos
            )
        )
        builder.setFragmentManager(gameFragment.childFragmentManager)
        popupQueue.enqueue(builder.build(), 8)
    }

    override fun openNextScreen() {
        // Hands the whole fragment to showFragmentOverlay instead of queueing a dialog.
        navigationListener.showFragmentOverlay(gameFragment)
    }

    override fun showCompletePackage(icon: String) {
        val builder = DialogParams.Builder()
        builder.setDialogClass(CompletePackageDialogFragment::class.java)
        builder.setBundle(CompletePackageDialogFragment.createArguments(icon))
        // The only dialog here built with setKeepOnBack(true), and the only one built here that
        // sets no fragment manager.
        builder.setKeepOnBack(true)
        popupQueue.enqueue(builder.build(), 6)
    }
}
