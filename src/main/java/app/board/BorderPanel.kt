/*
 * Draws a panel over a given rectangle: an entity placed at the rectangle's top-left corner that
 * holds a BaseMenu frame of the same size and one border line, along the left edge when vertical
 * and along the top edge otherwise. Colour changes on the panel are passed on to the frame, so the
 * frame follows the panel's tint.
 */
package app.board

import android.graphics.RectF
import app.scene.ConfigurableScene
import org.andengine.entity.Entity
import game.scene.R
import graphics.shape.BaseMenu
import org.andengine.entity.primitive.Line
import org.andengine.opengl.vbo.VertexBufferObjectManager
import org.andengine.util.color.Color

internal class BorderPanel(
    private val targetRect: RectF,
    private val vertical: Boolean, scene: ConfigurableScene, vboManager: VertexBufferObjectManager
) : Entity() {
    private val scene: ConfigurableScene
    private val frame: BaseMenu
    override fun onUpdateColor() {
        super.onUpdateColor()
        frame.setColor(getColor())
    }

    private fun createBorderLine(): Line {
        // Half the border width, so the line sits that far in from the panel's left or top edge.
        val borderHalf = scene.getDimen(R.dimen.panel_border_width) / 2f
        return if (vertical) {
            scene.createLine(borderHalf, 0f, borderHalf, targetRect.height(), BORDER_COLOR)
        }
        else {
            scene.createLine(
                0f,
                borderHalf,
                targetRect.width(),
                borderHalf,
                BORDER_COLOR
            )
        }
    }

    companion object {
        val BORDER_COLOR = Color(0.30980393f, 0.30980393f, 0.30980393f)
    }

    init {
        this.scene = scene
        // Children are placed relative to this position, which is why the frame and line start at
        // 0,0.
        setPosition(targetRect.left, targetRect.top)
        frame = BaseMenu(0f, 0f, targetRect.width(), targetRect.height(), vboManager)
        attachChild(frame)
        attachChild(createBorderLine())
    }
}
