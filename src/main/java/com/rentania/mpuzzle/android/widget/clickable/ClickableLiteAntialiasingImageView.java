/*
 * Gives LiteAntialiasingImageView the same press feedback as the other clickable views: each
 * background or image drawable set on it is first wrapped by
 * ClickableDrawables.createStateListDrawable.
 */
package com.rentania.mpuzzle.android.widget.clickable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.rentania.mpuzzle.android.widget.LiteAntialiasingImageView;

public class ClickableLiteAntialiasingImageView extends LiteAntialiasingImageView {

	public ClickableLiteAntialiasingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * All setters route through this method, so overriding it in a subclass changes the wrapping
	 * for the background and the image together.
	 */
	protected Drawable createStateListDrawable(Drawable drawable){
		return ClickableDrawables.createStateListDrawable(drawable);
	}

	@Override
	public void setBackground(Drawable background) {
		super.setBackground(createStateListDrawable(background));
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		super.setBackgroundDrawable(createStateListDrawable(background));
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(createStateListDrawable(drawable));
	}

	@Override
	public void setImageResource(int resId) {
		// Resource id 0 is passed to the superclass unchanged to clear the image. Other ids are
		// loaded and wrapped, then handed to super.setImageDrawable so they are not wrapped twice.
		if(resId == 0)
			super.setImageResource(0);
		else
			super.setImageDrawable(createStateListDrawable(ContextCompat.getDrawable(getContext(), resId)));
	}

	public ClickableLiteAntialiasingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
