/*
 * Declares what the game presenter drives on screen: tutorial and puzzle setup, the game scene and
 * finish UI, gift and interstitial state, and cloud download progress. It also offers a timelapse
 * Subject of files that callers can both subscribe to and push into.
 */
package com.rentania.mpuzzle.android;

import java.io.File;
import java.util.List;

import app.gamearea.TutorialMenuType;
import app.files.Puzzle;
import app.background.BackgroundItem;
import difficulty.TutorialSettings;

/**
 * View side of the game screen, driven by GameContract.
 */
public interface GameView {
    void init(TutorialMenuType type);
    void initPuzzleInfo(Puzzle puzzleInfo);
    void showGameScene(List<BackgroundItem> pictures, boolean isFromSave, FinishButtonState sceneSettings, boolean needDebugPanel, TutorialSettings layoutStyle);
    void showFinishUi(boolean isOnline);
    void setInterstitialShown();

    void tryShowGift();
    io.reactivex.subjects.Subject<File> getTimelapse();
    void onProgressChange(Puzzle puzzleInfo);

    void onPuzzleSolveHandled(Puzzle puzzleInfo, boolean online);

    void showCloudDownload();

    void setDownloadProgress(float progress);
}
