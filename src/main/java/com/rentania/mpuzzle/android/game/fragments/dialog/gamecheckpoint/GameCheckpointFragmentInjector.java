/*
 * Stores a CheckpointPresenter in a GameCheckpointFragment's presenter field, so the fragment need
 * not build its own.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint;

public final class GameCheckpointFragmentInjector {
    public static void injectPresenter(GameCheckpointFragment fragment, CheckpointPresenter presenter) {
        fragment.presenter = presenter;
    }
}
