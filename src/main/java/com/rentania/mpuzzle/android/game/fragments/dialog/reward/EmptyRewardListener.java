/*
 * A CardFlyListener that does nothing, for callers that need a non-null listener but ignore all
 * four callbacks.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

public class EmptyRewardListener implements CardFlyAnimator.CardFlyListener {
    @Override
    public void onCardStart(int index, int count) {

    }

    @Override
    public void onAnimationsEnd() {

    }

    @Override
    public void onCardEnd(int index, int count) {

    }

    @Override
    public void onAnimationsStart() {

    }
}
