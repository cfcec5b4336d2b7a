/*
 * A clickable, focusable back button that inflates its own layout into itself, takes its label
 * from the bb_text attribute, and lets callers change the label and its text color.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rentania.mpuzzle.cn.R;

public class BackButton extends LinearLayout
{
	private TextView textView;

	public BackButton(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(inflaterService);
		inflater.inflate(R.layout.back_button_base, this, true);
		textView = (TextView) findViewById(R.id.back_text_view);

		TypedArray params = context.obtainStyledAttributes(attrs, com.rentania.mpuzzle.android.R.styleable.BackButton, 0, 0);
		String text = params.getString(com.rentania.mpuzzle.android.R.styleable.BackButton_bb_text);
		// An absent or empty attribute keeps the text set in the layout.
		if (text != null && text.length() > 0)
		{
			textView.setText(text);
		}
		setClickable(true);
		setFocusable(true);
		setBackgroundResource(R.drawable.top_bar_btn_bg);
		// The TypedArray is recycled only after the text has been read from it.
		params.recycle();
	}

	public void setColor(int colorRes)
	{
		textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(), colorRes));
	}

	public void setText(@Nullable String text)
	{
		// Null is ignored and keeps the current text, while an empty string clears it.
		if (text != null)
		{
			textView.setText(text);
		}
	}
}
