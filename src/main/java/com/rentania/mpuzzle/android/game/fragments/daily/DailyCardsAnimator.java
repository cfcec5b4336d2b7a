/*
 * Plays the daily pack reveal: one ValueAnimator drives applyProgress, which fades and slides the
 * four mail views in, scales the two flap views, and gathers the five cover cards from their
 * captured pose before dropping them one by one. captureStartPositions must run after layout and
 * before startAnimation, because it reads heights and positions and fills the saved-transform
 * arrays that applyProgress and reset work from. Those arrays are static, so all instances share
 * them and the last capture wins. setMonth swaps the card artwork and rewinds, and seekToEnd jumps
 * to the final pose.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.rentania.mpuzzle.android.game.fragments.daily.views.CoverCardView;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

public class DailyCardsAnimator {

	/**
	 * Indexed by month number minus one, so setMonth expects "1" to "12".
	 */
	private static final int[] MONTH_IMAGES = new int[]{
		R.drawable.month_big_01,
		R.drawable.month_big_02,
		R.drawable.month_big_03,
		R.drawable.month_big_04,
		R.drawable.month_big_05,
		R.drawable.month_big_06,
		R.drawable.month_big_07,
		R.drawable.month_big_08,
		R.drawable.month_big_09,
		R.drawable.month_big_10,
		R.drawable.month_big_11,
		R.drawable.month_big_12
	};

	private static final int MAIL_BACK_NUMBER = 4;
	private static final int CARD_NUMBER = 5;

	/**
	 * Progress at which the cards finish gathering; a third of it (0.1) is where they start to
	 * leave their saved pose.
	 */
	private static final float SHOW_END = 0.3f;

	private final CoverCardView[] cards = new CoverCardView[CARD_NUMBER];
	private final View root;

	private final View mailBack;
	private final View mailFront;
	private final View mailTopFirst;
	private final View mailTopSecond;
	private final View[] mailViews;

	/**
	 * Distance the mail views sit below their saved Y while fully transparent, set in
	 * captureStartPositions from the mail heights.
	 */
	private float backOffset;
	/**
	 * Total drop of each card in the last phase: the dimension chosen by inPanel plus the vertical
	 * gap from card 0 down to the mail front.
	 */
	private float cardOffset;

	/**
	 * Static, so shared by every instance; only captureStartPositions fills these.
	 */
	private static final float []  savedX = new float[CARD_NUMBER];
	private static final float []  savedY = new float[CARD_NUMBER];
	private static final float []  backSavedX = new float[MAIL_BACK_NUMBER];
	private static final float []  backSavedY = new float[MAIL_BACK_NUMBER];
	private static final float []  savedRotation = new float[CARD_NUMBER];

	private float cardScale;

	private ValueAnimator animator;

	DailyCardsAnimator(View layout) {
		root = layout;

		mailBack = root.findViewById(R.id.mail_back);
		mailFront = root.findViewById(R.id.mail_front);
		mailTopFirst = root.findViewById(R.id.mail_top_first);
		mailTopSecond = root.findViewById(R.id.mail_top_second);
		mailViews = new View[]{mailBack, mailFront, mailTopFirst, mailTopSecond};

		initCards();
		initAnimator();

		cardScale = ResourceUtils.getInstance().getDimension(root.getContext(), R.dimen.daily_cards_scale);
	}

	private void initCards() {
		cards[0] = (CoverCardView) root.findViewById(R.id.card_0);
		cards[1] = (CoverCardView) root.findViewById(R.id.card_1);
		cards[2] = (CoverCardView) root.findViewById(R.id.card_2);
		cards[3] = (CoverCardView) root.findViewById(R.id.card_3);
		cards[4] = (CoverCardView) root.findViewById(R.id.card_4);
	}

	private void initAnimator() {
		// The 1-to-0 values are never read, because only the interpolated fraction is used;
		// seekToEnd uses the same 3300 ms to land on the last frame.
		animator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(3300);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addUpdateListener(animation -> onAnimationUpdate(animation));
	}

	private void onAnimationUpdate(ValueAnimator animation) {
		// the animation progress runs from 0 to 1.8
		applyProgress(animation.getAnimatedFraction() * 1.8f);
	}

	private void setCardTransform(int index, float x, float y, float r) {
		CoverCardView view = cards[index];
		if (view == null)
			return;
		view.setRotation(r);
		view.setTranslationX(x);
		view.setTranslationY(y);
	}

	private void applyProgress(float progress) {
		final float yStart = -0.1f;
		float ySt = yStart * cards[CARD_NUMBER - 1].getHeight();

		// Mail fades in between progress 0.2 and 0.4. For example, 0.3 gives 0.1 * 5 = 0.5 alpha,
		// with half of backOffset still below the saved Y.
		float alpha = Math.max(Math.min((progress - 0.2f) * 5, 1), 0);
		for(int i = 0; i < mailViews.length; i++) {
			View v = mailViews[i];
			v.setAlpha(alpha);
			v.setTranslationY(backSavedY[i] + backOffset * (1 - alpha));
		}

		// The first flap shrinks from cardScale to 0 over progress 1.5 to 1.6. The second then
		// grows to -cardScale over 1.6 to 1.7, which mirrors it vertically.
		float top = (1 - Math.max(Math.min((progress - 1.5f) * 10, 1), 0)) * cardScale;
		float bot = -Math.max(Math.min((progress - 1.6f) * 10, 1), 0) * cardScale;

		mailTopFirst.setScaleY(top);
		mailTopSecond.setScaleY(bot);

		if (progress < SHOW_END / 3) {
			for(int i = 0; i < CARD_NUMBER; i++) {
				setCardTransform(i, savedX[i], savedY[i], savedRotation[i]);
			}
		} else if (progress < SHOW_END) {
			// p runs from 0 to 1 over progress 0.1 to 0.3. For example, 0.2 gives 0.5, so the
			// cards sit halfway between their saved pose and the untranslated, unrotated spot
			// shifted by ySt.
			float p = (progress - SHOW_END / 3) * 5.0f;
			float np = 1f - p;
			for(int i = 0; i < CARD_NUMBER; i++) {
				setCardTransform(i, savedX[i] * np, savedY[i] * np + p * ySt, savedRotation[i] * np);
			}
		} else if (progress < 1.2f) {
			for(int i = 0; i < CARD_NUMBER; i++) {
				// Cards drop one after another. Card i starts at 0.5 + (5 - i) * 0.1 and takes
				// 0.2, so card 4 moves over 0.6 to 0.8 and card 0 over 1.0 to 1.2.
				float f = Math.min(Math.max((progress - 0.5f - (CARD_NUMBER - i) * 0.1f) * 5, 0), 1);
				setCardTransform(i,  0, cardOffset * f + ySt, 0);
			}
		} else {
			for(int i = 0; i < CARD_NUMBER; i++) {
				setCardTransform(i,  0, cardOffset + ySt, 0);
			}
		}
	}

	public void reset() {
		for(int i = 0; i < cards.length; i++) {
			RelativeLayout v = cards[i];
			v.setTranslationX(savedX[i]);
			v.setTranslationY(savedY[i]);
			v.setRotation(savedRotation[i]);
		}
		for(int i = 0; i < mailViews.length; i++) {
			View v = mailViews[i];
			v.setTranslationX(backSavedX[i]);
			v.setTranslationY(backSavedY[i]);
		}

		// A fresh animator replaces the cancelled one. Setting play time 0 applies the starting
		// frame right away.
		animator.cancel();
		initAnimator();
		animator.setCurrentPlayTime(0);
	}

	void setCardsVisibility(int vis) {
		for(RelativeLayout relativeLayout : cards) {
			if (relativeLayout == null)
				continue;
			relativeLayout.setVisibility(vis);
		}
	}

	void seekToEnd() {
		// Setting the play time to the full duration applies progress 1.8, the final pose.
		animator.setCurrentPlayTime(3300);
	}

	void setMonth(String month) {
		// Throws NumberFormatException for a non-numeric string and ArrayIndexOutOfBoundsException
		// for a number outside 1 to 12.
		int id = MONTH_IMAGES[Integer.parseInt(month) - 1];
		for(CoverCardView coverCardView : cards) {
			if (coverCardView == null)
				continue;
			coverCardView.setImageResource(id);
		}
		animator.cancel();
		animator.setCurrentPlayTime(0);
	}

	/**
	 * Must run after layout, since heights and getY are zero before it. Current translations are
	 * saved, so calling it mid-animation stores that pose as the start.
	 */
	void captureStartPositions(boolean inPanel) {
		backOffset = mailBack.getHeight() + mailTopFirst.getHeight();
		cardOffset =  root.getResources().getDimensionPixelSize(inPanel ? R.dimen.daily_cards_animation_trans : R.dimen.daily_cards_animation_trans_panel);
		cardOffset = (mailFront.getY() - (cards[0]).getY()) + cardOffset;

		for(int i = 0; i < CARD_NUMBER; i++) {
			RelativeLayout v = cards[i];
			if (v != null) {
				savedX[i] = v.getTranslationX();
				savedY[i] = v.getTranslationY();
				savedRotation[i] = v.getRotation();
			}
		}

		for(int i = 0; i < MAIL_BACK_NUMBER; i++) {
			backSavedX[i] = mailViews[i].getTranslationX();
			backSavedY[i] = mailViews[i].getTranslationY();
		}
	}

	void startAnimation() {
		MusicAndSoundManager.INSTANCE.playSoundById(R.raw.daily_buy_new_pack);
		animator.start();
	}
}
