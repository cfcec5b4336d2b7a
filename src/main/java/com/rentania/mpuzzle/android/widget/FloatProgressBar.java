/*
 * Draws a horizontal progress bar whose filled part is a clip of a full-size drawable, with
 * progress read as a percentage from 0 to 100. The background is drawn uncut, while the progress
 * drawable, the drawShine hook and an optional shine overlay are all drawn inside the clip.
 * Initial drawables and progress come from XML attributes. setProgress and setProgressDrawable
 * trigger a redraw, while setShineAlpha does not.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.R;

public class FloatProgressBar extends View
{
	protected Drawable progressDrawable;
	protected Drawable shineDrawable;
	@Nullable
    protected Drawable background;
	/**
	 * shineAlpha runs from 0 to 1 and is scaled to 0..255 when drawn; at 0 the shine drawable is
	 * skipped.
	 */
	protected float progress, shineAlpha = 0f;

	public FloatProgressBar(Context context)
	{
		super(context);
		initAttributes(context, null);
	}

	public FloatProgressBar(Context context, @Nullable AttributeSet attrs) 
	{
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public FloatProgressBar(Context context, @Nullable AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}
	
	private void initAttributes(Context context, @Nullable AttributeSet attrs)
	{
		// Reads the drawables and initial progress from XML, defaulting progress to 0, and
		// recycles the TypedArray even if a read throws.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FloatProgressBar);
		try
		{
            background = a.getDrawable(R.styleable.FloatProgressBar_fpb_background);
			progressDrawable = a.getDrawable(R.styleable.FloatProgressBar_fpb_progressDrawable);
			shineDrawable = a.getDrawable(R.styleable.FloatProgressBar_fpb_shineDrawable);
			progress = a.getFloat(R.styleable.FloatProgressBar_fpb_progress, 0);
		}
		finally
		{
			a.recycle();
		}
	}
	
	public float getProgress() 
	{
		return progress;
	}

    public float getShineAlpha()
    {
        return shineAlpha;
    }
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();

        if(background != null)
        {
            background.setBounds(0, 0, w, h);
            background.draw(canvas);
        }

		// Clips to the filled width, (width - right padding) * progress / 100. For a 200 px view
		// with 20 px right padding at progress 50, drawing stops at x = 90.
		canvas.clipRect(0, 0, (w - (this.getPaddingRight())) * progress / 100, h);
		
		if(progressDrawable != null)
		{
			progressDrawable.setBounds(0, 0, w, h);
			progressDrawable.draw(canvas);
		}
		
		// Hook for subclasses to draw inside the filled area; the base class draws nothing here.
		drawShine(canvas);
		
		if(shineDrawable != null && shineAlpha != 0)
		{
			shineDrawable.setAlpha((int)(shineAlpha * 255));
			shineDrawable.setBounds(0, 0, w, h);
			shineDrawable.draw(canvas);
		}

		canvas.clipRect(0, 0, w, h);
	}

	protected void drawShine(Canvas canvas) {

	}
	
	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// Asks for the progress drawable's intrinsic size. A drawable reporting -1 (no intrinsic
		// size), or no drawable at all, gives a request of 0, and the parent's measure spec
		// decides the final size.
		Drawable img = progressDrawable;
		int dw = 0;
		int dh = 0;
		if (img != null) 
		{
			dw = Math.max(dw, img.getIntrinsicWidth());
			dh = Math.max(dh, img.getIntrinsicHeight());
		}

        int measuredWidth = resolveSizeAndState(dw, widthMeasureSpec, 0);
        int measuredHeight = resolveSizeAndState(dh, heightMeasureSpec, 0);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}
	
	public void setProgress(float newProgress) 
	{
		progress = newProgress;
		invalidate();
	}
	
	public void setProgressDrawable(Drawable drawable) 
	{
		progressDrawable = drawable;
		invalidate();
	}

    /**
     * Stores the alpha only; the new value shows on the next redraw.
     */
    public void setShineAlpha(float alpha)
    {
        shineAlpha = alpha;
    }
}
