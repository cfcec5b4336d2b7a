/*
 * Lays children out like a LinearLayout but draws them in reverse order, so the first child is
 * painted last and ends up on top.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ReverseDrawLinearLayout extends LinearLayout
{
	public ReverseDrawLinearLayout(Context context)
	{
		super(context);

		init();
	}

	public ReverseDrawLinearLayout(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);

		init();
	}

	public ReverseDrawLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		init();
	}

	private void init()
	{
		setChildrenDrawingOrderEnabled(true);
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// Maps draw step i to child count-1-i. With three children, step 0 draws child 2 and step
		// 2 draws child 0.
		return (childCount - i - 1);
	}
}
