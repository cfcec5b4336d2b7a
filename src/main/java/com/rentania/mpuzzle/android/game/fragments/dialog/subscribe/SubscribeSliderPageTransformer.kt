/*
 * Fades carousel pages by their distance from a centre offset. The centred page is fully opaque,
 * and pages more than one width away drop to MIN_ALPHA.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import android.view.View
import androidx.viewpager.widget.ViewPager

class SubscribeSliderPageTransformer : ViewPager.PageTransformer {
    private var center = 0f

    private fun scaleBetween(position: Float): Float {
        val absolutePosition = Math.abs(position - center)
        return if (absolutePosition > 1) {
            MIN_ALPHA
        } else if (absolutePosition < BORDER_MIN) {
            MAX_ALPHA
        } else {
            (MAX_ALPHA - MIN_ALPHA) * (MAX_ALPHA - absolutePosition * absolutePosition) + MIN_ALPHA
        }
    }

    override fun transformPage(page: View, position: Float) {
        // The centre is computed lazily from the first page's parent. If the result is exactly 0,
        // it is recomputed on every call.
        if (center == 0f) {
            val viewPager = page.parent as ViewPager
            val viewPagerFullWidth = viewPager.width.toFloat()
            val viewPagerContentWidth = viewPagerFullWidth - viewPager.paddingLeft * 2
            // Example: width 1000 with paddingLeft 100 gives a content width of 800, so center =
            // 1000 / 800 / 2 - 0.5 = 0.125.
            center = (viewPagerFullWidth / viewPagerContentWidth / 2) - 0.5f
        }
        page.alpha = scaleBetween(position)
    }

    companion object {
        const val MIN_ALPHA = 0.2f
        private const val MAX_ALPHA = 1.0f
        const val BORDER = 1.0f
        const val BORDER_MIN = 0.05f
    }
}
