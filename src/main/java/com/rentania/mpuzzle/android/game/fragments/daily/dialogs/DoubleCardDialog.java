/*
 * Shows one daily puzzle as a free card, plus an extra card stacked with it when the day has one,
 * and animates the cards as they are flipped, swapped, solved and unlocked. Dependencies are
 * injected in onCreate, and the presenter gets the day in onCreateView and is attached in
 * onViewCreated. It then calls back through showData, updateSolvedCard, onExtraPuzzleUnlocked and
 * the other view methods to fill texts, images and button actions. mIsExtraOnTop is the shared
 * state that picks the front card. Each flip or swap clears the card listeners when its animator
 * starts and rebinds them through setupCardListeners when it ends. While resumed, the dialog dims
 * its parent fragment and the top bar with DarknessView overlays, and between onStart and onStop
 * it listens on the event bus.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.squareup.otto.Subscribe;

import app.daily2.DailyElementStatus;
import app.daily2.DailyItem;
import app.ixsanex.IxsaNexModule;
import app.di2.AppComponentHolder;
import events.BusProvider;
import app.net.requests.LongRequest;

import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyCardAnimations;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyView;
import com.rentania.mpuzzle.android.game.fragments.daily.ViewFadeController;
import com.rentania.mpuzzle.android.game.fragments.daily.views.DailyCardView;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.Callback;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.ViewUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

import puzzles.PuzzleDataUpdate;

/**
 * Acts as the presenter's view and as the listener for confirm popups. One instance handles one
 * day, read from the arguments that createBundle builds.
 */
public class DoubleCardDialog extends BaseDialogFragment implements DoubleCardView, ConfirmPopupFragment.ConfirmPopupListener {

    /**
     * Applied in setupCards to whichever card sits behind. The rotation sign follows the stack
     * order, so the back card tilts by -5 degrees when the extra card is on top and by +5
     * otherwise.
     */
    private static final float BACK_CARD_SCALE = 0.807f;
    private static final float BACK_CARD_ROTATION = 5f;
    /**
     * Delay in milliseconds before the automatic opening flip that showData posts.
     */
    private static final int START_FLIP_DELAY = 600;
    /**
     * Duration passed to ViewFadeController when the cards first fade in.
     */
    private static final int OPEN_DURATION = 200;

    private static final int CARD_LOCKED_LAYOUT = R.layout.daily_card_locked;
    private static final int CARD_ENABLED_LAYOUT = R.layout.daily_card_enabled;
    private static final int CARD_DISABLED_LAYOUT = R.layout.daily_card_disabled;

    /**
     * The argument keys are written by createBundle and read back in onCreateView under the same
     * names.
     */
    private static final String KEY_DATA = "data";
    private static final String OPEN_NEXT = "open_next";

    /**
     * Saved-state key holding mFlipOnStart, so a recreated dialog does not repeat its opening
     * flip.
     */
    private static final String KEY_FLIP_AFTER_START = "flip_after_start";

    /**
     * Attached in onViewCreated and detached in onDestroyView; clicks and popup results are
     * forwarded to it.
     */
    public DoubleCardPresenter mPresenter;
    private DailyItem mDayInfo;
    private boolean mOpenNext;

    private ViewGroup mCardsContainer;
    private DailyCardView mFreeCard;
    @Nullable
    private DailyCardView mExtraCard;

    /**
     * True when the extra card is the front, playable card. It decides stacking order,
     * translations, click behaviour and which card flip animates. Only the end of a swap animation
     * toggles it after onCreateView sets it.
     */
    private boolean mIsExtraOnTop;
    /**
     * Starts true, can be cleared from saved state, and is always cleared at the end of the first
     * showData. This keeps the opening flip to at most one per dialog.
     */
    private boolean mFlipOnStart = true;
    /**
     * These three flags are copied from the presenter in showData, and partly in updateSolvedCard.
     * They choose the extra card's button texts and what its open-puzzle button does.
     */
    private boolean mIsAdAvailable;
    private boolean mIsSubscribeAvailable;
    private boolean mIsCanPlayImmediately;

    private FrameLayout mLoadingLayout;
    private DailyCardAnimations mCardAnimation;

    /**
     * Created in onCreate on the calling thread's looper; it runs the delayed opening flip, the
     * post-glow finish step and doOnUiThread callbacks.
     */
    private Handler mUiThreadHandler;

    // Same instance is needed to unregister the listener later
    private final FragmentManager.OnBackStackChangedListener mBackStackListener = this::onBackStackChanged;

    public static Bundle createBundle(DailyItem info, boolean openNext) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, info);
        args.putBoolean(OPEN_NEXT, openNext);
        return args;
    }

    /**
     * Used when a swap brings the free card to the front: it is flipped afterwards only when the
     * day is unavailable.
     */
    private boolean flipFreeAfterSwap(DailyItem info) {
        return info.isUnavailable();
    }

    /**
     * Used when a swap brings the extra card to the front: it is flipped afterwards unless the day
     * is SolvedBoth or SolvedFreeUnlockedBonus.
     */
    private boolean flipExtraAfterSwap(DailyItem info) {
        return !(info.mState == DailyElementStatus.SolvedBoth
                || info.mState == DailyElementStatus.SolvedFreeUnlockedBonus);
    }

    /**
     * Requires this dialog to be a child of a fragment implementing DailyView, otherwise the cast
     * throws.
     */
    private DailyView getDailyView() {
        return (DailyView) getParentFragment();
    }

    /**
     * Inflated without a parent, so the layout params come later from addCard. The layout root
     * must be a DailyCardView.
     */
    private DailyCardView createCard(@LayoutRes int layoutId) {
        //noinspection ConstantConditions
        return (DailyCardView) getLayoutInflater().inflate(layoutId, null);
    }

    /**
     * Picks the card layouts for the day's state and offsets the two cards so they look stacked.
     * It must run after mIsExtraOnTop is set, because the offsets depend on it. Without an extra
     * card it returns before any translation is set, so a lone free card stays centred.
     */
    private void inflateCards(DailyItem info) {
        // An unavailable day gets the disabled free card and any other day the enabled one.
        mFreeCard = createCard(info.isUnavailable() ? CARD_DISABLED_LAYOUT : CARD_ENABLED_LAYOUT);

        if (!info.mHasExtra) {
            return;
        }

        // The extra card is locked for SolvedFreeLockedBonus, disabled while unavailable or while
        // only the free puzzle is available, and enabled otherwise.
        if (info.mState == DailyElementStatus.SolvedFreeLockedBonus) {
            mExtraCard = createCard(CARD_LOCKED_LAYOUT);
        } else if (info.isUnavailable() || info.mState == DailyElementStatus.AvailableFree) {
            mExtraCard = createCard(CARD_DISABLED_LAYOUT);
        } else {
            mExtraCard = createCard(CARD_ENABLED_LAYOUT);
        }

        int cardTranslationXBottom = getResources().getDimensionPixelSize(R.dimen.daily_dialog_card_translation_x_bottom);
        int cardTranslationXTop = getResources().getDimensionPixelSize(R.dimen.daily_dialog_card_translation_x_top);
        int cardTranslationYTop = getResources().getDimensionPixelSize(R.dimen.daily_dialog_card_translation_y_top);
        int cardTranslationYBottom = getResources().getDimensionPixelSize(R.dimen.daily_dialog_card_translation_y_bottom);

        // The front card takes the top offsets and the back card the bottom ones. Both X offsets
        // are negated when the extra card is on top, so the stack leans the other way.
        if (mIsExtraOnTop) {
            mFreeCard.setTranslationX(-cardTranslationXBottom);
            mFreeCard.setTranslationY(cardTranslationYBottom);
        } else {
            mFreeCard.setTranslationY(cardTranslationYTop);
            mFreeCard.setTranslationX(cardTranslationXTop);
        }
        if (mExtraCard != null) {
            if (mIsExtraOnTop) {
                mExtraCard.setTranslationY(cardTranslationYTop);
                mExtraCard.setTranslationX(-cardTranslationXTop);
            } else {
                mExtraCard.setTranslationY(cardTranslationYBottom);
                mExtraCard.setTranslationX(cardTranslationXBottom);
            }
        }
    }

    /**
     * Binds click behaviour for the current mIsExtraOnTop value, so it must be called again after
     * every flip or swap, whose start clears the listeners. Scale-on-touch is enabled only for a
     * playable front card.
     */
    private void setupCardListeners(final DailyItem info) {
        mFreeCard.setScaleOnTouch(!info.isUnavailable() && !mIsExtraOnTop);
        // When the free card is behind, a tap flips the extra card (with a swap queued) if its
        // back is not yet visible, and otherwise swaps. When the free card is in front, an
        // available day starts the free puzzle and an unavailable one flips it.
        mFreeCard.setOnClickListener(v -> {
            if (mIsExtraOnTop) {
                if (mExtraCard != null) {
                    if (!mExtraCard.isBackVisible()) {
                        flip(true, info);
                    } else {
                        swap(flipFreeAfterSwap(info), info);
                    }
                } else {
                    if (!info.isUnavailable()) {
                        play(false);
                    } else {
                        flip(false, info);
                    }
                }
            } else {
                if (!info.isUnavailable()) {
                    play(false);
                } else {
                    flip(false, info);
                }
            }
        });
        // On both cards the subscribe button goes to the presenter's onCloseClick.
        mFreeCard.setSubscribeBtnListener(v -> mPresenter.onCloseClick());

        DailyCardView extraCard = mExtraCard;
        if (extraCard == null) {
            return;
        }
        // Captured when the listeners are bound, so a change in solved state only takes effect
        // after the next setupCardListeners call.
        boolean isSolved = info.isSolved();
        extraCard.setScaleOnTouch(isSolved && mIsExtraOnTop);

        // In front, the extra card plays the bonus when solved and flips otherwise. Behind, it
        // first flips the free card with a swap queued, or swaps directly once the free card's
        // back is visible.
        extraCard.setOnClickListener(v -> {
            if (mIsExtraOnTop) {
                if (isSolved) {
                    play(true);
                } else {
                    flip(false, info);
                }
            } else {
                if (!mFreeCard.isBackVisible()) {
                    flip(true, info);
                } else {
                    swap(flipExtraAfterSwap(info), info);
                }
            }
        });
        extraCard.setSubscribeBtnListener(v -> mPresenter.onCloseClick());

        // Immediate play or an available ad both start the bonus at once. Otherwise the choice
        // goes to the presenter's onPlayClick.
        Button openPuzzleBtn = extraCard.getOpenPuzzleBtn();
        if (openPuzzleBtn != null) {
            openPuzzleBtn.setOnClickListener(v -> {
                if (mIsCanPlayImmediately) {
                    play(true);
                } else if (mIsAdAvailable) {
                    play(true);
                } else {
                    mPresenter.onPlayClick();
                }
            });
        }
    }

    /**
     * Fills the unavailable, subscribe and open-puzzle texts; SolvedBoth needs none of these and
     * returns at once. Past days get the VIP text, and other days get the opening date built from
     * mDayMonthString.
     */
    private void setupCardTexts(DailyItem info) {
        if (info.mState == DailyElementStatus.SolvedBoth) {
            return;
        }
        if (info.mState == DailyElementStatus.UnavailablePast) {
            mFreeCard.setUnavailableText(ResourceUtils.getInstance().getString(R.string.get_vip_for_prev_days));
        } else {
            mFreeCard.setUnavailableText(ResourceUtils.getInstance().getFormattedString(R.string.daily_card_will_open_at, info.mDayMonthString));
        }
        mFreeCard.setSubscribeVisibility(mIsSubscribeAvailable);

        DailyCardView extraCard = mExtraCard;
        if (extraCard == null) {
            return;
        }
        if (info.mState == DailyElementStatus.UnavailablePast) {
            extraCard.setUnavailableText(ResourceUtils.getInstance().getString(R.string.get_vip_for_prev_days));

            // For past days this button text is kept, because the later branch only replaces it
            // when the day is not UnavailablePast.
            extraCard.setSubscribeBtnText(R.string.try_vip_for_free);
        } else {
            extraCard.setUnavailableText(getString(R.string.extra_solve_first));
        }
        TextView hint = extraCard.getOpenPuzzleDescription();

        extraCard.setSubscribeVisibility(mIsSubscribeAvailable);
        // Immediate play wins only when subscribe is also available. Otherwise an available ad
        // gives the ad button text and a visible hint, and the last case shows the
        // extra_open_for_coins text with the hint hidden.
        if (mIsCanPlayImmediately && mIsSubscribeAvailable) {
            extraCard.setOpenPuzzleBtnText(R.string.play);

            if (hint != null) {
                hint.setVisibility(View.GONE);
            }
            if (info.mState != DailyElementStatus.UnavailablePast) {
                extraCard.setSubscribeBtnText(R.string.daily_card_open_all);
            }
        } else if (mIsAdAvailable) {
            extraCard.setOpenPuzzleBtnText(R.string.extra_show_video_and_play);
            if (hint != null) {
                hint.setText(R.string.daily_card_open_for_ad);
                hint.setVisibility(View.VISIBLE);
            }
        } else {
            extraCard.setOpenPuzzleBtnText(R.string.extra_open_for_coins);
            if (hint != null) {
                hint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds the back card first, so the front card, added last, draws above it in the container.
     * Only when both cards exist is the back card shrunk, rotated, dimmed and stripped of its day
     * label. The camera distance scales with density for the 3D flip: at density 2 it is 12000.
     */
    private void setupCards() {
        if (mIsExtraOnTop) {
            addCard(mFreeCard);
            addCard(mExtraCard);
        } else {
            addCard(mExtraCard);
            addCard(mFreeCard);
        }

        DailyCardView backCard = mIsExtraOnTop ? mFreeCard : mExtraCard;
        int rotationMult = mIsExtraOnTop ? -1 : 1;

        if (backCard != null && mExtraCard != null) {
            backCard.getDayLabel().setAlpha(0f);
            ViewUtils.setScale(backCard, BACK_CARD_SCALE);
            backCard.setRotation(BACK_CARD_ROTATION * rotationMult);
            backCard.setBrightness(0.9f);
        }

        float cameraDist = 6000 * mActivity.getResources().getDisplayMetrics().density;
        mFreeCard.setCameraDistance(cameraDist);
        if (mExtraCard != null) {
            mExtraCard.setCameraDistance(cameraDist);
        }
    }

    /**
     * Skips a null card. The view is detached from any earlier parent first, because addView
     * throws for a view that already has a parent.
     */
    private void addCard(DailyCardView view) {
        if (view == null) {
            return;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        ViewUtils.removeFromParent(view);

        mCardsContainer.addView(view, params);
    }

    /**
     * Called when every flip or swap animation starts; setupCardListeners rebinds the cards when
     * the animation ends.
     */
    private void resetCardsListeners() {
        mFreeCard.reset();
        if (mExtraCard != null) {
            mExtraCard.reset();
        }
    }

    /**
     * Has no effect without an extra card. The update listener is built with the current
     * mIsExtraOnTop value, and the flag flips only at the end. So during the animation it still
     * describes the starting order, and afterwards the listeners and any follow-up flip use the
     * new order.
     */
    private void swap(final boolean flipAfter, final DailyItem info) {
        if (mExtraCard == null) {
            return;
        }

        AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                resetCardsListeners();
                MusicAndSoundManager.INSTANCE.playSoundById(R.raw.daily_card_change);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsExtraOnTop = !mIsExtraOnTop;
                setupCardListeners(info);
                if (flipAfter) {
                    flip(false, info);
                }
            }
        };

        ValueAnimator.AnimatorUpdateListener updateListener = mCardAnimation.createSwapUpdateListener(mCardsContainer, mFreeCard, mExtraCard, mIsExtraOnTop);

        ValueAnimator valueAnimator = mCardAnimation.createFadeAnimator();
        valueAnimator.addUpdateListener(updateListener);
        valueAnimator.addListener(animatorListener);
        valueAnimator.start();
    }

    /**
     * Animates whichever card is in front and returns if the view has not been created. When the
     * extra card is flagged on top but absent, it only rebinds the listeners. At the end it either
     * rebinds, or swaps as the second step of a flip-then-swap.
     */
    private void flip(final boolean swapAfter, final DailyItem info) {
        if (mCardsContainer == null) {
            return;
        }
        if (mIsExtraOnTop && mExtraCard == null) {
            setupCardListeners(info);
            return;
        }

        AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                resetCardsListeners();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (swapAfter) {
                    // Decides for the card that the swap will bring forward: if the extra card is
                    // on top now, the free card comes forward next, and the reverse.
                    boolean shouldFlipInBack = mIsExtraOnTop ? flipFreeAfterSwap(info) : flipExtraAfterSwap(info);
                    swap(shouldFlipInBack, info);
                } else {
                    setupCardListeners(info);
                }
            }
        };

        DailyCardView card;
        if (mIsExtraOnTop) {
            card = mExtraCard;
        } else {
            card = mFreeCard;
        }

        ValueAnimator.AnimatorUpdateListener updateListener = mCardAnimation.createFlipUpdateListener(card);

        ValueAnimator valueAnimator = mCardAnimation.createFlipAnimator();
        valueAnimator.addUpdateListener(updateListener);
        valueAnimator.addListener(animatorListener);
        valueAnimator.start();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * The lifecycle callback is registered, recursively, before close(), so the detach is not
     * missed. It fires for a detaching fragment of this class, runs the callback once and then
     * unregisters itself.
     */
    @Override
    public void closeWithCallback(final Callback callback) {
        MusicAndSoundManager.INSTANCE.playSoundById(R.raw.daily_pop_up);

        getDailyView().onDayTouchUp(mDayInfo);
        FragmentManager.FragmentLifecycleCallbacks lifeCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentDetached(fm, f);

                if (f instanceof DoubleCardDialog) {
                    callback.call();

                    mActivity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this);
                }
            }
        };
        mActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(lifeCallbacks, true);
        close();
    }

    /**
     * Runs the callback on the looper of the thread that ran onCreate.
     */
    @Override
    public void doOnUiThread(final Callback callback) {
        mUiThreadHandler.post(callback::call);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MusicAndSoundManager.INSTANCE.playSoundById(R.raw.daily_pop_up);
    }

    /**
     * Only query code 2 answered with YES loads the extra puzzle; every other result is ignored.
     */
    @Override
    public void onConfirmPopupResult(int queryCode, ConfirmPopupFragment.ConfirmResult result) {
        if (queryCode == 2
                && result == ConfirmPopupFragment.ConfirmResult.YES) {
            mPresenter.loadExtraPuzzle();
        }
    }

    /**
     * The handler and the animation helper are created here, and flip, swap and showData use them
     * later.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponentHolder.getInstance().getActivityComponent().plus(new IxsaNexModule(this)).inject(this);

        mUiThreadHandler = new Handler();
        mCardAnimation = new DailyCardAnimations();
    }

    /**
     * Reads the day and decides the stacking before any card is inflated. Normally the extra card
     * leads once the free puzzle is completed; when opened as the next day, it leads only once the
     * day is fully completed. A tap on the root outside the cards closes the dialog.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mDayInfo = (DailyItem) getArguments().getSerializable(KEY_DATA);
        mOpenNext = getArguments().getBoolean(OPEN_NEXT);
        if (!mOpenNext) {
            mIsExtraOnTop = mDayInfo.mIsFreeCompleted;
        } else {
            mIsExtraOnTop = mDayInfo.isFullyCompleted();
        }

        // Once cleared for this instance it stays false. A fresh dialog, or saved state holding
        // true, keeps it on; for example, a saved false means no opening flip after recreation.
        if (mFlipOnStart) {
            mFlipOnStart = savedInstanceState == null || savedInstanceState.getBoolean(KEY_FLIP_AFTER_START, true);
        }

        // The presenter gets the day before the view exists; attachView follows in onViewCreated.
        mPresenter.setPuzzle(mDayInfo);

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.dialog_daily_double_cards, container, false);
        view.setOnClickListener(v -> close());
        mLoadingLayout = (FrameLayout) view.findViewById(R.id.loading_layout);
        mCardsContainer = (ViewGroup) view.findViewById(R.id.cards_container);

        inflateCards(mDayInfo);
        setupCards();

        // Uses the field rather than a new method reference, so onBackStackChanged can remove the
        // same listener.
        getFragmentManager().addOnBackStackChangedListener(mBackStackListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }

    /**
     * Ignores a null day and rebinds the listeners for the new one. When the update's action is 2,
     * it loads the bonus image with the mask, flips the extra card if it is in front with its back
     * hidden, and plays a sound. When the action is 5, it loads the free image and flips the front
     * card.
     */
    @Override
    public void onExtraPuzzleUnlocked(DailyItem dailyItem, PuzzleDataUpdate puzzle) {
        if (dailyItem == null) {
            return;
        }
        setupCardListeners(dailyItem);
        if (puzzle.getAction() == 2) {
            loadImage(dailyItem.mBonusUri, R.drawable.daily_mask, mExtraCard);
            if (mIsExtraOnTop) {
                if (mExtraCard != null && !mExtraCard.isBackVisible()) {
                    flip(false, dailyItem);
                }
            }
            MusicAndSoundManager.INSTANCE.playSoundById(R.raw.daily_open_100);
        } else if (puzzle.getAction() == 5) {
            loadImage(dailyItem.mFreeUri, R.drawable.daily_mask, mFreeCard);
            flip(false, dailyItem);
        }
    }

    /**
     * The overlays are removed on pause and re-added on resume, so they exist only while the
     * dialog is resumed.
     */
    @Override
    public void onPause() {
        setBgVisibility(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        setBgVisibility(true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreateView skip the opening flip after recreation once it has run.
        outState.putBoolean(KEY_FLIP_AFTER_START, mFlipOnStart);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The @Subscribe handler below receives bus events only between onStart and onStop.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }


    /**
     * Otto dispatches by parameter type, so any LongRequest posted while the dialog is started
     * unlocks the extra puzzle.
     */
    @Subscribe
    public void onSubscribeSucceed(LongRequest request) {
        mPresenter.unlockExtraPuzzle();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When opened as the next day, the presenter is told which puzzle was just solved: the
        // bonus id with true if the day is fully completed, or the free id with false.
        mPresenter.attachView(this);

        if (mOpenNext) {
            if (mDayInfo.isFullyCompleted()) {
                mPresenter.onPuzzleSolved(mDayInfo.mBonusPuzzleId, true);
            } else {
                mPresenter.onPuzzleSolved(mDayInfo.mFreePuzzleId, false);
            }
        }

    }

    @Override
    public void setLoadingVisibility(boolean visible) {
        mLoadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the availability flags, sets the texts and picks a label and image for each card per
     * state. A mask id of 0 leaves that card's mask as it is, and a null uri leaves its image as
     * it is. The ribbon shows only for UnavailablePast.
     */
    @Override
    public void showData(DailyItem info, boolean isAdAvailable, boolean isSubscribeAvailable, boolean isCanPlayImmediately) {
        mIsAdAvailable = isAdAvailable;
        mIsSubscribeAvailable = isSubscribeAvailable;
        mIsCanPlayImmediately = isCanPlayImmediately;

        setupCardTexts(info);
        mFreeCard.setRibbonVisibility(info.mState == DailyElementStatus.UnavailablePast);

        switch (info.mState) {
            case SolvedBoth:
                updateText(mFreeCard, info.mFreeName);
                updateText(mExtraCard, info.mBonusName);
                loadImages(info.mFreeUri, 0, info.mBonusUri, 0);
                break;

            case SolvedFreeUnlockedBonus:
                updateText(mFreeCard, info.mFreeName);
                updateText(mExtraCard, info.mDayMonthString);
                loadImages(info.mFreeUri, 0,
                        info.mBonusUri, R.drawable.daily_mask);
                break;

            case SolvedFreeLockedBonus:
                updateText(mFreeCard, info.mFreeName);
                updateText(mExtraCard, info.mDayMonthString);
                loadImages(info.mFreeUri, 0,
                        info.mBonusUri, R.drawable.daily_bonus_disabled);
                break;

            case AvailableFree:
                updateText(mFreeCard, info.mDayMonthString);
                updateText(mExtraCard, info.mDayMonthString);
                loadImages(info.mFreeUri, R.drawable.daily_mask,
                        info.mBonusLockedUri, R.drawable.daily_bonus_disabled);
                break;

            case UnavailablePast:
                updateText(mFreeCard, info.mDayMonthString);
                updateText(mExtraCard, info.mDayMonthString);
                loadImages(info.mFreeUri, R.drawable.daily_mask,
                        null, R.drawable.daily_bonus_disabled);
                break;

            case UnavailableFuture:
                updateText(mFreeCard, info.mDayMonthString);
                updateText(mExtraCard, info.mDayMonthString);
                loadImages(info.mFreeLockedUri, R.drawable.daily_bonus_disabled,
                        null, R.drawable.daily_bonus_disabled);
                break;
        }

        // The extra card is faded in only when the day has one.
        View[] fadeViews = info.mHasExtra
                ? new View[]{mFreeCard, mExtraCard}
                : new View[]{mFreeCard};
        new ViewFadeController(null, OPEN_DURATION, fadeViews)
                .setVisible(0, true);

        boolean shouldFlipOnStart;
        if (!mFlipOnStart) {
            shouldFlipOnStart = false;
        } else {
            // This reduces to: flip when the day is unavailable, or when the extra card is in
            // front and the day is not solved. For example, extra on top and unsolved gives a flip
            // after 600 ms. Either path ends with the listeners bound, because the flip's end
            // calls setupCardListeners.
            shouldFlipOnStart =
                    !((!mIsExtraOnTop || info.isSolved())
                            && !info.isUnavailable());
        }
        // Cleared here so that later showData calls from the presenter do not flip again.
        mFlipOnStart = false;

        if (shouldFlipOnStart) {
            mUiThreadHandler.postDelayed(() -> flip(false, info), START_FLIP_DELAY);
        } else {
            setupCardListeners(info);
        }
    }

    /**
     * Plays the solved glow on the free card, or on the extra card when isFree is false and the
     * day has one. When a day has no extra, the free card is used whatever isFree says. A swap
     * follows only when the free puzzle was solved, an extra exists and the bonus is not yet
     * complete.
     */
    @Override
    public void updateSolvedCard(final DailyItem info, final boolean isFree, final boolean flip, boolean isAdAvailable, boolean isCanPlayImmediately) {
        DailyCardView card = null;
        if (info.mHasExtra) {
            card = isFree ? mFreeCard : mExtraCard;
        } else {
            card = mFreeCard;
        }
        if (card == null) {
            return;
        }

        mIsAdAvailable = isAdAvailable;
        mIsCanPlayImmediately = isCanPlayImmediately;

        final boolean swapAfterFlip = isFree
                && info.mHasExtra
                && !info.mIsBonusCompleted;

        // When revealing the bonus after the free card is done, the free card's mask is hidden and
        // the bonus image is loaded with the mask left unchanged.
        if (flip && info.mIsFreeCompleted && !isFree) {
            mFreeCard.getImageMask().setVisibility(View.INVISIBLE);
            loadImage(info.mBonusUri, 0, card);
        }

        String name = isFree ? info.mFreeName : info.mBonusName;
        final DailyCardView finalCard = card;
        ValueAnimator valueAnimator = mCardAnimation.createGlowAnimator();
        ValueAnimator.AnimatorUpdateListener updateListener = mCardAnimation.createGlowUpdateListener(card, flip, name);
        valueAnimator.addUpdateListener(updateListener);
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                finalCard.getGlowMask().setAlpha(0f);
                finalCard.getGlowMask().setVisibility(View.VISIBLE);
                MusicAndSoundManager.INSTANCE.playSoundById(R.raw.daily_solved);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // The 750 ms pause keeps the glow visible before the next step; finishCard
                // receives swapAfterFlip as its first argument.
                mUiThreadHandler.postDelayed(() -> finishCard(swapAfterFlip, info), 750);
            }

            // Returns if the fragment was removed during the delay. In the swap case, a locked
            // bonus gets its locked front view and is swapped in and flipped, while an unlocked
            // bonus gets its masked image and is swapped in without a flip. Otherwise a fully
            // completed day asks DailyView for the next day, and any other day closes the dialog.
            private void finishCard(boolean isFree, DailyItem info) {
                if (!isAdded()) {
                    return;
                }
                if (isFree) {
                    if (info.mState == DailyElementStatus.SolvedFreeLockedBonus) {
                        updateLockedCard(info);
                        swap(true, info);
                    } else if (info.mState == DailyElementStatus.SolvedFreeUnlockedBonus) {
                        loadImage(info.mBonusUri, R.drawable.daily_mask, mExtraCard);
                        swap(false, info);
                    }
                } else {
                    if (info.isFullyCompleted()) {
                        getDailyView().showNextIfNeed(info.mFreePuzzleId, DoubleCardDialog.this);
                    } else {
                        close();
                    }
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Replacing the front view drops its texts, so setupCardTexts fills them again for both cards.
     */
    private void updateLockedCard(DailyItem info) {
        if (mExtraCard != null) {
            mExtraCard.setFrontView(getLayoutInflater().inflate(R.layout.daily_card_front_locked, null));
            setupCardTexts(info);
        }
    }

    @Override
    public String getDialogName() {
        return "DoubleCardDialog";
    }

    /**
     * A plain view filled with the darkness colour. Removal finds these overlays by type, not by
     * reference.
     */
    private class DarknessView extends android.view.View {

        public DarknessView(Context context) {
            super(context);

            setBackgroundColor(getResources().getColor(R.color.daily_dialog_darkness_bg));
        }
    }

    /**
     * Showing first removes any existing overlays, so repeated resumes keep at most one per
     * parent. It does nothing without an activity, parent fragment, top bar or their views. The
     * parent overlay is inserted below the last two children, so with 5 children it goes at index
     * 3 and those two stay above the dimming. The top bar overlay spans the full width at
     * top_bar_height.
     */
    private void setBgVisibility(boolean visible) {
        if (visible) {
            setBgVisibility(false);
        }
        if (mActivity == null || getParentFragment() == null || mActivity.getTopBarFragment() == null) {
            return;
        }

        RelativeLayout parent = (RelativeLayout) getParentFragment().getView();
        RelativeLayout topBarParent = (RelativeLayout) mActivity.getTopBarFragment().getView();
        if (parent == null || topBarParent == null) {
            return;
        }

        if (visible) {
            parent.addView(new DarknessView(mActivity), parent.getChildCount() - 2);
            topBarParent.addView(new DarknessView(mActivity), ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.top_bar_height));
        } else {
            for (int i = 0; i < parent.getChildCount(); i++) {
                android.view.View view = parent.getChildAt(i);
                if (view instanceof DarknessView) {
                    parent.removeViewAt(i);
                }
            }

            for (int i = 0; i < topBarParent.getChildCount(); i++) {
                View view = topBarParent.getChildAt(i);
                if (view instanceof DarknessView) {
                    topBarParent.removeViewAt(i);
                }
            }
        }
    }

    /**
     * Acts only once the parent fragment is no longer visible. It then removes the top bar
     * overlays, leaving the parent's own overlay for onPause, and unregisters itself.
     */
    private void onBackStackChanged() {
        if (mActivity == null || getParentFragment() == null || getParentFragment().isVisible()) {
            return;
        }

        if (mActivity.getTopBarFragment() == null || mActivity.getTopBarFragment().getView() == null) {
            return;
        }

        RelativeLayout parent = (RelativeLayout) mActivity.getTopBarFragment().getView();

        for (int i = 0; i < parent.getChildCount(); i++) {
            android.view.View view = parent.getChildAt(i);
            if (view instanceof DarknessView) {
                parent.removeViewAt(i);
            }
        }

        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.removeOnBackStackChangedListener(mBackStackListener);
    }

    /**
     * Does nothing if the card is absent or its progress frame is showing. The parent fragment
     * must implement PuzzleListener. DailyView is also told which state to restore this dialog
     * with.
     */
    private void play(boolean isExtra) {
        DailyCardView card = isExtra
                ? mExtraCard
                : mFreeCard;
        if (card == null) {
            return;
        }
        if (card.getProgressFrame().getVisibility() == View.VISIBLE) {
            return;
        }
        mPresenter.startGame((PuzzleListener) getParentFragment(), isExtra);
        getDailyView().setNeedRestoreDoubleCardDialog(mDayInfo.mState);
    }

    /**
     * The mask is applied before the uri check, so a null uri with a non-zero mask still changes
     * the mask. Picasso loads the uri as a local file path into the card's image.
     */
    private void loadImage(String uri, int maskId, DailyCardView card) {
        if (card == null) {
            return;
        }
        if (maskId != 0) {
            card.getImageMask().setImageResource(maskId);
        }

        if (uri == null) {
            return;
        }
        ImageView cardImage = card.getImage();
        Picasso.get()
                .load(new File(uri))
                .into(cardImage);
    }

    private void loadImages(String freeUri, int freeMaskId, String bonusUri, int bonusMaskId) {
        loadImage(bonusUri, bonusMaskId, mExtraCard);
        loadImage(freeUri, freeMaskId, mFreeCard);
    }

    /**
     * A null card is skipped, because the extra card may not exist.
     */
    private void updateText(DailyCardView card, String text) {
        if (card != null) {
            card.getDayLabel().setText(text);
        }
    }
}
