/*
 * Declares the single navigation step the subscribe dialog needs: closing it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

public interface SubscribeRouter {

  void close();
}
