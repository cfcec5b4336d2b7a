/*
 * Declares what the game screen's presenter takes from its GameView and from the lifecycle:
 * commands that start, restart, load or finish a puzzle and show menus, banners and popups, and
 * on-prefixed notices of game, tutorial and lifecycle events. It also exposes the current game
 * mode, tray page and popup queue state for reading, and lets mode and page be set.
 */
package com.rentania.mpuzzle.android;

import android.view.ViewGroup;

import difficulty.Difficulty;

import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;
import com.evrito.mopub.advertisement.BannerOrientation;
import com.evrito.mopub.advertisement.BannerSize;

import app.gamearea.GameMode;

import app.puzzle.board.PuzzleBoard;
import app.puzzle.board.MergeResult;

import app.save.GameState;
import game.tile.ImageRequest2;

/**
 * Presenter for the game screen, attached to a GameView; it handles game flow, tutorials,
 * banners, popups and tray paging.
 */
public interface GameContract extends ViewAttachable<GameView> {
    /**
     * savedTime is the time already played.
     */
    void startPuzzle(ImageRequest2 layer, PuzzleBoard.LayoutType info, long savedTime);
    void showMenu();
    /**
     * Returns a FinishButtonState, the same type GameView.showGameScene takes as its sceneSettings
     * argument.
     */
    FinishButtonState getSceneSettings();

    void finishPuzzle();

    void restartPuzzle();

    void showPauseMenu();
    void onPiecePlaced(MergeResult result);
    void showLoading();
    GameMode getGameState();
    PopupQueueState getState();

    /**
     * Takes the same ImageRequest2 layer as startPuzzle, with a saved GameState in place of the
     * layout type and played time.
     */
    void loadPuzzleSave(ImageRequest2 layer, GameState save);
    void showBanner(ViewGroup container, BannerSize size, BannerOrientation orientation);
    void hideBanner();
    void setSoundEnabled(boolean enabled);

    void onProgressChanged(int currentProgress);
    void onConfirmPopupResult(int questionId, ConfirmPopupFragment.ConfirmResult result);
    void onFinishTrayButtonsShowed();
    void onGameSceneStarted();
    void onMenuTutorialShown();
    void onPause();
    /**
     * Carries how many pieces were dropped, together with the camera's x and y at that moment.
     */
    void onPiecesDroppedInRightPlace(int count, float cameraX, float cameraY);
    void onPuzzleLoaded(ImageRequest2 layer, PuzzleBoard.LayoutType info);
    void onPuzzleSaveLoaded(GameState save);
    void onResume();
    void onShowRotationTutorial();
    void onShowZoomTutorial(Difficulty info);
    void onTutorialDragAnimationStarted();
    void onTutorialHomeAnimationStarted();
    void onTutorialMenuHidden();
    void sharePuzzle();
    void onBackPressed();
    void setTrayPage(int trayPage);
    void setGameState(GameMode mode);
    void showCollectEventEndPopup();
    int getTrayPage();
    void restartGame();
    void showFinishScreen();
    void onTutorialSkipped();
}
