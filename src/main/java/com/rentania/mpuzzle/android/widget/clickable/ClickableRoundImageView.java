/*
 * Gives RoundedImageView the same press feedback as the other clickable views: each background and
 * image drawable is wrapped by ClickableDrawables.createStateListDrawable before it reaches the
 * superclass.
 */
package com.rentania.mpuzzle.android.widget.clickable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.makeramen.roundedimageview.RoundedImageView;

public class ClickableRoundImageView extends RoundedImageView {

	public ClickableRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * The four setters share this hook, so a subclass can change how both the background and the
	 * image are wrapped in one place.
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
		// Id 0 goes to the superclass as is to clear the image. Other ids are loaded with
		// ContextCompat, wrapped, and passed to super.setImageDrawable so they are not wrapped
		// twice.
		if(resId == 0)
			super.setImageResource(0);
		else
			super.setImageDrawable(createStateListDrawable(ContextCompat.getDrawable(getContext(), resId)));
	}

	public ClickableRoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
