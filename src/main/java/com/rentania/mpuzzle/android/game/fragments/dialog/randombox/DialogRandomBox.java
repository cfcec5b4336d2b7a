/*
 * Runs the reward box dialog: on creation it either restores the saved scene, cards, card art and
 * grid layout from the Bundle or picks random art and layout, then hands them to the presenter,
 * which drives the flow by calling back the scene methods here. Each scene method builds card
 * views from RewardCard lists and switches mSceneRoot to a new androidx Scene with a transition
 * from mTransition. cardIds, created once in onCreate, is shared by the layout factory, the
 * transitions and createCards. centerCardPosition records which card the later reveal, coin, star
 * and hide animations act on. Ad loader and level-up dialog callbacks are forwarded to the
 * presenter or close the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.transition.Scene;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import reward.RewardInfo;
import device.DeviceUtils;
import app.di2.AppComponentHolder;
import app.di.randombox.RandomBoxModule;

import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoader;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxPresenterImpl.RewardPhase;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxPresenterImpl.SceneState;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardAnimationHelper;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardViewUtils;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.EmptyRewardListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardCard;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.sound.AmbientMusicListener;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.android.sound.SoundController;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.DisplayUtils;
import com.rentania.utils.Pair;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class DialogRandomBox extends BaseFragment implements RandomBoxView, AmbientMusicListener,
        LevelUpDialogFragment.LevelUpDialogListener, DialogAdLoader.AdLoaderListener {

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate; the ad key holds
     * presenter.isCardsOpened() and the reward-state key holds presenter.getSceneType().
     */
    public static final String BUNDLE_STATE = "state";
    public static final String BUNDLE_REWARDS = "rewards";
    public static final String BUNDLE_REWARD = "reward";
    public static final String BUNDLE_CARD_BG_INDEX = "card_bg_index";
    public static final String BUNDLE_CARDS_GRID_TYPE = "cards_grid_type";
    public static final String BUNDLE_AD_WAS_SHOWED = "ad_was_showed";
    public static final String BUNDLE_REWARD_STATE = "reward_state";
    public static final String BUNDLE_CENTER_CARD_POSITION = "center_card_POSITION";

    /**
     * Size of cardIds; createCards looks up cardIds[i] by reward index, so a reward list may hold
     * at most this many entries.
     */
    private static final int CARDS_COUNT = 8;
    /**
     * Sentinel for centerCardPosition that getCenterCardId maps to the magic card view; -2 differs
     * from the -1 restore default and from every index 0..7.
     */
    private static final int MAGIC_CARD_POSITION = -2;
    /**
     * Durations in milliseconds for the timer progress animation and the fades; the two CARD_
     * values are passed to CardAnimationHelper as delay and duration.
     */
    private static final int TIMER_PROGRESS_ANIM_TIME = 800;
    private static final int CARD_BG_ALPHA_DELAY = 300;
    private static final int CARD_FRONT_CONTENT_ALPHA_DURATION = 600;
    private static final int TIME_HIDE_MAGICCARD_BG = 1000;

    /**
     * Assigned by the inject call in onCreate, so it is null before that call and every later use
     * depends on it.
     */
    public RandomBoxPresenter mPresenter;
    /**
     * Created in onCreateView, because it needs mSceneRoot; both it and mTransition get the same
     * cardIds.
     */
    private RandomBoxViewFactory mSceneProvider;
    private RandomBoxTransitionFactory mTransition;

    private ViewGroup mSceneRoot;

    /**
     * Pairs of (back, front) drawables; the index of the chosen pair is saved and restored by
     * position, so the list order must stay the same.
     */
    private List<Pair<Integer, Integer>> mCardBackgrounds =
            Arrays.asList(
                    new Pair<>(R.drawable.randombox_card_back_0, R.drawable.randombox_card_front_0),
                    new Pair<>(R.drawable.randombox_card_back_1, R.drawable.randombox_card_front_1),
                    new Pair<>(R.drawable.randombox_card_back_2, R.drawable.randombox_card_front_2),
                    new Pair<>(R.drawable.randombox_card_back_3, R.drawable.randombox_card_front_3),
                    new Pair<>(R.drawable.randombox_card_back_4, R.drawable.randombox_card_front_4),
                    new Pair<>(R.drawable.randombox_card_back_5, R.drawable.randombox_card_front_5)
            );

    private int[] cardIds;

    private CardAnimationHelper mAnimationHelper = new CardAnimationHelper();
    /**
     * Last pulse started by startPulseAnim, kept so hideCardsAnimation and hideMagicCard can end
     * it.
     */
    private Animator mPulseAnimator;
    /**
     * Index into cardIds of the tapped card or MAGIC_CARD_POSITION; it is 0 on a fresh start and
     * restored with a -1 fallback.
     */
    private int centerCardPosition;
    private Pair<Integer, Integer> mCardBackground;
    private Gson mGson = new Gson();
    private boolean mBackPressedEnabled = true;
    /**
     * Chosen in showSceneStart and reused by showGridScene so the spread starts from the same
     * side; not saved, so after a restore it is LEFT_BOTTOM until showSceneStart runs again.
     */
    private RandomBoxLayoutFactory.EntryPosition mStartAnimationType = RandomBoxLayoutFactory.EntryPosition.LEFT_BOTTOM;
    private RandomBoxLayoutFactory.CardLayoutType mCardPosition = RandomBoxLayoutFactory.CardLayoutType.t_4_4;
    private CardFlyAnimator mViewFlyAnimHelper = new CardFlyAnimator();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, since it supplies mPresenter for showScene below.
        AppComponentHolder.getInstance()
                .getActivityComponent()
                .plus(new RandomBoxModule(this))
                .inject(this);

        // Fresh-start defaults: no scene state or cards, and no level-up phase.
        List<RewardCard> cards = null;
        boolean adWasShowed = false;
        RewardCard levelUpCard = null;
        RewardPhase levelUpRewardState = RewardPhase.NONE;
        SceneState state = null;

        if (savedInstanceState != null) {
            state = (SceneState) savedInstanceState.getSerializable(BUNDLE_STATE);
            String source = savedInstanceState.getString(BUNDLE_REWARDS);
            Type type = new TypeToken<List<RewardCard>>() {
            }.getType();
            // A missing key gives a null String, and Gson returns null for it; the level-up card
            // key is only written when a card exists, so levelUpCard stays null otherwise.
            cards = mGson.fromJson(source, type);
            String res = savedInstanceState.getString(BUNDLE_REWARD);
            levelUpCard = mGson.fromJson(res, RewardCard.class);
            // getInt returns 0 when the key is absent, which selects the first background pair.
            int index = savedInstanceState.getInt(BUNDLE_CARD_BG_INDEX);
            mCardPosition = restoreSavedCardPosition(savedInstanceState);
            mCardBackground = mCardBackgrounds.get(index);
            adWasShowed = savedInstanceState.getBoolean(BUNDLE_AD_WAS_SHOWED);
            levelUpRewardState = (RewardPhase) savedInstanceState.getSerializable(BUNDLE_REWARD_STATE);
            centerCardPosition = savedInstanceState.getInt(BUNDLE_CENTER_CARD_POSITION, -1);
        } else {
            // A fresh dialog gets a random background pair and a random tablet grid layout.
            mCardBackground = getNextCardBG();
            mCardPosition = getCardPositionsRandom();
        }

        // The presenter picks the first scene from these values; this happens before attachView in
        // onViewCreated.
        mPresenter.showScene(state, cards, adWasShowed, levelUpCard, levelUpRewardState);

        // Ids are generated anew each time and not saved, since every view is rebuilt after a
        // restore.
        initCardIds();
        mTransition = new RandomBoxTransitions(cardIds);
    }

    @Nullable
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent; the returned root becomes the fragment view.
        View root = inflater.inflate(R.layout.dialog_randombox, null);
        // Returning true consumes the touch, so while the presenter reports a popup, touches on
        // the root do not go further.
        root.setOnTouchListener((v, event) -> mPresenter.isPopupShown());
        mSceneRoot = (ViewGroup) root.findViewById(R.id.scene_root);
        mSceneProvider = new RandomBoxLayoutFactory(mActivity, cardIds, mSceneRoot);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // True only for a fresh dialog; a restored one tells the presenter that closing is
        // disabled.
        final boolean closeEnabled = savedInstanceState == null;
        mPresenter.attachView(this);
        mPresenter.setCloseEnabled(closeEnabled);
        // Runs once on the first pre-draw of the scene root, after layout, so the presenter starts
        // the card flow on measured views; removing the listener keeps it from firing on every
        // frame.
        mSceneRoot.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mSceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
                mPresenter.onMagicCardClicked();
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops the presenter from calling scene methods on a view that no longer
        // exists.
        mPresenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // The layout is inflated directly in onCreateView, so no layout id is given here.
        return 0;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(BUNDLE_STATE, mPresenter.getState());
        // The selected cards are stored as JSON and parsed back with a List<RewardCard> TypeToken
        // in onCreate.
        outState.putString(BUNDLE_REWARDS, mGson.toJson(mPresenter.getSelectedCards()));

        RewardCard levelUpCard = mPresenter.getLevelUpCard();
        if (levelUpCard != null)
            outState.putString(BUNDLE_REWARD, mGson.toJson(levelUpCard));
        // Saved as the position in mCardBackgrounds; onCreate reads it back with get(index).
        outState.putInt(BUNDLE_CARD_BG_INDEX, mCardBackgrounds.indexOf(mCardBackground));
        // Stored by ordinal and read back by ordinal in restoreSavedCardPosition, so the enum
        // order must stay the same.
        outState.putInt(BUNDLE_CARDS_GRID_TYPE, mCardPosition.ordinal());
        outState.putBoolean(BUNDLE_AD_WAS_SHOWED, mPresenter.isCardsOpened());
        outState.putInt(BUNDLE_CENTER_CARD_POSITION, centerCardPosition);
        outState.putSerializable(BUNDLE_REWARD_STATE, mPresenter.getSceneType());
    }

    @Override
    protected void updateTopBar(TopBarFragment fragment) {
        super.updateTopBar(fragment);
        mActivity.getTopBarFragment().hideSettings();
        mActivity.getTopBarFragment().hideNotifications();
        mActivity.getTopBarFragment().setBackVisible(false);
        mActivity.hideTopBar();
    }

    @Override
    public boolean topBarAlwaysOnTop() {
        return false;
    }

    /**
     * Example: after tapping the third card, centerCardPosition is 2 and this returns cardIds[2];
     * after showMagicCardScene it returns the magic card id. Any other negative value is out of
     * range for cardIds.
     */
    private int getCenterCardId() {
        if (centerCardPosition == MAGIC_CARD_POSITION) return R.id.randombox_magiccard;
        return cardIds[centerCardPosition];
    }

    @Override
    public boolean onHardwareBackPressed() {
        // When disabled this returns true, consuming the back press; when enabled the base class
        // decides.
        return !mBackPressedEnabled || super.onHardwareBackPressed();
    }

    @Override
    public void setBackPressEnabled(boolean enabled) {
        mBackPressedEnabled = enabled;
    }

    @Override
    public String getFragmentName() {
        return "DialogRandomBox";
    }

    @Override
    public void onAdShown() {
        mPresenter.onAdShown();
    }

    /**
     * Without a fully watched video the cards are not opened, so the box closes as it does when
     * the player closes it.
     */
    @Override
    public void onAdWatchInterrupted() {
        closeWindow();
    }

    @Override
    public void onAdLoadFail() {
        closeWindow();
    }

    /**
     * Skips closing once the fragment state has been saved, because a fragment transaction after
     * that point throws IllegalStateException.
     */
    @Override
    public void closeWindow() {
        if (!getFragmentManager().isStateSaved()) {
            mNavigation.closeDialog();
        }
    }

    @Override
    public void showPopupAdLoader(RewardInfo params) {
        // Opens the ad loader with this fragment as the result target; the outcome comes back
        // through the AdLoaderListener methods above.
        mNavigation.showFragmentWithResult(this, params);
    }

    @Override
    public void showStackScene(List<RewardCard> rewards) {

        List<View> cards = createCards(rewards);

        final ViewGroup layout = mSceneProvider.createStackGroup(cards);
        // The method references are wrapped as Runnables by createTransitionListener, so the sound
        // plays when the transition starts.
        TransitionManager.go(new Scene(mSceneRoot, layout), mTransition.createCardsHideTransition(layout, createTransitionListener(RandomBoxSounds::playCardsGroup, null)));
    }

    @Override
    public void showFanScene(List<RewardCard> cardsGroup, boolean animate) {
        List<View> cards = createCards(cardsGroup);

        final ViewGroup layout = mSceneProvider.createDefaultGroup(cards);

        // The video button hands the choice to the presenter, and the close button shuts the
        // dialog.
        layout.findViewById(R.id.btn_video).setOnClickListener(v -> mPresenter.onCardsClicked());
        layout.findViewById(R.id.ads_close).setOnClickListener(v -> closeWindow());
        // With animate false a null transition is passed, so the scene changes at once, which
        // suits redraws after a restore.
        TransitionManager.go(new Scene(mSceneRoot, layout), animate ? mTransition.createCardsEnterTransition(createTransitionListener(RandomBoxSounds::playCardsGroupScale, null), createTransitionListener(RandomBoxSounds::playAdsAppear, null)) : null);
    }

    @Override
    public void showGridScene(List<RewardCard> rewards) {
        List<View> cards = createCards(rewards);

        // On phones the layout is always t_4_4; see getCurrentCardPosition.
        final ViewGroup layout = mSceneProvider.createStyledGroup(cards, getCurrentCardPosition());
        TransitionManager.go(new Scene(mSceneRoot, layout), mTransition.createCardsSpreadTransition(layout, mStartAnimationType, createTransitionListener(RandomBoxSounds::playCardsAppear, null)));
    }

    @Override
    public void showSceneGridWaitChoose(List<RewardCard> rewards, boolean animate) {
        List<View> cards = createCards(rewards);
        // Each listener captures its own position and reward; the position is stored before the
        // presenter is told, so scenes it triggers next resolve the tapped card through
        // getCenterCardId.
        for (int i = 0; i < cards.size(); i++) {
            final RewardCard rewardCard = rewards.get(i);
            final int position = i;
            cards.get(i).setOnClickListener(v -> {
                centerCardPosition = position;
                mPresenter.onCardSelected(rewardCard);
            });
        }

        final ViewGroup layout = mSceneProvider.createBackGroup(cards, getCurrentCardPosition());
        TransitionManager.go(new Scene(mSceneRoot, layout), animate ? mTransition.createFadeTransition() : null);
    }

    @Override
    public void showSceneOneSelected(List<RewardCard> rewards, final RewardCard levelUpCard) {
        final List<View> view = createCards(rewards);
        // The tapped card id is passed so the factory can place that card separately from the
        // others.
        final ViewGroup cardsGroup = mSceneProvider.createIndexedGroup(view, getCurrentCardPosition(), getCenterCardId());

        Scene scene = new Scene(mSceneRoot, cardsGroup);
        // Three listeners for the reveal: a sound when it starts and the level-up card handed to
        // the presenter's pool when the first transition ends, then a sound at the end of the
        // scale step and at the end of the close step.
        Transition.TransitionListener transitionCaptureListener = createTransitionListener(RandomBoxSounds::playCardPreOpen, () -> mPresenter.addCardToPool(levelUpCard));
        Transition.TransitionListener transitionScaleListener = createTransitionListener(null, RandomBoxSounds::playCardOpen);
        Transition.TransitionListener transitionCloseListener = createTransitionListener(null, RandomBoxSounds::playCardsOpen);

        TransitionManager.go(scene, mTransition.createCardsRevealTransition(mSceneRoot, cardsGroup, getCenterCardId(), transitionCaptureListener, transitionScaleListener, transitionCloseListener));
    }

    @Override
    public void updateCardsBG() {
        // Only the stored pair changes; cards already on screen keep their images, and cards built
        // next by createCards use the new pair.
        mCardBackground = getNextCardBG();
    }

    @Override
    public void hideFrontContent() {
        final View centerCard = mSceneRoot.findViewById(getCenterCardId());
        mAnimationHelper.fadeOutRoundAndText(CARD_BG_ALPHA_DELAY, CARD_FRONT_CONTENT_ALPHA_DURATION, centerCard);
    }

    @Override
    public void startCoinsAnimation(boolean hasLevelUpCard) {
        // Coins fly from the center card to the top bar coin icon, starting from the card's
        // current rotation.
        final View centerCardView = mSceneRoot.findViewById(getCenterCardId());
        mAnimationHelper.fadeOutBagsAndShowCoins(CARD_BG_ALPHA_DELAY, CARD_FRONT_CONTENT_ALPHA_DURATION, centerCardView);
        List<View> coins = mAnimationHelper.getCoinViews(centerCardView);
        float rotation = centerCardView.getRotation();

        // Captured for the sound call, which receives each coin index with the total count.
        int size = coins.size();
        ImageView coinImage = mActivity.getTopBarFragment().getCoinView();
        mViewFlyAnimHelper.flyCardsDefault(0, coinImage, coins, new EmptyRewardListener() {

            @Override
            public void onCardEnd(int index, int coinsCount) {
                super.onCardEnd(index, coinsCount);
                MusicAndSoundManager.INSTANCE.playCoinFly(index, size);
                // Each landed coin is reported to the presenter with its index and count.
                mPresenter.setTimerData(index, coinsCount);
            }

            @Override
            public void onAnimationsStart() {
                // The group coin sound plays only when a level-up card follows.
                if (hasLevelUpCard)
                    RandomBoxSounds.playCoinsFly();
            }

            @Override
            public void onAnimationsEnd() {

                // With a level-up card the flow continues to the magic card; without one the
                // reward scene ends here.
                if (hasLevelUpCard) {
                    mPresenter.showMagicCard();
                } else {
                    mPresenter.onRewardSceneDone();
                }
            }
        }, rotation, false);
    }

    @Override
    public void prepareLevelUpCard() {
        mActivity.updateTopBar();
    }

    @Override
    public void startStarsAnimation(final int amountStars) {
        final View centerCardView = mSceneRoot.findViewById(getCenterCardId());
        // Star views are taken from the center card for the given amount and fly to the top bar
        // level view, with each landing reported to the presenter.
        List<View> stars = mAnimationHelper.getStarViews(centerCardView, amountStars);
        float rotation = centerCardView.getRotation();

        View starImage = mActivity.getTopBarFragment().getLevelView();


        mViewFlyAnimHelper.flyCardsDefault(0, starImage, stars, new EmptyRewardListener() {
            @Override
            public void onCardEnd(int index, int starsCount) {
                super.onCardEnd(index, starsCount);
                mPresenter.setStarsData(index, starsCount);
            }
        }, rotation, false);
    }

    @Override
    public void startCenterCardPulseAnimation() {
        startPulseAnim(mSceneRoot.findViewById(R.id.randombox_centercard_bg_light));
    }

    @Override
    public void hideCardsAnimation() {
        // end() moves the pulse to its final values at once, so it does not keep running on views
        // that are flying away.
        if (mPulseAnimator != null && mPulseAnimator.isRunning()) {
            mPulseAnimator.end();
        }

        mTransition
                .createCardsFlyAnimator(mSceneRoot, getCenterCardId(), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        RandomBoxSounds.playCardsDisappear();
                    }
                })
                .start();
    }

    @Override
    public void hideMagicCard() {
        // Called after showMagicCardScene has set the sentinel, so this looks up the magic card
        // view.
        final View magicCard = mSceneRoot.findViewById(getCenterCardId());
        final View frontMagicCard = magicCard.findViewById(R.id.front);
        final View bg = magicCard.findViewById(R.id.randombox_magiccard_bg_light);

        if (mPulseAnimator != null && mPulseAnimator.isRunning()) {
            mPulseAnimator.end();
        }

        // ViewPropertyAnimator starts on its own; both layers fade to alpha 0 over
        // TIME_HIDE_MAGICCARD_BG.
        frontMagicCard.animate().alpha(0).setDuration(TIME_HIDE_MAGICCARD_BG);
        bg.animate().alpha(0).setDuration(TIME_HIDE_MAGICCARD_BG);
    }

    @Override
    public void startMagicCardPulseAnimation() {
        startPulseAnim(mSceneRoot.findViewById(R.id.randombox_magiccard)
                .findViewById(R.id.randombox_magiccard_bg_light));
    }

    @Override
    public void showSceneStart(List<RewardCard> rewards, boolean animate) {
        // A new random entry side is stored so the later grid spread uses the same side.
        mStartAnimationType = getStartAnimationType();

        List<View> cards = createCards(rewards);

        final ViewGroup layout = mSceneProvider.createLayoutGroup(cards, mStartAnimationType);
        TransitionManager.go(new Scene(mSceneRoot, layout), animate ? mTransition.createSlideOutTransition() : null);
    }

    @Override
    public void showMagicCardScene(final int star) {
        // The sentinel is set first so the following hide and pulse methods find the magic card;
        // when the transition ends the presenter hides the dialog.
        centerCardPosition = MAGIC_CARD_POSITION;
        final View layout = mSceneProvider.getCardView(star);
        TransitionManager.go(new Scene(mSceneRoot, layout), mTransition.createMagicCardTransition(layout, createTransitionListener(RandomBoxSounds::playMagicCardAppear, () -> mPresenter.hideDialog())));
    }

    @Override
    public void showTimerScene() {
        final View layout = mSceneProvider.createRootView();

        // The timer starts on the new layout's first pre-draw, once the timer views are attached
        // and measured; the listener removes itself so it runs only once.
        layout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                layout.getViewTreeObserver().removeOnPreDrawListener(this);
                mPresenter.startTimer();
                return true;
            }
        });
        TransitionManager.go(new Scene(mSceneRoot, layout), mTransition.createTimerFade());
    }

    @Override
    public void setTimerSceneData(final int daysDone, final int daysRest, boolean isAnimate) {

        ((TextView) mSceneRoot.findViewById(R.id.timer30_title)).setText(getString(R.string.randombox_timer_30days_title, String.valueOf(daysDone)));
        ((TextView) mSceneRoot.findViewById(R.id.timer30_text)).setText(getString(R.string.randombox_timer_30days_text, String.valueOf(daysRest)));

        // Values are scaled by 1000 for a smoother bar; example: daysDone 10 and daysRest 30 give
        // progress 20000 out of max 30000.
        final int progress = (daysRest - daysDone) * 1000;
        final ProgressBar progressBar = (ProgressBar) mSceneRoot.findViewById(R.id.timer30_progress_bar);
        progressBar.setMax(daysRest * 1000);

        if (!isAnimate) {
            progressBar.setProgress(progress);
        } else {
            // Animates from the bar's current progress through setProgress; only this animated
            // path reports onCardsAnimationEnd to the presenter.
            final ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress);
            animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    RandomBoxSounds.playMagicCardTimer();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mPresenter.onCardsAnimationEnd();
                }
            });
            animation.setDuration(TIMER_PROGRESS_ANIM_TIME);
            animation.start();
        }
    }

    private ViewGroup createCard(RewardCard rewardCard, int cardId) {

        ViewGroup card = null;
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // The same count drives the coin layout's amount type and the star rating.
        final int rewardValue = rewardCard.getValue().getCount();
        // Coin and star rewards are the only types with a layout here.
        if (rewardCard.getType().isCoins()) {
            card = (ViewGroup) inflater.inflate(R.layout.randombox_card_coins, mSceneRoot, false);
            CardViewUtils.inflateCardLayout(card, R.dimen.randombox_card_width, CardViewUtils.typeForAmount(rewardValue), rewardValue);
        } else if (rewardCard.getType().isStars()) {
            card = (ViewGroup) inflater.inflate(R.layout.randombox_card_stars, mSceneRoot, false);
            CardViewUtils.showStarRating(card, rewardValue);
        }

        initBackAndFront(cardId, card);
        return card;
    }

    /**
     * Reward i always gets cardIds[i], so a card keeps the same view id across scenes and
     * transitions that match views by id can pair old and new copies.
     */
    private List<View> createCards(List<RewardCard> rewards) {
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < rewards.size(); i++) {
            cards.add(createCard(rewards.get(i), cardIds[i]));
        }
        return cards;
    }

    /**
     * Made visible at alpha 0 so the pulse fades in from nothing; the animator is kept for later
     * ending.
     */
    private void startPulseAnim(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0);
        mPulseAnimator = mAnimationHelper.createPulseAnimator(view, 0.6F, 2000);
        mPulseAnimator.start();
    }

    private Pair<Integer, Integer> getNextCardBG() {
        // Uniform pick over the six pairs, with a new Random on each call.
        int index = new Random().nextInt(mCardBackgrounds.size());
        return mCardBackgrounds.get(index);
    }

    private void initBackAndFront(int cardId, View card) {
        // The generated id is what getCenterCardId and the transitions use to find this card.
        card.setId(cardId);
        ImageView front = (ImageView) card.findViewById(R.id.front);
        ImageView back = (ImageView) card.findViewById(R.id.back);
        front.setImageResource(mCardBackground.getSecond());
        back.setImageResource(mCardBackground.getFirst());
        TextView cardText = (TextView) card.findViewById(R.id.card_text);
        // The size is set in pixels from the dimension resource, so it is not scaled again as sp.
        cardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.randombox_card_text));
        DisplayUtils.setCameraDistanceByHeight(card);
    }

    private void initCardIds() {
        cardIds = new int[CARDS_COUNT];
        for (int i = 0; i < cardIds.length; i++) {
            // generateViewId yields ids that do not clash with the app's resource ids.
            cardIds[i] = ViewCompat.generateViewId();
        }
    }

    /**
     * Either Runnable may be null; that side of the transition then does nothing.
     */
    private Transition.TransitionListener createTransitionListener(final Runnable onStart, final Runnable onEnd) {
        return new TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {
                if (onStart != null) onStart.run();
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                if (onEnd != null) onEnd.run();
            }
        };
    }

    private RandomBoxLayoutFactory.EntryPosition getStartAnimationType() {
        Random random = new Random();
        RandomBoxLayoutFactory.EntryPosition[] values = RandomBoxLayoutFactory.EntryPosition.values();
        // Uniform pick over every EntryPosition value.
        return values[random.nextInt(values.length)];
    }

    private RandomBoxLayoutFactory.CardLayoutType getCurrentCardPosition() {
        // Phones always use t_4_4; only tablets use the stored random layout.
        return DeviceUtils.isTablet(requireActivity()) ? mCardPosition : RandomBoxLayoutFactory.CardLayoutType.t_4_4;
    }

    /**
     * Tablet layouts to pick from; t_4_4 is left out.
     */
    private RandomBoxLayoutFactory.CardLayoutType getCardPositionsRandom() {
        final RandomBoxLayoutFactory.CardLayoutType[] values = {
                RandomBoxLayoutFactory.CardLayoutType.t_3_2_3,
                RandomBoxLayoutFactory.CardLayoutType.t_3_2_3_col,
                RandomBoxLayoutFactory.CardLayoutType.t_3_3_2,
                RandomBoxLayoutFactory.CardLayoutType.t_3_2_3_round_up,
                RandomBoxLayoutFactory.CardLayoutType.t_3_2_3_round_down};
        int index = new Random(System.currentTimeMillis()).nextInt(values.length);
        return values[index];
    }

    private RandomBoxLayoutFactory.CardLayoutType restoreSavedCardPosition(Bundle savedInstanceState) {
        RandomBoxLayoutFactory.CardLayoutType type = RandomBoxLayoutFactory.CardLayoutType.values()[savedInstanceState.getInt(BUNDLE_CARDS_GRID_TYPE)];
        // On a tablet a saved t_4_4 is replaced with a random tablet layout, so tablets never show
        // the phone grid.
        if (DeviceUtils.isTablet(requireActivity()) && type == RandomBoxLayoutFactory.CardLayoutType.t_4_4) {
            type = getCardPositionsRandom();
        }
        return type;
    }

    @Override
    public void playAmbientMusic(SoundController controller) {
        RandomBoxSounds.playMainMusic();
    }

    @Override
    public void onLevelUpDialogClose() {
        // Closing the level-up dialog ends the reward scene the same way as a finished coin flight
        // without a level-up card.
        mPresenter.onRewardSceneDone();
    }

}
