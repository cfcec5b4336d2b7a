/*
 * Forces a square by passing the width measure spec in place of the height spec, so the height
 * follows whatever width the parent grants.
 */
package com.rentania.mpuzzle.android.game.fragments.social.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root of a feed grid cell: always as tall as it is wide, so the cells of a grid row form squares.
 */
public class FeedItemRelativeLayout extends RelativeLayout {

	public FeedItemRelativeLayout(Context context) {
		super(context);
	}

	public FeedItemRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FeedItemRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Example: a parent granting exactly 300 px of width makes the cell 300 by 300, whatever
	 * height the layout asked for.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width decides both sides.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
