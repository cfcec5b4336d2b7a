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
        // The bar is centred inside its background, using coordinates relative to this entity.
        progressBarSprite.P1((progressBgSprite.e() - progressBarSprite.e()) / 2)
        progressBarSprite.T((progressBgSprite.getHeight() - progressBarSprite.getHeight()) / 2)
    }

    override fun E0(secondsElapsed: Float) {
        super.E0(secondsElapsed)
        progressBarSprite.E0(secondsElapsed)
        progressBgSprite.E0(secondsElapsed)
    }

    /**
     * progress is a percentage from 0 to 100; 100 shows the whole bar.
     */
    fun setProgress(progress: Float) {
        this.progress = progress
    }

    override fun o1(glState: GLState, camera: Camera) {
        super.o1(glState, camera)

        progressBgSprite.A0(glState, camera)

        // The scissor set here applies only to the bar drawn next. The background is drawn before
        // it, so it is never clipped.
        drawClippedBar(glState, camera)
        progressBarSprite.A0(glState, camera)

        // This restores the scissor state after the clipped draw, so later drawing is not clipped.
        endClip(glState)
    }

    private fun drawClippedBar(glState: GLState, camera: Camera) {
        glState.o()
        applyScissor(camera)
    }

    private fun endClip(glState: GLState) {
        glState.k()
    }

    // Limits drawing to the part of the bar that matches the progress percentage
    private fun applyScissor(pCamera: Camera) {
        val scissorX = Y() + progressBarSprite.Y()
        val scissorY = d0() + progressBarSprite.d0()
        // For example, a bar 200 wide at a progress of 35 is clipped to a width of 70.
        val width = (progressBarSprite.e() * progress / 100f).toInt()
        val height = progressBarSprite.getHeight().toInt()

        val point = CoordinateUtils.getSurfaceCoordinatesFromSceneCoordinates(pCamera, scissorX, scissorY)
        val xOnSurface = point[0]
        val yOnSurface = point[1]

        // GL scissor y counts from the bottom edge, so the height is subtracted from the converted
        // top point to get the lower corner.
        GLES20.glScissor(xOnSurface.toInt(), yOnSurface.toInt() - height, width, height)
    }
}
