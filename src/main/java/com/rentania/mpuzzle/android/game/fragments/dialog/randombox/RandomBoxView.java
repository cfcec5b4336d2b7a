/*
 * Screen-side contract that the random box presenter calls. It switches scenes (timer, stack, fan,
 * grid, start, one selected, magic card) and runs the coin, star and pulse animations. It also
 * shows an ad loading popup and controls back press and closing. Card scenes receive the list of
 * reward cards to lay out.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import reward.RewardInfo;

import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardCard;

import java.util.List;

public interface RandomBoxView {

    void setTimerSceneData(int current, int total, boolean isFinishedScene);
    void showStackScene(List<RewardCard> rewards);
    void showFanScene(List<RewardCard> rewards, boolean reverse);
    void hideCardsAnimation();
    void showPopupAdLoader(RewardInfo rewardInfo);
    void setBackPressEnabled(boolean enabled);
    void updateCardsBG();
    void closeWindow();

    void showTimerScene();
    void showGridScene(List<RewardCard> rewards);
    void showSceneStart(List<RewardCard> rewards, boolean isWatchAgainEnabled);
    void showSceneOneSelected(List<RewardCard> rewards, RewardCard selectedCard);
    void hideFrontContent();

    void startCoinsAnimation(boolean isWatchAgainEnabled);
    void startStarsAnimation(int starsCount);

    void showSceneGridWaitChoose(List<RewardCard> rewards, boolean isWatchAgainEnabled);
    void startCenterCardPulseAnimation();
    void hideMagicCard();
    void prepareLevelUpCard();
    void showMagicCardScene(int starsCount);

    void startMagicCardPulseAnimation();
}
