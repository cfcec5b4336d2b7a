/*
 * Measures an image view whose width comes from the given height and the drawable's intrinsic
 * proportions, ignoring the width constraint. Without a drawable it measures normally.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ResizableImageView extends AppCompatImageView {
	
	public ResizableImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ResizableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		
		if(d != null){
			// width follows the measured height, keeping the drawable's aspect ratio
			int height = (int)Math.ceil((float)View.MeasureSpec.getSize(heightMeasureSpec) * (float)d.getIntrinsicWidth() / (float)d.getIntrinsicHeight());
			// The local named height holds the width. For example, a 100 px height and a 300x200
			// drawable give ceil(100*300/200) = 150.
			setMeasuredDimension(height, View.MeasureSpec.getSize(heightMeasureSpec));
			
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
