/*
 * Changes only touch interception in the AndroidX layout. It records where each gesture starts and
 * can switch interception off for the rest of that gesture. Only ACTION_DOWN resets the state, so
 * a horizontal verdict lasts until the next touch begins.
 */
package com.rentania.mpuzzle.android.game.fragments.social.widget.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Pull-to-refresh for content that scrolls horizontally: a drag that moves more sideways than
 * down is left to the content, so only a mostly vertical pull starts a refresh.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

	private final int touchSlop;
	private float downX;
	private float downY;
	private boolean horizontalDrag;

	public SwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The system's scaled distance a finger may move before the motion counts as a drag.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				horizontalDrag = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Once a gesture is marked horizontal, every later move skips the parent's
				// interception.
				if (horizontalDrag) {
					return false;
				}
				// Example: with a slop of 16, a move of 20 right and 5 down is horizontal. A move
				// of 20 right and 30 down goes on to the refresh logic.
				float dx = Math.abs(ev.getX() - downX);
				float dy = Math.abs(ev.getY() - downY);
				// Once a drag has gone sideways past the slop, the rest of the gesture belongs to
				// the content.
				if (dx > touchSlop && dx > dy) {
					horizontalDrag = true;
					return false;
				}
				break;
			default:
				break;
		}
		// Down events, vertical moves and moves within the slop still reach the parent, which
		// keeps its own pull tracking.
		return super.onInterceptTouchEvent(ev);
	}
}
