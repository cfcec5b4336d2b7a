/*
 * An edit text that passes the back key to a listener before the input method sees it, consuming
 * the key whenever a listener is set.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextBackHandler extends AppCompatEditText
{
	private OnBackListener mOnBackListener;

	public EditTextBackHandler(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
	}

	public EditTextBackHandler(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs)
	{
		if (isInEditMode())
		{
			return;
		}
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event)
	{
		// Runs for every back key event, down and up alike; with no listener the default handling
		// applies.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (mOnBackListener != null)
			{
				mOnBackListener.onBack();
				return true;
			}
		}

		return super.onKeyPreIme(keyCode, event);
	}

	/**
	 * Passing null restores default back handling.
	 */
	public void setOnBackListener(OnBackListener listener)
	{
		mOnBackListener = listener;
	}

	public interface OnBackListener
	{
		void onBack();
	}
}
