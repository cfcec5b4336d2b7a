package scroll

import android.widget.EdgeEffect
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives a list the bounce at its ends: pulled past the first or last item the list follows the
 * finger a little and springs back when let go, instead of showing the glow.
 */
object ScrollHelper {
    /** The list scrolls up and down. */
    const val ORIENTATION_VERTICAL = 0

    /** The list scrolls sideways. */
    const val ORIENTATION_HORIZONTAL = 1

    private const val OVERSCROLL_FACTOR = 0.3f
    private const val FLING_FACTOR = 0.4f

    @JvmStatic
    fun setUpScroll(recyclerView: RecyclerView, orientation: Int) {
        recyclerView.edgeEffectFactory = BounceEdgeEffectFactory(orientation == ORIENTATION_HORIZONTAL)
    }

    private class BounceEdgeEffectFactory(private val horizontal: Boolean) : RecyclerView.EdgeEffectFactory() {

        override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
            return object : EdgeEffect(view.context) {
                private val property = if (horizontal) DynamicAnimation.TRANSLATION_X else DynamicAnimation.TRANSLATION_Y
                private val spring = SpringAnimation(view, property, 0f).setSpring(
                    SpringForce(0f)
                        .setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY)
                        .setStiffness(SpringForce.STIFFNESS_LOW)
                )

                // The start edges move the list forward, the end edges backward.
                private val sign = if (direction == DIRECTION_BOTTOM || direction == DIRECTION_RIGHT) -1 else 1

                private fun size() = if (horizontal) view.width else view.height

                private var translation: Float
                    get() = if (horizontal) view.translationX else view.translationY
                    set(value) {
                        if (horizontal) view.translationX = value else view.translationY = value
                    }

                override fun onPull(deltaDistance: Float) {
                    onPull(deltaDistance, 0.5f)
                }

                override fun onPull(deltaDistance: Float, displacement: Float) {
                    spring.cancel()
                    translation += sign * size() * deltaDistance * OVERSCROLL_FACTOR
                }

                override fun onRelease() {
                    if (translation != 0f) spring.start()
                }

                override fun onAbsorb(velocity: Int) {
                    spring.setStartVelocity(sign * velocity * FLING_FACTOR).start()
                }

                override fun draw(canvas: android.graphics.Canvas): Boolean = false

                override fun isFinished(): Boolean = !spring.isRunning
            }
        }
    }
}
