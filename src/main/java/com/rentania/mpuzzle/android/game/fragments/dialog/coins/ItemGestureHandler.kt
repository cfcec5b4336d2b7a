/*
 * Turns raw touches on a RecyclerView row into pressed, default and click callbacks on an
 * ItemStateListener. The owner feeds each MotionEvent to handleTouchEvent, which passes it on to a
 * GestureDetectorCompat bound to this handler. A held press shows the pressed state, and a tap
 * restores the default state before reporting a click. Any scroll, fling or cancel only restores
 * the default state.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.coins

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView

class ItemGestureHandler(
        private val viewHolder: RecyclerView.ViewHolder,
        private val listener: ItemStateListener
) : GestureDetector.OnGestureListener {
    private val gestureDetector = GestureDetectorCompat(viewHolder.itemView.context, this)

    init {
        // With long press off, a long hold never reaches onLongPress and still ends in
        // onSingleTapUp as a click.
        gestureDetector.setIsLongpressEnabled(false)
    }

    fun handleTouchEvent(motionEvent: MotionEvent): Boolean {
        // The detector has no cancel callback, so a row left pressed when the gesture is taken
        // away is reset here.
        if (motionEvent.action == MotionEvent.ACTION_CANCEL) {
            listener.onDefaultState(viewHolder)
        }
        return gestureDetector.onTouchEvent(motionEvent)
    }

    override fun onShowPress(e: MotionEvent?) {
        listener.onPressedState(viewHolder)
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        listener.onDefaultState(viewHolder)
        listener.onClick(viewHolder)
        return true
    }

    override fun onDown(e: MotionEvent?): Boolean {
        // Returning true claims the gesture, so the detector goes on to report the later tap,
        // scroll or fling.
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        listener.onDefaultState(viewHolder)
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        listener.onDefaultState(viewHolder)
        return false
    }

    override fun onLongPress(e: MotionEvent?) {
    }

}
