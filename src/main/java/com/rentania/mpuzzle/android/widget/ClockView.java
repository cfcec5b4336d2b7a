/*
 * Draws a clock dial as the background with an arrow bitmap that a repeating animation turns in
 * quarter steps, swapping in a shadow arrow for a single frame near the end of each step. The
 * animation starts on attach only if the view is shown and the device is not low on memory, and is
 * cancelled on detach, which resets the arrow to 0 degrees. The update listener writes the
 * rotation into the shared matrix, and onDraw appends scale and centering to it for each frame.
 */
package com.rentania.mpuzzle.android.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import device.DeviceHelper;

import com.rentania.mpuzzle.cn.R;

public class ClockView extends View
{
	/**
	 * -1 means not yet computed; the first draw sets it so the arrow spans 80% of the view height,
	 * for example height 200 and arrow 100 give 1.6.
	 */
	private float scale = -1;
	private Bitmap arrowBitmap;
	private Bitmap arrowShadowBitmap;
	@Nullable
	private Animator animator;
	private Matrix matrix;
	private final Matrix rotationMatrix = new Matrix();
	private boolean showShadow;

	public ClockView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		setBackgroundResource(R.drawable.timer_product_set);

		arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.timer_arrow, null);
		arrowShadowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.timer_arrow_shadow, null);
		matrix = new Matrix();
	}

	private void computeScale()
	{
		scale = getHeight() * 0.8f / arrowBitmap.getHeight();
	}

	private Animator createAnimator()
	{
		// 13 keyframes spread evenly over 4000 ms give 12 segments of about 333 ms: the arrow
		// turns 90 degrees in one segment, then holds for two.
		ValueAnimator animator = ValueAnimator.ofInt(0, 90, 90, 90,
				180, 180, 180,
				270, 270, 270,
				360, 360, 360);
		animator.setDuration(4000);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			int lastValue = -1;

			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				int value = (int) animation.getAnimatedValue();

				if (lastValue == value)
					return;

				// Fires once per quarter, on the first frame past 70 degrees into it; for example
				// 65 then 72 sets the shadow, while 72 then 80 does not.
				if (value % 90 >= 70 && lastValue % 90 < 70)
				{
					showShadow = true;
				}

				lastValue = value;

				matrix.reset();
				matrix.setRotate(value, arrowBitmap.getWidth() / 2, arrowBitmap.getHeight() / 2);
				invalidate();
			}
		});

		animator.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationCancel(Animator animation)
			{
				super.onAnimationCancel(animation);

				showShadow = false;
				matrix.reset();
				matrix.setRotate(0, arrowBitmap.getWidth() / 2, arrowBitmap.getHeight() / 2);
				invalidate();
			}
		});

		return animator;
	}

	private void startAnimation()
	{
		if (isShown() && DeviceHelper.isNotLowRamDevice())
		{
			if (animator == null)
			{
				animator = createAnimator();
			}

			animator.start();
		}
	}

	public void stopAnimation()
	{
		if (animator != null)
		{
			animator.cancel();
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		startAnimation();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		stopAnimation();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (scale < 0)
		{
			computeScale();
		}
		rotationMatrix.set(matrix);
		matrix.postScale(scale, scale);
		// Centers the scaled arrow: with a 200-wide canvas, a 50-wide bitmap and scale 3.2, x
		// shifts by 100 - 80 = 20.
		matrix.postTranslate(canvas.getWidth() / 2 - arrowBitmap.getWidth() * scale / 2, canvas.getHeight() / 2 - arrowBitmap.getHeight() * scale / 2);

		canvas.drawBitmap(showShadow ? arrowShadowBitmap : arrowBitmap, matrix, null);

		if (showShadow)
			showShadow = false;

		// Restore the rotation alone so the scale and translate do not pile up on the next draw.
		matrix.set(rotationMatrix);
	}
}
