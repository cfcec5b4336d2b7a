/*
 * Wood-style card whose play button does one of two things, chosen once in the constructor from
 * the puzzle's availability. It either starts a download or shows a video first, in each case by
 * handing the card to the matching listener. It reports download progress on a progress bar and
 * disables play while the bar shows. Its fly animation depends on the card's place among the cards
 * shown.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.RawRes;

import butterknife.BindView;

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBex;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.Consumer;

public class BelviBexWoodCard<N extends BelviBex> extends BelviBexCard<N>
{
	/**
	 * Used by getFlyAnimationRes only when more than one card is shown.
	 */
	private final static int[] FLY_ANIMATIONS = {
		R.raw.next_puzzle_wood_card_fly_0,
		R.raw.next_puzzle_wood_card_fly_1,
		R.raw.next_puzzle_wood_card_fly_2
	};

	@BindView(R.id.download_progress_bar)
	ProgressBar mDownloadProgressBar;
	@BindView(R.id.play_button)
	Button mPlayButton;
	@BindView(R.id.ad_message)
	TextView mAdMessage;


	public BelviBexWoodCard(N puzzle,
							  LayoutInflater inflater,
							  ViewGroup root,
							  Consumer<BelviBexCard> clickListener,
							  Consumer<BelviBexCard> showVideoListener,
							  Consumer<BelviBexCard> downloadListener)
	{
		super(puzzle, inflater, root, clickListener);

		// The choice is made once here, and the button keeps this listener even if availability
		// later changes. The listener is set directly rather than through the binding, so it is
		// not debounced.
		if(this.puzzle.isAvailable())
		{
			mPlayButton.setText(R.string.download_and_play);
			mAdMessage.setVisibility(View.GONE);
			mPlayButton.setOnClickListener(v -> downloadAndPlay(downloadListener, v));
		}
		else
		{
			mPlayButton.setText(R.string.extra_show_video_and_play);
			mAdMessage.setVisibility(View.VISIBLE);
			mPlayButton.setOnClickListener(v -> showVideoAndPlay(showVideoListener, v));
		}
	}

	private void downloadAndPlay(Consumer<BelviBexCard> downloadListener, View v)
	{
		downloadListener.accept(this);
	}

	private void showVideoAndPlay(Consumer<BelviBexCard> showVideoListener, View v)
	{
		showVideoListener.accept(this);
	}

	@Override
	public int getBackHeight()
	{
		return ResourceUtils.getInstance().getDimensionPixelSize(view.getContext(), R.dimen.next_puzzle_card_back_height);
	}

	@Override
	public int getBackWidth()
	{
		return ResourceUtils.getInstance().getDimensionPixelSize(view.getContext(), R.dimen.next_puzzle_card_back_width);
	}

	@Override
	public @RawRes
	int getFlyAnimationRes(int index, int total)
	{
		// Example: with total 2, index 0 gives entry 1 and index 1 gives entry 2, while total 3
		// uses all three. A total above 3, or an index outside 0 to total-1, goes out of range and
		// throws.
		if(total > 1)
		{
			// several cards use the last "total" entries of the animation list
			return FLY_ANIMATIONS[index + FLY_ANIMATIONS.length - total];
		}
		else
		{
			return R.raw.next_puzzle_card_fly;
		}
	}

	@Override
	public int getFrontHeight()
	{
		return ResourceUtils.getInstance().getDimensionPixelSize(view.getContext(), R.dimen.next_puzzle_card_height);
	}

	@Override
	public int getFrontWidth()
	{
		return ResourceUtils.getInstance().getDimensionPixelSize(view.getContext(), R.dimen.next_puzzle_card_width);
	}

	@Override
	public int getOffset()
	{
		return ResourceUtils.getInstance().getDimensionPixelSize(view.getContext(), R.dimen.next_puzzle_card_offset);
	}

	@Override
	public int getMarginBottom()
	{
		return ResourceUtils.getInstance().getDimensionPixelSize(view.getContext(), R.dimen.next_puzzle_card_margin_bottom);
	}

	@Override
	public void setDownloadProgress(float downloadProgress)
	{
		// Progress is a fraction scaled by 100 and truncated; for example 0.456 becomes 45.
		mDownloadProgressBar.setProgress((int) (downloadProgress * 100));
	}

	@Override
	public void setDownloadVisible(boolean downloadVisible)
	{
		mDownloadProgressBar.setVisibility(downloadVisible ? View.VISIBLE : View.GONE);
		// Play cannot be pressed while the bar is visible.
		mPlayButton.setEnabled(!downloadVisible);
	}

	@Override
	@LayoutRes
	int getLayoutRes()
	{
		return R.layout.next_puzzle_card;
	}
}
