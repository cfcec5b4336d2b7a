/*
 * Extends the base card binding for BelviBexDailyCard. After the base constructor binds front,
 * back and icon, it finds the mask, the four action buttons, both descriptions and the loading
 * layout, failing on a missing id or wrong type. It attaches debounced click listeners that call
 * the matching handlers. unbind clears this class's fields and listeners and then calls the base
 * unbind, so both sets of bindings are released together.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.cards;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.rentania.mpuzzle.cn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BelviBexDailyCard_ViewBinding extends BelviBexCard_ViewBinding
{
	/**
	 * Held apart from the base class's private target so unbind can null the daily-only fields and
	 * detect a second call.
	 */
	private BelviBexDailyCard target;

	private View unlockForCoinsButtonView;

	private View playButtonView;

	private View watchAdsButtonView;

	private View subscribeButtonView;

	@UiThread
	public BelviBexDailyCard_ViewBinding(final BelviBexDailyCard target, View source)
	{
		super(target, source);

		this.target = target;

		target.mBelviBexMask = Utils.findRequiredViewAsType(source, R.id.next_puzzle_mask, "field 'mBelviBexMask'", ImageView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.unlock_for_coins_button, "field 'mUnlockForCoinsButton' and method 'onUnlockForCoinsButtonClick'");
		target.mUnlockForCoinsButton = Utils.castView(view, R.id.unlock_for_coins_button, "field 'mUnlockForCoinsButton'", Button.class);
		unlockForCoinsButtonView = view;
		// Debounced: further taps are ignored until the listener's reset has been posted back to
		// the main thread.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onUnlockForCoinsButtonClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.play_button, "field 'mPlayButton' and method 'onPlayButtonClick'");
		target.mPlayButton = Utils.castView(view, R.id.play_button, "field 'mPlayButton'", Button.class);
		playButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onPlayButtonClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.watch_ads_button, "field 'mWatchAdsButton' and method 'onWatchAdsButtonClick'");
		target.mWatchAdsButton = Utils.castView(view, R.id.watch_ads_button, "field 'mWatchAdsButton'", Button.class);
		watchAdsButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onWatchAdsButtonClick();
			}
		});
		// Descriptions and the loading layout only need references, so they get no listener and no
		// kept view.
		target.mWatchAdsDescription = Utils.findRequiredViewAsType(source, R.id.watch_ads_description, "field 'mWatchAdsDescription'", TextView.class);
		view = Utils.findRequiredView(source, R.id.subscribe_button, "field 'mSubscribeButton' and method 'onSubscribeButtonClick'");
		target.mSubscribeButton = Utils.castView(view, R.id.subscribe_button, "field 'mSubscribeButton'", Button.class);
		subscribeButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onSubscribeButtonClick();
			}
		});
		target.mSubscribeDescription = Utils.findRequiredViewAsType(source, R.id.subscribe_description, "field 'mSubscribeDescription'", TextView.class);
		target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", FrameLayout.class);
	}

	@Override
	public void unbind()
	{
		BelviBexDailyCard target = this.target;
		// This check runs before super.unbind, so a second call throws here and base state is not
		// cleared twice.
		if(target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mBelviBexMask = null;
		target.mUnlockForCoinsButton = null;
		target.mPlayButton = null;
		target.mWatchAdsButton = null;
		target.mWatchAdsDescription = null;
		target.mSubscribeButton = null;
		target.mSubscribeDescription = null;
		target.mLoadingLayout = null;

		// The button views were kept only so their listeners can be detached and no longer call
		// into the card.
		unlockForCoinsButtonView.setOnClickListener(null);
		unlockForCoinsButtonView = null;
		playButtonView.setOnClickListener(null);
		playButtonView = null;
		watchAdsButtonView.setOnClickListener(null);
		watchAdsButtonView = null;
		subscribeButtonView.setOnClickListener(null);
		subscribeButtonView = null;

		// Runs last, while the base target is still set, so the base check passes and the base
		// fields and front listener are cleared after the subclass ones.
		super.unbind();
	}
}
