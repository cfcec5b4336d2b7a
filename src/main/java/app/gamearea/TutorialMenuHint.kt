/*
 * Highlights the menu button for the tutorial. It dims the rest of the screen with four
 * touch-swallowing rectangles, bounces a hand beside the button and shows a message popup above
 * it, all attached to gameArea rather than to this scene. show must build the hand before the
 * popup, because the popup's y uses the hand height. clear detaches everything show attached and
 * unregisters the blockers. Calling clear before show throws, because the lateinit sprites are
 * still unset. mirrored chooses the side of the button the hand and popup sit on.
 */
package app.gamearea

import org.andengine.entity.IEntity
import org.andengine.entity.primitive.Rectangle
import org.andengine.entity.text.AutoWrap
import org.andengine.entity.text.TextOptions
import org.andengine.input.touch.TouchEvent
import org.andengine.opengl.vbo.VertexBufferObjectManager
import org.andengine.util.HorizontalAlign
import org.andengine.util.color.Color

import android.content.Context
import com.rentania.mpuzzle.android.game.data.ImageInfo
import com.rentania.mpuzzle.android.game.sprite.menu.MenuButton
import com.rentania.utils.ModifierListenerAdapter
import com.rentania.utils.ResourceUtils
import org.andengine.entity.modifier.LoopEntityModifier
import org.andengine.entity.modifier.MoveModifier
import org.andengine.entity.modifier.SequenceEntityModifier
import game.scene.R
import app.loader.ResourceLoader
import org.andengine.entity.sprite.Sprite
import org.andengine.engine.Engine
import org.andengine.util.modifier.IModifier
import app.scene.ConfigurableScene
import app.scene.PausableScene
import org.andengine.opengl.texture.TextureOptions

class TutorialMenuHint(context: Context, engine: Engine, val gameArea: PuzzleGameScene, private val textureAtlasHolder: ResourceLoader, private val mirrored: Boolean, private val menuButton: MenuButton) : PausableScene(context, engine) {
    /**
     * Every dim rectangle is registered as a touch area on gameArea; clear walks this list to
     * unregister and detach each one.
     */
    private val blockers: MutableList<Rectangle> = ArrayList()

    private lateinit var handSprite: Sprite
    private lateinit var messagePopup: Sprite

    /**
     * Registering the rectangle on gameArea lets its onAreaTouched, which always returns true,
     * consume touches over the dimmed area.
     */
    private fun addDimmedRect(rect: Rectangle, color: Color) {
        rect.setColor(color)
        gameArea.registerTouchArea(rect)
        gameArea.attachChild(rect)
        blockers.add(rect)
    }

    private fun addHandSprite() {
        handSprite = createHandSprite(this, gameArea.getDimen(R.dimen.tutorial_hand_size))
        // The hand is shifted a quarter of its width right of the button's x when mirrored, and
        // left otherwise.
        val x = menuButton.getX() + if (mirrored) handSprite.getWidth() / 4
         else -handSprite.getWidth() / 4
        // The resting y is two thirds of the hand height above the button top, and delta, one
        // third, is the bounce distance. A hand 90 high rests 60 above the button and starts 90
        // above it.
        val y = menuButton.getY() - 2 * handSprite.getHeight() / 3f
        val delta = handSprite.getHeight() / 3
        handSprite.setX(x)
        handSprite.setY(y - delta)
        // Mirrored uses a plain 240-degree turn; otherwise the sprite is flipped and turned 120
        // degrees.
        if (mirrored) {
            handSprite.setRotation(240f)
        } else {
            handSprite.setFlippedHorizontal(true)
            handSprite.setRotation(120f)
        }
        gameArea.attachChild(handSprite)

        // The unshifted y is passed, so the loop moves between y - delta, where the hand already
        // is, and y.
        startHandAnimation(x, y, delta)
    }

    private fun createHandSprite(scene: ConfigurableScene, size: Float): Sprite {
        return Sprite(0f, 0f, size, size, textureAtlasHolder.findResource("tutorial_hand"), scene.vertexBufferObjectManager)
    }

    private fun createMessagePopup(): Sprite {
        val messageWidth = ResourceUtils.getInstance().getDimension(
            context, R.dimen.tutorial_popup_menu_message_width)
        // The text is first wrapped at the popup message width.
        var messageText = createLabelAligned(
            ResourceUtils.getInstance().getString(R.string.tutorial_menu_invitation),
            R.style.popup_message_text,
            TextOptions(AutoWrap.WORDS, messageWidth, HorizontalAlign.CENTER))
        // If wrapping leaves the text taller than it is wide, it is rebuilt as a plain label
        // without wrapping.
        if (messageText.getHeight() > messageText.getWidth())
        {
            messageText = createLabel(ResourceUtils.getInstance().getString(R.string.tutorial_menu_invitation), R.style.popup_message_text)
        }
        
        val bgRes = R.drawable.popup_bg
        val bgInfo = ImageInfo.fromContextResource(context, bgRes)
        // The popup width is the text width plus the background image width.
        val popupSprite = createClickableSpriteWithScene(bgRes, messageText.getWidth() + bgInfo.width, 0f, TextureOptions.BILINEAR)

        popupSprite.attachChild(messageText)
        // The text is inset by the background's left padding and centered vertically in the popup.
        messageText.setX(bgInfo.padding.left.toFloat())
        messageText.setY((popupSprite.getHeight() - messageText.getHeight()) / 2)
        return popupSprite
    }

    /**
     * Four rectangles surround the menu button and leave its own box undimmed: a full-height strip
     * to its left, one above it, one from its right edge onward and one below it. Screen size
     * comes from display metrics in pixels.
     */
    private fun addDimOverlay() {
        val displayMetrics = context.resources.displayMetrics
        val screeWidth = displayMetrics.widthPixels.toFloat()
        val screenHeight = displayMetrics.heightPixels.toFloat()
        // Black at 70% opacity.
        val color = Color(0f, 0f, 0f, 0.7f)

        val x = menuButton.getX()
        var rect: Rectangle = BlockingRectangle(0f, 0f, x, screenHeight, vertexBufferObjectManager)
        addDimmedRect(rect, color)

        val y = 0f
        val width = menuButton.getWidth()
        val height = menuButton.getY()
        rect = BlockingRectangle(x, y, width, height, vertexBufferObjectManager)
        addDimmedRect(rect, color)

        rect = BlockingRectangle(x + width, 0f, screeWidth, screenHeight, vertexBufferObjectManager)
        addDimmedRect(rect, color)

        rect = BlockingRectangle(x, menuButton.getY() + menuButton.getHeight(), width, screenHeight, vertexBufferObjectManager)
        addDimmedRect(rect, color)
    }

    private fun addMessagePopup() {
        messagePopup = createMessagePopup()
        // When mirrored, the popup's left edge sits at the button's center and the popup extends
        // right; otherwise its right edge sits there.
        val x = if (mirrored) {
            menuButton.getX() + menuButton.getWidth() / 2
        } else {
            menuButton.getX() + menuButton.getWidth() / 2 - messagePopup.getWidth()
        }
        messagePopup.setX(x)
        // The popup's bottom is 1.2 hand heights above the button top, which keeps it clear of the
        // hand.
        messagePopup.setY(menuButton.getY() - 1.2f * handSprite.getHeight() - messagePopup.getHeight())
        gameArea.attachChild(messagePopup)
    }

    /**
     * Clears earlier modifiers, then fades the hand in over 0.5 s. The move loop starts when the
     * fade starts, so the two run together.
     */
    private fun startHandAnimation(x: Float, y: Float, delta: Float) {
        handSprite.clearEntityModifiers()
        val lastTouchAnimation = org.andengine.entity.modifier.AlphaModifier(0.5f /* duration */, 0f, 1f)
        lastTouchAnimation.addModifierListener(object : ModifierListenerAdapter<IEntity>() {
            override fun onModifierStarted(modifier: IModifier<IEntity>, item: IEntity) {
                moveHandAlongPath(x, y, delta)
            }
        })
        handSprite.registerEntityModifier(lastTouchAnimation)
    }

    /**
     * One cycle moves from y - delta to y, back to y - delta, then waits 1 s, so it repeats every
     * 1.6 s. The loop has no end and runs until stopHandAnimation or another clearEntityModifiers
     * call.
     */
    private fun moveHandAlongPath(x: Float, y: Float, delta: Float) {
        val moveDown = MoveModifier(0.3f /* duration */,
            x, x, y, y - delta)
        moveDown.setAutoUnregisterWhenFinished(true)
        val moveUp = MoveModifier(0.3f /* duration */,
            x, x, y - delta, y)
        moveUp.setAutoUnregisterWhenFinished(true)
        val pause = org.andengine.entity.modifier.DelayModifier(1f /* duration */)
        val sequence = SequenceEntityModifier(moveUp, moveDown, pause)
        val lastTouchAnimation = LoopEntityModifier(sequence)
        handSprite.registerEntityModifier(lastTouchAnimation)
    }

    fun clear() {
        gameArea.detachChild(messagePopup)
        for (blocker in blockers) {
            gameArea.unregisterTouchArea(blocker)
            gameArea.detachChild(blocker)
        }
        blockers.clear()
        gameArea.detachChild(handSprite)
    }

    fun show() {
        addDimOverlay()
        addHandSprite()
        addMessagePopup()
    }

    /**
     * Removes the fade and loop, leaving the hand wherever it stopped.
     */
    fun stopHandAnimation() {
        handSprite.clearEntityModifiers()
    }

    // Consumes every touch on the dimmed area
    private class BlockingRectangle(x: Float, y: Float, width: Float, height: Float, vertexBufferObjectManager: VertexBufferObjectManager) : Rectangle(x, y, width, height, vertexBufferObjectManager) {
        override fun onAreaTouched(event: TouchEvent, pXOnScene: Float, pYOnScene: Float): Boolean {
            return true
        }
    }
}
