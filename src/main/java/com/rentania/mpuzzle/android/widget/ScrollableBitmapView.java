/*
 * Fills the view with a bitmap from the sbv_drawable attribute, tiled in both directions, and
 * shifts the pattern by a scroll position plus a separate offset. scrollBy and scrollTo keep their
 * own fields instead of using View's scroll, and each actual change triggers a redraw. onDraw
 * combines both values into one canvas translation.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.rentania.mpuzzle.android.R.styleable;

public class ScrollableBitmapView extends View {

	private Paint mPaint;

	private int mScrollX;
	private int mScrollY;

	private int mOffsetX;
	private int mOffsetY;

	public ScrollableBitmapView(Context context) throws Exception {
		this(context, null);
	}

	public ScrollableBitmapView(Context context, AttributeSet attrs) throws Exception {
		this(context, attrs, 0);
	}

	public ScrollableBitmapView(Context context, AttributeSet attrs, int defStyle) throws Exception {
		super(context, attrs, defStyle);
		
		loadShader(context, attrs);
	}
	
	/**
	 * Without attributes nothing is loaded, and onDraw then draws nothing. A missing or non-bitmap
	 * drawable throws out of the constructor, and the finally block still recycles the TypedArray.
	 */
	private void loadShader(Context context, AttributeSet attrs) throws Exception {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, styleable.ScrollableBitmapView);
			try {
				Drawable drawable = a.getDrawable(styleable.ScrollableBitmapView_sbv_drawable);

				if (!(drawable instanceof BitmapDrawable)) {
					throw new Exception("Drawable is not BitmapDrawable");
				}

				BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
				mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				mPaint.setShader(new BitmapShader(bitmapDrawable.getBitmap(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
			} finally {
				a.recycle();
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mPaint == null) {
			return;
		}

		int offsetX = -mScrollX + mOffsetX;
		int offsetY = -mScrollY + mOffsetY;
		
		int saveState = canvas.save();
		try {
			canvas.translate(offsetX, offsetY);

			// Starting the rectangle at minus the translation puts its corner back at the view's
			// top-left, so only the tile pattern moves. For example, offset (-30, 10) draws from
			// (30, -10), which lands at screen (0, 0).
			int clipLeft = -offsetX;
			int clipTop = -offsetY;

			canvas.drawRect(clipLeft, clipTop,
					canvas.getWidth() + Math.abs(offsetX),
					canvas.getHeight() + Math.abs(offsetY),
					mPaint);

		} finally {
			canvas.restoreToCount(saveState);
		}
	}

	@Override
	public void scrollBy(int x, int y) {
		if ((y != 0) || (x != 0)) {
			mScrollX += x;
			mScrollY += y;
			invalidate();
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		if (mScrollX != x || mScrollY != y) {
			mScrollX = x;
			mScrollY = y;
			invalidate();
		}
	}

	public void setScrollOffset(int x, int y) {
		if (mOffsetX != x || mOffsetY != y) {
			mOffsetX = x;
			mOffsetY = y;
			invalidate();
		}
	}
}
