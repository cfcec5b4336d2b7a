/*
 * A transparent tutorial scene that points at a game menu's scale button. It centers a focus
 * sprite on the button's content, puts a hand sprite beside it and shows a popup with the zoom
 * message. All three are created, positioned and attached in onDetach, from the panel and button
 * positions read at that moment. mirrored selects both the hand's flip and the placement formulas.
 */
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
        // With the background off, the menu underneath stays visible.
        this.setBackgroundEnabled(false)
    }

    private fun createFocusSprite(): Sprite {
        return Sprite(0f, 0f, textureAtlasHolder.findResource("tutorial_focus"), vertexBufferObjectManager)
    }

    private fun createHandSprite(mirrored: Boolean, rotation: Float): Sprite {
        val sprite = Sprite(0f, 0f, textureAtlasHolder.findResource("tutorial_hand"), vertexBufferObjectManager)
        // The hand is flipped only when not mirrored. Its rotation comes from an integer resource.
        sprite.setFlippedHorizontal(!mirrored)
        sprite.setRotation(rotation)
        return sprite
    }

    private fun createZoomPopup(): Sprite {
        val messageWidth = ResourceUtils.getInstance().getDimension(context, R.dimen.popup_message_width)
        val composing = TextOptions(AutoWrap.WORDS, messageWidth, HorizontalAlign.CENTER)
        val messageText = createLabelAligned(ResourceUtils.getInstance().getString(R.string.tutorial_zoom), R.style.popup_message_text, composing)
        val bgRes = R.drawable.popup_bg
        val bgInfo = ImageInfo.fromContextResource(context, bgRes)
        // As in the other popups, the width is the text width plus the background image width, and
        // the text sits at the left padding, centered vertically.
        val popupSprite = createClickableSpriteWithScene(bgRes,
            messageText.getWidth() + bgInfo.width, 0f, TextureOptions.BILINEAR)

        popupSprite.attachChild(messageText)
        messageText.setX(bgInfo.padding.left.toFloat())
        messageText.setY((popupSprite.getHeight() - messageText.getHeight()) / 2)

        return popupSprite
    }

    override fun onDetach() {
        super.onDetach()
        val popup = createZoomPopup()
        val focus = createFocusSprite()
        val hand = createHandSprite(mirrored, ResourceUtils.getInstance().getInteger(context, R.integer.zoom_tutorial_hand_rotation).toFloat())

        val menu = dialogMenu.getMenuPanel()
        val zoomButton = dialogMenu.getScaleButton().getButton()
        val zoomContent = zoomButton.getContent()

        //focus
        val focusPosition: Vector2 = if (mirrored)
            // The focus point is the center of the button's content, found by adding the content
            // offset, the button offset and the panel position. The mirrored branch leaves out the
            // panel's x and uses its current y; the other branch uses the panel x and
            // menu.closedY.
            Vector2(zoomButton.getX() + zoomContent.getX() + zoomContent.getWidth()/2,
                menu.getY() + zoomButton.getY() + zoomContent.getY() + zoomContent.getHeight()/2)
        else
            Vector2(menu.getX() + zoomButton.getX() + zoomContent.getX() + zoomContent.getWidth()/2,
                menu.closedY + zoomButton.getY() + zoomContent.getY() + zoomContent.getHeight()/2)
        // The focus sprite is centered on that point.
        focus.setX(focusPosition.x - focus.getWidth()/2)
        focus.setY(focusPosition.y - focus.getHeight()/2)

        //hand
        if (mirrored){
            // When mirrored, the hand's left edge sits half a hand width right of the point,
            // centered vertically. The popup is left-aligned with the focus sprite and ends 20
            // above its top.
            hand.setX(focusPosition.x + hand.getWidth()/2)
            hand.setY(focusPosition.y - hand.getHeight()/2)

            popup.setX(focusPosition.x - focus.getWidth()/2)
            popup.setY(focusPosition.y - focus.getHeight()/2 - popup.getHeight() - 20)
        }
        else {
            // Otherwise the hand's right edge meets the content's left edge and its top is level
            // with the point. The popup ends 20 to the left of the hand. For example, point x 500,
            // content width 60, hand width 80 and popup width 200 give hand x 390 and popup x 170.
            hand.setX(focusPosition.x - zoomContent.getWidth()/2 - hand.getWidth())
            hand.setY(focusPosition.y)

            popup.setX(hand.getX() - popup.getWidth() - 20)
            popup.setY(hand.getY())
        }

        // Attached in this order, the hand is drawn last, over the focus sprite and popup.
        attachChild(popup)
        attachChild(focus)
        attachChild(hand)
    }

    override fun shouldDispose(): Boolean {
        return false
    }
}
