/*
 * Callbacks the presenter uses to reach the hosting dialog: closing it, starting a game, and
 * showing errors, the ad loader, coin screens and purchase screens.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import com.rentania.mpuzzle.android.GameModel;

import reward.RewardInfo;

public interface BelviBexDialogView {

    void showError();

    void close();

    void startGame(GameModel gameModel, boolean isAd);

    void showBuyCoins(int amount);

    void showServiceUnavailable();

    void showNotEnoughCoins();

    void showPopupAdLoader(RewardInfo rewardInfo);

    void showBuyPuzzle();
}
