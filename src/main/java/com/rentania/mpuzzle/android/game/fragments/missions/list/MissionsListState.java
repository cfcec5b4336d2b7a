/*
 * The three package-private phases the missions list can be in.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

enum MissionsListState {
	INIT,
	OPENED,
	CLAIM_SUPER_REWARD;
}
