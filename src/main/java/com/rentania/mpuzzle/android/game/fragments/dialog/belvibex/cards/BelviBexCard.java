/*
 * Base for a puzzle preview card: the constructor inflates the subclass's layout, binds its views
 * and starts an image load of the puzzle's display URI into the icon. Subclasses supply the
 * layout, sizes and fly animation for each card. The base flips between front and back, applies
 * either size to the view's layout params and passes front clicks to the listener. unbind may run
 * at most once, when the card is discarded.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.RawRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBex;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.Consumer;
import com.squareup.picasso.Picasso;

public abstract class BelviBexCard<N extends BelviBex>
{
	@BindView(R.id.next_puzzle_front)
	FrameLayout mBelviBexFront;

	@BindView(R.id.next_puzzle_back)
	ConstraintLayout mBelviBexBack;

	@BindView(R.id.next_puzzle_icon)
	ImageView mBelviBexIcon;

	N puzzle;
	protected View view;
	private Consumer<BelviBexCard> clickListener;

	private Unbinder unbinder;

	BelviBexCard(N puzzle, LayoutInflater inflater, ViewGroup root, Consumer<BelviBexCard> clickListener)
	{
		this.puzzle = puzzle;
		// Inflated against root without attaching, so the view gets root's layout params, which
		// the size methods rely on, while the caller adds it. getLayoutRes runs here, before the
		// subclass constructor body, so overrides must not read subclass fields.
		view = inflater.inflate(getLayoutRes(), root, false);
		view.setId(ViewCompat.generateViewId());

		this.clickListener = clickListener;
		// Binding must happen before the icon load below, which needs mBelviBexIcon.
		unbinder = ButterKnife.bind(this, view);

		Picasso.get()
			.load(this.puzzle.getDisplayUri())
			.placeholder(R.drawable.puzzle_selector_empty_preview)
			.into(mBelviBexIcon);
	}

	abstract @LayoutRes int getLayoutRes();

	public abstract int getMarginBottom();

	public abstract int getOffset();

	public abstract int getFrontWidth();

	public abstract int getFrontHeight();

	public abstract int getBackWidth();

	public abstract int getBackHeight();

	public abstract @RawRes
	int getFlyAnimationRes(int index, int total);

	/**
	 * Empty default. BelviBexDailyCard overrides this one and BelviBexWoodCard overrides the two
	 * download hooks, so on any other card type these calls do nothing.
	 */
	public void setLoadingVisible(boolean loadingVisible)
	{
	}

	public void setFlipped(boolean flipped)
	{
		mBelviBexBack.setVisibility(flipped ? View.VISIBLE : View.GONE);
		mBelviBexFront.setVisibility(flipped ? View.GONE : View.VISIBLE);
	}

	public N getPuzzle()
	{
		return puzzle;
	}

	public View getView()
	{
		return view;
	}

	/**
	 * Changes the params in place without requesting layout. If no root was given and the view is
	 * not yet attached, getLayoutParams returns null and this throws.
	 */
	public void applyFrontSize()
	{
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = getFrontWidth();
		lp.height = getFrontHeight();
	}

	public void unbind()
	{
		unbinder.unbind();
	}

	public void setDownloadVisible(boolean downloadVisible)
	{
	}

	public void applyBackSize()
	{
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = getBackWidth();
		lp.height = getBackHeight();
	}

	public void setDownloadProgress(float downloadProgress)
	{
	}

	@OnClick
	void onFrontClick()
	{
		clickListener.accept(this);
	}

	public void setFrontEnabled(boolean enabled)
	{
		mBelviBexFront.setEnabled(enabled);
		mBelviBexFront.setClickable(enabled);
	}
}
