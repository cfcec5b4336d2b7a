/*
 * Shows a purchase offer dialog in two steps: a first step with product cards, old and discounted
 * price and a buy button, and a second step showing either a countdown or a timer-finished
 * message. The presenter, injected in onCreate from the offer kind and offer system state held in
 * the arguments, loads the offer and calls back through the view methods (onPriceLoaded,
 * onProductsLoaded, showSecondStep, returnToFirstStep, showTimerFinished, updateTimer). Each step
 * change runs as a delayed transition, and the buy and close handlers are swapped only when a
 * transition ends. mCloseAction is shared by the back key and the close icon, and is set to null
 * while a step change is animating. The order is onCreate (arguments, injection), onCreateView
 * (layout choice), then onViewCreated (attach presenter and load the offer).
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import butterknife.BindView;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ShopOffer;
import com.rentania.mpuzzle.android.entities.ShopOffer.OfferKind;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.sound.AmbientMusicListener;
import com.rentania.mpuzzle.android.sound.SoundController;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.BitmapShimmerFrame;
import com.rentania.utils.Callback;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.TimeUtils;

import device.DeviceUtils;
import app.di2.AppComponentHolder;
import navigation.NavigationAction;
import app.branedor.router.BraneDorPresenterFactory;
import app.offers.OfferSystemState;

public class BraneDorDialogFragment extends BaseDialogFragment implements BraneDorView, AmbientMusicListener {

	@BindView(R.id.cards) ViewGroup mCardsContainer;
	@BindView(R.id.discount_icon) ImageView mDiscountIcon;
	@BindView(R.id.button_buy) Button mBuy;
	@BindView(R.id.button_refuse) Button mRefuse;
	@BindView(R.id.button_close) ImageView mClose;
	@BindView(R.id.old_price) TextView mOldPrice;
	@BindView(R.id.content_view) ConstraintLayout mContentView;
	@BindView(R.id.border) View mBorder;
	@BindView(R.id.second_step) View mSecondStep;
	@BindView(R.id.second_step_bg) View mSecondStepBg;
	@BindView(R.id.bitmap_shimmer_frame) BitmapShimmerFrame mBuyShimmer;
	@BindView(R.id.timer) TextView mTimer;
	@BindView(R.id.description) TextView mDescription;
	@BindView(R.id.title) TextView mTitle;
	@BindView(R.id.subtitle) TextView mSubtitle;
	@BindView(R.id.background) ImageView mBackground;
	@BindView(R.id.price_progress) ProgressBar mPriceProgress;

	/**
	 * Injected in onCreate through the subcomponent built from BraneDorPresenterFactory; it must
	 * be set before onViewCreated, onStart and onDestroyView use it.
	 */
	BraneDorPresenter mPresenter;

	private OfferSystemState mOfferSystemState;
	private OfferKind mOfferType;
	private BraneDorTransitions mTransitionProvider;
	/**
	 * Set only by initContent: true for TWO_FOR_ONE_PRICE, false for three or four cards;
	 * adjustSecondStepBackground uses it to pick the border height.
	 */
	private boolean mIsTwoCards;
	private static final String BUNDLE_OFFER_TYPE = "offer_type";
	private static final String BUNDLE_SYSTEM_OFFER_ITEM = "system_offer_item";
	private BraneDorSoundController mMusicManager;
	/**
	 * Index i holds the card id for the i-th product in onProductsLoaded, so at most three
	 * products can be mapped.
	 */
	private static final int[] PACKAGE_CARDS_IDS = new int[]{
			R.id.card_package_1,
			R.id.card_package_2,
			R.id.card_package_3
	};
	/**
	 * Default close behaviour: records the action as declined, then closes the dialog.
	 */
	private final Callback mExitAction = ()->{
		setActionAccepted(false);
		close();
	};
	/**
	 * Current handler for both the back key and the close icon; null makes both do nothing.
	 * transitionFinishedListener(true) replaces it, so that closing from the first step asks the
	 * presenter for the second step instead.
	 */
	@Nullable
	private Callback mCloseAction = mExitAction;
	private String mDialogName = "BraneDorDialogFragment";

	/**
	 * onCreate reads both values back with getSerializable, so the fragment needs these arguments
	 * before onCreate runs, or getArguments() is null.
	 */
	public static Bundle createBundle(OfferKind spinKind, OfferSystemState spinSystemOfferState) {
		final Bundle argument = new Bundle();
		argument.putSerializable(BUNDLE_OFFER_TYPE, spinKind);
		argument.putSerializable(BUNDLE_SYSTEM_OFFER_ITEM, spinSystemOfferState);
		return argument;
	}

	@Override
	public String getDialogName() {
		return mDialogName;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are read before injection because the presenter factory is built from these
		// two values.
		mOfferType = (OfferKind) getArguments().getSerializable(BUNDLE_OFFER_TYPE);
		mOfferSystemState = (OfferSystemState) getArguments().getSerializable(BUNDLE_SYSTEM_OFFER_ITEM);
		AppComponentHolder.getInstance()
				.getActivityComponent()
				.plus(new BraneDorPresenterFactory(mOfferSystemState, mOfferType))
				.inject(this);
		mTransitionProvider = new BraneDorTransitions();
		mMusicManager = new BraneDorSoundController();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		// Back presses go through mCloseAction rather than the default dismissal, so they follow
		// the same step logic as the close icon.
		return new Dialog(getActivity(), getTheme()) {
			@Override
			public void onBackPressed() {
				if (mCloseAction != null) {
					mCloseAction.call();
				}
			}
		};
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		final View result = super.onCreateView(inflater, container, savedInstanceState);
		initContent();
		// The popup sound plays only on first creation, not when the view is recreated from saved
		// state.
		if (savedInstanceState == null){
			mMusicManager.playPopup();
		}
		return result;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mMusicManager.stopSounds();
		// Pairs with attachView in onViewCreated, so the presenter holds no view once the view is
		// destroyed.
		mPresenter.detachView();
	}

	@Override
	public void onPriceLoaded(final ShopOffer offer) {
		// Strike-through and the old price apply only in the SuperOffer and SuperOfferEnded
		// states. beginDelayedTransition is called before the visibility changes below so that
		// they animate, and its end listener installs the first-step buy and close handlers.
		mPriceProgress.setVisibility(View.GONE);
		if (isSuperOffer() || isSuperOfferEnded()) {
			mOldPrice.setPaintFlags(mOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			mOldPrice.setText(offer.getPrice());
		}
		mBuy.setText(ResourceUtils.getInstance().getFormattedString(R.string.conversion_offer_buy, offer.getDiscountPrice()));
		TransitionManager.beginDelayedTransition(mContainerView,
			mTransitionProvider.createEnterTransition()
					.addListener(transitionFinishedListener(true)));
		// The discount icon is shown only in landscape, matching the rule in initContent.
		if (!DeviceUtils.isPortrait(requireActivity())) {
			if (isSuperOffer() || isSuperOfferEnded()) {
				mDiscountIcon.setVisibility(View.VISIBLE);
			}
		}
		mOldPrice.setVisibility(View.VISIBLE);
	}

	@Override
	public void onProductsLoaded(final ShopOffer offer) {
		final ViewGroup cards = (ViewGroup) mContentView.findViewById(R.id.cards);
		// The coin card sits in the card layout that initContent inflated into the cards
		// container.
		final BraneDorCardView cardCoines = (BraneDorCardView) cards.findViewById(R.id.card_coins);
		cardCoines.setAmount(offer.getCoins());

		for (int i = 0; i < offer.getProducts().size(); i++) {
			final Product product = offer.getProducts().get(i);
			// ArrayIndexOutOfBoundsException is thrown if the offer has more than three products,
			// and each id must exist in the inflated layout.
			final BraneDorCardView card = (BraneDorCardView) cards.findViewById(PACKAGE_CARDS_IDS[i]);
			card.loadImage(product.getIconUrl());
			card.setAmount(product.getPictureCount());
			// Tapping a package card opens the category named by that product's code.
			card.setOnClickListener(view -> mNavigation.openCategoryByName(product.getCode()));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The timer sound resumes here and pauses in onStop, so it is heard only while the dialog
		// is started.
		mMusicManager.resumeTimerSound();
		mPresenter.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		mMusicManager.pauseTimerSound();
	}

	/**
	 * Left empty so the base class's show sound is suppressed; onCreateView plays the popup sound
	 * instead.
	 */
	@Override
	protected void playShowSound() {
	}

	@Override
	public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The view is attached before loadOffer so that the presenter's callbacks can reach it.
		mPresenter.attachView(this);
		mPresenter.loadOffer();
		mClose.setOnClickListener(v -> {
			if (mCloseAction != null) {
				mCloseAction.call();
			}
		});
		mRefuse.setOnClickListener(v -> {
			// The refuse button stops the timer loop, records the action as declined and closes
			// the dialog without going through mCloseAction.
			mMusicManager.stopTimerLoop();
			setActionAccepted(false);
			close();
		});
		// Tints the loading spinner green; it is hidden again in onPriceLoaded.
		mPriceProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.common_text_butt_green), PorterDuff.Mode.SRC_IN);
	}

	@Override
	public void playAmbientMusic(SoundController player) {
		player.startMusicResource(R.raw.randombox_main, true, false);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_dialog_conversion_offer;
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	protected View.OnClickListener getBaseListener() {
		return null;
	}

	/**
	 * Maps the offer kind to a border width dimension. The ConstraintSet is cloned from the
	 * current layout, changed, then applied back, so other constraints are kept.
	 */
	private void adjustBackgroundWidth() {
		int width = 0;
		switch (mOfferType) {
			case TWO_FOR_ONE_PRICE:
				width = R.dimen.conversion_offer_bg_width_2;
				break;
			case THREE_FOR_ONE_PRICE:
				width = R.dimen.conversion_offer_bg_width_3;
				break;
			case FOUR_FOR_ONE_PRICE:
				width = R.dimen.conversion_offer_bg_width_4;
				break;
			default:
				break;
		}
		final ConstraintSet set = new ConstraintSet();
		set.clone(mContentView);
		set.constrainWidth(com.evrito.mopub.R.id.border, ResourceUtils.getInstance().getDimensionPixelSize(getContext(), width));
		set.applyTo(mContentView);
	}


	/**
	 * Sets the first-step footer height and a per-kind bottom margin; returnToFirstStep calls it
	 * again to undo the second-step sizing.
	 */
	private void adjustFirstStepBackground() {
		int bottomMargin = 0;
		switch (mOfferType) {
			case TWO_FOR_ONE_PRICE:
				bottomMargin = R.dimen.conversion_offer_dialog_margin_bottom_2_1;
				break;
			case THREE_FOR_ONE_PRICE:
				bottomMargin = R.dimen.conversion_offer_dialog_margin_bottom_3_1;
				break;
			case FOUR_FOR_ONE_PRICE:
				bottomMargin = R.dimen.conversion_offer_dialog_margin_bottom_4_1;
				break;
			default:
				break;
		}
		final ConstraintSet set = new ConstraintSet();
		set.clone(mContentView);
		set.constrainHeight(com.evrito.mopub.R.id.border, ResourceUtils.getInstance().getDimensionPixelSize(getContext(), R.dimen.conversion_offer_first_dialog_footer_height));
		set.setMargin(com.evrito.mopub.R.id.border, ConstraintSet.BOTTOM, getResources().getDimensionPixelSize(bottomMargin));
		set.applyTo(mContentView);
	}

	/**
	 * Height depends on two flags: two cards with a timer give
	 * conversion_offer_second_timer_dialog_height, while three or four cards without a timer give
	 * conversion_offer_second_dialog_height_3_cards. The margin depends only on the timer.
	 */
	private void adjustSecondStepBackground(boolean showTimer) {
		int height = mIsTwoCards ?
			getResources().getDimensionPixelSize(showTimer ?
				R.dimen.conversion_offer_second_timer_dialog_height :
				R.dimen.conversion_offer_second_dialog_height)
			: getResources().getDimensionPixelSize(showTimer ?
			R.dimen.conversion_offer_second_dialog_height_3_cards_timer :
			R.dimen.conversion_offer_second_dialog_height_3_cards);
		int margin = getResources().getDimensionPixelSize(showTimer ?
			R.dimen.conversion_offer_second_dialog_margin_bottom_timer :
			R.dimen.conversion_offer_second_dialog_margin_bottom_no_timer);
		final ConstraintSet set = new ConstraintSet();
		set.clone(mContentView);
		set.constrainHeight(com.evrito.mopub.R.id.border, height);
		set.setMargin(com.evrito.mopub.R.id.border, ConstraintSet.BOTTOM, margin);
		set.applyTo(mContentView);
	}

	/**
	 * Sets a minimum title width per offer kind, so the title ribbon spans the card row.
	 */
	private void applyTitleMinWidth() {
		int width = 0;
		switch (mOfferType) {
			case TWO_FOR_ONE_PRICE:
				width = R.dimen.conversion_offer_title_min_width_2;
				break;
			case THREE_FOR_ONE_PRICE:
				width = R.dimen.conversion_offer_title_min_width_3;
				break;
			case FOUR_FOR_ONE_PRICE:
				width = R.dimen.conversion_offer_title_min_width_4;
				break;
			default:
				break;
		}
		final ConstraintSet set = new ConstraintSet();
		set.clone(mContentView);
		set.constrainMinWidth(butterknife.R.id.title, ResourceUtils.getInstance().getDimensionPixelSize(getContext(), width));
		set.applyTo(mContentView);
	}

	@Override
	public void closeWindow() {
		close();
	}

	@Override
	public void closeWithError() {
		// Dismisses directly instead of calling close(), then shows the price error message.
		dismiss();
		mNavigation.showMessageDialog(null, getString(R.string.conversion_offer_price_error));
	}

	private void hideFirstStep(boolean showTimer) {
		// INVISIBLE rather than GONE keeps the views' layout space while the second step is shown
		// over them.
		mCardsContainer.setVisibility(View.INVISIBLE);
		mOldPrice.setVisibility(View.INVISIBLE);
		mDiscountIcon.setVisibility(View.INVISIBLE);
		adjustSecondStepBackground(showTimer);
	}

	/**
	 * Picks the card layout, title (portrait variant in portrait), sale icon and sizes from the
	 * offer kind. THREE and FOUR keep the three-card margin and background defaults set above.
	 * updateUIElements runs last, so the big-offer states can override the title, icon and old
	 * price set here.
	 */
	private void initContent() {
		int layoutId = 0;
		int cardsTopMargin = R.dimen.conversion_offer_dialog_3_cards_margin_top;
		int bgWidth = R.dimen.conversion_offer_dialog_3_1_width;
		int bgHeight = R.dimen.conversion_offer_dialog_3_1_height;
		int icon = 0;
		int title = 0;
		switch (mOfferType) {
			case TWO_FOR_ONE_PRICE:
				layoutId = R.layout.conversion_offer_2_in_1;
				title = DeviceUtils.isPortrait(requireActivity()) ? R.string.two_for_one_price_port : R.string.two_for_one_price;
				mIsTwoCards = true;
				icon = R.drawable.conversion_offer_sale_50;
				cardsTopMargin = R.dimen.conversion_offer_dialog_2_cards_margin_top;
				bgWidth = R.dimen.conversion_offer_dialog_2_1_width;
				bgHeight = R.dimen.conversion_offer_dialog_2_1_height;
				break;
			case THREE_FOR_ONE_PRICE:
				layoutId = R.layout.conversion_offer_3_in_1;
				title = DeviceUtils.isPortrait(requireActivity()) ? R.string.three_for_one_price_port : R.string.three_for_one_price;
				mIsTwoCards = false;
				icon = R.drawable.conversion_offer_sale_65;
				break;
			case FOUR_FOR_ONE_PRICE:
				layoutId = R.layout.conversion_offer_4_in_1;
				title = DeviceUtils.isPortrait(requireActivity()) ? R.string.four_for_one_price_port : R.string.four_for_one_price;
				mIsTwoCards = false;
				icon = R.drawable.conversion_offer_sale_80;
				break;
			default:
				cardsTopMargin = 0;
				bgWidth = 0;
				bgHeight = 0;
				break;
		}
		final View cardsLayout = getLayoutInflater().inflate(layoutId, mCardsContainer, false);
		mCardsContainer.addView(cardsLayout);
		// The minimum title width is applied before the title text is set, so the first layout
		// already uses the wider ribbon.
		applyTitleMinWidth();
		mTitle.setText(title);
		adjustBackgroundWidth();
		adjustFirstStepBackground();

		int cardsTopMarginPx = getResources().getDimensionPixelSize(cardsTopMargin);
		// The cast requires the cards container to sit directly in a ConstraintLayout.
		ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mCardsContainer.getLayoutParams();
		layoutParams.setMargins(0, cardsTopMarginPx, 0, 0);
		mCardsContainer.setLayoutParams(layoutParams);

		int bgWidthPx = getResources().getDimensionPixelSize(bgWidth);
		int bgHeightPx = getResources().getDimensionPixelSize(bgHeight);
		ViewGroup.LayoutParams backgroundLayoutParams = mBackground.getLayoutParams();
		backgroundLayoutParams.width = bgWidthPx;
		backgroundLayoutParams.height = bgHeightPx;
		mBackground.setLayoutParams(backgroundLayoutParams);
		// Outside the super-offer states the icon is always gone; inside them it shows only in
		// landscape.
		if (!isSuperOffer()  && !isSuperOfferEnded()) {
			mDiscountIcon.setVisibility(View.GONE);
		} else {
			mDiscountIcon.setVisibility(DeviceUtils.isPortrait(requireActivity()) ? View.GONE : View.VISIBLE);
			mDiscountIcon.setImageResource(icon);
		}
		updateUIElements();
	}

	private boolean isSuperOffer() {
		// Both checks call equals on mOfferSystemState, so the state from the arguments must be
		// non-null.
		return mOfferSystemState.equals(OfferSystemState.SuperOffer);
	}

	private boolean isSuperOfferEnded() {
		return mOfferSystemState.equals(OfferSystemState.SuperOfferEnded);
	}


	/**
	 * Runs from transition callbacks, so it returns when the view is gone. Its end listener
	 * (false) installs the second-step buy handler.
	 */
	private void runSecondStepTransition(boolean showTimer, final ShopOffer offer) {
		if (!isViewExist()) {
			return;
		}
		TransitionManager.beginDelayedTransition(mContentView,
			mTransitionProvider.createSecondStepHideTransition()
					.addListener(transitionFinishedListener(false)));
		setupSecondStep(showTimer, offer);
	}

	private void setupSecondStep(boolean showTimer, final ShopOffer offer) {
		// Example: with no timer in the SuperOffer state, the close icon hides and the refuse
		// button becomes the exit, while mCloseAction is left unchanged here. In every other case
		// the timer loop starts and closing returns to mExitAction.
		if (!showTimer && (isSuperOffer() || isSuperOfferEnded())) {
			mTimer.setVisibility(View.GONE);
			mClose.setVisibility(View.GONE);
			mRefuse.setVisibility(View.VISIBLE);
			mSubtitle.setText(R.string.conversion_offer_title_timer_finished);
			mDescription.setText(ResourceUtils.getInstance().getFormattedString(R.string.conversion_offer_description_timer_finished, offer.getDiscount()));
		} else {
			mMusicManager.startTimerLoop();
			mTimer.setVisibility(View.VISIBLE);
			mSubtitle.setText(R.string.conversion_offer_title_timer);
			mDescription.setText(R.string.conversion_offer_description_timer);
			mCloseAction = mExitAction;

		}

		mSecondStep.setVisibility(View.VISIBLE);
		// On the second step the buy button reads "back", and its click handler returns to the
		// first step.
		mBuy.setText(R.string.btn_back);
	}

	/**
	 * Handlers are attached only when the transition ends, so taps during the animation keep the
	 * earlier listener. firstStep true installs purchase and redirects close to the second step;
	 * false installs the back-to-first-step handler.
	 */
	private TransitionListenerAdapter transitionFinishedListener(final boolean firstStep) {
		return new TransitionListenerAdapter() {
			@Override
			public void onTransitionEnd(@NonNull final Transition transition) {
				if (!isViewExist()) {
					return;
				}
				// The shimmer view may be unbound, so it is checked before starting the shimmer.
				if (mBuyShimmer != null) {
					mBuyShimmer.startShimmer();
				}
				if (firstStep) {
					mBuy.setOnClickListener(v -> onFirstStepBuyClicked(v));
					mCloseAction = () -> onCloseRequested();
				} else {
					mBuy.setOnClickListener(v -> onSecondStepBuyClicked(v));
				}
			}

			@Override
			public void onTransitionStart(@NonNull final Transition transition) {
			}

			private void confirmPurchase() {
				// The purchase is marked as accepted before the presenter starts the buy flow.
				setActionAccepted(true);
				mPresenter.onBuyClicked(mOfferType);
			}

			private void onFirstStepBuyClicked(final View v) {
				// The timer loop stops, confirmPurchase is handed to a NavigationAction, and the
				// dialog closes right after.
				mMusicManager.stopTimerLoop();
				new NavigationAction(mNavigation).execute(this::confirmPurchase);
				close();
			}

			private void onCloseRequested() {
				mPresenter.onShowSecondStep();
			}

			private void onSecondStepBuyClicked(final View v) {
				mMusicManager.stopTimerLoop();
				// Sends a closed event with true before asking the presenter to go back to the
				// first step.
				sendDialogClosedEvent(true);
				mPresenter.onBackToFirstStep();
			}
		};
	}

	@Override
	public void returnToFirstStep(final ShopOffer offer) {
		// The shimmer stops and close is disabled during the long fade. Making the content
		// invisible after beginDelayedTransition is what animates the fade-out.
		mBuyShimmer.stop();
		mCloseAction = null;
		TransitionManager.beginDelayedTransition(mContainerView,
			mTransitionProvider.createFadeOutLong()
				.addListener(new TransitionListenerAdapter() {
					@Override
					public void onTransitionEnd(@NonNull final Transition transition) {
						if (!isViewExist()) {
							return;
						}
						// Once faded out, the first step is restored (cards, old price, close
						// icon, footer size, price label), and a show transition with
						// listener(true) reinstalls the first-step handlers.
						mCardsContainer.setVisibility(View.VISIBLE);
						mSecondStep.setVisibility(View.GONE);
						mRefuse.setVisibility(View.GONE);
						mOldPrice.setVisibility(View.VISIBLE);
						if (!DeviceUtils.isPortrait(requireActivity())) {
							if (isSuperOffer() || isSuperOfferEnded()) {
								mDiscountIcon.setVisibility(View.VISIBLE);
							}
						}
						mClose.setVisibility(View.VISIBLE);
						adjustFirstStepBackground();
						mBuy.setText(ResourceUtils.getInstance().getFormattedString(R.string.conversion_offer_buy, offer.getDiscountPrice()));
						TransitionManager.beginDelayedTransition(mContainerView,
								mTransitionProvider.createSecondStepShowTransition()
										.addListener(transitionFinishedListener(true)));
						mContentView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onTransitionStart(@NonNull final Transition transition) {
						// Sounds reset when the fade starts, before the first step reappears.
						mMusicManager.resetSounds();
					}
				}));
		mContentView.setVisibility(View.INVISIBLE);

	}

	@Override
	public void showSecondStep(final ShopOffer offer, final boolean showTimer) {
		// The presenter's flag is inverted, and the inverted value is what hideFirstStep,
		// playSecondStep and runSecondStepTransition receive.
		final boolean timer = !showTimer;
		mBuyShimmer.stop();
		mCloseAction = null;
		// Chained transitions: the auto transition animates hiding the first step, and its end
		// starts runSecondStepTransition, which animates the second step in.
		TransitionManager.beginDelayedTransition(mContentView,
			mTransitionProvider.createAutoTransition()
					.addListener(new TransitionListenerAdapter() {
						@Override
						public void onTransitionEnd(@NonNull final Transition transition) {
							runSecondStepTransition(timer, offer);
						}

						@Override
						public void onTransitionStart(@NonNull final Transition transition) {
							mMusicManager.playSecondStep(timer);
						}
					}));
		// Called after beginDelayedTransition so that hiding the cards and resizing the border are
		// animated.
		hideFirstStep(timer);
	}

	@Override
	public void showTimerFinished(final ShopOffer offer) {
		// Fades out the running second step, resizes the border for the no-timer state, then on
		// end rebuilds the second step with showTimer false when an offer is given or the state is
		// a super offer.
		TransitionManager.beginDelayedTransition(mContentView,
			mTransitionProvider.createFadeOutShort()
					.addListener(new TransitionListenerAdapter() {
						@Override
						public void onTransitionEnd(@NonNull final Transition transition) {
							if (offer != null || isSuperOffer() || isSuperOfferEnded()) {
								runSecondStepTransition(false, offer);
							}
						}

						@Override
						public void onTransitionStart(@NonNull final Transition transition) {
							mMusicManager.playSecondStep(false);
						}
					}));
		adjustSecondStepBackground(false);
		mSecondStep.setVisibility(View.INVISIBLE);
	}

	@Override
	public void updateBigOfferDiscount(int discount) {
		// Big offers reuse the old-price field to show the benefit text built from the discount
		// value.
		mOldPrice.setText(getString(R.string.big_offer_benefit, discount));
		mOldPrice.setVisibility(View.VISIBLE);
	}

	@Override
	public void updateDialogName(String name) {
		// Changes the value later returned by getDialogName.
		mDialogName = name;
	}

	/**
	 * Styles the close icon, title ribbon and background by offer system state; states not listed
	 * keep the initContent styling. For big offers the strike-through is cleared by setting the
	 * paint flags to 0, and the old price stays hidden until updateBigOfferDiscount shows it.
	 */
	private void updateUIElements() {
		switch (mOfferSystemState) {
			case SuperOffer:
			case SuperOfferEnded:
				mClose.setImageResource(R.drawable.btn_close_offer_green_selector);
				mTitle.setBackgroundResource(R.drawable.conversion_offer_title_ribbon);
				mBackground.setImageResource(R.drawable.conversion_offer_bg);
				break;
			case BigOfferStandard:
			case BigOfferDiscount:
				mClose.setImageResource(R.drawable.btn_close_offer_red_selector);
				mTitle.setBackgroundResource(R.drawable.big_offer_title_ribbon);
				mBackground.setImageResource(0);
				int title = DeviceUtils.isPortrait(requireActivity()) ? R.string.big_offer_title_short : R.string.big_offer_title_long;
				mTitle.setText(title);
				mDiscountIcon.setVisibility(View.GONE);
				mOldPrice.setPaintFlags(0);
				mOldPrice.setVisibility(View.INVISIBLE);
				break;
		}
	}

	@Override
	public void updateTimer(final long timeInMillis) {
		// Returns when the timer view is not bound, so a tick that arrives without views does
		// nothing.
		if (mTimer == null) {
			return;
		}
		// The remaining milliseconds are formatted by TimeUtils and then placed into the localized
		// timer string.
		final String timeString = TimeUtils.formatLongDuration(timeInMillis);
		mTimer.setText(ResourceUtils.getInstance().getFormattedString(R.string.conversion_offer_timer, timeString));
	}
}
