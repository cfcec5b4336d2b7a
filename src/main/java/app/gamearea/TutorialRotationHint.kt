package app.gamearea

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

class TutorialRotationHint(private val targetRect: RectF, context: Context, engine: Engine, scene: TexturedScene, private val textureAtlasHolder: ResourceLoader) : BaseTutorialScene(context, engine), ip.c {
    init {
        shareTextureAtlas(scene)
        e2(this)
        // The same touch callback is used for the scene's own touches, and the background is set
        // not to draw.
        T3(false)
    }

    private fun createContinueText(): Text {
        return createTextWithStyle(context.getString(R.string.tutorial_continue), R.style.popup_continue_text)
    }

    private fun createMessagePopup(): Sprite {
        val messageWidth = ResourceUtils.getInstance().getDimension(context, R.dimen.popup_message_width)
        val composing = TextOptions(AutoWrap.WORDS, messageWidth, HorizontalAlign.CENTER)
        val messageText = createLabelAligned(ResourceUtils.getInstance().getString(R.string.tutorial_rotation), R.style.popup_message_text, composing)
        val bgRes = R.drawable.popup_bg
        val bgInfo = ImageInfo.fromContextResource(context, bgRes)
        val popupSprite = createSpriteFromDrawableRes(bgRes,
            messageText.e() + bgInfo.width, 0f, TextureOptions.BILINEAR)

        popupSprite.w(messageText)
        messageText.P1(bgInfo.padding.left)
        messageText.T((popupSprite.getHeight() - messageText.getHeight()) / 2)

        return popupSprite
    }

    private fun createRotateSprite(): Sprite {
        return Sprite(0f, 0f,
            textureAtlasHolder.findResource("tutorial_rotate"),
            vertexBufferObjectManager)
    }

    override fun M(): Boolean {
        // Back is consumed and closes the hint with the same code, 532, that a touch uses.
        a2 { J3(532) }
        return true
    }

    override fun p0() {
        super.p0()

        val rotateSprite = createRotateSprite()
        val messagePopup = createMessagePopup()
        val continueText = createContinueText()

        val messageMarginTop = ResourceUtils.getInstance().getDimension(context, R.dimen.popup_message_margin_top)
        val continueMarginTop = ResourceUtils.getInstance().getDimension(context, R.dimen.popup_continue_margin_top)

        // The rotate icon, the popup and the continue text are stacked with margins, and the whole
        // block is centred vertically in targetRect.
        val contentHeight = rotateSprite.getHeight() + messageMarginTop + messagePopup.getHeight() + continueMarginTop + continueText.getHeight()
        // For example, a rect 1000 tall holding 400 of content places the top at rect.top + 300.
        val y = targetRect.top + (targetRect.height() - contentHeight) / 2
        rotateSprite.P1(targetRect.left + (targetRect.width() - rotateSprite.e()) / 2)
        rotateSprite.T(y)

        messagePopup.P1(targetRect.left + (targetRect.width() - messagePopup.e()) / 2)
        // Each item is placed below the previous one, so this order of positioning matters.
        messagePopup.T(rotateSprite.d0() + rotateSprite.getHeight() + messageMarginTop)

        continueText.P1(targetRect.left + (targetRect.width() - continueText.e()) / 2)
        continueText.T(messagePopup.d0() + messagePopup.getHeight() + continueMarginTop)

        w(rotateSprite)
        w(messagePopup)
        w(continueText)
    }

    override fun y0(pScene: Scene, pSceneTouchEvent: TouchEvent): Boolean {
        // Touches meant for other scenes are not handled here.
        if (pScene != this) return false

        // The hint closes only on action 1, a finger lift. Other actions are still consumed.
        if (pSceneTouchEvent.a() == 1) {
            J3(532)
        }

        return true
    }
}
