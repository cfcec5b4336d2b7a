/*
 * Shows the reward cards (coins, stars, collect-event points and a video bonus card) in a
 * full-window dialog after a puzzle is solved. onCreate reads the getBundle arguments and passes
 * them, with any bonus card saved by onSaveInstanceState, to a RewardDialogModule that injects the
 * reward presenter and the collect-progress presenter. The overridden RewardView methods build the
 * cards in setCards, animate them in, flip them and fly their contents to top-bar views or to the
 * collect-event progress view. Every touch, ad result and animation step is reported back to
 * mPresenter, and a card is removed from the cards map once its fly animation ends. Closing waits
 * while a level-up child dialog is present, and progress-view events go to
 * mCollectProgressPresenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import app.checkpoint.CheckpointListener;
import app.di2.AppComponentHolder;
import analytics.AnalyticsManager;
import rewarddialog.RewardDialogModule;
import device.DeviceUtils;
import difficulty.Difficulty;

import com.rentania.mpuzzle.android.api.model.legacy.configs.CheckpointConfig;
import com.rentania.mpuzzle.android.collectevent.core.EventSkinFiles;
import com.rentania.mpuzzle.android.constansts.StoreFlavor;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoader;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress.CollectProgressPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress.CollectProgressView;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpDialogFragment;
import com.rentania.mpuzzle.android.sound.AmbientMusicListener;
import com.rentania.mpuzzle.android.sound.SoundController;
import com.rentania.mpuzzle.android.widget.collectevent.CollectEventProgressView;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.Coordinates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DialogCardReward extends BaseDialogFragment implements RewardView, LevelUpDialogFragment.LevelUpDialogListener, DialogAdLoader.AdLoaderListener, CollectProgressView, AmbientMusicListener {
	
	/**
	 * Argument keys written by getBundle and read back in onCreate; EXTRA_REWARD below is used
	 * only in the saved instance state.
	 */
	private static final String KEY_COINS = "key_coins";

	private static final String KEY_STARS = "key_stars";

	private static final String KEY_POINTS = "key_points";
	
	private static final String KEY_CARD_REWARD_TYPE = "key_card_reward_type";
	
	/**
	 * Holds the presenter's bonus card across recreation, written in onSaveInstanceState and read
	 * in onCreate.
	 */
	private static final String EXTRA_REWARD = "reward";
	private static final String KEY_PACK_ID = "pack_id";
	private static final String KEY_PUZZLE_ID = "puzzle_id";
	private static final String KEY_DIFF_LEVEL = "difficulty_level";
	private static final String KEY_ROTATION = "rotation";
	private static final String KEY_PADDING_RIGHT = "padding_right";

	/**
	 * Durations are in milliseconds; cards appear from fully transparent at 20% scale and grow to
	 * full size.
	 */
	private final int BG_ALPHA_DURATION = 500;
	private final int CARD_APPEAR_DURATION = 400;
	private final float CARD_ALPHA_FROM = 0;
	private final float CARD_SCALE_FROM = 0.2f;

	/**
	 * Amounts taken from the arguments and used only to fill the card views in createCards.
	 */
	private int mStarsCount;
	private int mCoinsCount;
	private int mPointCount;
	/**
	 * Only passed on to the RewardDialogModule.
	 */
	private RewardSource mSolvedPuzzleRewardType;

	@Inject public RewardContract mPresenter;

	private final CardAnimationHelper mAnimationHelper = new CardAnimationHelper();

	/**
	 * Parent fragment cast in onCreate; the cast throws ClassCastException if a non-null parent
	 * does not implement EventEndListener.
	 */
	private EventEndListener parentCallback;
	/**
	 * Raw argument value; read it through getPaddingRight, which turns it into 0 when device
	 * padding is disabled.
	 */
	private int mPaddingRight;


	public interface EventEndListener {
		void showCollectEventEndPopup();
	}

	private View mBackground;
	private View mBonusProbabilitiesInfo;

	/**
	 * Card type to its on-screen container. createCards replaces the whole map, createBonusCard
	 * can replace the VIDEO entry, and cardDisappeared removes entries, so an empty map means
	 * every card has flown away.
	 */
	private HashMap<CardType, View> cards = new HashMap<>();
	private ViewStub mViewStub;
	/**
	 * One listener per CardType, filled by initFlyListeners before any fly animation starts.
	 */
	private HashMap<CardType, CardFlyAnimator.CardFlyListener> mViewFlyListeners;


	private CollectEventProgressView mCollectEventProgressView;
	/**
	 * Filled by onRewardsCollected and passed to collectRewards on onStateReset; stays empty if no
	 * rewards were reported first.
	 */
	private List<Coordinates> mCheckpointCoordinatesList = new ArrayList<>();
	@Inject
	public CollectProgressPresenter mCollectProgressPresenter;

	private Difficulty mDifficultyLevel;
	private boolean mRotation;

	private final CardFlyAnimator mViewFlyAnimHelper = new CardFlyAnimator();

	public static Bundle getBundle(long packId, long puzzleId, Difficulty difficulty, boolean rotation,
								   int coinsCount, int starsCount, int pointsCount, RewardSource solvedPuzzleRewardSource, int paddingRight) {
		// Pairs with onCreate: every value put here is read back there under the same key.
		Bundle bundle = new Bundle();
		bundle.putLong(KEY_PACK_ID, packId);
		bundle.putLong(KEY_PUZZLE_ID, puzzleId);
		bundle.putSerializable(KEY_DIFF_LEVEL, difficulty);
		bundle.putBoolean(KEY_ROTATION, rotation);
		bundle.putInt(KEY_COINS, coinsCount);
		bundle.putInt(KEY_STARS, starsCount);
		bundle.putInt(KEY_POINTS, pointsCount);
		bundle.putSerializable(KEY_CARD_REWARD_TYPE, solvedPuzzleRewardSource);
		bundle.putInt(KEY_PADDING_RIGHT, paddingRight);
		return bundle;
	}

	@Override
	protected int getContentLayoutId() {
		// No layout id is supplied here because onCreateView inflates dialog_card_reward itself.
		return 0;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run in onCreate so the frameless theme is in place before onCreateDialog builds the
		// window.
		setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme);

		// Arguments are assumed present; a dialog created without getBundle arguments fails with a
		// NullPointerException on the first read.
		Bundle args = getArguments();
		mStarsCount = args.getInt(KEY_STARS);
		mCoinsCount = args.getInt(KEY_COINS);
		mPointCount = args.getInt(KEY_POINTS);
		mSolvedPuzzleRewardType = (RewardSource) args.getSerializable(KEY_CARD_REWARD_TYPE);
		long packId = args.getLong(KEY_PACK_ID);
		long puzzleId = args.getLong(KEY_PUZZLE_ID);
		mDifficultyLevel = (Difficulty) args.getSerializable(KEY_DIFF_LEVEL);
		mRotation = args.getBoolean(KEY_ROTATION);
		mPaddingRight = args.getInt(KEY_PADDING_RIGHT);

		// On recreation the bonus card saved in onSaveInstanceState is handed to the module so the
		// same bonus is shown again instead of a new one.
		boolean isFirstOpening = savedInstanceState == null;
		RewardCard bonusCard = null;
		if(savedInstanceState != null) {
			bonusCard = (RewardCard) savedInstanceState.getSerializable(EXTRA_REWARD);
		}
		RewardDialogModule module = new RewardDialogModule(this, packId, puzzleId, mDifficultyLevel, mRotation,
				mCoinsCount, mStarsCount, mPointCount, mSolvedPuzzleRewardType, isFirstOpening, bonusCard);
		// Injection fills mPresenter and mCollectProgressPresenter; nothing below or in later
		// lifecycle methods may use them before this point.
		AppComponentHolder.getInstance()
				.getActivityComponent()
				.plus(module)
				.inject(this);

		// The true flag also watches fragments nested inside child fragments, so a
		// CollectPrizesFragment anywhere below this dialog notifies the collect-progress presenter
		// when it is destroyed.
		getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
			@Override
			public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
				if (f instanceof CollectPrizesFragment){
					mCollectProgressPresenter.onPrizesDismissed();
				}
			}
		}, true);

		parentCallback = (EventEndListener) getParentFragment();

	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Each touch is first offered to mPresenter.onBackPressed; when that returns true the
		// touch is consumed and never reaches the views. The back key only goes through
		// closeWindow, and only while the dialog is cancelable.
		return new Dialog(getActivity(), R.style.DialogFragmentTheme) {
			@Override
			public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
				if(mPresenter != null && mPresenter.onBackPressed()) {
					return true;
				}

				return super.dispatchTouchEvent(ev);
			}

			@Override
			public void onBackPressed() {
				if (isCancelable()) {
					closeWindow();
				}
			}
		};
	}

	@Override
	public String getDialogName() {
		return "DialogCardReward";
	}


	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_card_reward, container, false);

		// Software rendering is forced for the whole view tree on this store flavor only.
		if (StoreFlavor.isCnAmazon()) {
			rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		return rootView;

	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mViewStub = (ViewStub) view.findViewById(R.id.view_stub);
		// The presenter is attached before the reward count is set; the count is half the
		// effective right padding, e.g. 120 becomes 60, and 0 when padding is disabled.
		mPresenter.attachView(this);
		mPresenter.setRewardCount(getPaddingRight() / 2);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Both presenters are detached; the collect-progress presenter was attached in setCards.
		mPresenter.detachView();
        mCollectProgressPresenter.detachView();
	}

	@Override
	public void onAllCollectEventViewsHidden() {
		// Once the progress views have finished hiding, closing is left to the reward presenter.
		mPresenter.onCloseRequested();
	}

	@Override
	@SuppressLint("ResourceType")
	public void setCards(Set<CardType> cards) {
		// The layout is chosen from the card combination and inflated into the stub, which can
		// only be inflated once, so this must run once per view. An unsupported combination throws
		// from getViewId before anything is inflated.
		CardSet cardSet = new CardSet(cards);
		mViewStub.setLayoutResource(getViewId(cardSet));
		mViewStub.inflate();

		createCards(cardSet);

		// Only a lone VIDEO card can be dismissed at once; e.g. {COINS, VIDEO} stays
		// non-cancelable until showCardBonusControls enables it.
		setCancelable(cards.size() == 1 && cards.contains(CardType.VIDEO));
		if(cards.size() > 0) {
			// mBackground must be set before centerContent, which changes its margins.
			mBackground = getView().findViewById(R.id.back);
			centerContent(((ViewGroup) getView()).getChildAt(0));

			initFlyListeners();

			mCollectEventProgressView = (CollectEventProgressView) (getView()).findViewById(R.id.collectEventProgressView);


			// Runs once before the first draw, after layout, and then unregisters itself. It
			// resizes the window, fades the background in and asks the presenter to start the card
			// show animation.
			getView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					getView().getViewTreeObserver().removeOnPreDrawListener(this);


					{ //set dialog params
						Window window = getDialog().getWindow();
						window.setGravity(Gravity.TOP | Gravity.LEFT); //starting view's top-left corner is dialog's 0x0 coordinate

						//configure window params
						WindowManager.LayoutParams params = window.getAttributes();
						params.x = 0;
						params.y = 0;
						params.width = ViewGroup.LayoutParams.MATCH_PARENT;
						params.height = ViewGroup.LayoutParams.MATCH_PARENT;
						// Dim is flagged but set to zero, so the window behind is not darkened;
						// the background view's fade supplies the shade.
						params.dimAmount = 0;
						params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
						window.setAttributes(params);
					}

					animateBackground(true);
					mPresenter.startShowAnimation();

					return true;
				}
			});

            // Events are only loaded when the inflated layout contains a progress view;
            // findViewById returns null for layouts without one.
            mCollectProgressPresenter.attachView(DialogCardReward.this);
            if (mCollectEventProgressView != null) {
                mCollectProgressPresenter.loadCollectEvent();
            }
		}
	}

	@Override
	public void onLevelUpDialogClose() {
		// If every card has already flown away, the dialog closes here; the presenter is told the
		// window was hidden in either case.
		if(cards.isEmpty()) {
			closeNow();
		}
		mPresenter.onWindowHidden();
	}

	private boolean isLevelUpDialogOpened() {
		// A level-up dialog counts as open while it is still registered in the child fragment
		// manager under its class tag.
		String activeDialogTag = BaseDialogFragment.getFragmentTag(LevelUpDialogFragment.class);
		Fragment dialogFragment = getChildFragmentManager().findFragmentByTag(activeDialogTag);
		return dialogFragment != null;
	}

	@Override
	public void onAdShown() {
		mPresenter.onAdShown();
	}

	@Override
	public void onAdWatchInterrupted() {
		// An interrupted video and a failed load are both reported to the presenter as a dismissed
		// ad.
		mPresenter.onAdDismissed();
	}

	@Override
	public void onAdLoadFail() {
		mPresenter.onAdDismissed();
	}

	public View getPointsFlyTarget() {
		// The target is the checkpoint image for the presenter's current checkpoint;
		// mCollectEventProgressView must have been found in setCards.
		int currentCheckpoint = mCollectProgressPresenter.getCurrentCheckpoint();
		View target = mCollectEventProgressView.findCheckpointImage(currentCheckpoint);
		return target;
	}

	@Override
	public void animateCollectEventProgressTo(int firstGoal, int secondGoal, int pointsLeft, List<Integer> openedCheckpoints) {
		mCollectEventProgressView.playCheckpointAnimation(firstGoal, secondGoal, pointsLeft, openedCheckpoints);
	}

	@Override
	public void playAmbientMusic(SoundController soundController) {
		// Loops the reward music track.
		soundController.startMusicResource(R.raw.st_reward_loop, true, false);
	}

	/**
	 * Boolean snapshot of which card types were requested, used to pick the layout and to decide
	 * which containers to set up.
	 */
	private static class CardSet {
		public final boolean coins;
		public final boolean stars;
		public final boolean points;
		public final boolean video;

		CardSet(Set<CardType> set) {
			coins = set.contains(CardType.COINS);
			stars = set.contains(CardType.STARS);
			points = set.contains(CardType.POINTS);
			video = set.contains(CardType.VIDEO);
		}
	}

	@Override
	public void closeWindow() {
		// the window stays open while a level-up dialog is shown
		if(isLevelUpDialogOpened())
			return;

		// The same close path is reached from onLevelUpDialogClose once no cards remain.
		closeNow();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the presenter's bonus card so onCreate can restore it through the module.
		outState.putSerializable(EXTRA_REWARD, mPresenter.getBonusCard());
	}

	@Override
	public void createBonusCard() {
		// The root's first child must be a ConstraintLayout. The bonus card is added to it and
		// constrained to all four parent edges, which centers it, and it takes over the VIDEO slot
		// in cards.
		ConstraintLayout container = (ConstraintLayout) ((ViewGroup)getView()).getChildAt(0);
		ViewGroup bonusCard = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.dialog_card_reward_bonus, container, false);
		container.addView(bonusCard);

		ConstraintSet set = new ConstraintSet();
		set.clone(container);
		int id = bonusCard.getId();
		int viewId = ConstraintSet.PARENT_ID;
		set.connect(id, ConstraintSet.LEFT, viewId, ConstraintSet.LEFT, 0);
		set.connect(id, ConstraintSet.TOP, viewId, ConstraintSet.TOP, 0);
		set.connect(id, ConstraintSet.BOTTOM, viewId, ConstraintSet.BOTTOM, 0);
		set.connect(id, ConstraintSet.RIGHT, viewId, ConstraintSet.RIGHT, 0);
		set.applyTo(container);

		initBonusCard(bonusCard);
		cards.put(CardType.VIDEO, bonusCard);
	}

	@Override
	public void prepareLevelUpCard(){
		// Refreshes the activity's top bar ahead of the level-up card.
		mActivity.updateTopBar();
	}


	@Override
	public void moveToCenter(long delay, int duration) {
		// Requires a VIDEO entry in cards.
		View cardView = cards.get(CardType.VIDEO);

		Rect size = new Rect();
		mActivity.getWindowManager()
				.getDefaultDisplay()
				.getRectSize(size);
		int midWidthPosition = size.width();
		// The target left edge is centered in the width left of the padding, expressed as a
		// translation from the current x. Example: display 1920, padding 120, card 400, x 1200
		// gives (1920-120-400)/2 = 700, then 700-1200 = -500, moving the card 500 pixels left.
		int newX = (int) ((midWidthPosition - getPaddingRight() - cardView.getWidth()) / 2 - cardView.getX());

		// Also straightens the card; the overshoot tension of 3 makes it swing past the center
		// before settling.
		cardView.animate()
				.rotation(0)
				.translationX(newX)
				.setStartDelay(delay)
				.setDuration(duration)
				.setInterpolator(new OvershootInterpolator(3));
	}

	/**
	 * Removes the card from its parent and from the map before telling the presenter, so a second
	 * call for the same type finds nothing and does not notify again.
	 */
	private void cardDisappeared(CardType cardType) {
		View card = cards.get(cardType);
		if(card != null) {
			ViewGroup parent = (ViewGroup) card.getParent();
			parent.removeView(card);
			cards.remove(cardType);

			mPresenter.onCardSelected(cardType);
		}
	}

	private void closeNow() {
		mPresenter.onEventFinished();
		// If only the VIDEO card is left the bonus offer was not taken, and it is logged as
		// declined before dismissing.
		if(cards.size() == 1 && cards.get(CardType.VIDEO) != null) {
			AnalyticsManager.getInstance().rewardedVideoOffer(false);
		}
		dismiss();
	}

	private void animateBackground(final boolean show) {
		float alphaFrom = show ? 0 : 1;
		float alphaTo = show ? 1 : 0;

		// The start alpha is set first so the fade always begins from a known value rather than
		// the view's current alpha.
		mBackground.setAlpha(alphaFrom);
		mBackground.animate()
				.alpha(alphaTo)
				.setDuration(BG_ALPHA_DURATION);
	}

	/**
	 * Forwards CardFlyAnimator events to the presenter tagged with this card type. At the end the
	 * card view is removed before onCardFlipEnd is reported.
	 */
	private class FlyAnimListenerImpl implements CardFlyAnimator.CardFlyListener {

		private final CardType cardType;

		private FlyAnimListenerImpl(CardType cardType) {
			this.cardType = cardType;
		}

		@Override
		public void onAnimationsStart() {
			mPresenter.onCardStarted(cardType);
		}

		@Override
		public void onCardStart(int curCard, int cardsCount) {
			mPresenter.onCardSwiped(cardType, curCard, cardsCount);
		}

		@Override
		public void onCardEnd(int curCard, int cardsCount) {
			mPresenter.onCardFlyStep(cardType, curCard, cardsCount);
		}

		@Override
		public void onAnimationsEnd() {
			cardDisappeared(cardType);
			mPresenter.onCardFlipEnd(cardType);
		}
	}

	private void centerContent(View content) {
		// The right padding narrows the area the cards center in, and the negative right margin
		// stretches the background the same distance past the edge so it still covers the whole
		// window.
		content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), getPaddingRight(), content.getPaddingBottom());
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBackground.getLayoutParams();
		lp.setMargins(lp.leftMargin, lp.topMargin, -getPaddingRight(), lp.bottomMargin);
		mBackground.requestLayout();
	}

	/**
	 * Used both for the layout's card_video container and for a bonus card added by
	 * createBonusCard; initBonusCardText needs mBonusProbabilitiesInfo, which createCards sets.
	 */
	private void initBonusCard(ViewGroup container) {
		container.findViewById(R.id.close).setOnClickListener(v -> mPresenter.closeDialog());

		container.findViewById(R.id.btn_video).setOnClickListener(v -> {
			mPresenter.showAdPopup();
			// Opening the ad popup is logged as the bonus offer being accepted.
			AnalyticsManager.getInstance().rewardedVideoOffer(true);
		});

		ImageView viewIcon = (ImageView) container.findViewById(R.id.btn_video_icon);
		viewIcon.setImageResource(R.drawable.dialog_difficulty_selection_button_ad_icon);

		initBonusCardText();
	}

	/**
	 * The view becomes VISIBLE only when the fade starts, so controls stay out of sight during the
	 * start delay; no duration is set, so the animator's default is used.
	 */
	private void animateVisible(View target, long delay) {
		target.setAlpha(0);
		target.animate()
				.setStartDelay(delay)
				.alpha(1)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(Animator animation) {
						target.setVisibility(View.VISIBLE);
					}
				});
	}

	private void initBonusCardText() {
		TextView title = (TextView) mBonusProbabilitiesInfo.findViewById(R.id.probability_prizes_text);
		TextView info = (TextView) mBonusProbabilitiesInfo.findViewById(R.id.probability_prizes_details);

		SpannableString text = new SpannableString(getString(R.string.more_info));
		// The underline covers the whole text, from 0 to its length.
		text.setSpan(new UnderlineSpan(), 0, text.length(), 0);
		info.setText(text);
		// Tapping the details text is reported to the presenter as a dismissed ad.
		info.setOnClickListener(view -> {
			mPresenter.onAdDismissed();
		});
		title.setText(R.string.probability_prizes_text);
		info.setVisibility(View.VISIBLE);
	}

	private void createCards(CardSet cardSet) {
		// The map is rebuilt from scratch, and each requested type is looked up by id in the
		// layout just inflated.
		cards = new HashMap<>();

		mBonusProbabilitiesInfo = getView().findViewById(R.id.probability_prizes);

		if (cardSet.stars) {
			ViewGroup container = (ViewGroup) getView().findViewById(R.id.card_stars);
			CardViewUtils.showStarRating(container, mStarsCount);
			cards.put(CardType.STARS, container);
		}
		if (cardSet.coins) {
			ViewGroup container = (ViewGroup) getView().findViewById(R.id.card_coins);
			CardViewUtils.CardStyle themeId = CardViewUtils.typeForAmount(mCoinsCount);
			CardViewUtils.inflateCardLayout(container, R.dimen.card_width, themeId, mCoinsCount);
			cards.put(CardType.COINS, container);
		}
		if (cardSet.video) {
			ViewGroup container = (ViewGroup) getView().findViewById(R.id.card_video);
			initBonusCard(container);

			int[] controlViews = {R.id.close, R.id.btn_video, R.id.btn_video_icon};
			// a single bonus card shows its controls right away
			if(!cardSet.coins && !cardSet.stars && !cardSet.points) {
				for (int id : controlViews) {
					container.findViewById(id).setVisibility(View.VISIBLE);
				}
				mBonusProbabilitiesInfo.setVisibility(View.VISIBLE);
			}
			cards.put(CardType.VIDEO, container);
		}
		if (cardSet.points) {
			ViewGroup container = (ViewGroup) getView().findViewById(R.id.card_point);
			// The points card also needs the presenter's card image and level number.
			CardViewUtils.showBoostCard(container, mPointCount, mPresenter.getCardImageUri(), mPresenter.getLevelNumber());
			cards.put(CardType.POINTS, container);
		}
	}

	private int getPaddingRight() {
		// Effective right padding: 0 when the device has padding disabled, otherwise the argument
		// value.
		return DeviceUtils.isPaddingDisabled(mActivity) ? 0 : mPaddingRight;
	}

	@IdRes
	private int getViewId(CardSet cardSet) {
		// Branches go from the most to the least specific, and the first match wins. Example:
		// {VIDEO, COINS, POINTS} fails the first three checks for lack of stars and picks
		// dialog_card_reward_3_point_no_star. An empty set or POINTS alone matches nothing and
		// throws.
		if(cardSet.video && cardSet.coins && cardSet.stars && cardSet.points) {
			return R.layout.dialog_card_reward_4;
		} else if(cardSet.video && cardSet.coins && cardSet.stars) {
			return R.layout.dialog_card_reward_3;
		}else if((cardSet.points && cardSet.coins && cardSet.stars )) {
			return R.layout.dialog_card_reward_3_point;
		} else if((cardSet.points && cardSet.coins && cardSet.video)) {
			return R.layout.dialog_card_reward_3_point_no_star;
		} else if(cardSet.coins && cardSet.stars) {
			return R.layout.dialog_card_reward_2;
		} else if(cardSet.coins && cardSet.video) {
			return R.layout.dialog_card_reward_bonus_coins;
		} else if(cardSet.coins && cardSet.points) {
			return R.layout.dialog_card_reward_point_coins;
		} else if(cardSet.video) {
			return R.layout.dialog_card_reward_1_bonus;
		} else if(cardSet.coins) {
			return R.layout.dialog_card_reward_1_coins;
		} else if(cardSet.stars) {
			return R.layout.dialog_card_reward_1_stars;
		}

		throw new RuntimeException("unsupported cards combination");
	}

	private void initFlyListeners() {
		// One listener per CardType value, so the lookups in the startFly methods always find an
		// entry.
		mViewFlyListeners = new HashMap<>();
		for (CardType cardType : CardType.values()) {
			mViewFlyListeners.put(cardType, new FlyAnimListenerImpl(cardType));
		}
	}

	@Override
	public void prepareCoinsToFly(CardType coinsCard, long flipStartDelay, long flipDuration) {
		View coinsCardView = cards.get(coinsCard);
		// Fades the bags out and the coins in on the coins card, on the flip schedule the caller
		// passes.
		mAnimationHelper.fadeOutBagsAndShowCoins(flipStartDelay, flipDuration, coinsCardView);
	}

	@Override
	public void startFlyCoins(CardType coins, int count, long startDelay, long flyDuration) {
		// Coin views fly from the card to the top bar's coin icon, starting at the card's current
		// rotation.
		View coinsCardView = cards.get(coins);
		List<View> flyViews = getCoinsToFly(coins);
		ImageView coinsFlyTarget = mActivity.getTopBarFragment().getCoinView();
		mViewFlyAnimHelper.flyCardsFromCenter(count, coinsFlyTarget, flyViews, startDelay, flyDuration, mViewFlyListeners.get(coins), coinsCardView.getRotation(), false);
	}

	@Override
	public void startFlyStars(CardType stars, int count, long startDelay, long flyDuration) {
		// Star views fly to the top bar's level view; 0 is passed as the count here, while the
		// coins flight passes its count.
		View levelView = mActivity.getTopBarFragment().getLevelView();
		List<View> flyViews = getStarsToFly(stars, count);
		View starsCardView = cards.get(stars);
		mViewFlyAnimHelper.flyCardsFromCenter(0, levelView, flyViews, startDelay, flyDuration, mViewFlyListeners.get(stars), starsCardView.getRotation(), false);
	}


	@Override
	public void startFlyPoints(CardType collectEvent, int count, long startDelay, long flyDuration) {
		// The flight waits until the progress view has finished appearing. The card's elevation is
		// then raised so it draws above the progress view while its points fly to the current
		// checkpoint, and the progress animation starts alongside.
		mCollectEventProgressView.animateVisibility(true, () -> {

				View collectEventView = cards.get(collectEvent);

				collectEventView.setElevation(1000);

				List<View> flyViews = getPointsToFly(collectEvent, count);
				View progressTarget = getPointsFlyTarget();
				mViewFlyAnimHelper.flyCardsFromCenter(0, progressTarget, flyViews, startDelay, flyDuration, mViewFlyListeners.get(collectEvent), collectEventView.getRotation(), false);
				mCollectProgressPresenter.startProgressAnimation();
		});
	}


	@NonNull
	private List<View> getCoinsToFly(CardType coinsType) {
		View coinsCard = cards.get(coinsType);
		return mAnimationHelper.getCoinViews(coinsCard);
	}

	private List<View> getPointsToFly(CardType type, int count) {
		View pointsCard = cards.get(type);
		return mAnimationHelper.getPointViews(pointsCard, count);
	}

	private List<View> getStarsToFly(CardType type, int count) {
		View starsCard = cards.get(type);
		return mAnimationHelper.getStarViews(starsCard, count);
	}

	private void flipCard(CardType type) {
		View wholeCard = cards.get(type);
		// The back face fades out and is set GONE only when the fade ends; the round light exists
		// in some card layouts only, hence the null check.
		View backSide = wholeCard.findViewById(R.id.back);
		backSide.animate()
				.alpha(0)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						backSide.setVisibility(View.GONE);
					}
				});
		View light = wholeCard.findViewById(R.id.round_light);
		if(light != null) {
			CardAnimationHelper.fadeInAndSpin(light);
		}
	}

	@Override
	public void showFront(CardType card) {
		// While the bonus card flips it cannot be dismissed and the probability info is hidden;
		// showCardBonusControls makes it cancelable again.
		if(card == CardType.VIDEO) {
			setCancelable(false);
			mBonusProbabilitiesInfo.setVisibility(View.GONE);
		}

		flipCard(card);
	}

	@Override
	public void showCardBonusControls(long startDelay) {
		// Requires a VIDEO entry in cards; the three controls and the probability info all fade in
		// after the same delay.
		setCancelable(true);
		View cardVideo = cards.get(CardType.VIDEO);

		int[] controlViews = {R.id.close, R.id.btn_video, R.id.btn_video_icon};
		for (int id : controlViews) {
			animateVisible(cardVideo.findViewById(id), startDelay);
		}
		animateVisible(mBonusProbabilitiesInfo, startDelay);

	}

	@Override
	public void hideFrontContent(final CardType type, final int duration, final int hideCardDelay) {
		View card = cards.get(type);
		if(card != null) {
			mAnimationHelper.fadeOutRoundAndText(duration, hideCardDelay, card);
		}

		// The points card also fades out its shield on the same timing.
		if(type == CardType.POINTS) {
			mAnimationHelper.fadeOutView(duration, hideCardDelay, card.findViewById(R.id.shield));
		}
	}

	@Override
	public void hideFront(long duration, long delay, CardType type) {
		View card = cards.get(type);
		if(card != null) {
			// The duration argument is used as the start delay and the delay argument as the fade
			// length.
			card.findViewById(R.id.front)
					.animate()
					.setStartDelay(duration)
					.setDuration(delay)
					.alpha(0);
		}
	}

	@Override
	public void setBonusCardContent(RewardCard bonusCard) {
		// The reward's count is used as the amount shown on the card.
		int level = bonusCard.getValue().getCount();

		ViewGroup container = (ViewGroup) cards.get(CardType.VIDEO);

		RewardType type = bonusCard.getType();
		// A prize gets a card layout styled by its amount; stars inflate the stars content into
		// the stub and then show the rating. Any other type leaves the card as it is. The stub
		// inflates only once, so the stars branch can run once per container.
		if(type.isPrize()) {
			CardViewUtils.inflateCardLayout(container, R.dimen.card_width, CardViewUtils.typeForAmount(level), level);
		} else if(type.isStars()) {
			ViewStub contentStub = (ViewStub) container.findViewById(R.id.content_stub);
			contentStub.setLayoutResource(R.layout.dialog_card_stars_content);
			contentStub.inflate();
			CardViewUtils.showStarRating(container, level);
		}
	}

	@Override
	public void startShowAnim(CardType... cards) {
		// Only requested types that have a card count toward the total passed to each animator.
		int totalVisibleCards = 0;
		for (CardType cardType : cards) {
			if (this.cards.containsKey(cardType)) totalVisibleCards++;
		}

		List<Animator> anims = new ArrayList<>();
		for (int i = 0; i < cards.length; i++) {
			CardType card = cards[i];
			View v = this.cards.get(card);
			if (v != null) {
				// The delay follows the position in the argument list, while the index counts only
				// the cards actually animated. Example: (STARS, COINS, VIDEO) with no stars card
				// gives COINS a 200 ms delay and index 0, and VIDEO 400 ms and index 1, with total
				// 2.
				Animator anim = createCardAnimator(card, v, (long) (200 * i), anims.size(), totalVisibleCards);
				anims.add(anim);
			}
		}

		AnimatorSet set = new AnimatorSet();
		set.playTogether(anims);
		set.start();
	}

	private AnimatorSet createCardAnimator(CardType type, View v, long startDelay, final int index, final int total) {
		// The start state is applied at once so the card stays hidden during its start delay.
		v.setScaleX(CARD_SCALE_FROM);
		v.setScaleY(CARD_SCALE_FROM);
		v.setAlpha(CARD_ALPHA_FROM);

		//animation element
		ObjectAnimator animAlpha = ObjectAnimator.ofFloat(v, View.ALPHA, CARD_ALPHA_FROM, 1f);
		ObjectAnimator animScaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, CARD_SCALE_FROM, 1f);
		ObjectAnimator animScaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, CARD_SCALE_FROM, 1f);
		OvershootInterpolator interpolator = new OvershootInterpolator(2);
		animScaleX.setInterpolator(interpolator);
		animScaleY.setInterpolator(interpolator);
		// When the card's fade begins, the presenter is told its index and the total; when the
		// whole show ends, it is told that this card's front is shown.
		animAlpha.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				mPresenter.onCoinsFlyCount(index, total);
			}
		});

		AnimatorSet showAnim = new AnimatorSet();
		showAnim.setDuration(CARD_APPEAR_DURATION);
		showAnim.playTogether(animAlpha, animScaleX, animScaleY);
		showAnim.setStartDelay(startDelay);
		showAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mPresenter.onCardFrontShown(type);
			}
		});

		return showAnim;
	}

	@Override
	public void showCollectEvent(EventSkinFiles skinFiles, List<CheckpointConfig> checkpoints, int minProgress, int maxProgress, int currentProgress) {
		// Progress-view events go to the collect-progress presenter. Coordinates kept from
		// onRewardsCollected are used when onStateReset fires; without an earlier report,
		// collectRewards receives the initial empty list.
		mCollectEventProgressView.setCallback(new CheckpointListener() {
			@Override
			public void onRewardsCollected(@NonNull List<Coordinates> checkpoints) {
				mCheckpointCoordinatesList = checkpoints;
			}

			@Override
			public void onStateReset() {
				mCollectProgressPresenter.collectRewards(mCheckpointCoordinatesList);
			}

			@Override
			public void onAnimationFinished() {
				mCollectProgressPresenter.playRewardSound();
			}

			@Override
			public void onCheckpointsOpened(List<Integer> unlockedIndexes) {
				mCollectProgressPresenter.playCheckpointSound(unlockedIndexes);
			}

			@Override
			public void onCheckpointsHidden() {
				mCollectProgressPresenter.playRainbowSound();
			}
		});
		// The view is bound to the event's skin, checkpoints and progress range once its callback
		// is in place.
		mCollectEventProgressView.bind(skinFiles, checkpoints, minProgress, maxProgress, currentProgress);
	}

    @Override
    public void hideCollectProgressView() {
	    // Hides the progress view without a completion action.
	    mCollectEventProgressView.animateVisibility(false, null);
    }

    @Override
    public void showCollectEventEndPopup() {
	    // Passed on to the parent fragment; parentCallback is null if the dialog has no parent
	    // fragment.
	    parentCallback.showCollectEventEndPopup();
    }
}
