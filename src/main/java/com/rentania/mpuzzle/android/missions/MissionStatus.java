/*
 * Two mission states; pickActiveMission combines COMPLETED with isClaimed.
 */
package com.rentania.mpuzzle.android.missions;

public enum MissionStatus {
    IN_PROGRESS,
    COMPLETED
}
