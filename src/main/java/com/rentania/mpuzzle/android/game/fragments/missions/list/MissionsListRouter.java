/*
 * Lists the screens the missions list can open or return to; implementations decide how each move
 * is made.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import com.rentania.mpuzzle.android.GameModel;

import app.level.LevelUpInfo;

/**
 * Navigation actions the missions list can ask for.
 */
public interface MissionsListRouter {
	void showPuzzle(String puzzleId);
	void openPuzzle(GameModel game);
	void showShop(LevelUpInfo target);
	void close();
	void openMissionsScreen();
	void goBack();
	void showNoPuzzleInfo();
	void showLanviTec();
}
