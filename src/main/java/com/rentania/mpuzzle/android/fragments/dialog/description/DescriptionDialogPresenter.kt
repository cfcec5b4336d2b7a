/*
 * Drives the puzzle description dialog: setDescriptionArgs stores the ids and the start flag, and
 * the click handlers read them later. Done first clears a pending piece tutorial, then either only
 * dismisses or opens the puzzle through the router and then dismisses. Help shows the tutorial and
 * logs it only while a piece tutorial is pending and a view is attached.
 */
package com.rentania.mpuzzle.android.fragments.dialog.description

import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import app.daily.TutorialInteractor
import screens.ScreenType

class DescriptionDialogPresenter(
    private val router: DescriptionDialogRouter,
    private val tutorialInteractor: TutorialInteractor
) : ViewAttacher<DescriptionDialogHost>(), DescriptionDialogView {

    /**
     * These defaults of 0 reach the router if Done is clicked with the start flag set before
     * setDescriptionArgs runs.
     */
    private var packageId: Long = 0
    private var imageId: Long = 0
    private var isStartGame: Boolean = false

    override fun setDescriptionArgs(packageId: Long, puzzleId: Long, startGame: Boolean) {
        this.packageId = packageId
        this.imageId = puzzleId
        isStartGame = startGame
    }

    override fun onDoneClicked() {
        if (tutorialInteractor.isPieceTutorialPending()) {
            tutorialInteractor.setInGameTutorialEnabled(false)
            view.needShowTutorial(false)
        }

        // Without the start-game flag the dialog closes and no navigation happens.
        if (!isStartGame) {
            view.dismiss()
            return
        }

        // Hard mode, free play and bonus-id loading are all false, and this dialog is passed as
        // the source screen.
        router.openDescription(imageId, packageId, false, false, ScreenType.DescriptionDialog, false)
        view.dismiss()
    }

    override fun onHelpClicked() {
        if (tutorialInteractor.isPieceTutorialPending() && hasView()) {
            view.needShowTutorial(true)
            tutorialInteractor.logSolveForDescription()
        }
    }
}
