/*
 * Lets the presenter either send the player on to the random box or dismiss the popup.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

/**
 * The "guess the card" popup that invites the player to the random box.
 */
public interface GuessCardView {

    void openRandomBox();

    void close();
}
