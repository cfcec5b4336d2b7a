/*
 * A frame layout that inflates the collect-event tab layout into itself when constructed. Callers
 * can then set a three-state icon loaded from files and start the countdown on the inflated timer.
 * Both methods look up children by ID, so they depend on that layout containing those views.
 */
package com.rentania.mpuzzle.android.collectevent.ui.tab

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rentania.mpuzzle.android.widget.TimerTextView
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import com.rentania.mpuzzle.cn.R
import java.io.File

class CollectEventNavigationTabView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // With attachToRoot set to true, the inflated content becomes a child of this view.
        LayoutInflater.from(context).inflate(R.layout.navigation_tab_collect_event, this, true)
    }

    /**
     * StateListDrawable uses the first entry whose states all match, so order matters: normal
     * requires enabled with neither pressed nor hovered, hover requires hovered without pressed,
     * and pressed catches the rest.
     */
    fun setStateIcons(normalIcon: File, hoverIcon: File, pressedIcon: File) {
        val stateListDrawable = StateListDrawable()
        // Drawable.createFromPath returns null when a file cannot be decoded, which leaves that
        // state with no image.
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed, -android.R.attr.state_hovered),
            Drawable.createFromPath(normalIcon.path)
        )
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_hovered, -android.R.attr.state_pressed),
            Drawable.createFromPath(hoverIcon.path)
        )
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_pressed),
            Drawable.createFromPath(pressedIcon.path)
        )

        findViewById<ClickableImageView>(com.rentania.mpuzzle.android.R.id.event_button_image).setImageDrawable(
            stateListDrawable
        )
    }

    fun startTimer(timeLeft: Long) {
        findViewById<TimerTextView>(com.rentania.mpuzzle.android.R.id.event_button_timer).startWithTimeLeft(
            timeLeft
        )
    }
}
