/*
 * Checked exception from MissionStorage.restartMissions, always carrying the same fixed message.
 */
package com.rentania.mpuzzle.android.missions;

public class RestartMissionException extends Exception {

    @Override
    public String getMessage() {
        return "Can't restart mission";
    }
}
