/*
 * An AppCompatImageView that sends every background and image drawable it is given through
 * ClickableDrawables.createStateListDrawable, so the content turns gray while pressed.
 */
package com.rentania.mpuzzle.android.widget.clickable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

public class ClickableImageView extends AppCompatImageView {

	public ClickableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * This is the single hook that all four setters use; a subclass can override it to change or
	 * skip the wrapping.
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
		// Id 0 clears the image through the superclass without wrapping. Any other id is loaded
		// with ContextCompat and wrapped. The result goes to super.setImageDrawable, not to this
		// class's override, so it is wrapped only once.
		if(resId == 0)
			super.setImageResource(0);
		else
			super.setImageDrawable(createStateListDrawable(ContextCompat.getDrawable(getContext(), resId)));
	}

	public ClickableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
