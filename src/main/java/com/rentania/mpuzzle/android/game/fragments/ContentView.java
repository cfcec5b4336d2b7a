/*
 * Two calls with no arguments that switch a screen between its indicator and its content.
 */
package com.rentania.mpuzzle.android.game.fragments;

/**
 * A screen whose content loads: it shows a loading indicator until the content is ready.
 */
public interface ContentView {

	void showIndicator();

	void showContent();
}
