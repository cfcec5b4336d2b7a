/*
 * Image view that wraps its drawable in a single-layer LayerDrawable that grays itself on state
 * changes. The override of createStateListDrawable puts this wrapper where the parent class asks
 * for a state-list drawable. On each state change the wrapper sets or clears a gray color filter,
 * redraws, and then lets LayerDrawable pass the state on.
 */
package com.rentania.mpuzzle.android.widget.shop.views

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import com.rentania.utils.BitmapUtils

class ShopPackClickableImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ClickableImageView(context, attrs, defStyleAttr) {

    override fun createStateListDrawable(drawable: Drawable?): Drawable? {
        return if (drawable != null) {
            StateFilterDrawable(drawable)
        } else {
            null
        }
    }

    inner class StateFilterDrawable(drawable: Drawable) : LayerDrawable(arrayOf(drawable)) {

        override fun onStateChange(stateSet: IntArray?): Boolean {
            // A null state set counts as neither enabled nor pressed, so it ends with the gray
            // filter.
            val enabled = stateSet?.contains(android.R.attr.state_enabled) ?: false
            val pressed = stateSet?.contains(android.R.attr.state_pressed) ?: false
            // Mutating first keeps the filter change off other drawables that share the same
            // constant state.
            mutate()
            // Filter applies when disabled or pressed
            colorFilter = (if (enabled) null else BitmapUtils.GRAY_FILTER) ?:
                    if (pressed) BitmapUtils.GRAY_FILTER else null
            invalidateSelf()
            return super.onStateChange(stateSet)
        }


        /**
         * Always reporting stateful makes the view pass state changes to this drawable.
         */
        override fun isStateful() = true
    }
}
