/*
 * Mission kinds; DifficultyMission starts as AMOUNT, and DailyMission switches itself to DAILY.
 */
package com.rentania.mpuzzle.android.missions;

public enum MissionType {
    SUPER,
    SECRET_PUZZLE,
    AMOUNT,
    DAILY
}
