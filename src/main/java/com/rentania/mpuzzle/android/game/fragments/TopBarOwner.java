package com.rentania.mpuzzle.android.game.fragments;

/**
 * Implemented by screens that the top bar can be shown over.
 */
public interface TopBarOwner {
  /**
   * Whether the top bar should stay above this screen.
   */
  boolean topBarAlwaysOnTop();
}
