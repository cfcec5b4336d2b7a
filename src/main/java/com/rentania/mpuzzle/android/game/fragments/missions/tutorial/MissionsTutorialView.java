/*
 * Marker interface with no methods; the presenter needs nothing from the fragment.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.tutorial;

public interface MissionsTutorialView {
}
