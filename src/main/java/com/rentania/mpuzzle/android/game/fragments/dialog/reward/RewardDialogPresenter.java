/*
 * Drives the reward dialog. On attach it loads level-up info for the earned stars, then decides
 * which cards to show: COINS, STARS, POINTS and a VIDEO bonus card. When a card's front is shown,
 * its flight is posted 2000 ms later through delayedTasks. Stars wait for the coin flights, and
 * points wait for both, using computeDelays plus the 1600 ms flight. The bonus card comes from
 * cardFactory, is revealed 500 ms after the ad, is credited through interactor and can lead to the
 * level-up dialog. detachView clears Rx work and pending tasks, and a back press runs pending
 * tasks at once.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.android.sound.SoundController;

import app.brarotix.BonusStateController;
import app.errors.FilteringErrorConsumer;
import app.level.LevelUpInfo;
import app.level.LevelUpRepository;
import vip.VipAccountStorage;
import reward.PlayAction;
import reward.PlayMode;
import reward.RewardInfo;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RewardDialogPresenter extends ViewAttacher<RewardView> implements RewardContract {

    @Nullable
    private LevelUpInfo levelUpInfo = null;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final DelayedTaskQueue delayedTasks = new DelayedTaskQueue();

    /**
     * Filled by showCards and then read to decide delays, closing and centering.
     */
    private final Set<CardType> cards = new HashSet<>();

    private final int coins;
    private final CardFactory cardFactory;
    private final RewardInteractor interactor;
    private final CoinsCounter coinsCounter;
    private final CardRewardSoundListener soundListener;
    private final int stars;
    private final int points;
    private final RewardSource rewardSource;
    private final BonusStateController bonusStateController;
    private final RewardDialogRouter router;
    private final CollectEventController collectEventController;
    private final boolean isPuzzleSolve;
    private final LevelUpRepository levelUpRepository;
    private final SoundController soundController;

    private RewardCard bonusCard;
    private boolean allRewards;

    /**
     * Forwarded to the level-up dialog.
     */
    private int rewardCount;

    public RewardDialogPresenter(CardFactory cardFactory, RewardInteractor interactor,
             CoinsCounter coinsCounter, CardRewardSoundListener soundListener,
            int stars, int coins, int points, RewardSource rewardSource,
            BonusStateController bonusStateController, RewardDialogRouter router,
            CollectEventController collectEventController, boolean allRewards, @Nullable RewardCard bonusCard,
            SoundController soundController, LevelUpRepository levelUpInteractor) {
        this.cardFactory = cardFactory;
        this.interactor = interactor;
        this.coinsCounter = coinsCounter;
        this.soundListener = soundListener;
        this.stars = stars;
        this.coins = coins;
        this.points = points;
        this.rewardSource = rewardSource;
        this.bonusStateController = bonusStateController;
        this.levelUpRepository = levelUpInteractor;
        this.router = router;
        isPuzzleSolve = rewardSource == RewardSource.PUZZLE_SOLVE;
        this.collectEventController = collectEventController;
        this.allRewards = allRewards;
        this.bonusCard = bonusCard;
        this.soundController = soundController;
    }

    @Override
    public RewardCard getBonusCard() {
        return bonusCard;
    }

    @Nullable
    @Override
    public Uri getCardImageUri() {
        if (collectEventController.getSkin() != null) {
            return Uri.fromFile(collectEventController.getSkin().getEventCardCurrency());
        }

        return null;
    }

    @Override
    public void setRewardCount(int coinsCount) {
        rewardCount = coinsCount;
    }

    @Override
    public void showAdPopup() {
        RewardInfo rewardInfo = new RewardInfo(PlayAction.BONUS_CARD, PlayMode.GAME_SCREEN_REWARD);
        router.showPopupAdLoader(rewardInfo);
    }

    @Override
    public void closeDialog() {
        view.closeWindow();
    }

    @Override
    public void onAdDismissed() {
        router.showCardRewardDialog();
    }

    /**
     * Time until the star flights finish: the last stagger plus the 1600 ms flight. With 3 stars
     * the delays are 0, 320 and 520, giving 2120 ms. STARS is added only when stars > 0, so the
     * array is not empty.
     */
    private long getStarsDelay() {
        if (!cards.contains(CardType.STARS)) {
            return 0;
        }

        long[] delays = CardFlyAnimator.computeDelays(stars);
        return delays[delays.length - 1] + 1600;
    }

    private long getCoinsDelay() {
        if (!cards.contains(CardType.COINS)) {
            return 0;
        }

        // At most 9 coin cards fly. For 50 coins, the last of 9 delays is 831, giving 2431 ms.
        final int cardsCount = Math.min(9, coins);
        long[] delays = CardFlyAnimator.computeDelays(cardsCount);
        return delays[delays.length - 1] + 1600;
    }

    private boolean hasVideoCard() {
        return levelUpInfo != null;
    }

    private RewardCard createBonusCard() {
        return cardFactory.generate();
    }

    @Override
    public void onCloseRequested() {
        // When a bonus card is on offer, closing moves it to the center instead of closing the
        // window.
        if (!cards.contains(CardType.VIDEO)) {
            this.view.closeWindow();
        } else {
            moveCardToCenter();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only while flight tasks are pending, and those tasks run immediately.
        if (!delayedTasks.isEmpty()) {
            delayedTasks.disposeAll();
            return true;
        }

        return false;
    }

    @Override
    public void onCardFrontShown(CardType card) {
        if (view == null) {
            return;
        }

        // Stars wait for the coins and points wait for coins plus stars, so the flights follow one
        // another. Coins have no extra wait.
        final long coinsDelay = getCoinsDelay();
        final long pointsDelay = coinsDelay + getStarsDelay();

        switch (card) {
            case COINS:
                this.view.showFront(card);
                postFlyCoins(CardType.COINS);
                break;
            case STARS:
                this.view.showFront(card);
                postCardFly(CardType.STARS, stars, coinsDelay);
                break;
            case POINTS:
                this.view.showFront(card);
                if (!hasVideoCard()) {
                    postFlyPoints(pointsDelay);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventFinished() {
        coinsCounter.hideTopBar();
    }

    @Override
    public void onWindowHidden() {
        // This is where the points flight deferred in onCardFrontShown is started.
        if (hasVideoCard() && cards.contains(CardType.POINTS)) {
            postFlyPoints(0);
        }
    }

    @Override
    public void onAdShown() {
        // Waits 500 ms on the main thread before the bonus card is revealed.
        disposables.add(io.reactivex.Completable.complete().delay(500, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showBonusCard));
    }

    private void showBonusCard() {
        this.view.setBonusCardContent(bonusCard);
        this.view.showFront(CardType.VIDEO);

        final int total = bonusCard.getValue().getCount();
        RewardType rewardType = bonusCard.getType();
        // A prize sets the counter's base to the card's total and credits it at once. A star card
        // first looks up level-up info for its count. Success, error and empty completion all end
        // in handleCardResult, so the card is credited in every case.
        if (rewardType.isPrize()) {
            coinsCounter.setBaseCoins(total);
            handleCardResult(bonusCard);
        } else if (rewardType.isStars()) {
            disposables.add(
                    levelUpRepository.getLevelUpInfo2(total)
                            .subscribe(bonusLevelInfo -> onBonusLevelInfoLoaded(bonusLevelInfo),
                                    throwable -> {
                                        new FilteringErrorConsumer().accept(throwable);
                                        onBonusLevelInfoError();
                                    },
                                    this::onBonusLevelInfoError));
        }
    }

    private void onBonusLevelInfoError() {
        handleCardResult(bonusCard);
    }

    private void onBonusLevelInfoLoaded(LevelUpInfo bonusLevelInfo) {
        levelUpInfo = bonusLevelInfo;
        handleCardResult(bonusCard);
    }

    /**
     * Credits the card through interactor, then posts its flight: coins for a prize, or stars with
     * no extra wait.
     */
    private void handleCardResult(RewardCard card) {
        interactor.onRewardReceived(card);

        RewardType type = card.getType();
        if (type.isPrize()) {
            postFlyCoins(CardType.VIDEO);
        } else if (type.isStars()) {
            postCardFly(CardType.VIDEO, bonusCard.getValue().getCount(), 0);
        }
    }

    private void showLevelUp(LevelUpInfo info) {
        view.prepareLevelUpCard();
        router.showLevelUpDialog(info, rewardCount);
    }

    @Override
    public void onCardFlipEnd(CardType type) {
        // && binds tighter than ||, so this matches STARS, or VIDEO when the bonus card holds
        // stars. Level-up is shown only if info was loaded.
        if (type == CardType.STARS || type == CardType.VIDEO && bonusCard.getType().isStars()) {
            final LevelUpInfo info = levelUpInfo;
            if (info != null) {
                showLevelUp(info);
            }
        }
    }

    @Override
    public void onCoinsFlyCount(int index, int count) {
        // The last index is checked first, so a single card plays the last sound. Indices 0, 1 and
        // 2 get their own sounds, and higher indices below the last play none.
        if (index == count - 1) {
            soundListener.playCardAppearLast();
            return;
        }
        if (index == 0) {
            soundListener.playCardAppearFirst();
        } else if (index == 1) {
            soundListener.playCardAppearMiddle();
        } else if (index == 2) {
            soundListener.playCardAppear();
        }
    }

    @Override
    public void onCardSwiped(CardType type, int duration, int delay) {
        // The drop-out sound plays only for POINTS with duration 0.
        if (type == CardType.POINTS && duration == 0) {
            soundController.playFile(collectEventController.getSkin().getSfxCurrencyDropOut());
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels pending flights without running them, unlike onBackPressed.
        disposables.clear();
        delayedTasks.cancelAll();
    }

    @Override
    public int getLevelNumber() {
        // Converts the event progress into a 1-based level number.
        return collectEventController.getProgress() + 1;
    }

    private void moveCardToCenter() {
        this.view.moveToCenter(0, 1000);
        this.view.showCardBonusControls(0);
    }

    @Override
    public void onCardSelected(CardType type) {
        if (this.view == null) {
            return;
        }
        switch (type) {
            // A bonus card is generated only when no level-up is pending. A card with a zero count
            // closes the window.
            case VIDEO:
                if (!hasVideoCard()) {
                    this.bonusCard = createBonusCard();
                    if (bonusCard.getValue().getCount() > 0) {
                        view.createBonusCard();
                        view.startShowAnim(CardType.VIDEO);
                        view.showCardBonusControls(0);
                    } else {
                        this.view.closeWindow();
                    }
                }
                return;
            case COINS:
                break;
            case STARS:
                // With a bonus card, it is centered once no POINTS card remains. Without one, the
                // window closes if there is neither a level-up nor POINTS.
                if (cards.contains(CardType.VIDEO)) {
                    if (!cards.contains(CardType.POINTS)) {
                        moveCardToCenter();
                    }
                } else if (!hasVideoCard() && !cards.contains(CardType.POINTS)) {
                    this.view.closeWindow();
                }
                break;
            default:
                return;
        }

        // With neither POINTS nor STARS left, a puzzle-solve dialog centers its bonus card and any
        // other dialog closes.
        boolean isCardsEmpty = !cards.contains(CardType.POINTS)
                            && !cards.contains(CardType.STARS);
        if (isCardsEmpty) {
            if (isPuzzleSolve && cards.contains(CardType.VIDEO)) {
                moveCardToCenter();
            } else {
                this.view.closeWindow();
            }
        }
    }

    private void postCardFly(final CardType type, final int amount, long delay) {
        // Every flight starts 2000 ms after it is posted, so the flipped front stays visible for
        // that long.
        delayedTasks.postDelayed(() -> startCardFly(type, amount, delay), 2000);
    }

    private void postFlyPoints(long delay) {
        delayedTasks.postDelayed(() -> runFlyPoints(delay), 2000);
    }

    private void postFlyCoins(CardType type) {
        delayedTasks.postDelayed(() -> runFlyCoins(type), 2000);
    }

    private void flyCoins(CardType cards) {
        if (view == null) {
            return;
        }
        long animationDelay = 0;
        final int startDelay = 300;
        final int duration = 600;
        this.view.prepareCoinsToFly(cards, startDelay, duration);
        this.view.hideFrontContent(cards, startDelay, duration);
        // Always passes 0 as the coin count, a flight time of 1600 and 150 as the last argument.
        this.view.startFlyCoins(cards, 0, 1600, 150);
        this.view.hideFront(animationDelay + 800, 900, cards);
    }

    @Override
    public void onCardFlyStep(CardType cardType, int current, int count) {
        if (view == null) {
            return;
        }
        // Coin flights, and video cards holding a prize, animate the counter and play coin sounds.
        // Points and stars get their own sounds.
        if (canFlyCard(cardType, bonusCard)) {
            coinsCounter.animateCoins(current, count);
            soundListener.playCardSoundAt(current, count);
        } else if (cardType == CardType.POINTS) {
            soundListener.playCollectEventSound(current, count);
        } else if (cardType == CardType.STARS) {
            MusicAndSoundManager.getInstance().playStarFly(current);
        }
    }

    @Override
    public void startShowAnimation() {
        // With allRewards, the game rewards are applied and the bonus state is set as soon as the
        // dialog starts showing.
        if (allRewards) {
            interactor.startRewarding();
            bonusStateController.setLevel(stars);
        }
        coinsCounter.showTopBarWithCallback(null);
        view.startShowAnim(CardType.VIDEO, CardType.POINTS, CardType.COINS, CardType.STARS);
    }

    @Override
    public void attachView(RewardView view) {
        super.attachView(view);
        // Runs on the io scheduler and is observed on the main thread. Success, error and empty
        // completion all reach showCards, so cards appear whichever way the lookup ends.
        disposables.add(levelUpRepository.getLevelUpInfo2(stars)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((info) -> onLevelInfoLoaded(info), throwable -> {
                    new FilteringErrorConsumer().accept(throwable);
                    showCards();
                }, this::showCards));
    }

    private void onLevelInfoLoaded(LevelUpInfo info) {
        levelUpInfo = info;
        showCards();
    }

    private void showCards() {
        if (allRewards) {
            if (coins > 0) {
                cards.add(CardType.COINS);
            }
            if (stars > 0) {
                cards.add(CardType.STARS);
            }
            if (points > 0) {
                cards.add(CardType.POINTS);
            }

            boolean isVipAccount = VipAccountStorage.getInstance().isVip();
            // A bonus card is offered only on a puzzle solve, for non-VIP users, when no level-up
            // is pending. When allRewards is false, only a bonus card passed in is shown.
            if (!hasVideoCard() && !isVipAccount && isPuzzleSolve) {
                bonusCard = createBonusCard();
                cards.add(CardType.VIDEO);
            }
        } else if (bonusCard != null) {
            cards.add(CardType.VIDEO);
        }

        // With no cards to show, the dialog closes straight away.
        if (cards.isEmpty()) {
            this.view.closeWindow();
        } else {
            view.setCards(cards);
        }
    }

    @Override
    public void onCardStarted(CardType cardType) {}

    private void startCardFly(CardType card, int amount, long delay) {
        scheduleFlyStars(card, amount, delay);
    }

    private void runFlyPoints(long delay) {
        schedulePointsFly(delay);
    }

    private void runFlyCoins(CardType card) {
        flyCoins(card);
    }

    private void flyStars(final CardType card, final int stars) {
        final long animationDelay = 0;
        final int startDelay = 300;
        final int duration = 600;
        this.view.hideFrontContent(card, startDelay, duration);
        this.view.startFlyStars(card, stars, 1600, 150);
        this.view.hideFront(animationDelay + 800, 900, card);
    }

    /**
     * Same timing as flyStars, with the points count as the card count.
     */
    private void flyPoints() throws Exception {
        final long animationDelay = 0;
        final int startDelay = 300;
        final int duration = 600;

        CardType card = CardType.POINTS;
        this.view.hideFrontContent(card, startDelay, duration);
        this.view.startFlyPoints(card, points, 1600, 150);
        this.view.hideFront(animationDelay + 800, 900, card);
    }

    private void scheduleFlyStars(final CardType card, final int stars, long startDelay) {
        if (view == null) {
            return;
        }
        // The delay runs on the main thread and is tracked in disposables, so detachView cancels
        // it.
        disposables.add(io.reactivex.Completable.complete()
                .delay(startDelay, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> flyStars(card, stars)));
    }

    private void schedulePointsFly(long startDelay) {
        if (view == null) {
            return;
        }
        disposables.add(io.reactivex.Completable.complete()
                .delay(startDelay, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::flyPoints));
    }

    /**
     * True for COINS, and for VIDEO when the bonus card is a prize.
     */
    private boolean canFlyCard(CardType cardType, RewardCard videoCard) {
        return cardType == CardType.COINS || (cardType == CardType.VIDEO && videoCard.getType().isPrize());
    }
}
