/*
 * Builds a dark strip along one side of a target rectangle that holds a centred arrow, a reflex
 * sprite just outside one edge, a border line and a text label. The init block sets position and
 * size first, because every child builder reads the button's width and height. playExpandAnimation
 * and playCollapseAnimation first cancel any arrow animation in progress. They then spin the arrow
 * 180° forward or back from its base angle while pulsing its scale, and they hide or show the
 * label.
 */
package com.rentania.mpuzzle.android.game.sprite.menu

import android.graphics.RectF
import widget.StateView
import org.andengine.entity.modifier.ParallelEntityModifier
import org.andengine.entity.modifier.RotationModifier
import org.andengine.entity.modifier.ScaleModifier
import org.andengine.entity.modifier.SequenceEntityModifier
import game.scene.R
import org.andengine.entity.primitive.Line
import org.andengine.opengl.vbo.VertexBufferObjectManager
import app.loader.ResourceLoader
import app.scene.ConfigurableScene
import org.andengine.entity.sprite.Sprite
import app.gamearea.GameMenuScene
import app.gamearea.PuzzleGameScene
import org.andengine.entity.text.Text
import app.board.BorderPanel

/**
 * length is the strip's extent across the rectangle: its height when vertical, its width
 * otherwise, while the other side spans the whole target rectangle.
 */
class MenuButton(
    private val targetRect: RectF,
    private val vertical: Boolean,
    length: Float,
    private val scene: ConfigurableScene,
    private val vboManager: VertexBufferObjectManager,
    private val textureAtlasHolder: ResourceLoader
) : StateView(0f, 0f, 0f, 0f, vboManager) {

    private lateinit var arrow: Sprite
    private lateinit var label: Text

    /**
     * Centres the arrow by half the size difference; for example, a 120×60 button with a 40×20
     * arrow places it at (40, 20).
     */
    private fun createArrow(): Sprite {
        return Sprite(0f, 0f,
            scene.getDimen(R.dimen.game_menu_btn_arrow_width),
            scene.getDimen(R.dimen.game_menu_btn_arrow_height),
            textureAtlasHolder.findResource("game_screen_menu_extended"),
            scene.vertexBufferObjectManager
        ).apply {
            setPosition(
               (this@MenuButton.width - width) / 2f,
               (this@MenuButton.height - height) / 2f
            )
        }
    }

    private fun createBorderLine(): Line {
        val halfBorder = scene.getDimen(R.dimen.panel_border_width).toFloat() / 2f

        // The line is offset halfBorder from the left or top edge and runs the full target height
        // or width.
        return if (vertical)
            scene.createLine(halfBorder, 0f, halfBorder, targetRect.height(), BorderPanel.BORDER_COLOR)
        else
            scene.createLine(0f, halfBorder, targetRect.width(), halfBorder, BorderPanel.BORDER_COLOR)
    }

    private fun createLabel(): Text {
        val label = scene.createLabelWithWidth(
            scene.context.getString(R.string.game_menu),
            R.style.game_menu_btn_text,
            9
        )
        // x centres the label, but y is the midpoint plus half the label's height plus the top
        // margin, so the label starts below the centre rather than on it.
        label.setPosition(
            width / 2f - label.width / 2f,
            height / 2f + label.height / 2f +
                    scene.context.resources.getDimensionPixelSize(R.dimen.game_menu_btn_margin_top)
        )

        return label
    }

    private fun createReflex(): Sprite {
        // The long side matches the edge it covers (rectangle width when vertical, rectangle
        // height when horizontal), and its thickness is the texture's height.
        val tReflex = textureAtlasHolder.findResource("game_screen_menu_reflex")!!
        return Sprite(
            0f, 0f,
            if (vertical) targetRect.width() else targetRect.height(),
            tReflex.height.toFloat(),
            tReflex,
            vboManager
        ).apply {
            if (vertical) {
                // y = -height puts the sprite directly before the button's top edge.
                setPosition(0f, -height)
            } else {
                // After a 90° turn about its top-left corner, the x includes the sprite's own
                // height, so it lands beside the right edge.
                rotationCenterX = 0f
                rotationCenterY = 0f
                rotation = 90f
                setPosition(this@MenuButton.width + height, 0f)
            }
        }
    }

    override fun onStateApplied() {
    }

    init {
        // Vertical: the strip starts at y = targetRect.height() - length, so an 800-tall rectangle
        // with length 100 gives a full-width strip over y 700–800; horizontal: it starts at the
        // rectangle's top-left and is length wide.
        if (vertical) {
            x = targetRect.left
            y = targetRect.height() - length
            width = targetRect.width()
            height = length
        } else {
            x = targetRect.left
            y = targetRect.top
            width = length
            height = targetRect.height()
        }

        color = PuzzleGameScene.DARK_COLOR

        // alignArrow must follow createArrow because arrow is lateinit until this point.
        arrow = createArrow()
        attachChild(arrow)
        alignArrow()

        val reflex = createReflex()
        attachChild(reflex)

        attachChild(createBorderLine())

        label = createLabel()
        attachChild(label)
    }

    /**
     * Horizontal buttons turn the arrow 90°, and vertical ones leave its rotation unchanged.
     */
    private fun alignArrow() {
        if (!vertical) arrow.rotation = 90f
    }

    fun playExpandAnimation() {
        // Any running animation is cleared and the arrow is reset and re-aligned before
        // arrow.rotation is read, so the spin starts from the base angle: 0° → 180° when vertical,
        // 90° → 270° when horizontal.
        arrow.clearEntityModifiers()
        arrow.reset()
        alignArrow()

        // The rotation lasts 0.4 s, while the scale goes 1 → 0.4 → 1 in two 0.2 s steps, so both
        // end together.
        arrow.registerEntityModifier(ParallelEntityModifier(
            RotationModifier(
                ARROW_ROTATION_TIME,
                arrow.rotation, arrow.rotation + 180f,
                GameMenuScene.logger
            ),
            SequenceEntityModifier(
                ScaleModifier(
                    ARROW_SCALE_TIME,
                    1f, ARROW_SCALE_X,
                    GameMenuScene.logger
                ),
                ScaleModifier(
                    ARROW_SCALE_TIME,
                    ARROW_SCALE_X, 1f,
                    GameMenuScene.logger
                )
            )
        ))

        // The label stays hidden until playCollapseAnimation shows it again.
        label.isVisible = false
    }

    fun playCollapseAnimation() {
        arrow.clearEntityModifiers()
        arrow.reset()
        alignArrow()

        // Mirrors the expand spin, from base + 180° back to base (270° → 90° when horizontal),
        // with the same scale pulse.
        arrow.registerEntityModifier(ParallelEntityModifier(
            RotationModifier(
                ARROW_ROTATION_TIME,
                arrow.rotation + 180f, arrow.rotation,
                GameMenuScene.logger
            ),
            SequenceEntityModifier(
                ScaleModifier(
                    ARROW_SCALE_TIME,
                    1f, ARROW_SCALE_X,
                    GameMenuScene.logger
                ),
                ScaleModifier(
                    ARROW_SCALE_TIME,
                    ARROW_SCALE_X, 1f,
                    GameMenuScene.logger
                )
            )
        ))

        label.isVisible = true
    }

    companion object {

        /**
         * The single from/to ScaleModifier applies this factor to both axes.
         */
        private const val ARROW_SCALE_X = 0.4f
        private const val ARROW_SCALE_TIME = 0.2f

        private const val ARROW_ROTATION_TIME = 0.4f
    }
}
