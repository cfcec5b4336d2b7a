/*
 * Builds the end-of-game menu panel inside the given rectangle: a home text button, a share button
 * when requested, and a border line along one edge. The constructor does all the work in order: it
 * reads spacing, creates both home skins, builds, attaches and touch-registers the buttons, lays
 * them out, and adds the border last. The horizontal flag picks the stacking axis, while tablets
 * center the home button and pin the rest near the bottom. Afterwards callers swap the home skin,
 * set click listeners, toggle visibility or animate the same button list.
 */
package com.rentania.mpuzzle.android.game.sprite.menu

import android.graphics.RectF
import app.loader.ResourceLoader
import app.ui.checkable.CheckableNode
import app.ui.checkable.ExclusiveContainer
import scene.MainThreadClickable
import device.DeviceHelper
import game.scene.R
import app.gamearea.PuzzleGameScene
import app.gamearea.MenuFactory
import app.modifier2.Modifier.ModifierListener
import app.board.BorderPanel
import app.scene.ConfigurableScene
import graphics.shape.BaseMenu
import org.andengine.entity.sprite.Sprite
import org.andengine.opengl.vbo.VertexBufferObjectManager

class FinishMenuSprite(
    targetRect: RectF,
    private val horizontal: Boolean,
    private val withShare: Boolean,
    useGreenHome: Boolean,
    private val textureAtlasHolder: ResourceLoader,
    private val scene: ConfigurableScene,
    private val vboManager: VertexBufferObjectManager
) : BaseMenu(targetRect.left, targetRect.top, targetRect.width(), targetRect.height(), vboManager) {

    private val useGreenHome: Boolean
    /**
     * Holds the buttons in layout and animation order; it always contains homeBtn, so
     * calculateTotalSize never works on an empty list.
     */
    private val buttons: MutableList<ExclusiveContainer> = java.util.ArrayList()
    /**
     * Stays null when built without share, which makes setShareButtonListener do nothing.
     */
    private var shareButton: ExclusiveContainer? = null
    private val buttonSpacing: Float

    private val homeRegion: CheckableNode
    private val homeGreenRegion: CheckableNode
    lateinit var homeBtn: ExclusiveContainer
        private set


    init {
        // Must be assigned before initButtons at the end of init, which reads it along with
        // buttonSpacing and both home regions; both skins are built once so setHomeButtonGreen can
        // swap them without loading sprites again.
        this.useGreenHome = useGreenHome
        buttonSpacing = scene.getDimen(R.dimen.game_menu_finish_buttons_padding_between)
        color = PuzzleGameScene.DARK_COLOR
        val homeImageSize = scene.getDimen(R.dimen.game_menu_finish_home_btn_image_size)
        homeRegion = createButtonStates(
            "game_screen_menu_home",
            "game_screen_menu_home_pressed",
            homeImageSize,
            vboManager
        )
        homeGreenRegion = createButtonStates(
            "game_screen_menu_home_green",
            "game_screen_menu_home_green_pressed",
            homeImageSize,
            vboManager
        )
        // Buttons are attached first and the border line afterwards, so the line is the last child
        // added to the panel.
        initButtons()
        addBackground()
    }

    private fun alignButtons() {
        for (button in buttons) {
            if (horizontal) {
                // The horizontal case stacks along Y, so only X is centered here; otherwise Y is
                // centered and the layout pass sets X.
                button.setX((width - button.offWidth) / 2)
            } else {
                button.setY((height - button.height) / 2)
            }
        }
    }

    /**
     * Builds a square two-state skin: both sprites sit at the origin with the same size and use
     * the named texture regions for the normal and pressed looks.
     */
    private fun createButtonStates(
        unpressedAtlasPartName: String,
        pressedAtlasPartName: String,
        buttonSize: Float,
        vbo: VertexBufferObjectManager
    ): CheckableNode {
        val unpressed = Sprite(
            0f,
            0f,
            buttonSize,
            buttonSize,
            textureAtlasHolder.findResource(unpressedAtlasPartName),
            vbo
        )
        val pressed = Sprite(
            0f,
            0f,
            buttonSize,
            buttonSize,
            textureAtlasHolder.findResource(pressedAtlasPartName),
            vbo
        )
        return CheckableNode(unpressed, pressed)
    }

    private fun createTextButton(
        buttonBackground: CheckableNode,
        textRes: Int,
        scene: ConfigurableScene,
        vbo: VertexBufferObjectManager
    ): ExclusiveContainer {
        // The label is the string resource upper-cased, and the top-margin dimension is passed to
        // the container as its vertical offset.
        val text = scene.context.getString(textRes).uppercase()
        val title = scene.createLabel(text, R.style.game_menu_btn_text)
        val yOffset = scene.getDimen(R.dimen.game_menu_btn_text_margin_top)
        return ExclusiveContainer(buttonBackground, title, yOffset, vbo)
    }

    private fun createImageTextButton(
        normalImageRegion: String,
        pressedImageRegion: String,
        textId: Int,
        buttonSize: Float,
        localScene: ConfigurableScene,
        vbo: VertexBufferObjectManager
    ): ExclusiveContainer {
        val buttonBackground = createButtonStates(
            normalImageRegion,
            pressedImageRegion,
            buttonSize,
            vbo
        )
        return createTextButton(buttonBackground, textId, localScene, vbo)
    }

    /**
     * Length of the button run along the stacking axis: heights when horizontal, offWidth
     * otherwise, plus one spacing per gap; e.g. heights 100 and 80 with spacing 20 give 200.
     */
    private fun calculateTotalSize(): Float {
        var totalSize = 0f
        for (button in buttons) {
            totalSize += if (horizontal) button.height else button.offWidth
        }
        return totalSize + buttonSpacing * (buttons.size - 1)
    }

    private fun getButtonRegion(greenBackground: Boolean): CheckableNode {
        return if (greenBackground) homeGreenRegion else homeRegion
    }

    /**
     * When horizontal the line runs down the left edge (x = 0, full height); otherwise it runs
     * along the top edge (y = 0, full width).
     */
    private fun addBackground() {
        val borderPanel = if (horizontal) {
            scene.createLine(0f, 0f, 0f, height, BorderPanel.BORDER_COLOR)
        } else {
            scene.createLine(0f, 0f, width, 0f, BorderPanel.BORDER_COLOR)
        }
        attachChild(borderPanel)
    }

    /**
     * Order matters: buttons are attached and registered before layout, and the list is reversed
     * when not horizontal on phones so the home button comes last.
     */
    private fun initButtons() {
        homeBtn = createTextButton(
            getButtonRegion(useGreenHome),
            R.string.game_menu_btn_home,
            scene,
            vboManager
        )
        buttons.add(homeBtn)
        val imageSize = scene.getDimen(R.dimen.game_menu_btn_image_size)
        if (withShare) {
            val share = createImageTextButton(
                "game_screen_menu_share",
                "game_screen_menu_share_pressed",
                R.string.game_menu_btn_send,
                imageSize,
                scene,
                vboManager
            )
            buttons.add(share)
            shareButton = share
        }
        // On tablets the order is never reversed, so layoutWithShareButton can rely on
        // buttons.first() being the home button.
        if (!horizontal && !DeviceHelper.isTablet()) {
            buttons.reverse()
        }
        for (button in buttons) {
            attachChild(button)
            scene.registerTouchArea(button)
        }
        alignButtons()
        // The tablet layout overrides both coordinates set by alignButtons; on phones, horizontal
        // uses layoutVertical (stacking along Y) and the other case layoutHorizontal (along X).
        if (DeviceHelper.isTablet()){
            layoutWithShareButton()
        }
        else {
            if (horizontal) {
                layoutVertical()
            } else {
                layoutHorizontal()
            }
        }
    }

    private fun layoutHorizontal() {
        val totalSize = calculateTotalSize()
        // Starts so the whole run is centered; e.g. width 500 and total 200 put the first button
        // at 150 and, with offWidth 100 and spacing 20, the second at 270.
        var runningX: Float = (width - totalSize) / 2
        for (i in buttons.indices) {
            val button = buttons[i]
            button.setX(runningX)
            runningX += button.offWidth
            if (i < buttons.size - 1) {
                runningX += buttonSpacing
            }
        }
    }

    private fun layoutVertical() {
        val totalSize = calculateTotalSize()
        var runningY: Float = (height - totalSize) / 2
        for (i in buttons.indices) {
            val button = buttons[i]
            button.setY(runningY)
            runningY += button.height
            if (i < buttons.size - 1) {
                runningY += buttonSpacing
            }
        }
    }

    // First button is centered vertically; the rest are stacked upward from the bottom margin.
    private fun layoutWithShareButton() {
        val homeButton: ExclusiveContainer = buttons.first()
        homeButton.setY((height - homeButton.height) / 2)
        homeButton.setX((width - homeButton.offWidth) / 2)
        // Stacking starts at the bottom margin and walks upward from the last button to index 1,
        // so the last button sits lowest; e.g. height 600, margin 40 and share height 120 give
        // share Y 440.
        var runningY: Float =
            height - scene.getDimen(R.dimen.game_menu_finish_share_btn_margin_bottom)
        for (i in buttons.size - 1 downTo 1) {
            val button = buttons[i]
            runningY -= button.height
            button.setY(runningY)
            button.setX((width - button.offWidth) / 2)
            if (i > 1) {
                runningY -= buttonSpacing
            }
        }
    }

    fun setButtonsVisible(visible: Boolean) {
        for (button in buttons) {
            button.setVisible(visible)
        }
    }

    fun setHomeButtonGreen(greenBackground: Boolean) {
        homeBtn.setContent(getButtonRegion(greenBackground))
        homeBtn.state = 0
    }

    fun setHomeButtonListener(clickListener: MainThreadClickable?) {
        homeBtn.setClickListener(clickListener)
    }

    fun setShareButtonListener(clickListener: MainThreadClickable?) {
        if (shareButton != null) {
            shareButton!!.setClickListener(clickListener)
        }
    }

    fun playAppearAnimation(listener: ModifierListener?) {
        // Passes a copy of the list in its current order, so on reversed phone layouts the
        // animation receives home last; the listener may be null.
        MenuFactory.createPieceGroup(listener, buttons.toList()).start()
    }
}
