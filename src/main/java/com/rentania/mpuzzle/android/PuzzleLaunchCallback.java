/*
 * Two ways to start a puzzle from a GameModel: with a caller's listener, or routed from its
 * category.
 */
package com.rentania.mpuzzle.android;

public interface PuzzleLaunchCallback {

  void launchPuzzle(GameModel model, PuzzleListener listener, boolean debugGame);
  void launchPuzzleFromCategory(GameModel model, boolean debugGame, boolean tutorialFromMenu);
}
