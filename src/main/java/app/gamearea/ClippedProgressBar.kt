/*
 * Draws a progress bar over its background and shows only the filled part of the bar by clipping
 * it with an OpenGL scissor box. The two sprites are not attached as children. This entity updates
 * and draws them itself each frame: first the background, then the bar between enabling and
 * disabling the scissor test. Progress is read as a percentage, so 50 shows the left half of the
 * bar.
 */
package app.gamearea

import org.andengine.entity.Entity

import android.opengl.GLES20
import com.rentania.utils.CoordinateUtils
import org.andengine.entity.sprite.Sprite
import org.andengine.opengl.util.GLState
import org.andengine.engine.camera.Camera

class ClippedProgressBar(private val progressBgSprite: Sprite, private val progressBarSprite: Sprite) : Entity() {
    private var progress = 0f

    init {
        // Centers the bar inside the background on both axes. For example, a background width of
        // 200 and a bar width of 180 give x = 10.
        progressBarSprite.setX((progressBgSprite.width - progressBarSprite.width) / 2)
        progressBarSprite.setY((progressBgSprite.getHeight() - progressBarSprite.getHeight()) / 2)
    }

    override fun onManagedUpdate(secondsElapsed: Float) {
        super.onManagedUpdate(secondsElapsed)
        progressBarSprite.onUpdate(secondsElapsed)
        progressBgSprite.onUpdate(secondsElapsed)
    }

    fun setProgress(progress: Float) {
        this.progress = progress
    }

    override fun onManagedDraw(glState: GLState, camera: Camera) {
        super.onManagedDraw(glState, camera)

        progressBgSprite.onDraw(glState, camera)

        // The scissor test must be on before the bar draws and off again afterwards. If it were
        // left on, later draws in the frame would be clipped as well.
        drawClippedBar(glState, camera)
        progressBarSprite.onDraw(glState, camera)

        endClip(glState)
    }

    private fun drawClippedBar(glState: GLState, camera: Camera) {
        glState.enableScissorTest()
        applyScissor(camera)
    }

    private fun endClip(glState: GLState) {
        glState.disableScissorTest()
    }

    // Limits drawing to the part of the bar that matches the progress percentage
    private fun applyScissor(pCamera: Camera) {
        val scissorX = x + progressBarSprite.x
        val scissorY = y + progressBarSprite.y
        // Converts scene units to surface pixels. With a bar width of 200, progress 50, surface
        // width 1080 and camera width 720, the clip is 200 * 0.5 * 1.5 = 150 pixels wide.
        val width = (progressBarSprite.width * progress / 100f * pCamera.surfaceWidth / pCamera.width).toInt()
        val height = (progressBarSprite.getHeight() * pCamera.surfaceHeight / pCamera.height).toInt()

        val point = CoordinateUtils.transformPoint(pCamera, scissorX, scissorY)
        val xOnSurface = point[0]
        val yOnSurface = point[1]

        // glScissor takes the lower-left corner of the box, so the height is subtracted from the
        // transformed point's y.
        GLES20.glScissor(xOnSurface.toInt(), yOnSurface.toInt() - height, width, height)
    }
}
