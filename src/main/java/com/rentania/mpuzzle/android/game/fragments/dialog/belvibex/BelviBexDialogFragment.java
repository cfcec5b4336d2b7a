/*
 * Shows a full-screen, non-focusable dialog window in which puzzle cards fly in, fan out, flip,
 * and fly away. The window is sized to leave the game panel and ad strip uncovered. onCreate reads
 * the arguments built by createBundle, plus any saved state, and passes them to
 * BelviBexDialogFactory to build a component that injects mPresenter. onViewCreated attaches this
 * view to the presenter and calls onViewReady after the first layout. From then on the presenter
 * drives the view through the BelviBexListView callbacks, and card clicks, ad-loader events and
 * confirm-popup results are forwarded back to it. Animations are androidx transitions on the two
 * containers, chained through end listeners that check isViewExist, and onDestroyView cancels them
 * and releases the cards.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;


import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.ChangeBounds;
import androidx.transition.ChangeImageTransform;
import androidx.transition.ChangeTransform;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import app.di2.AppComponentHolder;
import app.belvibex.router.BelviBexDialogFactory;

import butterknife.BindView;
import butterknife.OnClick;

import device.DeviceUtils;

import com.rentania.mpuzzle.android.constansts.StoreFlavor;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoader;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.cards.BelviBexCard;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.cards.BelviBexDailyCard;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.cards.BelviBexWoodCard;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.NextDailyPuzzle;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBex;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.Callback;
import com.rentania.utils.DisplayUtils;
import com.rentania.utils.IntPair;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.ViewUtils;
import com.rentania.utils.transitions.RotationTransition;
import com.rentania.utils.transitions.RotationYTransition;
import com.rentania.utils.transitions.ScaleUpAndDownTransition;

import difficulty.Difficulty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the presenter's view and also as the listener for the ad loader and the confirm popup,
 * so all three kinds of event reach the same presenter.
 */
public class BelviBexDialogFragment extends BaseDialogFragment implements BelviBexListView, DialogAdLoader.AdLoaderListener, ConfirmPopupFragment.ConfirmPopupListener {

    /**
     * The first three keys and AD_VIEW_SIZE_BUNDLE_KEY hold fragment arguments written by
     * createBundle.
     */
    private static final String NEXT_PUZZLES_BUNDLE_KEY = "next_puzzles";
    private static final String DIFFICULTY_LEVEL_BUNDLE_KEY = "difficulty_level";
    private static final String NEED_ROTATION_BUNDLE_KEY = "need_rotation";
    private static final String AD_VIEW_SIZE_BUNDLE_KEY = "ad_view_size";
    /**
     * These two keys are instance-state keys written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String DIALOG_STATE_BUNDLE_KEY = "dialog_state";
    private static final String SELECTED_NEXT_PUZZLE_ID_BUNDLE_KEY = "selected_next_puzzle_id";

    /**
     * Durations are in milliseconds. A full flip is two half rotations, so it lasts 2 × 150 = 300
     * ms, the same as a card select.
     */
    private static final int CARD_SELECT_DURATION = 300;
    private static final int CARDS_FLY_TRANSITION_DURATION = 650;
    private static final int CARD_HALF_ROTATION_DURATION = 150;
    /**
     * Cards are staggered by this much, so for three cards the last one starts 400 ms after the
     * first and the whole fly lasts 400 + 650 = 1050 ms.
     */
    private static final int CARDS_FLY_INTERVAL = 200;
    private static final int TITLE_TRANSITION_DURATION = 400;
    /**
     * Passed to DisplayUtils.setCameraDistanceDp before a flip so the Y rotation is drawn with a
     * large camera distance.
     */
    private static final int FLIP_CAMERA_DISTANCE = 4000;
    /**
     * ButterKnife fills these from dialog_next_puzzle, so they are only usable between view
     * creation and onDestroyView.
     */
    @BindView(R.id.root_container)
    ConstraintLayout mRootContainer;
    @BindView(R.id.substrate)
    View mSubstrate;
    @BindView(R.id.title_container)
    FrameLayout mTitleContainer;
    @BindView(R.id.cards_container)
    ConstraintLayout mCardsContainer;
    @BindView(R.id.close)
    ImageView mClose;
    /**
     * Holds the window size computed once in onCreate. setupWindowLayout reads its width and
     * height.
     */
    private NextPuzzlesArea mBelviBexArea;
    /**
     * Set by belviBexDialogComponent.inject in onCreate, so it is non-null from then on.
     */
    public BelviBexPresenter mPresenter;
    /**
     * Kept in the same order as the puzzle list. A card's index decides its fan place: the first
     * card tilts left, the last tilts right, and middle cards stay upright.
     */
    private List<BelviBexCard> mNextPuzzlesCards = new ArrayList<>();
    /**
     * Runs the staggered hide steps. Its pending posts are dropped in onDestroyView so none touch
     * views after they are gone.
     */
    private Handler mCardsFlyHandler;
    private BelviBexCardsAnimator mBelviBexAnimationHelper;

    /**
     * Turns the list into an array because a Bundle stores parcelables as an array. An adViewSize
     * of 0 makes initBelviBexArea reserve a second panel margin instead of ad space.
     */
    public static Bundle createBundle(List<BelviBex> nextPuzzles, Difficulty difficulty, boolean needRotation, int adViewSize) {
        Bundle arguments = new Bundle();
        BelviBex[] nextPuzzlesArray = new BelviBex[nextPuzzles.size()];
        nextPuzzles.toArray(nextPuzzlesArray);
        arguments.putParcelableArray(NEXT_PUZZLES_BUNDLE_KEY, nextPuzzlesArray);
        arguments.putSerializable(DIFFICULTY_LEVEL_BUNDLE_KEY, difficulty);
        arguments.putBoolean(NEED_ROTATION_BUNDLE_KEY, needRotation);
        arguments.putInt(AD_VIEW_SIZE_BUNDLE_KEY, adViewSize);
        return arguments;
    }

    @Override
    public String getDialogName() {
        return "BelviBexDialogFragment";
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean needCloseButton() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_next_puzzle;
    }

    /**
     * Both sound hooks are empty, so the base dialog plays nothing on show or dismiss; the card
     * transitions play their own sounds.
     */
    @Override
    protected void playShowSound() {
    }

    @Override
    protected void playDismissSound() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style must be set here in onCreate, before the dialog is built, for the frame and
        // dim settings to take effect.
        setStyle(STYLE_NO_FRAME, R.style.BaseDialogFragmentNoDim);
        Bundle arguments = getArguments();
        // Missing arguments, a missing puzzle array or a missing difficulty each throw
        // NullPointerException at once, rather than failing later inside the presenter.
        Objects.requireNonNull(arguments);
        Parcelable[] parcelables = Objects.requireNonNull(arguments.getParcelableArray(NEXT_PUZZLES_BUNDLE_KEY));
        // getParcelableArray returns a Parcelable[], and casting that to BelviBex[] would throw.
        // Arrays.copyOf builds an array whose runtime type really is BelviBex[].
        BelviBex[] nextPuzzles = Arrays.copyOf(parcelables, parcelables.length, BelviBex[].class);
        Difficulty difficulty = Objects.requireNonNull((Difficulty) arguments.getSerializable(DIFFICULTY_LEVEL_BUNDLE_KEY));
        boolean needRotation = arguments.getBoolean(NEED_ROTATION_BUNDLE_KEY);
        // A fresh show starts in INIT with no selected puzzle. After recreation, both values come
        // from the saved state, so the presenter can resume where it was.
        BelviBexDialogState dialogState = BelviBexDialogState.INIT;
        String belviBexId = null;
        if (savedInstanceState != null) {
            dialogState = Objects.requireNonNull((BelviBexDialogState) savedInstanceState.getSerializable(DIALOG_STATE_BUNDLE_KEY));
            belviBexId = savedInstanceState.getString(SELECTED_NEXT_PUZZLE_ID_BUNDLE_KEY);
        }

        // The factory receives this fragment, the restored state and the puzzle list, and inject
        // assigns mPresenter, which onViewCreated uses straight away.
        BelviBexDialogComponent belviBexDialogComponent = AppComponentHolder.getInstance().getActivityComponent()
                .plus(new BelviBexDialogFactory(this, dialogState, Arrays.asList(nextPuzzles), belviBexId, difficulty, needRotation));
        belviBexDialogComponent.inject(this);

        int panelWidth = ResourceUtils.getInstance().getDimensionPixelSize(requireContext(), R.dimen.panel_width);
        // This must be computed in onCreate, before setupWindowLayout reads mBelviBexArea to
        // size the window.
        mBelviBexArea = initBelviBexArea(arguments, panelWidth);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On that store flavour the whole dialog view is drawn in a software layer.
        if (StoreFlavor.isCnAmazon()) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mBelviBexAnimationHelper = new BelviBexCardsAnimator();

        // The view is attached before onViewReady is posted, so any callback the presenter makes
        // already finds this view.
        mPresenter.attachView(this);

        // Created here without a looper argument, so it posts to the thread running onViewCreated,
        // the main thread.
        mCardsFlyHandler = new Handler();

        // The presenter starts only after the first layout pass, so card and container sizes used
        // by the animations are already measured.
        ViewUtils.runAfterLayout(view, () -> {
            mPresenter.onViewReady();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pulsation is cancelled first. The two endTransitions calls then end running transitions,
        // and every chained end listener checks isViewExist before starting the next step.
        mBelviBexAnimationHelper.cancelAll();

        TransitionManager.endTransitions(mRootContainer);
        TransitionManager.endTransitions(mCardsContainer);

        mPresenter.detachView();

        // Passing null removes every pending hide step posted by hideNextPuzzles.
        mCardsFlyHandler.removeCallbacksAndMessages(null);

        // Each card is unbound and the list emptied, so no card keeps views from the destroyed
        // layout.
        for (BelviBexCard belviBexCard : mNextPuzzlesCards) {
            belviBexCard.unbind();
        }

        mNextPuzzlesCards.clear();
    }

    /**
     * Example in portrait with panelWidth 200 and adViewSize 100: rightOffset is 0 and
     * bottomOffset is 200 + 100 = 300, so the area is the full screen width by the screen height
     * minus 300. With adViewSize 0 the margin is added twice, giving a bottomOffset of 400.
     * Landscape does the same on the right edge and leaves bottomOffset at 0.
     */
    private NextPuzzlesArea initBelviBexArea(Bundle bundle, int panelWidth) {
        int bottomOffset;
        int rightOffset;
        final int adViewSize = bundle.getInt(AD_VIEW_SIZE_BUNDLE_KEY);
        final int margin = panelWidth; // match game panel size
        if (DeviceUtils.isPortrait(requireActivity())) {
            rightOffset = 0;
            bottomOffset = margin + adViewSize;
            if (adViewSize == 0) {
                bottomOffset += margin;
            }
        } else {
            rightOffset = margin + adViewSize;
            if (adViewSize == 0) {
                rightOffset += margin;
            }
            bottomOffset = 0;
        }
        IntPair screenSize = ViewUtils.getScreenSize(getActivity());
        return new NextPuzzlesArea(screenSize.getFirst() - rightOffset, screenSize.getSecond() - bottomOffset, rightOffset, bottomOffset);
    }

    /**
     * Runs after the base layout setup and overrides it with the precomputed area. It returns
     * early, changing nothing, while the dialog or its window is not yet present.
     */
    @Override
    protected void setupWindowLayout() {
        super.setupWindowLayout();

        Dialog dialog = getDialog();
        if (dialog == null)
            return;

        Window window = dialog.getWindow();
        if (window == null)
            return;

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = mBelviBexArea.getWidth();
        layoutParams.height = mBelviBexArea.getHeight();
        // Anchoring at the top-left corner with the reduced size leaves the panel and ad strip to
        // the right or below uncovered.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        window.setAttributes(layoutParams);
        // FLAG_NOT_FOCUSABLE keeps key focus off this window, and touches outside its bounds pass
        // to the window behind it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * The close button goes through the presenter's back handling rather than dismissing the
     * dialog directly.
     */
    @OnClick
    void onCloseClick() {
        mPresenter.onBackPressed();
    }

    /**
     * A tap on the background behind the cards asks the presenter to put back the chosen card.
     */
    @OnClick
    void onSubstrateClick() {
        mPresenter.onPuzzleDeselect();
    }

    /**
     * Turns off both the system cancel (back key and outside touch) and the visible close button
     * together.
     */
    private void setClosable(boolean value) {
        setCancelable(value);
        mClose.setEnabled(value);
    }

    /**
     * Used to lock the whole dialog while an animation runs: background tap, close and card fronts
     * all switch together.
     */
    @Override
    public void setInteractive(boolean interactive) {
        mSubstrate.setEnabled(interactive);
        setClosable(interactive);
        setNextPuzzlesSelectable(interactive);
    }

    @Override
    public void setTitleVisibility(boolean visible, boolean animate) {
        // The transition must begin before the visibility change below so that change is captured.
        // The 400 ms fade and the 200 ms scale pulse run at the same time, and the sound plays
        // whether the title is shown or hidden.
        if (animate) {
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(new Fade().setDuration(TITLE_TRANSITION_DURATION));
            float maxTitleScale = ResourceUtils.getInstance().getFloatDimen(requireContext(), R.integer.next_puzzle_title_max_scale);
            transitionSet.addTransition(new ScaleUpAndDownTransition(maxTitleScale).setDuration(200));
            TransitionManager.beginDelayedTransition(mRootContainer, transitionSet);
            MusicAndSoundManager.INSTANCE.playSoundById(R.raw.next_puzzle_action);
        }

        mTitleContainer.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    /**
     * Does nothing if the puzzle has no card. Otherwise the background is disabled while loading
     * shows, so a tap outside cannot deselect during the load.
     */
    @Override
    public void setLoadingVisibility(BelviBex belviBex, boolean visible) {
        BelviBexCard belviBexCard = findBelviBexCard(belviBex);
        if (belviBexCard != null) {
            mSubstrate.setEnabled(!visible);
            belviBexCard.setLoadingVisible(visible);
        }
    }

    @Override
    public void setNextPuzzlesSelectable(boolean selectable) {
        for (BelviBexCard belviBexCard : mNextPuzzlesCards) {
            belviBexCard.setFrontEnabled(selectable);
        }
    }

    /**
     * Builds one card per puzzle. A NextDailyPuzzle gets a daily card with five click handlers;
     * any other puzzle gets a wood card with three. Every card must be in mNextPuzzlesCards before
     * initCardPosition runs, because that method reads the list size and the card's index.
     */
    @Override
    public void initNextPuzzles(List<BelviBex> nextPuzzles, boolean needShowRotationSticker) {
        mNextPuzzlesCards.clear();

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (BelviBex belviBex : nextPuzzles) {
            BelviBexCard belviBexCard;
            if (belviBex instanceof NextDailyPuzzle) {
                belviBexCard = new BelviBexDailyCard((NextDailyPuzzle) belviBex, layoutInflater, mCardsContainer, needShowRotationSticker,
                        this::handleBelviBexFrontClick,
                        this::onClickWatchAndPlay,
                        this::onClickBuySubscribe,
                        this::onClickUnlockExtraForCoins,
                        this::onClickDownloadAndPlay);
            } else {
                belviBexCard = new BelviBexWoodCard<>(belviBex, layoutInflater, mCardsContainer, this::handleBelviBexFrontClick,
                        this::onClickWatchAndPlay,
                        this::onClickDownloadAndPlay);
            }
            mNextPuzzlesCards.add(belviBexCard);
            mCardsContainer.addView(belviBexCard.getView());
        }

        // Every card is pinned to the parent's left, right and bottom, so it is centred
        // horizontally and sits on its own bottom margin. The side margins from initCardPosition
        // then pull the first and last cards off centre.
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(mCardsContainer);
        for (int i = 0; i < mNextPuzzlesCards.size(); i++) {
            BelviBexCard belviBexCard = mNextPuzzlesCards.get(i);
            int viewId = belviBexCard.getView().getId();
            constraints.connect(viewId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraints.connect(viewId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            constraints.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraints.setMargin(viewId, ConstraintSet.BOTTOM, belviBexCard.getMarginBottom());
        }
        for (BelviBexCard belviBexCard : mNextPuzzlesCards) {
            initCardPosition(belviBexCard, constraints);
        }
        constraints.applyTo(mCardsContainer);

        // Tilt is set on the views after the constraints are applied, because it changes pivot and
        // rotation only, not layout.
        for (BelviBexCard belviBexCard : mNextPuzzlesCards) {
            initCardRotation(belviBexCard);
        }
    }

    /**
     * The progress is passed straight to the card, and the call is a no-op for a puzzle that has
     * no card.
     */
    @Override
    public void updateBelviBexDownloadProgress(BelviBex belviBex, float loadingPercent) {
        BelviBexCard belviBexCard = findBelviBexCard(belviBex);
        if (belviBexCard != null) {
            belviBexCard.setDownloadProgress(loadingPercent);
        }
    }

    /**
     * The background is disabled even when no card matches, and onStopBelviBexDownload enables it
     * again.
     */
    @Override
    public void onStarBelviBexDownload(BelviBex belviBex) {
        mSubstrate.setEnabled(false);
        BelviBexCard belviBexCard = findBelviBexCard(belviBex);
        if (belviBexCard != null) {
            belviBexCard.setDownloadVisible(true);
        }
    }

    @Override
    public void onStopBelviBexDownload(BelviBex belviBex) {
        mSubstrate.setEnabled(true);
        BelviBexCard belviBexCard = findBelviBexCard(belviBex);
        if (belviBexCard != null) {
            belviBexCard.setDownloadVisible(false);
        }
    }

    /**
     * If the ad fails to load, the selected puzzle is played anyway.
     */
    @Override
    public void onAdLoadFail() {
        mPresenter.playSelectedPuzzle();
    }

    @Override
    public void onAdShown() {
        mPresenter.onWatchAdClick();
    }

    /**
     * A video stopped before its end unlocks nothing, so the chosen card is put back.
     */
    @Override
    public void onAdWatchInterrupted() {
        mPresenter.onPuzzleDeselect();
    }

    /**
     * Example with three cards, offset 60, front height 400 and bottom margin 20: each card starts
     * at translationX −20 − 60·i (−20, −80, −140) and translationY 420, below the container. The
     * start delays run in reverse, 0, 200 and 400 ms for cards 2, 1 and 0, so the last card lands
     * first. The callback fires once, when the set ends at about 1050 ms.
     */
    @Override
    public void showNextPuzzles(Callback callback2) {
        for (int i = 0; i < mNextPuzzlesCards.size(); i++) {
            BelviBexCard belviBexCard = mNextPuzzlesCards.get(i);
            int offsetX = belviBexCard.getOffset() / 3;
            int offsetY = belviBexCard.getFrontHeight();
            View puzzleView = belviBexCard.getView();
            puzzleView.setTranslationX(-offsetX - belviBexCard.getOffset() * i);
            puzzleView.setTranslationY(offsetY + belviBexCard.getMarginBottom());
        }

        OvershootInterpolator interpolator = new OvershootInterpolator(1);
        BelviBexShowPathMotion pathMotion = new BelviBexShowPathMotion();
        int index = mNextPuzzlesCards.size() - 1;
        TransitionSet transitionSet = new TransitionSet();
        for (int i = index; i >= 0; i--) {
            int ind = index - i;
            BelviBexCard belviBexCard = mNextPuzzlesCards.get(i);
            View view = belviBexCard.getView();

            Transition transition = new ChangeTransform();
            transition.setDuration(CARDS_FLY_TRANSITION_DURATION);
            transition.setInterpolator(interpolator);
            transition.setPathMotion(pathMotion);
            transition.addTarget(view);
            transition.setStartDelay(ind * CARDS_FLY_INTERVAL);
            int soundId = belviBexCard.getFlyAnimationRes(ind, mNextPuzzlesCards.size());
            // The sound is posted with the same delay as the transition start so it matches that
            // card's flight.
            view.postDelayed(() -> {
                MusicAndSoundManager.INSTANCE.playSoundById(soundId);
            }, transition.getStartDelay());
            transitionSet.addTransition(transition);

        }
        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transitionSet.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                if (isViewExist()) {
                    callback2.call();
                }
            }
        });
        // The start values are captured here from the offsets set above. Resetting the
        // translations to 0 afterwards gives the end values, so the cards fly to their fan places.
        TransitionManager.beginDelayedTransition(mCardsContainer, transitionSet);

        for (int i = index; i >= 0; i--) {
            BelviBexCard belviBexCard = mNextPuzzlesCards.get(i);
            View puzzleView = belviBexCard.getView();
            puzzleView.setTranslationX(0);
            puzzleView.setTranslationY(0);
        }
    }

    /**
     * The reverse of showNextPuzzles: card i is posted at i × 200 ms, first card first, and flies
     * to the same off-screen offset the show started from. Only the last card's transition calls
     * the callback. With no cards nothing is posted and the callback is never called.
     */
    @Override
    public void hideNextPuzzles(Callback callback2) {
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        BelviBexHidePathMotion pathMotion = new BelviBexHidePathMotion();
        int index = mNextPuzzlesCards.size() - 1;
        for (int i = 0; i <= index; i++) {
            BelviBexCard belviBexCard = mNextPuzzlesCards.get(i);
            View puzzleView = belviBexCard.getView();
            int ind = i;
            mCardsFlyHandler.postDelayed(() -> {
                Transition transition = new ChangeTransform();
                transition.setDuration(CARDS_FLY_TRANSITION_DURATION);
                transition.setInterpolator(interpolator);
                transition.setPathMotion(pathMotion);
                transition.addTarget(puzzleView);
                transition.addListener(new TransitionListenerAdapter() {

                    @Override
                    public void onTransitionStart(@NonNull Transition transition) {
                        MusicAndSoundManager.INSTANCE.playSoundById(belviBexCard.getFlyAnimationRes(ind, mNextPuzzlesCards.size()));
                    }

                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        if (isViewExist() && ind == index) {
                            callback2.call();
                        }
                    }
                });

                // Each card gets its own delayed transition, begun just before its translation
                // changes so only that card's move is animated.
                TransitionManager.beginDelayedTransition(mCardsContainer, transition);

                int offsetX = belviBexCard.getOffset() / 3;
                int offsetY = belviBexCard.getFrontHeight();
                puzzleView.setTranslationX(-offsetX - belviBexCard.getOffset() * ind);
                puzzleView.setTranslationY(offsetY + belviBexCard.getMarginBottom());
            }, i * CARDS_FLY_INTERVAL);
        }
    }

    /**
     * The puzzle must be the same instance given to initNextPuzzles, because findBelviBexCard
     * matches by identity. Pulsation stops first. When animated, the layout changes made below
     * (bring to front, rotation 0, zero side margins, back size) move over 300 ms, and only then
     * does the flip start. Without animation the flip, and the callback, happen at once.
     */
    @Override
    public void selectBelviBexCard(BelviBex belviBex, boolean needAnimate, @Nullable Callback callback2) {
        BelviBexCard belviBexCard = findBelviBexCard(belviBex);
        mBelviBexAnimationHelper.stop();
        if (needAnimate) {
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(new ChangeBounds());
            transitionSet.addTransition(new RotationTransition());
            transitionSet.addTransition(new ChangeImageTransform());

            transitionSet.setDuration(CARD_SELECT_DURATION);
            transitionSet.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    if (isViewExist()) {
                        flipBelviBexCard(belviBexCard, true, true, callback2);
                    }
                }
            });

            // This must come before the layout changes below so they are captured as the
            // transition's end state.
            TransitionManager.beginDelayedTransition(mCardsContainer, transitionSet);
        } else {
            flipBelviBexCard(belviBexCard, true, false, callback2);
        }

        View puzzleCardView = belviBexCard.getView();
        puzzleCardView.bringToFront();
        puzzleCardView.setRotation(0);

        int viewId = puzzleCardView.getId();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mCardsContainer);
        constraintSet.setMargin(viewId, ConstraintSet.LEFT, 0);
        constraintSet.setMargin(viewId, ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(mCardsContainer);

        belviBexCard.applyBackSize();
    }

    /**
     * This reverses the select order: the card flips first, then slides back to its fan place, and
     * only then is the callback called.
     */
    @Override
    public void deselectBelviBexCard(BelviBex belviBex, @Nullable Callback callback2) {
        BelviBexCard belviBexCard = findBelviBexCard(belviBex);
        flipBelviBexCard(belviBexCard, false, true, () -> resetCardPosition(belviBexCard, callback2));
    }

    /**
     * Compares by reference, so an equal but different BelviBex object is not found and null is
     * returned.
     */
    private BelviBexCard findBelviBexCard(BelviBex belviBex) {
        for (BelviBexCard belviBexCard : mNextPuzzlesCards) {
            if (belviBexCard.getPuzzle() == belviBex) {
                return belviBexCard;
            }
        }
        return null;
    }

    /**
     * Example with isFront true: the card turns from 0 to 90 degrees, edge-on. At that point
     * setFlipped swaps the face, the card jumps to −90 and turns back to 0. For isFront false the
     * signs are reversed. The callback runs only after the second half, and only if the view still
     * exists.
     */
    private void flipBelviBexCard(BelviBexCard belviBexCard, boolean isFront, boolean needAnimate, @Nullable Callback callback2) {
        if (needAnimate) {
            View cardView = belviBexCard.getView();
            DisplayUtils.setCameraDistanceDp(FLIP_CAMERA_DISTANCE, cardView);
            // The pivot is set to the card centre so it flips in place.
            cardView.setPivotX(cardView.getWidth() / 2f);
            cardView.setPivotY(cardView.getHeight() / 2f);

            Transition transition = new RotationYTransition();
            transition.setDuration(CARD_HALF_ROTATION_DURATION);
            transition.setInterpolator(new AccelerateInterpolator());
            transition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    if (!isViewExist()) {
                        return;
                    }

                    belviBexCard.setFlipped(isFront);
                    cardView.setRotationY(isFront ? -90 : 90);

                    Transition transition1 = new RotationYTransition();
                    transition1.setDuration(CARD_HALF_ROTATION_DURATION);
                    transition1.setInterpolator(new DecelerateInterpolator());
                    transition1.addListener(new TransitionListenerAdapter() {
                        @Override
                        public void onTransitionEnd(@NonNull Transition transition) {
                            if (isViewExist()) {
                                if (callback2 != null) {
                                    callback2.call();
                                }
                            }
                        }
                    });

                    TransitionManager.beginDelayedTransition(mCardsContainer, transition1);
                    cardView.setRotationY(0);
                }
            });

            TransitionManager.beginDelayedTransition(mCardsContainer, transition);
            cardView.setRotationY(isFront ? 90 : -90);

            MusicAndSoundManager.INSTANCE.playSoundById(R.raw.next_puzzle_card_flip);
        } else {
            // Without animation the face swaps at once and the callback runs before this method
            // returns.
            belviBexCard.setFlipped(isFront);
            if (callback2 != null) {
                callback2.call();
            }
        }
    }

    /**
     * Plays the action sound after handing the puzzle to the presenter.
     */
    private void handleBelviBexFrontClick(BelviBexCard belviBexCard) {
        mPresenter.onPuzzleClick(belviBexCard.getPuzzle());
        MusicAndSoundManager.INSTANCE.playSoundById(R.raw.next_puzzle_action);
    }

    /**
     * The card argument is ignored; the presenter needs no puzzle for a buy or coin action.
     */
    private void onClickBuySubscribe(BelviBexCard belviBexCard) {
        mPresenter.onBuyButtonClick();
    }

    private void onClickDownloadAndPlay(BelviBexCard belviBexCard) {
        mPresenter.onPuzzlePlayClick(belviBexCard.getPuzzle());
    }

    private void onClickUnlockExtraForCoins(BelviBexCard belviBexCard) {
        mPresenter.onCoinsButtonClick();
    }

    private void onClickWatchAndPlay(BelviBexCard belviBexCard) {
        mPresenter.onPuzzleBuyClick(belviBexCard.getPuzzle());
    }

    /**
     * This is the reverse of the centring in selectBelviBexCard. It restores the fan margins and
     * tilt under the same 300 ms transition set.
     */
    private void resetCardPosition(BelviBexCard belviBexCard, @Nullable Callback callback2) {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addTransition(new RotationTransition());
        transitionSet.addTransition(new ChangeImageTransform());

        transitionSet.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                if (isViewExist()) {
                    // Pulsation, stopped in selectBelviBexCard, restarts only once the card is
                    // back in place.
                    mBelviBexAnimationHelper.start();
                    if (callback2 != null) {
                        callback2.call();
                    }
                }
            }
        });

        transitionSet.setDuration(CARD_SELECT_DURATION);
        TransitionManager.beginDelayedTransition(mCardsContainer, transitionSet);

        // These changes come after beginDelayedTransition, so the margins, front size and tilt are
        // all animated back.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mCardsContainer);
        initCardPosition(belviBexCard, constraintSet);
        constraintSet.applyTo(mCardsContainer);

        belviBexCard.applyFrontSize();
        initCardRotation(belviBexCard);
    }

    /**
     * Side margins are cleared first, so a middle card, a single card, or any card in a set of
     * four or more ends up centred. Example with spacing 60 and three cards: offsetLeft is 120,
     * card 0 gets a right margin of 120 and shifts left, and card 2 gets a left margin of 120 and
     * shifts right. With two cards each gets 60.
     */
    private void initCardPosition(BelviBexCard belviBexCard, ConstraintSet constraintSet) {
        int spacing = belviBexCard.getOffset();
        int viewId = belviBexCard.getView().getId();
        constraintSet.setMargin(viewId, ConstraintSet.LEFT, 0);
        constraintSet.setMargin(viewId, ConstraintSet.RIGHT, 0);
        int size = mNextPuzzlesCards.size();
        int puzzleIndex = mNextPuzzlesCards.indexOf(belviBexCard);
        int offsetLeft = 0;
        if (size == 2) {
            offsetLeft = spacing;
        } else if (size == 3) {
            offsetLeft = spacing * 2;
        }
        if (puzzleIndex == 0) {
            constraintSet.setMargin(viewId, ConstraintSet.RIGHT, offsetLeft);
        } else if (puzzleIndex == size - 1) {
            constraintSet.setMargin(viewId, ConstraintSet.LEFT, offsetLeft);
        }
    }

    /**
     * Front sizes set the pivot, not the view's current size, so the pivot is right even while a
     * card shows its back. Example with rotation 8: the first card turns −8 degrees about its
     * bottom-right corner and the last turns 8 about its bottom-left. Middle and single cards keep
     * the bottom-centre pivot set at the start and get no rotation here.
     */
    private void initCardRotation(BelviBexCard belviBexCard) {
        int cardWidth = belviBexCard.getFrontWidth();
        int cardHeight = belviBexCard.getFrontHeight();
        int rotation = ResourceUtils.getInstance().getInteger(requireContext(), R.integer.next_puzzle_card_rotation);
        View puzzleCardView = belviBexCard.getView();
        puzzleCardView.setPivotX(cardWidth / 2f);
        puzzleCardView.setPivotY(cardHeight);

        int size = mNextPuzzlesCards.size();
        if (size > 1) {
            int puzzleIndex = mNextPuzzlesCards.indexOf(belviBexCard);
            if (puzzleIndex == 0) {
                puzzleCardView.setPivotX(cardWidth);
                puzzleCardView.setPivotY(cardHeight);
                puzzleCardView.setRotation(-rotation);
            } else if (puzzleIndex == size - 1) {
                puzzleCardView.setPivotX(0);
                puzzleCardView.setPivotY(cardHeight);
                puzzleCardView.setRotation(rotation);
            }
        }
    }

    @Override
    public void startCardsPulsation() {
        // The animator gets the live card list. selectBelviBexCard stops it and resetCardPosition
        // restarts it.
        mBelviBexAnimationHelper.startPulsation(mNextPuzzlesCards);
    }

    @Override
    public void onConfirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmResult result) {
        // Only a YES for request code 2 reaches the presenter; every other result is ignored.
        if (requestCode == 2 && result == ConfirmPopupFragment.ConfirmResult.YES) {
            mPresenter.loadPuzzleData();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are read back in onCreate and passed to BelviBexDialogFactory. The
        // selected id may be null.
        outState.putSerializable(DIALOG_STATE_BUNDLE_KEY, mPresenter.getState());
        outState.putString(SELECTED_NEXT_PUZZLE_ID_BUNDLE_KEY, mPresenter.getSelectedPuzzleId());
    }
}
