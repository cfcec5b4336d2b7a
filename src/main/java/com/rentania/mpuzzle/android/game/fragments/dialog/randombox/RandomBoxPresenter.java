/*
 * Contract between the random box dialog and its presenter, which attaches to a RandomBoxView
 * through ViewAttachable. The dialog reports clicks, ad results, card selection and animation
 * ends. The presenter exposes scene changes, the selected cards, the timer and star data, and the
 * close and hide controls.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardCard;

import java.util.List;

public interface RandomBoxPresenter
        extends ViewAttachable<RandomBoxView> {

    //region presenter
    void onCardsClicked();
    void onAdShown();
    void addCardToPool(RewardCard card);

    void onMagicCardClicked();
    List<RewardCard> getSelectedCards();
    void startTimer();
    boolean isCardsOpened();
    /**
     * Scene states and reward phases are nested types of RandomBoxPresenterImpl, so this interface
     * depends on that implementation class.
     */
    void showScene(RandomBoxPresenterImpl.SceneState newState, List<RewardCard> finalRewards, boolean processPull, @Nullable RewardCard firstSelectedCard, RandomBoxPresenterImpl.RewardPhase rewardPhase);
    RandomBoxPresenterImpl.SceneState getState();

    void onCardSelected(RewardCard rewardCard);

    boolean isPopupShown();

    void onCardsAnimationEnd();

    void setTimerData(int animValue, int max);

    void onDestroy();

    void setStarsData(int stars, int maxStars);

    RewardCard getLevelUpCard();

    void onRewardSceneDone();

    void showMagicCard();

    void hideDialog();

    void setCloseEnabled(boolean isEnabled);

    //endregion

    RandomBoxPresenterImpl.RewardPhase getSceneType();
}
