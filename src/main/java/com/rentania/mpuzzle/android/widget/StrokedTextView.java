/*
 * Draws outlined text: onDraw first renders the text as a stroke in the outline color and width,
 * then renders it again filled in the normal text color on top. The outline color defaults to the
 * text color, and the width defaults to 0 px.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.rentania.mpuzzle.android.R.styleable;

public class StrokedTextView extends AppCompatTextView
{
	private static final int DEFAULT_STROKE_WIDTH_PX = 0;

	private int mStrokeColor;
	private int mStrokeWidth;

	private boolean mIsDrawing;

	public StrokedTextView(Context context)
	{
		this(context, null);
	}

	public StrokedTextView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public StrokedTextView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		if (attrs != null)
		{
			TypedArray a = context.obtainStyledAttributes(attrs, styleable.StrokedTextView);
			mStrokeColor = a.getColor(styleable.StrokedTextView_stv_strokeColor, getCurrentTextColor());
			mStrokeWidth = a.getDimensionPixelSize(styleable.StrokedTextView_stv_strokeWidth, DEFAULT_STROKE_WIDTH_PX);

			a.recycle();
		} else
		{
			mStrokeColor = getCurrentTextColor();
			mStrokeWidth = DEFAULT_STROKE_WIDTH_PX;
		}
	}

	@Override
	public void invalidate()
	{
		// setTextColor inside onDraw calls invalidate. Ignoring that call while drawing stops the
		// two color swaps from scheduling a new draw on every frame.
		if (mIsDrawing)
		{
			return;
		}
		super.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		mIsDrawing = true;
		int currentColor = getCurrentTextColor();

		setTextColor(mStrokeColor);
		Paint paint = getPaint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(mStrokeWidth);

		super.onDraw(canvas);

		setTextColor(currentColor);
		// Only the style is reset. The stroke width stays set, but a fill does not use it.
		paint.setStyle(Paint.Style.FILL);

		super.onDraw(canvas);
		mIsDrawing = false;
	}
}
