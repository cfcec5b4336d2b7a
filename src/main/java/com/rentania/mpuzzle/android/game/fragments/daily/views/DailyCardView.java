/*
 * A flippable daily-puzzle card with front and back faces, a clipped download progress bar,
 * ribbons and optional open and subscribe buttons. onFinishInflate binds the child views once the
 * XML is inflated, and setFrontView can later replace the front face and rebind the buttons from
 * the new tree. Views a layout may leave out are nullable, and the setters that guard for them
 * skip them when absent. With scale-on-touch on, the card handles touches itself, shrinking while
 * pressed and clicking on release.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.views;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.rentania.utils.ViewUtils;
import com.evrito.mopub.R;

public class DailyCardView extends ShadowRelativeLayout {
	private TextView dayLabel;
	private ImageView image;
	private ImageView imageMask;
	/**
	 * Null when the layout has no front face; flipCard and setFrontView then do nothing.
	 */
	private @Nullable View frontView;
	private View backView;
	private View progressFrame;
	private View downloadProgress;
	private View glowMask;
	private @Nullable Button openPuzzleButton;
	private @Nullable TextView openPuzzleDescription;
	private @Nullable Button subscribeButton;
	private @Nullable TextView subscribeDescription;
	private @Nullable TextView unavailableText;
	private @Nullable ImageView topRibbon;
	private @Nullable ImageView bottomRibbon;

	private float scale = 1.f;
	private boolean scaleOnTouch;

	public DailyCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DailyCardView(Context context) {
		super(context);
	}

	public boolean isBackVisible() {
		return (backView.getVisibility() == View.VISIBLE);
	}

	/**
	 * Clears touch scaling and all three click listeners, returning the card to an inert state.
	 */
	public void reset() {
		setScaleOnTouch(false);
		setOnClickListener(null);
		setSubscribeBtnListener(null);

		if (openPuzzleButton != null) {
			openPuzzleButton.setOnClickListener(null);
		}
	}

	public TextView getDayLabel() {
		return dayLabel;
	}

	public View getGlowMask() {
		return glowMask;
	}

	public ImageView getImage() {
		return image;
	}

	public ImageView getImageMask() {
		return imageMask;
	}

	public Button getOpenPuzzleBtn() {
		return openPuzzleButton;
	}

	public @Nullable  TextView getOpenPuzzleDescription() {
		return openPuzzleDescription;
	}

	public View getProgressFrame() {
		return progressFrame;
	}

	private void bindCardViews() {
		dayLabel = findViewById(R.id.label);
		image = findViewById(com.appsflyer.R.id.image);
		imageMask = findViewById(com.rentania.mpuzzle.cn.R.id.mask);
		progressFrame = findViewById(com.rentania.mpuzzle.cn.R.id.download_progress_empty);
		downloadProgress = findViewById(com.rentania.mpuzzle.cn.R.id.download_progress);
		glowMask = findViewById(com.rentania.mpuzzle.cn.R.id.glow_mask);

		topRibbon = findViewById(com.rentania.mpuzzle.cn.R.id.top_ribbon);
		bottomRibbon = findViewById(com.rentania.mpuzzle.cn.R.id.bottom_ribbon);
	}

	private void bindButtonViews() {
		subscribeButton = findViewById(com.rentania.mpuzzle.cn.R.id.btn_subscribe);
		subscribeDescription = findViewById(com.rentania.mpuzzle.cn.R.id.subscribe_description);
		openPuzzleButton = findViewById(com.rentania.mpuzzle.cn.R.id.btn_open_extra);
		openPuzzleDescription = findViewById(com.rentania.mpuzzle.cn.R.id.open_extra_description);
		unavailableText = findViewById(butterknife.R.id.text);
	}

	public void flipCard() {
		if (frontView == null) return;

		// Swaps the faces: a visible back is hidden and the front shown, otherwise the reverse,
		// and the hidden face becomes GONE.
		boolean isVisible = (isBackVisible());
		setViewVisible(frontView, isVisible);
		setViewVisible(backView, !isVisible);
	}

	public void setFrontView(View view) {
		if (frontView == null) return;

		// The new face inherits the old face's visibility and layout params and is added at child
		// index 1, so it draws above the child at index 0.
		view.setVisibility(frontView.getVisibility());
		ViewGroup.LayoutParams viewLp = frontView.getLayoutParams();
		removeView(frontView);
		frontView = view;
		addView(frontView, 1, viewLp);

		bindButtonViews();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout must provide a back view, since isBackVisible and flipCard read it without a
		// null check.
		backView = findViewById(com.rentania.mpuzzle.cn.R.id.back);
		bindCardViews();
		frontView = findViewById(com.rentania.mpuzzle.cn.R.id.front);
		bindButtonViews();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scaleOnTouch) {
			return handleTouch(event);
		}

		return super.onTouchEvent(event);
	}

	private boolean handleTouch(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Example: at scale 1.2 a press shrinks the card to 1.14, and release restores
				// 1.2.
				scale = getScaleX();
				setScaleX(0.95f * scale);
				setScaleY(0.95f * scale);
				break;

			case MotionEvent.ACTION_UP:
				// Because handleTouch consumes every event, this performClick is the card's only
				// click path while scale-on-touch is on.
				performClick();
				setScaleX(scale);
				setScaleY(scale);
				break;

			case MotionEvent.ACTION_MOVE:
				break;

			case MotionEvent.ACTION_SCROLL:
				setScaleX(0.95f * scale);
				setScaleY(0.95f * scale);
				break;

			// Any other action, such as a cancel, restores the captured scale so the card does not
			// stay shrunk.
			default:
				setScaleX(scale);
				setScaleY(scale);
				break;
		}

		invalidate();

		return true;
	}

	public void setCardParams(float posX, float posY, float scale, float rotation) {
		setTranslationX(posX);
		setTranslationY(posY);
		ViewUtils.setScale(this, scale);
		setRotation(rotation);
	}

	/**
	 * The background must be a ClipDrawable, whose level runs from 0 to 10000, so 5000 reveals
	 * half the bar.
	 */
	public void setDownloadProgress(int value) {
		((ClipDrawable) downloadProgress.getBackground()).setLevel(value);
	}

	public void setDownloadProgressVisibility(boolean isVisible) {
		setViewVisible(progressFrame, isVisible);
		setViewVisible(downloadProgress, isVisible);
	}

	/**
	 * Centers from by clearing its left and right alignment rules; when to is given, both of to's
	 * edges are aligned with from, making to as wide as from, so from needs an id.
	 */
	private void alignButtons(Button from, @Nullable Button to) {
		RelativeLayout.LayoutParams fromLp = (RelativeLayout.LayoutParams) from.getLayoutParams();
		fromLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		fromLp.addRule(RelativeLayout.ALIGN_RIGHT, 0);
		fromLp.addRule(RelativeLayout.ALIGN_LEFT, 0);
		from.setLayoutParams(fromLp);

		if (to == null) return;

		RelativeLayout.LayoutParams toLp = (RelativeLayout.LayoutParams) to.getLayoutParams();
		toLp.addRule(RelativeLayout.ALIGN_RIGHT, from.getId());
		toLp.addRule(RelativeLayout.ALIGN_LEFT, from.getId());
	}

	public void setOpenPuzzleBtnText(@StringRes int stringId) {
		if (openPuzzleButton == null || subscribeButton == null) return;

		// With the subscribe button hidden, the open button takes the text and is centered alone.
		if (subscribeButton.getVisibility() != VISIBLE) {
			openPuzzleButton.setText(stringId);
			alignButtons(openPuzzleButton, null);

		} else {
			String newText = getResources().getString(stringId);
			// Otherwise the button with the longer text becomes the anchor and the shorter one is
			// stretched to its edges. Example: a new text of 8 characters against a subscribe
			// label of 12 makes subscribe the anchor, while ties favor the open button.
			boolean isOpenLonger = newText.length() >= subscribeButton.getText().length();

			Button big = isOpenLonger ? openPuzzleButton : subscribeButton;
			Button small = isOpenLonger ? subscribeButton : openPuzzleButton;

			openPuzzleButton.setText(newText);
			alignButtons(big, small);
		}
	}

	public void setRibbonVisibility(boolean visible) {
		if (topRibbon == null || bottomRibbon == null) return;

		// INVISIBLE rather than GONE keeps the ribbons' space in the layout while they are hidden.
		int visibility = visible ? VISIBLE : INVISIBLE;
		topRibbon.setVisibility(visibility);
		bottomRibbon.setVisibility(visibility);
	}

	public void setScaleOnTouch(boolean on) {
		scaleOnTouch = on;
	}

	public void setSubscribeBtnListener(OnClickListener listener) {
		if (subscribeButton != null) {
			subscribeButton.setOnClickListener(listener);
		}
	}

	public void setSubscribeBtnText(@StringRes int text) {
		subscribeButton.setText(text);
	}

	public void setSubscribeVisibility(boolean visible) {
		setViewVisible(subscribeButton, visible);
		setViewVisible(subscribeDescription, visible);
	}

	public void setUnavailableText(String text) {
		if (unavailableText != null) {
			unavailableText.setText(text);
		}
	}

	/**
	 * Hidden views become GONE and give up their layout space; missing views are skipped.
	 */
	private void setViewVisible(@Nullable View view, boolean visible) {
		if (view == null) return;

		view.setVisibility((visible ? VISIBLE : GONE));
	}

}
