/*
 * Calls the presenter makes on the dialog view to show, flip, move and animate reward cards. The
 * delays and durations passed in are in milliseconds.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import java.util.Set;

import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardType;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardCard;

public interface RewardView {

    void startShowAnim(CardType... openedCard);

    /**
     * Receives the set of card types the presenter chose to display.
     */
    void setCards(Set<CardType> cardList);

    void showFront(CardType cardType);

    void hideFront(long startDelay, long cardMoveDuration, CardType openedCard);

    void prepareCoinsToFly(CardType openedCard, long startDelay, long duration);

    void showCardBonusControls(long delay);

    void moveToCenter(long startDelay, int cardIndex);

    /**
     * The presenter passes 0 as coinCount.
     */
    void startFlyCoins(CardType openedCard, int coinCount, long flyDuration, long delay);

    void startFlyStars(CardType openedCard, int count, long duration, long delay);

    void startFlyPoints(CardType openedCard, int count, long duration, long delay);

    void closeWindow();

    void hideFrontContent(CardType openedCard, int uncoverDuration, int hideFrontDelay);

    void createBonusCard();

    void prepareLevelUpCard();

    void setBonusCardContent(RewardCard cardInfo);
}
