/*
 * Builds a sliding panel that lays out the buttons of the given menu items along a target
 * rectangle, with reflex sprites beside selected items plus an edge reflex and a border line.
 * Construction computes contentLength and two positions that differ by contentLength − offset
 * along the layout axis. The panel starts at (openX, openY), and extend slides it to (closedX,
 * closedY) before popping the buttons in one by one. collapse shrinks the buttons first and only
 * then slides the panel back. The buttons and reflexes lists are filled by layout and shared by
 * both animations, with index 0 always belonging to the first element, and isExpanded changes only
 * when a staggered show or hide finishes.
 */
package com.rentania.mpuzzle.android.game.sprite.menu

import android.graphics.RectF
import com.rentania.utils.ModifierFinishListener
import org.andengine.entity.IEntity
import org.andengine.entity.modifier.AlphaModifier
import org.andengine.entity.modifier.DelayModifier
import org.andengine.entity.modifier.MoveModifier
import org.andengine.entity.modifier.ScaleModifier
import org.andengine.entity.modifier.SequenceEntityModifier
import game.scene.R
import org.andengine.entity.primitive.Line
import org.andengine.entity.primitive.Rectangle
import org.andengine.opengl.vbo.VertexBufferObjectManager
import org.andengine.entity.shape.RectangularShape
import app.loader.ResourceLoader
import app.scene.ConfigurableScene
import org.andengine.entity.sprite.Sprite
import app.gamearea.GameMenuScene
import app.gamearea.PuzzleGameScene
import org.andengine.util.modifier.IModifier
import app.menu.MenuButton as MenuItem
import app.board.BorderPanel

/**
 * offset is the length the panel keeps inside the layout at its start position, and it is also
 * added as space at one end of the content.
 */
class MenuPanel2(
    private val elements: List<MenuItem<*>>,
    private val targetRect: RectF,
    private val vertical: Boolean,
    private val offset: Float,
    private val scene: ConfigurableScene,
    private val textureAtlasHolder: ResourceLoader,
    vboManager: VertexBufferObjectManager
) : Rectangle(targetRect.left, targetRect.top, 0f, 0f, vboManager) {

    /**
     * Button views in element order; hideButtons and showButtons stagger each one by its index
     * here.
     */
    private val buttons = ArrayList<RectangularShape>()
    /**
     * Holds reflexes for selected elements only, in element order, so it can be shorter than
     * buttons.
     */
    private val reflexes = ArrayList<Sprite>()

    /**
     * During a show or hide animation this still holds the previous state.
     */
    var isExpanded = false

    private var openX = 0f
    private var openY = 0f

    /**
     * The position extend slides to; it is readable from outside but written only in init.
     */
    var closedX = 0f
        private set
    var closedY = 0f
        private set

    /**
     * Total content length along the layout axis; init uses it as the width or height.
     */
    private var contentLength = 0f

    private fun createBorderLine(length: Float): Line {
        val halfBorder = scene.getDimen(R.dimen.panel_border_width) / 2f

        return if (vertical)
            scene.createLine(halfBorder, 0f, halfBorder, length, BorderPanel.BORDER_COLOR)
        else
            scene.createLine(0f, halfBorder, length, halfBorder, BorderPanel.BORDER_COLOR)
    }

    private fun hideButtons(listener: IModifier.IModifierListener<IEntity>) {
        // Button i waits i × 0.07 s, then shrinks 1 → 0 over 0.14 s and is hidden; with three
        // buttons they finish at 0.14, 0.21 and 0.28 s.
        buttons.forEachIndexed { i, button ->
            button.setScale(1f)
            button.clearEntityModifiers()
            button.registerEntityModifier(SequenceEntityModifier(
                DelayModifier(i * BUTTON_ANIMATION_OFFSET),
                ScaleModifier(
                    BUTTON_ANIMATION_DURATION,
                    1f, 0f,
                    GameMenuScene.logger
                )
            ).apply {
                addModifierListener(ModifierFinishListener(HideItemCallback))
            })
        }
        // All reflexes fade out together over 0.07 s and are then hidden.
        reflexes.forEach { reflex ->
            reflex.alpha = 1f
            reflex.clearEntityModifiers()

            reflex.registerEntityModifier(AlphaModifier(
                0.07f,
                1f,
                0f
            ).apply {
                addModifierListener(ModifierFinishListener(HideButtonCallback))
            })
        }

        // The panel-level delay is n × 0.07 s (0.21 s for three buttons); after it the caller's
        // listener runs and isExpanded clears, even though the last button's shrink ends at 0.28
        // s.
        val delay = DelayModifier(buttons.size * BUTTON_ANIMATION_OFFSET)
        delay.addModifierListener(listener)
        delay.addModifierListener(ModifierFinishListener { _, _ -> isExpanded = false })
        registerEntityModifier(delay)
    }

    // Lays the elements out from the last to the first, then restores the original order of the lists
    private fun layoutHorizontal(padding: Float, edgeMargin: Float) {
        // For example, offset 50, padding 10 and widths 80 (last element) and 60 (first) give
        // buttons at x 60 and 150, making contentLength 210 + edgeMargin.
        var acc = offset
        elements.reversed().forEach { button ->
            acc += padding
            // A selected element's reflex fills the padding gap just added, and one more padding
            // comes before its button.
            if (button.isSelected) {
                val tReflex = textureAtlasHolder.findResource("game_screen_menu_btn_reflex")!!
                val reflex = Sprite(
                    0f, 0f,
                    targetRect.height(),
                    tReflex.height.toFloat(),
                    tReflex,
                    scene.vertexBufferObjectManager
                ).apply {
                    rotationCenterX = 0f
                    rotationCenterY = 0f
                    setRotation(90f)
                    x = height + acc
                    isVisible = false
                }
                acc += padding
                attachChild(reflex)

                reflexes.add(reflex)
            }
            // attachButton must run before button.button is read; each view is centred across the
            // strip's height and starts hidden.
            button.attachButton(scene)
            val view = button.button
            view.x = acc
            view.y = (targetRect.height() - view.height) / 2
            view.isVisible = false
            attachChild(view)

            buttons.add(view)
            acc += view.width
        }

        contentLength = acc + edgeMargin
        // init later replaces this position with setPosition(openX, openY), as it also does after
        // layoutVertical.
        setPosition(targetRect.left, targetRect.top)

        buttons.reverse()
        reflexes.reverse()
    }

    private fun layoutVertical(padding: Float, edgeMargin: Float) {
        // Goes top-down in element order: edgeMargin 20, padding 10 and heights 80 and 60 give y
        // 20 and 110 with acc 180, then offset 50 makes contentLength 230.
        var acc = edgeMargin
        elements.forEach { button ->
            button.attachButton(scene)

            val view = button.button.also {
                buttons.add(it)

                it.x = (targetRect.width() - it.width) / 2
                it.y = acc
                it.isVisible = false

                attachChild(it)
            }
            acc += view.height + padding

            if (button.isSelected) {
                val tReflex = textureAtlasHolder.findResource("game_screen_menu_btn_reflex")!!
                val reflex = Sprite(
                    0f, 0f,
                    targetRect.width(),
                    tReflex.height.toFloat(),
                    tReflex,
                    scene.vertexBufferObjectManager
                )
                reflexes.add(reflex)

                // The reflex's bottom aligns with the end of the padding gap below the button, and
                // the extra padding that follows keeps the next button clear of it.
                reflex.y = view.y + view.height - reflex.height + padding
                reflex.isVisible = false

                attachChild(reflex)

                acc += padding
            }
        }

        acc += offset
        contentLength = acc

        setPosition(targetRect.left, targetRect.bottom - acc)
    }

    private fun showButtons(listener: IModifier.IModifierListener<IEntity>) {
        // Each button becomes visible at scale 0 and grows to 1 after i × 0.07 s, in element
        // order.
        buttons.toList().forEachIndexed { i, button ->
            button.isVisible = true
            button.setScale(0f)
            button.clearEntityModifiers()
            button.registerEntityModifier(SequenceEntityModifier(
                DelayModifier(i * BUTTON_ANIMATION_OFFSET),
                ScaleModifier(BUTTON_ANIMATION_DURATION, 0f, 1f, GameMenuScene.logger)
            ))
        }
        // Reflexes fade in together over 0.07 s, starting at once.
        reflexes.forEach { reflex ->
            reflex.isVisible = true
            reflex.alpha = 0f
            reflex.clearEntityModifiers()

            reflex.registerEntityModifier(AlphaModifier(
                0.07f,
                0f,
                1f
            ))
        }

        // Uses the same n × 0.07 s delay as hideButtons, and isExpanded becomes true when it ends.
        val delay = DelayModifier(buttons.size * BUTTON_ANIMATION_OFFSET)
        delay.addModifierListener(listener)
        delay.addModifierListener(ModifierFinishListener { _, _ -> isExpanded = true })
        registerEntityModifier(delay)
    }

    /**
     * The 0.24 s slide from (closedX, closedY) back to (openX, openY) is registered only when
     * hideButtons' delay ends, and collapseListener is attached to that slide.
     */
    fun collapse(collapseListener: IModifier.IModifierListener<IEntity>?) {
        hideButtons(ModifierFinishListener { _, _ ->
            registerEntityModifier(MoveModifier(
                0.24f,
                closedX,
                openX,
                closedY,
                openY,
                GameMenuScene.logger
            ).apply {
                addModifierListener(collapseListener)
            })
        })
    }

    /**
     * The order is the reverse of collapse: slide first, then showButtons, so extendListener fires
     * at the end of the button delay, not at the end of the move.
     */
    fun extend(extendListener: IModifier.IModifierListener<IEntity>) {
        registerEntityModifier(MoveModifier(
            0.24f, openX, closedX, openY, closedY,
            GameMenuScene.logger
        ).apply {
            addModifierListener(ModifierFinishListener { _, _ ->
                showButtons(extendListener)
            })
        })
    }

    /**
     * Layout has to run first, because the size and both positions below read contentLength.
     */
    init {
        color = PuzzleGameScene.DARK_COLOR

        val padding = scene.getDimen(R.dimen.game_menu_extend_buttons_padding_between).toFloat()
        val edgeMargin = scene.getDimen(R.dimen.game_menu_extend_buttons_margin_edge).toFloat()
        if (vertical) {
            layoutVertical(padding, edgeMargin)
        } else {
            layoutHorizontal(padding, edgeMargin)
        }

        val tReflex = textureAtlasHolder.findResource("game_screen_menu_reflex")!!
        val reflex = Sprite(
            0f, 0f,
            tReflex,
            vertexBufferObjectManager
        )
        // Continuing the vertical example in an 800-tall rectangle: openY = 750 and closedY = 570,
        // a 180-unit slide.
        if (vertical) {
            width = targetRect.width()
            height = contentLength
            openX = targetRect.left
            openY = targetRect.height() - offset
            closedX = openX
            closedY = targetRect.height() - contentLength

            reflex.width = width
            reflex.y = -reflex.height
        } else {
            width = contentLength
            height = targetRect.height()
            // openX = offset − width puts the right edge at x = offset; width 230 with offset 50
            // gives −180, and extending slides to x 0.
            openX = offset - width
            openY = targetRect.top
            closedX = 0f; closedY = openY

            reflex.width = height
            reflex.rotationCenterX = 0f
            reflex.rotationCenterY = 0f
            reflex.rotation = 90f
            reflex.x = width + reflex.height
        }
        setPosition(openX, openY)

        attachChild(reflex)
        attachChild(createBorderLine(contentLength))
    }

    companion object {

        private const val BUTTON_ANIMATION_OFFSET = 0.07f

        private const val BUTTON_ANIMATION_DURATION = 0.14f
    }
}
