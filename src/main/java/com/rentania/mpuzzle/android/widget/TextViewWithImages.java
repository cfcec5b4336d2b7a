/*
 * Text view that passes every text it receives through TextLayoutUtils.toSpannableWithImages
 * before showing it.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.rentania.utils.TextLayoutUtils;

public class TextViewWithImages extends AppCompatTextView
{
	public TextViewWithImages(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public TextViewWithImages(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public TextViewWithImages(Context context)
	{
		super(context);
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type)
	{
		// The caller's buffer type is ignored, and the converted text is always stored as
		// SPANNABLE.
		super.setText(TextLayoutUtils.toSpannableWithImages(text, getContext()), TextView.BufferType.SPANNABLE);
	}
}
