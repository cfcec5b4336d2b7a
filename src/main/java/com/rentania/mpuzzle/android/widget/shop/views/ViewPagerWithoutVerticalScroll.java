/*
 * Custom ViewPager that saves each gesture's down point and, on every move, compares vertical with
 * horizontal travel from it. A mostly vertical move past the touch slop is declined; all other
 * events go to ViewPager's own intercept logic.
 */
package com.rentania.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager that pages horizontally only: a gesture that moves mostly vertically is not taken by the
 * pager, so a scrolling parent gets it.
 */
public class ViewPagerWithoutVerticalScroll extends ViewPager {

	private final int touchSlop;
	private float downX;
	private float downY;

	public ViewPagerWithoutVerticalScroll(Context context) {
		this(context, null);
	}

	public ViewPagerWithoutVerticalScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Distance in pixels, scaled for the screen, below which a finger has not yet moved.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(ev.getX() - downX);
				float dy = Math.abs(ev.getY() - downY);
				// A vertical move past the slop is left to the parent.
				if (dy > touchSlop && dy > dx) {
					// Withdraws any earlier request in this gesture that barred the parent from
					// intercepting.
					getParent().requestDisallowInterceptTouchEvent(false);
					return false;
				}
				break;
			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
