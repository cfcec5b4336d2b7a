/*
 * Draws the image's bitmap stretched into a rectangle inset from every view edge by the
 * antialiasing_width dimension, using a filtered, antialiased paint. The constructor finds the
 * bitmap in the drawable set from XML, wraps it in a clamped BitmapShader and builds the paint.
 * onSizeChanged scales the shader to the inset rectangle, and onDraw fills that rectangle in place
 * of ImageView's own drawing, so scaleType has no effect.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public class LiteAntialiasingImageView extends AppCompatImageView
{
	private BitmapShader mBitmapShader;
	private Matrix mAntialiasingMatrix;
	private Paint mShaderPaint;
	private float mAntialiasingSize;

	private int mBitmapW;
	private int mBitmapH;
	
	public LiteAntialiasingImageView(Context context, @Nullable AttributeSet attrs) 
	{
		super(context, attrs);
			
		init(context);					
	}
	
	public LiteAntialiasingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)	
	{
		super(context, attrs, defStyleAttr);
		
		init(context);		
	}
	
	/**
	 * Copies the drawable's paint, then adds filtering, antialiasing and the shared shader. It
	 * reads mBitmapShader, so it must run after the shader is created.
	 */
	private Paint createPaint(BitmapDrawable drawable)
	{
		Paint paint = new Paint(drawable.getPaint());
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		paint.setShader(mBitmapShader);

		return paint;
	}
	
	/**
	 * Returns the drawable itself if it is a BitmapDrawable, otherwise the first BitmapDrawable
	 * layer of a LayerDrawable, otherwise null. Every caller turns null into a
	 * NullPointerException through requireNonNull.
	 */
	private BitmapDrawable findBitmapDrawable()
	{
		Drawable drawable = getDrawable();

		if (drawable instanceof BitmapDrawable)
			return (BitmapDrawable) getDrawable();
		else if (drawable instanceof LayerDrawable)
		{
			LayerDrawable layerDrawable = (LayerDrawable) drawable;
			for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++)
			{
				Drawable d = layerDrawable.getDrawable(i);
				if (d instanceof BitmapDrawable)
					return (BitmapDrawable) d;				
			}
		}
		
		return null;
	}
	
	private void init(Context context)
	{
		mAntialiasingSize = context.getResources().getDimension(R.dimen.antialiasing_width);
		
		mAntialiasingMatrix = new Matrix();
		
		BitmapDrawable drawable = findBitmapDrawable();
		Objects.requireNonNull(drawable);
		
		mBitmapW = drawable.getBitmap().getWidth();
		mBitmapH = drawable.getBitmap().getHeight();
		
		mBitmapShader = new BitmapShader(drawable.getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);		
		
		mShaderPaint = createPaint(drawable);
	}
	
	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();
		
		BitmapDrawable drawable = findBitmapDrawable();
		Objects.requireNonNull(drawable);
		
		mShaderPaint = createPaint(drawable);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		// Translating by the margin and shrinking by twice the margin leaves a transparent band on
		// each side, so the antialiased rectangle edges fall inside the view bounds.
		canvas.translate(mAntialiasingSize, mAntialiasingSize);
		canvas.drawRect(0f, 0f, getWidth() - mAntialiasingSize * 2, getHeight() - mAntialiasingSize * 2, mShaderPaint);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		mAntialiasingMatrix.reset();
				
		// For example, a 200x100 view with a 2 px margin and a 98x48 bitmap gives scales of 196/98
		// = 2 and 96/48 = 2, so the bitmap exactly covers the inset rectangle.
		mAntialiasingMatrix.setScale(
				(w - mAntialiasingSize * 2) / mBitmapW, 
				(h - mAntialiasingSize * 2) / mBitmapH);
		mBitmapShader.setLocalMatrix(mAntialiasingMatrix);
	}
}
