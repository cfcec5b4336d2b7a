/*
 * Daily-puzzle card: on construction it shows the mask and chooses which action buttons to show
 * from the subscribed flag and the puzzle's free, locked and completed state. Each button's click
 * passes the card to its own listener. Sizes come from the daily-card dimensions, and the fly
 * animation depends on whether the puzzle is free and available. It also shows or hides a loading
 * overlay.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.RawRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.NextDailyPuzzle;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.Consumer;

public class BelviBexDailyCard extends BelviBexCard<NextDailyPuzzle>
{
	@BindView(R.id.next_puzzle_mask)
	ImageView mBelviBexMask;
	@BindView(R.id.unlock_for_coins_button)
	Button mUnlockForCoinsButton;
	@BindView(R.id.play_button)
	Button mPlayButton;
	@BindView(R.id.watch_ads_button)
	Button mWatchAdsButton;
	@BindView(R.id.watch_ads_description)
	TextView mWatchAdsDescription;
	@BindView(R.id.subscribe_button)
	Button mSubscribeButton;
	@BindView(R.id.subscribe_description)
	TextView mSubscribeDescription;

	@BindView(R.id.loading_layout)
	FrameLayout mLoadingLayout;

	/**
	 * Read only by updateButtons, which runs once from the constructor, so the buttons do not
	 * follow later subscription changes.
	 */
	private boolean subscribed;
	private final Consumer<BelviBexCard> watchAdsListener;
	private final Consumer<BelviBexCard> subscribeListener;
	private final Consumer<BelviBexCard> unlockListener;
	private final Consumer<BelviBexCard> playListener;

	public BelviBexDailyCard(NextDailyPuzzle puzzle,
							   LayoutInflater inflater,
							   ViewGroup layout,
							   boolean subscribed,
							   Consumer<BelviBexCard> clickListener,
							   Consumer<BelviBexCard> watchAdsListener,
							   Consumer<BelviBexCard> subscribeListener,
							   Consumer<BelviBexCard> unlockListener,
							   Consumer<BelviBexCard> playListener)
	{
		super(puzzle, inflater, layout, clickListener);

		this.watchAdsListener = watchAdsListener;
		this.subscribeListener = subscribeListener;
		this.unlockListener = unlockListener;
		this.playListener = playListener;
		this.subscribed = subscribed;

		updateButtons();
	}

	/**
	 * Hides every action and description first, so each branch only switches on what it needs.
	 * Example: a free, locked, uncompleted puzzle for a non-subscriber ends with the subscribe
	 * button, its description, the watch-ads button and its description visible. A subscriber sees
	 * the relabelled subscribe button and play, whatever the puzzle state.
	 */
	private void updateButtons()
	{
		mBelviBexMask.setImageResource(R.drawable.daily_mask);
		mBelviBexMask.setVisibility(View.VISIBLE);
		mUnlockForCoinsButton.setVisibility(View.GONE);
		mPlayButton.setVisibility(View.GONE);
		mWatchAdsButton.setVisibility(View.GONE);
		mWatchAdsDescription.setVisibility(View.GONE);
		mSubscribeButton.setVisibility(View.GONE);
		mSubscribeDescription.setVisibility(View.GONE);

		if(subscribed)
		{
			mSubscribeDescription.setVisibility(View.VISIBLE);
			mSubscribeButton.setVisibility(View.VISIBLE);
			// Only this branch sets the subscribe label; in the free-and-locked branch the button
			// keeps the layout's text.
			mSubscribeButton.setText(R.string.daily_card_open_all);

			mPlayButton.setVisibility(View.VISIBLE);
		}
		else if(puzzle.isFree())
		{
			// In the free branch the subscribe pair depends on locked, and completion picks
			// unlock-for-coins or watch-ads, so exactly one of those two always shows.
			if(puzzle.isLocked())
			{
				mSubscribeButton.setVisibility(View.VISIBLE);
				mSubscribeDescription.setVisibility(View.VISIBLE);
			}

			if(puzzle.isCompleted())
			{
				mUnlockForCoinsButton.setVisibility(View.VISIBLE);
			}
			else
			{
				mWatchAdsButton.setVisibility(View.VISIBLE);
				mWatchAdsDescription.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			mWatchAdsButton.setVisibility(View.VISIBLE);
			mWatchAdsDescription.setVisibility(View.VISIBLE);
		}
	}

	// true when the regular (not locked) fly animation is to be used
	private boolean isLocked()
	{
		// Traced: a free, unavailable puzzle gives false; a puzzle that is not free, or is
		// available, gives true.
		return !puzzle.isFree() || puzzle.isAvailable();
	}

	@Override
	public int getBackHeight()
	{
		return ResourceUtils.getInstance().getDimensionPixelSize(view.getContext(), R.dimen.next_puzzle_daily_card_back_height);
	}

	@Override
	public int getBackWidth()
	{
		return ResourceUtils.getInstance().getDimensionPixelSize(view.getContext(), R.dimen.next_puzzle_daily_card_back_width);
	}

	@Override
	public @RawRes
	int getFlyAnimationRes(int index, int total)
	{
		// Example: a free puzzle that is not available takes the locked daily animation. index and
		// total are ignored.
		if(isLocked())
		{
			return R.raw.next_puzzle_card_fly;
		}
		else
		{
			return R.raw.next_puzzle_daily_card_fly_locked;
		}
	}

	@Override
	public int getFrontHeight()
	{
		return ResourceUtils.getInstance().getDimensionPixelSize(view.getContext(), R.dimen.next_puzzle_daily_card_height);
	}

	@Override
	public int getFrontWidth()
	{
		return ResourceUtils.getInstance().getDimensionPixelSize(view.getContext(), R.dimen.next_puzzle_daily_card_width);
	}

	@Override
	public int getOffset()
	{
		// Uses the card width dimension, so the offset equals getFrontWidth.
		return ResourceUtils.getInstance().getDimensionPixelSize(view.getContext(), R.dimen.next_puzzle_daily_card_width);
	}

	@Override
	public int getMarginBottom()
	{
		return ResourceUtils.getInstance().getDimensionPixelSize(view.getContext(), R.dimen.next_puzzle_daily_card_margin_bottom);
	}

	@OnClick(R.id.play_button)
	void onPlayButtonClick()
	{
		playListener.accept(this);
	}

	@OnClick(R.id.watch_ads_button)
	void onWatchAdsButtonClick()
	{
		watchAdsListener.accept(this);
	}

	@OnClick(R.id.subscribe_button)
	void onSubscribeButtonClick()
	{
		subscribeListener.accept(this);
	}

	@OnClick(R.id.unlock_for_coins_button)
	void onUnlockForCoinsButtonClick()
	{
		unlockListener.accept(this);
	}

	@Override
	@LayoutRes
	int getLayoutRes()
	{
		return R.layout.next_puzzle_daily_card;
	}

	@Override
	public void setLoadingVisible(boolean loadingVisible)
	{
		// Overrides the base no-op; GONE also takes the overlay out of layout.
		mLoadingLayout.setVisibility(loadingVisible ? View.VISIBLE : View.GONE);
	}
}
