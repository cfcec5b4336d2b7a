/*
 * A transparent tutorial scene that stacks a rotate icon, a wrapped message popup and a continue
 * label, centered inside targetRect. The content is created, positioned and attached in onDetach.
 * The scene listens to its own touches: a finger lift on it, or the back button, calls
 * transitionOut(532).
 */
package app.gamearea

import org.andengine.entity.scene.IOnSceneTouchListener
import org.andengine.entity.scene.Scene
import org.andengine.entity.text.AutoWrap
import org.andengine.entity.text.TextOptions
import org.andengine.input.touch.TouchEvent
import org.andengine.util.HorizontalAlign

import android.content.Context
import android.graphics.RectF
import com.rentania.mpuzzle.android.game.data.ImageInfo
import com.rentania.utils.ResourceUtils
import game.scene.R
import app.loader.ResourceLoader
import org.andengine.entity.sprite.Sprite
import org.andengine.entity.text.Text
import org.andengine.engine.Engine
import app.scene.TexturedScene
import tutorial.BaseTutorialScene
import org.andengine.opengl.texture.TextureOptions

class TutorialRotationHint(private val targetRect: RectF, context: Context, engine: Engine, scene: TexturedScene, private val textureAtlasHolder: ResourceLoader) : BaseTutorialScene(context, engine), IOnSceneTouchListener {
    init {
        shareTextureAtlas(scene)
        setOnSceneTouchListener(this)
        // With the background off, whatever is drawn beneath this scene stays visible.
        setBackgroundEnabled(false)
    }

    private fun createContinueText(): Text {
        return createLabel(context.getString(R.string.tutorial_continue), R.style.popup_continue_text)
    }

    private fun createMessagePopup(): Sprite {
        val messageWidth = ResourceUtils.getInstance().getDimension(context, R.dimen.popup_message_width)
        val composing = TextOptions(AutoWrap.WORDS, messageWidth, HorizontalAlign.CENTER)
        val messageText = createLabelAligned(ResourceUtils.getInstance().getString(R.string.tutorial_rotation), R.style.popup_message_text, composing)
        val bgRes = R.drawable.popup_bg
        val bgInfo = ImageInfo.fromContextResource(context, bgRes)
        // The popup width is the text width plus the background image width. The text is then
        // inset by the left padding and centered vertically.
        val popupSprite = createClickableSpriteWithScene(bgRes,
            messageText.getWidth() + bgInfo.width, 0f, TextureOptions.BILINEAR)

        popupSprite.attachChild(messageText)
        messageText.setX(bgInfo.padding.left.toFloat())
        messageText.setY((popupSprite.getHeight() - messageText.getHeight()) / 2)

        return popupSprite
    }

    private fun createRotateSprite(): Sprite {
        return Sprite(0f, 0f,
            textureAtlasHolder.findResource("tutorial_rotate"),
            vertexBufferObjectManager)
    }

    override fun onBackPressed(): Boolean {
        // Runs the same transition as a tap, but posted through postRunnable rather than called
        // inline.
        postRunnable { transitionOut(532) }
        return true
    }

    override fun onDetach() {
        super.onDetach()

        val rotateSprite = createRotateSprite()
        val messagePopup = createMessagePopup()
        val continueText = createContinueText()

        val messageMarginTop = ResourceUtils.getInstance().getDimension(context, R.dimen.popup_message_margin_top)
        val continueMarginTop = ResourceUtils.getInstance().getDimension(context, R.dimen.popup_continue_margin_top)

        // The total stack height is icon + margin + popup + margin + label. For example, 100 + 20
        // + 150 + 30 + 40 = 340 in a 600-high rect with top 0 gives y = 130, which centers the
        // stack vertically.
        val contentHeight = rotateSprite.getHeight() + messageMarginTop + messagePopup.getHeight() + continueMarginTop + continueText.getHeight()
        val y = targetRect.top + (targetRect.height() - contentHeight) / 2
        // Each element is centered horizontally on its own width, and each one after the icon
        // starts below the previous one plus its margin.
        rotateSprite.setX(targetRect.left + (targetRect.width() - rotateSprite.getWidth()) / 2)
        rotateSprite.setY(y)

        messagePopup.setX(targetRect.left + (targetRect.width() - messagePopup.getWidth()) / 2)
        messagePopup.setY(rotateSprite.getY() + rotateSprite.getHeight() + messageMarginTop)

        continueText.setX(targetRect.left + (targetRect.width() - continueText.getWidth()) / 2)
        continueText.setY(messagePopup.getY() + messagePopup.getHeight() + continueMarginTop)

        attachChild(rotateSprite)
        attachChild(messagePopup)
        attachChild(continueText)
    }

    override fun onSceneTouchEvent(pScene: Scene, pSceneTouchEvent: TouchEvent): Boolean {
        // Touches meant for another scene are left unconsumed.
        if (pScene != this) return false

        // Only a finger lift closes the scene. Down and move events are still consumed by
        // returning true, but do nothing.
        if (pSceneTouchEvent.action == TouchEvent.ACTION_UP) {
            transitionOut(532)
        }

        return true
    }
}
