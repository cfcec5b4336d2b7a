package app.gamearea

import org.andengine.entity.text.AutoWrap
import org.andengine.entity.text.TextOptions
import org.andengine.util.HorizontalAlign

import android.content.Context
import com.rentania.mpuzzle.android.game.data.ImageInfo
import com.rentania.mpuzzle.android.game.data.Vector2
import com.rentania.utils.ResourceUtils
import game.scene.R
import app.loader.ResourceLoader
import org.andengine.entity.sprite.Sprite
import org.andengine.engine.Engine
import tutorial.BaseTutorialScene
import org.andengine.opengl.texture.TextureOptions

class TutorialZoomHint(private val dialogMenu: GameMenuScene, private val mirrored: Boolean, context: Context, engine: Engine, private val textureAtlasHolder: ResourceLoader) : BaseTutorialScene(context, engine) {

    init {
        this.T3(false)
    }

    private fun createFocusSprite(): Sprite {
        return Sprite(0f, 0f, textureAtlasHolder.findResource("tutorial_focus"), vertexBufferObjectManager)
    }

    private fun createHandSprite(mirrored: Boolean, rotation: Float): Sprite {
        val sprite = Sprite(0f, 0f, textureAtlasHolder.findResource("tutorial_hand"), vertexBufferObjectManager)
        // The hand is flipped only in the non-mirrored layout.
        sprite.i2(!mirrored)
        sprite.L0(rotation)
        return sprite
    }

    private fun createZoomPopup(): Sprite {
        val messageWidth = ResourceUtils.getInstance().getDimension(context, R.dimen.popup_message_width)
        val composing = TextOptions(AutoWrap.WORDS, messageWidth, HorizontalAlign.CENTER)
        val messageText = createLabelAligned(ResourceUtils.getInstance().getString(R.string.tutorial_zoom), R.style.popup_message_text, composing)
        val bgRes = R.drawable.popup_bg
        val bgInfo = ImageInfo.fromContextResource(context, bgRes)
        val popupSprite = createSpriteFromDrawableRes(bgRes,
            messageText.e() + bgInfo.width, 0f, TextureOptions.BILINEAR)

        popupSprite.w(messageText)
        messageText.P1(bgInfo.padding.left)
        messageText.T((popupSprite.getHeight() - messageText.getHeight()) / 2)

        return popupSprite
    }

    override fun p0() {
        super.p0()
        val popup = createZoomPopup()
        val focus = createFocusSprite()
        val hand = createHandSprite(mirrored, ResourceUtils.getInstance().getInteger(context, R.integer.zoom_tutorial_hand_rotation))

        val menu = dialogMenu.getMenuPanel()
        val zoomButton = dialogMenu.getScaleButton().getButton()
        val zoomContent = zoomButton.getContent()

        //focus
        val focusPosition: Vector2 = if (mirrored)
            Vector2(zoomButton.Y() + zoomContent.Y() + zoomContent.e()/2,
                menu.d0() + zoomButton.d0() + zoomContent.d0() + zoomContent.getHeight()/2)
        else
            Vector2(menu.Y() + zoomButton.Y() + zoomContent.Y() + zoomContent.e()/2,
                menu.closedY + zoomButton.d0() + zoomContent.d0() + zoomContent.getHeight()/2)
        // The focus sprite is centred on the middle of the zoom button's content.
        focus.P1(focusPosition.x - focus.e()/2)
        focus.T(focusPosition.y - focus.getHeight()/2)

        //hand
        if (mirrored){
            // In the mirrored case the hand sits to the right of the focus point, and the popup
            // sits 20 above the focus ring.
            hand.P1(focusPosition.x + hand.e()/2)
            hand.T(focusPosition.y - hand.getHeight()/2)

            popup.P1(focusPosition.x - focus.e()/2)
            popup.T(focusPosition.y - focus.getHeight()/2 - popup.getHeight() - 20)
        }
        else {
            // Otherwise the hand sits to the left of the button content, and the popup sits 20 to
            // the hand's left, level with its top.
            hand.P1(focusPosition.x - zoomContent.e()/2 - hand.e())
            hand.T(focusPosition.y)

            popup.P1(hand.Y() - popup.e() - 20)
            popup.T(hand.d0())
        }

        // The hand is added last, so it draws above both the popup and the focus.
        w(popup)
        w(focus)
        w(hand)
    }

    override fun s2(): Boolean {
        return false
    }
}
