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
import fp.h_2
import fp.i_2
import fp.p_2
import game.scene.R
import app.loader.ResourceLoader
import org.andengine.entity.sprite.Sprite
import org.andengine.engine.Engine
import org.andengine.util.modifier.IModifier
import app.scene.ConfigurableScene
import app.scene.PausableScene
import org.andengine.opengl.texture.TextureOptions

class TutorialMenuHint(context: Context, engine: Engine, val gameArea: PuzzleGameScene, private val textureAtlasHolder: ResourceLoader, private val mirrored: Boolean, private val menuButton: MenuButton) : PausableScene(context, engine) {
    private val blockers: MutableList<Rectangle> = ArrayList()

    private lateinit var handSprite: Sprite
    private lateinit var messagePopup: Sprite

    /**
     * Each dimmed rectangle is registered as a touch area and attached to the scene, and it is
     * kept in the list so that clear() can undo both steps.
     */
    private fun addDimmedRect(rect: Rectangle, color: Color) {
        rect.J1(color)
        gameArea.A2(rect)
        gameArea.w(rect)
        blockers.add(rect)
    }

    private fun addHandSprite() {
        handSprite = createHandSprite(this, gameArea.getDimen(R.dimen.tutorial_hand_size))
        // The hand is nudged a quarter of its width toward the side it points from. This keeps the
        // fingertip over the button in both the mirrored and normal layouts.
        val x = menuButton.Y() + if (mirrored) handSprite.e() / 4
         else -handSprite.e() / 4
        val y = menuButton.d0() - 2 * handSprite.getHeight() / 3f
        // The hand starts one third of its height above its resting y. For example, with a hand 90
        // high, delta is 30, so it starts 30 above y and taps down to y.
        val delta = handSprite.getHeight() / 3
        handSprite.P1(x)
        handSprite.T(y - delta)
        if (mirrored) {
            handSprite.L0(240f)
        } else {
            // In the normal layout the sprite is flipped and rotated 120 degrees. The mirrored
            // layout leaves it unflipped and rotates it 240 degrees instead.
            handSprite.i2(true)
            handSprite.L0(120f)
        }
        gameArea.w(handSprite)

        startHandAnimation(x, y, delta)
    }

    private fun createHandSprite(scene: ConfigurableScene, size: Float): Sprite {
        return Sprite(0f, 0f, size, size, textureAtlasHolder.findResource("tutorial_hand"), scene.vertexBufferObjectManager)
    }

    private fun createMessagePopup(): Sprite {
        val messageWidth = ResourceUtils.getInstance().getDimension(
            context, R.dimen.tutorial_popup_menu_message_width)
        var messageText = createLabelAligned(
            ResourceUtils.getInstance().getString(R.string.tutorial_menu_invitation),
            R.style.popup_message_text,
            TextOptions(AutoWrap.WORDS, messageWidth, HorizontalAlign.CENTER))
        // If the word-wrapped label is taller than it is wide, the text is laid out again without
        // wrapping, so the popup does not turn into a narrow column.
        if (messageText.k2() > messageText.e())
        {
            messageText = createTextWithStyle(ResourceUtils.getInstance().getString(R.string.tutorial_menu_invitation), R.style.popup_message_text)
        }
        
        val bgRes = R.drawable.popup_bg
        val bgInfo = ImageInfo.fromContextResource(context, bgRes)
        // The popup width is the text width plus the background image width. A height of 0 is
        // passed here, and the text is centred vertically against the height the sprite ends up
        // with.
        val popupSprite = createSpriteFromDrawableRes(bgRes, messageText.e() + bgInfo.width, 0f, TextureOptions.BILINEAR)

        popupSprite.w(messageText)
        messageText.P1(bgInfo.padding.left)
        messageText.T((popupSprite.getHeight() - messageText.getHeight()) / 2)
        return popupSprite
    }

    private fun addDimOverlay() {
        val displayMetrics = context.resources.displayMetrics
        val screeWidth = displayMetrics.widthPixels.toFloat()
        val screenHeight = displayMetrics.heightPixels.toFloat()
        val color = Color(0f, 0f, 0f, 0.7f)

        // Four rectangles dim everything except the menu button: one to its left, one above it,
        // one to its right, and one below it. Together they leave a hole over the button.
        val x = menuButton.Y()
        var rect: Rectangle = BlockingRectangle(0f, 0f, x, screenHeight, vertexBufferObjectManager)
        addDimmedRect(rect, color)

        val y = 0f
        val width = menuButton.e()
        val height = menuButton.d0()
        rect = BlockingRectangle(x, y, width, height, vertexBufferObjectManager)
        addDimmedRect(rect, color)

        // The width is the full screen width, not the remaining width. The extra part only reaches
        // past the screen edge.
        rect = BlockingRectangle(x + width, 0f, screeWidth, screenHeight, vertexBufferObjectManager)
        addDimmedRect(rect, color)

        rect = BlockingRectangle(x, menuButton.d0() + menuButton.getHeight(), width, screenHeight, vertexBufferObjectManager)
        addDimmedRect(rect, color)
    }

    private fun addMessagePopup() {
        messagePopup = createMessagePopup()
        val x = if (mirrored) {
            menuButton.Y() + menuButton.e() / 2
        } else {
            menuButton.Y() + menuButton.e() / 2 - messagePopup.e()
        }
        messagePopup.P1(x)
        // The popup sits above the hand, so addHandSprite must run first, because this reads
        // handSprite.
        messagePopup.T(menuButton.d0() - 1.2f * handSprite.getHeight() - messagePopup.getHeight())
        gameArea.w(messagePopup)
    }

    private fun startHandAnimation(x: Float, y: Float, delta: Float) {
        // Any modifiers already on the hand are cleared first, so calling this again does not
        // stack the animations.
        handSprite.L()
        val lastTouchAnimation = fp.a_2(0.5f /* duration */, 0f, 1f)
        lastTouchAnimation.e(object : ModifierListenerAdapter<IEntity>() {
            override fun onModifierStarted(modifier: IModifier<IEntity>, item: IEntity) {
                // The looping tap starts when this half-second modifier starts, not when it
                // finishes.
                moveHandAlongPath(x, y, delta)
            }
        })
        handSprite.s0(lastTouchAnimation)
    }

    private fun moveHandAlongPath(x: Float, y: Float, delta: Float) {
        val moveDown = i_2(0.3f /* duration */,
            x, x, y, y - delta)
        moveDown.g(true)
        val moveUp = i_2(0.3f /* duration */,
            x, x, y - delta, y)
        moveUp.g(true)
        val pause = fp.b_2(1f /* duration */)
        // One cycle lasts 1.6 s: 0.3 s up, 0.3 s down, then a 1 s pause.
        val sequence = p_2(moveUp, moveDown, pause)
        val lastTouchAnimation = h_2(sequence)
        handSprite.s0(lastTouchAnimation)
    }

    /**
     * This may only be called after show(), because the lateinit sprites are uninitialised until
     * then.
     */
    fun clear() {
        gameArea.J0(messagePopup)
        for (blocker in blockers) {
            // Each blocker is unregistered as a touch area before it is detached, which mirrors
            // addDimmedRect.
            gameArea.i2(blocker)
            gameArea.J0(blocker)
        }
        blockers.clear()
        gameArea.J0(handSprite)
    }

    fun show() {
        addDimOverlay()
        addHandSprite()
        addMessagePopup()
    }

    fun stopHandAnimation() {
        handSprite.L()
    }

    // Consumes every touch on the dimmed area
    private class BlockingRectangle(x: Float, y: Float, width: Float, height: Float, vertexBufferObjectManager: VertexBufferObjectManager) : Rectangle(x, y, width, height, vertexBufferObjectManager) {
        override fun t0(event: TouchEvent?, pXOnScene: Float, pYOnScene: Float): Boolean {
            return true
        }
    }
}
