/*
 * Wires a BelviBexCard to its inflated view: it finds the front frame, back layout and icon by id,
 * failing if any is missing or of the wrong type, and sends debounced clicks on the front to
 * onFrontClick. unbind nulls those fields and detaches the click listener, using target as a
 * marker so that a second call throws.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.cards;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.rentania.mpuzzle.cn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BelviBexCard_ViewBinding implements Unbinder
{
	private BelviBexCard target;

	private View belviBexFrontView;

	@UiThread
	public BelviBexCard_ViewBinding(final BelviBexCard target, View source)
	{
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.next_puzzle_front, "field 'mBelviBexFront' and method 'onFrontClick'");
		target.mBelviBexFront = Utils.castView(view, R.id.next_puzzle_front, "field 'mBelviBexFront'", FrameLayout.class);
		// Kept only so unbind can remove the listener from this view.
		belviBexFrontView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onFrontClick();
			}
		});
		target.mBelviBexBack = Utils.findRequiredViewAsType(source, R.id.next_puzzle_back, "field 'mBelviBexBack'", ConstraintLayout.class);
		target.mBelviBexIcon = Utils.findRequiredViewAsType(source, R.id.next_puzzle_icon, "field 'mBelviBexIcon'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		BelviBexCard target = this.target;
		if(target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Nulled before the fields so a repeated call fails at the check above.
		this.target = null;

		target.mBelviBexFront = null;
		target.mBelviBexBack = null;
		target.mBelviBexIcon = null;

		belviBexFrontView.setOnClickListener(null);
		belviBexFrontView = null;
	}
}
