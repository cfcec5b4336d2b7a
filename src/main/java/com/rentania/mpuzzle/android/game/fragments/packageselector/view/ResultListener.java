package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

/**
 * Marks a screen that takes results back from the dialogs it opens; the package selector
 * presenter calls no member of it.
 */
public interface ResultListener {
}
