/*
 * Makes ResizableImageView press-aware by wrapping each background or image drawable with
 * ClickableDrawables.createStateListDrawable. Unlike its sibling views, it calls the helper
 * directly, with no overridable hook.
 */
package com.rentania.mpuzzle.android.widget.clickable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.rentania.mpuzzle.android.widget.ResizableImageView;

public class ClickableResizableImageView extends ResizableImageView {

	public ClickableResizableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setBackground(Drawable background) {
		super.setBackground(ClickableDrawables.createStateListDrawable(background));
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		super.setBackgroundDrawable(ClickableDrawables.createStateListDrawable(background));
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(ClickableDrawables.createStateListDrawable(drawable));
	}

	@Override
	public void setImageResource(int resId) {
		// Id 0 clears the image without wrapping. Other ids are loaded with
		// getResources().getDrawable rather than ContextCompat, then wrapped and passed to
		// super.setImageDrawable, which avoids a second wrap.
		if(resId == 0)
			super.setImageResource(0);
		else
			super.setImageDrawable(ClickableDrawables.createStateListDrawable(getResources().getDrawable(resId)));
	}

	public ClickableResizableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
