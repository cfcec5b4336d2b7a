/*
 * Places an animated hand beside the finish menu's home button and lets callers start or stop its
 * click animation. The hand is created through HandClickHint one z-index above the menu and offset
 * from the home button by two dimension margins. It is then flipped horizontally and turned 120
 * degrees when shiftToRight is set. show forwards its callback to animateHand and hide calls
 * hideHand.
 */
package app.gamearea

import com.rentania.mpuzzle.android.game.sprite.menu.FinishMenuSprite
import game.scene.R
import org.andengine.entity.sprite.AnimatedSprite

class TutorialHandHint(gameArea: PuzzleGameScene, shiftToRight: Boolean, menuFinishButtons: FinishMenuSprite) {
    private val handSprite: AnimatedSprite

    /**
     * One z-index above the finish menu, so the hand draws over its buttons.
     */
    private val animator: HandClickHint = HandClickHint(gameArea,
        menuFinishButtons.getZIndex() + 1)
    init {
        val handSize = gameArea.getDimen(R.dimen.tutorial_hand_size) * 1.3f
        // The menu position is added to the button's offset inside the menu, then the margin is
        // taken off on each axis.
        val x =
            menuFinishButtons.x + menuFinishButtons.homeBtn.x - gameArea.getDimen(
                R.dimen.tutorial_home_left_margin)
        val y =
            menuFinishButtons.y + menuFinishButtons.homeBtn.y - gameArea.getDimen(
                R.dimen.tutorial_home_bottom_margin)

        handSprite = animator.attachHandClick(handSize, x, y)

        if (shiftToRight) {
            handSprite.setRotation(120f)
        }
        handSprite.setFlippedHorizontal(true)
    }

    fun show(onAnimationStartedAction: (() -> Unit)) {
        // The first parameter keeps its default value
        animator.animateHand(onAnimationStartedAction = onAnimationStartedAction)
    }

    fun hide() {
        animator.hideHand()
    }
}
