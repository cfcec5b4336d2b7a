package app.gamearea

import com.rentania.mpuzzle.android.game.sprite.menu.FinishMenuSprite
import game.scene.R
import lp.a_2

class TutorialHandHint(gameArea: PuzzleGameScene, shiftToRight: Boolean, menuFinishButtons: FinishMenuSprite) {
    private val handSprite: a_2

    private val animator: HandClickHint = HandClickHint(gameArea,
        menuFinishButtons.V0() + 1)
    init {
        val handSize = gameArea.getDimen(R.dimen.tutorial_hand_size) * 1.3f
        // The hand is offset from the home button's scene position, which is the menu's position
        // plus the button's position inside it, minus the margins.
        val x =
            menuFinishButtons.Y() + menuFinishButtons.homeButton.Y() - gameArea.getDimen(
                R.dimen.tutorial_home_left_margin)
        val y =
            menuFinishButtons.d0() + menuFinishButtons.homeButton.d0() - gameArea.getDimen(
                R.dimen.tutorial_home_bottom_margin)

        handSprite = animator.attachHandClick(handSize, x, y)

        if (shiftToRight) {
            // On a shifted layout the hand is turned 120 degrees so it points at the button from
            // the other side.
            handSprite.L0(120f)
        }
        handSprite.i2(true)
    }

    fun show(onAnimationStartedAction: (() -> Unit)) {
        // The first parameter keeps its default value
        animator.animateHand(onAnimationStartedAction = onAnimationStartedAction)
    }

    fun hide() {
        animator.hideHand()
    }
}
