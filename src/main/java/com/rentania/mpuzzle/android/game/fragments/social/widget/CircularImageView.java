/*
 * Clips drawing to a circle path that is rebuilt whenever the view's size changes, so onDraw only
 * applies the cached path.
 */
package com.rentania.mpuzzle.android.game.fragments.social.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its image cut to the largest circle centred in the view, as for avatars.
 */
public class CircularImageView extends AppCompatImageView {

	private final Path clipPath = new Path();

	public CircularImageView(Context context) {
		super(context);
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		clipPath.reset();
		// Example: a 100 by 60 view gives a circle of radius 30 centred at (50, 30), touching the
		// top and bottom edges.
		clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Saving, then restoring to the saved count, undoes the clip after the image is drawn, so
		// later drawing on the same canvas is not cut.
		int save = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
