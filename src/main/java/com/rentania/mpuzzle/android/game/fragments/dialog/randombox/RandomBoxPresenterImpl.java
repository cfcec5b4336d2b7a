/*
 * Runs the random box: a timed chain of scenes over eight generated cards, a card pick, a delayed
 * reward reveal, an optional magic card timer, and level-up loading at the second-to-last star.
 * postCards hides the top bar and then starts the chain; each step is put on the main thread with
 * a delay held in disposables. A pick goes through onCardSelected, and a reward through
 * addCardToPool or hideDialog, then showReward and a queued reveal. state, cards, selectedReward,
 * adShown and rewardPhase make up the saved scene: showScene writes them back and
 * onMagicCardClicked replays them without animation. detachView cancels everything pending.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;

import app.errors.FilteringErrorConsumer;
import app.level.LevelManager;
import app.level.LevelUpInfo;
import app.level.LevelUpRepository;
import app.user.RewardCalculator;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFactory;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.DelayedTaskQueue;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardCard;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardDialogRouter;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardInteractor;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardType;
import com.rentania.mpuzzle.android.game.fragments.packageselector.AdPopupsPolicy;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;

import reward.PlayAction;
import reward.PlayMode;
import reward.RewardInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Drives the random box dialog as a timed scene sequence: start, grid, stack, fan with the ad
 * button, grid waiting for a pick, reward reveal, and the magic card timer.
 */
public class RandomBoxPresenterImpl extends ViewAttacher<RandomBoxView> implements RandomBoxPresenter {

    /**
     * Which reward the listener has been told of: none yet, a base card reward, or the magic card
     * reward. setRewardPhase only moves it from NONE to BASE, or from any other phase to
     * MAGIC_CARD.
     */
    public enum RewardPhase {
        NONE, BASE, MAGIC_CARD
    }

    /**
     * The current scene; onMagicCardClicked switches on it to rebuild the screen.
     */
    public enum SceneState {
        SCENE_STARTED,
        SCENE_FAN_WITH_ADS_BTN,
        SCENE_GRID_WAIT_CLICK,
        SCENE_REWARD_SELECTED,
        MAGIC_CARD_STARTED,
        END_ANIMS
    }

    /**
     * Holds the delayed scene steps and subscriptions. detachView clears it, which disposes them
     * all but still allows new ones to be added later.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private LevelUpRepository rewardTracker;
    /**
     * True once the ad button was pressed while a view was attached, or when showScene restored it
     * as true; isCardsOpened and onDestroy read it.
     */
    private boolean adShown = false;
    /**
     * Only ever passed to timer.createReward, once, in the constructor, for the magic card's
     * reward.
     */
    private int cardDelayMs = 500;
    /**
     * Holds the pending reveal; isPopupShown empties it and detachView cancels it.
     */
    private DelayedTaskQueue rewardQueue = new DelayedTaskQueue();
    private RewardPhase rewardPhase = RewardPhase.NONE;
    /**
     * The card the player picked; the SCENE_REWARD_SELECTED replay uses it and getLevelUpCard
     * returns it.
     */
    private RewardCard selectedReward;
    private RewardInteractor rewardListener;
    private CardFactory magicCardFactory;
    /**
     * Progress toward the free magic card: remaining count, period and readiness. It is also
     * marked opened, reset and checked for a daily reset from here.
     */
    private RandomBoxLimiter magicCardState;
    private RewardCard magicCard;
    private AdPopupsPolicy adLoader;
    private GamePreferences storeNavigator;
    private CoinsCounter coinsCounter;
    private LevelManager rewardRepository;
    private RewardDialogRouter rewardPresenter;
    private RandomboxScheduler randomboxScheduler;
    /**
     * createReward makes the magic card's value, and a getRatio above zero is what lets a scene
     * start.
     */
    private RewardCalculator timer;
    /**
     * The eight cards in their current order. Each fan showing shuffles this list in place, so a
     * list handed in through showScene is reordered too.
     */
    private List<RewardCard> cards;
    /**
     * Null until a scene starts or showScene sets it; onMagicCardClicked switches on it, which
     * throws on null, so it must be set before a click reaches there.
     */
    private SceneState state;

    public RandomBoxPresenterImpl(
            RewardInteractor rewardListener,
            CardFactory magicCardFactory,
            RandomBoxLimiter magicCardState,
            CoinsCounter coinsCounter,
            GamePreferences storeNavigator,
            AdPopupsPolicy adLoader,
            LevelManager rewardRepository,
            LevelUpRepository rewardTracker,
            RewardDialogRouter rewardPresenter,
            RewardCalculator timer,
            RandomboxScheduler randomboxScheduler
    ) {
        this.rewardListener = rewardListener;
        this.magicCardFactory = magicCardFactory;
        this.magicCardState = magicCardState;
        this.coinsCounter = coinsCounter;
        this.storeNavigator = storeNavigator;
        this.adLoader = adLoader;
        this.rewardRepository = rewardRepository;
        this.rewardTracker = rewardTracker;
        this.rewardPresenter = rewardPresenter;
        this.randomboxScheduler = randomboxScheduler;
        this.timer = timer;
        // The magic card's reward is created once, here, and is the same for every showing in this
        // presenter's lifetime.
        magicCard = new RewardCard(RewardType.MAGICCARD, timer.createReward(cardDelayMs));
    }

    private void postCards(boolean animate) {
        // The scene starts only after the top bar has finished hiding.
        coinsCounter.hideTopBarWithCallback(() -> startSceneSequence(animate));
    }

    private void notifyRewardReceived(RewardCard card) {
        // Only prize cards change the base coin count; every card type is still passed to the
        // listener.
        if (card.getType().isPrize()) {
            coinsCounter.setBaseCoins(card.getValue().getCount());
        }

        rewardListener.onRewardReceived(card);
    }

    // Each phase reports its reward only once.
    private void setRewardPhase(RewardCard card, boolean isMagicCardPhase) {
        // A magic card reward is reported once, even after a base reward, but a second base reward
        // is never reported.
        if (isMagicCardPhase) {
            if (rewardPhase != RewardPhase.MAGIC_CARD) {
                notifyRewardReceived(card);
                rewardPhase = RewardPhase.MAGIC_CARD;
            }
        } else {
            if (rewardPhase == RewardPhase.NONE) {
                notifyRewardReceived(card);
                rewardPhase = RewardPhase.BASE;
            }
        }
    }

    private void showReward(RewardCard card, boolean isMagicCard) {
        // The phase is settled before the top bar returns. A second call in the same phase still
        // reveals the card but does not report it again.
        setRewardPhase(card, isMagicCard);
        // The reveal is queued only once the top bar is visible again.
        coinsCounter.showTopBarWithCallback(() -> scheduleReveal(card));
    }

    private void closeDialog() {
        if (hasView()) {
            view.closeWindow();
        }
    }

    private List<RewardCard> createCards() {
        List<RewardCard> rewards = new ArrayList<>();
        // Always eight cards, each new from the factory.
        for (int i = 0; i < 8; i++) {
            rewards.add(magicCardFactory.generate());
        }
        return rewards;
    }

    private void updateTimerScene() {
        if (!hasView()) {
            return;
        }
        // The view gets the remaining count without the +1 that startMagicCard adds.
        int left = magicCardState.getRemainingToNext();
        int period = magicCardState.getPeriod();
        view.setTimerSceneData(left, period, true);
    }

    private void startSceneSequence(boolean animate) {
        if (!hasView()) {
            return;
        }

        // A ratio of zero or below means no scene, and the dialog closes at once.
        if (timer.getRatio() > 0) {
            startScene(animate);
        } else {
            closeDialog();
        }
    }

    private void revealReward(RewardCard card) {
        if (!hasView()) {
            return;
        }
        // Stars cards get their own animation with their count; every other type goes through the
        // coins animation.
        if (card.getType().isStars()) {
            showStarsReward(card.getValue().getCount());
        } else {
            showRewardAnimations(card);
        }
        // Set even when the view was detached, so a later magic card click closes the dialog.
        state = SceneState.END_ANIMS;
    }

    private void onRevealDelayed(RewardCard card) {
        revealReward(card);
    }

    private void scheduleReveal(RewardCard card) {
        // Revealed 3000 ms later; isPopupShown cancels the reveal while it is still pending.
        rewardQueue.postDelayed(() -> onRevealDelayed(card), 3000);
    }

    /**
     * Only a true value marks the box as shown in the preferences; false leaves things as they
     * are.
     */
    private void onAdCompleted(Boolean adCompleted) throws Exception {
        if (adCompleted) {
            storeNavigator.markRandomBoxShown();
        }
    }

    private void onRewardLoaded(LevelUpInfo info) throws Exception {
        // Assumes an attached view; this runs from a subscription started in setStarsData.
        view.prepareLevelUpCard();
        rewardPresenter.showLevelUpDialog(info, 0);
    }

    private void showFanWithAds() {
        showFanScene2(true);
    }

    private void showFanScene2(boolean animate) {
        // The state is set before the view check so a restore replays this scene.
        state = SceneState.SCENE_FAN_WITH_ADS_BTN;
        if (!hasView()) {
            return;
        }
        // Cards are shuffled on every showing, replays included, so the order seen in the fan
        // differs from the grid before it.
        shuffleCards();
        view.showFanScene(cards, animate);
    }

    private void showGridScene2() {
        if (!hasView()) {
            return;
        }
        view.showGridScene(cards);

        // The grid stays on screen for 2000 ms and then gives way to the stack.
        io.reactivex.disposables.Disposable d =
                io.reactivex.Completable.complete().delay(2000, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showStackScene2);
        disposables.add(d);
    }

    /**
     * The state is set even without a view, so a later replay lands on the grid that waits for a
     * pick; this scene is never animated.
     */
    private void showGridWaitChoose() {
        state = SceneState.SCENE_GRID_WAIT_CLICK;
        if (hasView()) {
            view.showSceneGridWaitChoose(cards, false);
        }
    }

    private void startMagicCard() {
        state = SceneState.MAGIC_CARD_STARTED;
        // No hasView check; callers must make sure a view is attached.
        view.showTimerScene();

        // One more than remaining, so the view can animate the count down by one after markOpened.
        int left = magicCardState.getRemainingToNext() + 1;
        int period = magicCardState.getPeriod();
        view.setTimerSceneData(left, period, false);

        magicCardState.markOpened();
    }

    /**
     * No view check here, because startSceneSequence has just checked. The cards are made anew, so
     * each run deals a fresh set.
     */
    private void startScene(boolean animate) {
        cards = createCards();
        view.updateCardsBG();
        showSceneStart2(animate);
    }

    private void showSceneStart2(boolean animate) {
        if (!hasView()) {
            return;
        }

        state = SceneState.SCENE_STARTED;
        // Restarting the sequence clears the reward phase, so a new base reward can be reported
        // again.
        rewardPhase = RewardPhase.NONE;
        view.showSceneStart(cards, animate);
        // Start, then grid after 300 ms, then stack after 2000 ms more, then fan after 2200 ms
        // more: about 4.5 s in all.
        io.reactivex.disposables.Disposable d =
                io.reactivex.Completable.complete().delay(300, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showGridScene2);

        disposables.add(d);
    }

    private void showStackScene2() {
        if (!hasView()) {
            return;
        }
        view.showStackScene(cards);

        io.reactivex.disposables.Disposable d =
                io.reactivex.Completable.complete().delay(2200, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showFanWithAds);

        disposables.add(d);
    }

    private void shuffleCards() {
        Collections.shuffle(cards);
    }

    private void showRewardAnimations(RewardCard card) {
        if (!hasView()) {
            return;
        }
        boolean isMagicCard = card.getType() == RewardType.MAGICCARD;
        // Back press stays disabled after a normal card only when a free magic card is due next.
        boolean freeCardOpened = magicCardState.canOpenFree() && magicCardState.isFreeCardReady();
        // For example, a normal card while canOpenFree is true but isFreeCardReady is false turns
        // back press on again.
        if (isMagicCard || !freeCardOpened) {
            view.setBackPressEnabled(true);
        }

        view.hideFrontContent();
        view.startCoinsAnimation(isMagicCard);
        // The magic card hides only itself; a normal pick hides the spread of cards.
        if (isMagicCard) {
            view.hideMagicCard();
        } else {
            view.hideCardsAnimation();
        }
    }

    private void showStarsReward(int stars) {
        if (!hasView()) {
            return;
        }
        view.hideFrontContent();
        view.hideCardsAnimation();
        view.startStarsAnimation(stars);
    }

    @Override
    public RewardPhase getSceneType() {
        return rewardPhase;
    }

    @Override
    public void hideDialog() {
        // Pulses the magic card, then reports it and queues its reveal through the same showReward
        // path as a picked card.
        if (!hasView()) {
            return;
        }
        view.startMagicCardPulseAnimation();
        // The magic card reward goes through the MAGIC_CARD phase, so it is reported at most once
        // per phase change.
        showReward(magicCard, true);
    }

    @Override
    public void setCloseEnabled(boolean completed) {
        if (completed) {
            // Progress resets only on a completed close, but the scheduler is told about every
            // close.
            magicCardState.resetProgress();
        }
        // Subscribed on every close, completed or not, and held until detachView clears
        // disposables.
        io.reactivex.disposables.Disposable d =
                adLoader.observeAdPopupsEnabled()
                        .subscribe(this::onAdCompleted);
        disposables.add(d);
        randomboxScheduler.onDialogClosed();
    }

    @Override
    public void onCardsClicked() {
        if (hasView()) {
            // Stays set after the ad request so that onDestroy counts the ad as watched.
            adShown = true;
            // Daily counters are checked before the ad loader is opened for a bonus-card reward in
            // daily-bonus mode.
            magicCardState.checkDailyReset();

            RewardInfo info = new RewardInfo(PlayAction.BONUS_CARD, PlayMode.DAILY_BONUS);
            view.showPopupAdLoader(info);
        }
    }


    @Override
    public void addCardToPool(RewardCard card) {
        if (!hasView()) {
            return;
        }
        view.startCenterCardPulseAnimation();
        showReward(card, false);
    }

    @Override
    public void onMagicCardClicked() {
        if (!hasView()) {
            return;
        }
        // Rebuilds the screen for the saved state without animation, e.g. after the view is
        // recreated.
        switch (state) {
            case SCENE_STARTED:
                showSceneStart2(false);
                break;
            case SCENE_FAN_WITH_ADS_BTN:
                showFanScene2(false);
                break;
            case SCENE_GRID_WAIT_CLICK:
                showGridWaitChoose();
                break;
            case SCENE_REWARD_SELECTED:
                // Replays the pick with the saved selectedReward, which sets the state and
                // disables back press again.
                onCardSelected(selectedReward);
                break;
            case MAGIC_CARD_STARTED:
                // This replay runs startMagicCard in full, markOpened included.
                startMagicCard();
                break;
            case END_ANIMS:
                closeDialog();
                break;
        }
    }

    @Override
    public List<RewardCard> getSelectedCards() {
        // Returns the live list, so callers see any later shuffle.
        return cards;
    }


    @Override
    public void startTimer() {
        if (!hasView()) {
            return;
        }
        io.reactivex.disposables.Disposable d =
                io.reactivex.Completable.complete().delay(1500, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::updateTimerScene);
        disposables.add(d);
    }

    @Override
    public boolean isCardsOpened() {
        return adShown;
    }

    @Override
    public void onCardSelected(RewardCard card) {
        if (hasView()) {
            state = SceneState.SCENE_REWARD_SELECTED;
            selectedReward = card;
            view.setBackPressEnabled(false);
            view.showSceneOneSelected(cards, selectedReward);
        }
    }

    @Override
    public void showScene(SceneState stateIdx, List<RewardCard> cards, boolean isPlayAdShown, @Nullable RewardCard card, RewardPhase rewardPahse) {
        // A null state restarts from the beginning, and a null list creates a new set of eight
        // cards.
        this.state = (stateIdx == null) ? SceneState.SCENE_STARTED : stateIdx;
        this.adShown = isPlayAdShown;
        this.cards = (cards == null) ? createCards() : cards;
        this.selectedReward = card;
        this.rewardPhase = rewardPahse;
    }

    @Override
    public SceneState getState() {
        return state;
    }

    @Override
    public boolean isPopupShown() {
        // Returns true and drops any pending reveal if one is still queued; this call changes
        // state, it does not only report it.
        if (!rewardQueue.isEmpty()) {
            rewardQueue.disposeAll();
            return true;
        }
        return false;
    }

    @Override
    public void setTimerData(int leftToNext, int coinsToClaim) {
        coinsCounter.animateCoins(leftToNext, coinsToClaim);
    }

    @Override
    public void onCardsAnimationEnd() {
        if (!hasView()) {
            return;
        }
        // A ready free card shows the magic card scene first; otherwise the cards are dealt again
        // with animation.
        if (magicCardState.isFreeCardReady()) {
            // The magic card scene gets the count of the reward made once in the constructor.
            view.showMagicCardScene(magicCard.getValue().getCount());
        } else {
            postCards(true);
        }
    }


    @Override
    public void onAdShown() {
        showGridWaitChoose();
    }

    @Override
    public void onDestroy() {
        // The scheduler hears of the ad and plans the next box only if the ad button was used.
        if (adShown) {
            randomboxScheduler.onAdWatched();
            randomboxScheduler.scheduleNext();
        }
    }

    @Override
    public void setStarsData(int stars, int maxStars) {
        // The star sound plays for every star, before the check for the second-to-last star.
        MusicAndSoundManager.INSTANCE.playStarFly(stars);
        // Level-up data is loaded only at the star before the last, e.g. stars 4 of maxStars 5;
        // completion then continues to onRewardSceneDone.
        if (stars == maxStars - 1) {
            disposables.add(
                    rewardTracker.getNextLevelUpInfo()
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(this::onRewardLoaded, new FilteringErrorConsumer(), this::onRewardSceneDone)
            );
        }
    }

    @Override
    public RewardCard getLevelUpCard() {
        return selectedReward;
    }

    @Override
    public void onRewardSceneDone() {
        if (!hasView()) {
            return;
        }
        // A free magic card goes first, with the top bar hidden; otherwise the cards are dealt
        // again without animation.
        if (magicCardState.canOpenFree()) {
            coinsCounter.hideTopBar();
            startMagicCard();
        } else {
            postCards(false);
        }
    }

    @Override
    public void showMagicCard() {
        if (!hasView()) {
            return;
        }
        postCards(false);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels pending scene steps and subscriptions so that none run against a detached view.
        disposables.clear();
        rewardQueue.cancelAll();
    }

}
