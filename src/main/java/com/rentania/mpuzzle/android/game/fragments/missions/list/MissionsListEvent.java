/*
 * Tags that mission-item updates and removals carry to the missions list view.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

public enum MissionsListEvent {
	CHANGE_PROGRESS,
	READY_FOR_COMPLETE,
	TIME_OVER,
	CLAIM_REWARD,
	PREPARE_CLAIM_REWARD,
	TRANSLATE_OUT,
	DOWNLOAD,
	VIP,
	CHEST
}
