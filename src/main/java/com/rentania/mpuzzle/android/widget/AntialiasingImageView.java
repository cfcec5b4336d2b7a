/*
 * Renders the image into an offscreen bitmap through a matrix that shrinks it inward by
 * antialiasing_width on each side, then draws that bitmap onto the real canvas with bitmap
 * filtering, leaving a transparent margin around the image. onSizeChanged builds the bitmap,
 * canvas and matrix that onDraw needs, so drawing relies on it having run first.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public class AntialiasingImageView extends ClickableImageView
{
	private Bitmap mOutputBitmap;
	private Canvas mOutputCanvas;
	private Paint mOutputPaint;
	private Matrix mAntialiasingMatrix;
	private float mAntialiasingWidth;

	public AntialiasingImageView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public AntialiasingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(final Context context)
	{
		mOutputPaint = new Paint();
		mOutputPaint.setFilterBitmap(true);

		mAntialiasingWidth = context.getResources().getDimension(R.dimen.antialiasing_width);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (getDrawable() != null)
		{
			// The bitmap is reused between draws, so the last frame is cleared to transparent
			// first.
			mOutputCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
			mOutputCanvas.setMatrix(mAntialiasingMatrix);
			super.onDraw(mOutputCanvas);
			canvas.drawBitmap(mOutputBitmap, 0f, 0f, mOutputPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		mOutputBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		mOutputCanvas = new Canvas(mOutputBitmap);
		mAntialiasingMatrix = new Matrix();
		mAntialiasingMatrix.postTranslate(mAntialiasingWidth, mAntialiasingWidth);
		// Scaling after translating also scales the offset: with w 100 and width 2, x 0 maps to
		// 1.92 and x 100 to 97.92.
		mAntialiasingMatrix.postScale((w - 2 * mAntialiasingWidth) / w, (h - 2 * mAntialiasingWidth) / h);
	}
}
