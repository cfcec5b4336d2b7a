/*
 * Measures play time as stored milliseconds plus an open running segment, moving through NONE,
 * RUNNING, PAUSED and FINISH. start opens a segment. pause and finish close it only while RUNNING,
 * adding it to the total and reporting its whole seconds to the LevelManager. resume opens a new
 * segment only from PAUSED.
 */
package com.rentania.mpuzzle.android;

import app.level.LevelManager;

import java.util.concurrent.TimeUnit;

import app.di2.AppComponentHolder;

public class GameTimer {
    private long startTime;
    private long elapsedMillis = 0;
    private LevelManager tracker;
    private TimerState state;

    private enum TimerState {
        NONE,
        RUNNING,
        PAUSED,
        FINISH
    }

    public GameTimer() {
        tracker = AppComponentHolder.getInstance().getAppComponent().getLevelManager();
        state = TimerState.NONE;
    }

    private synchronized void resetStartTime() {
        startTime = System.currentTimeMillis();
    }

    private synchronized void updateElapsed() {
        long currentTime = System.currentTimeMillis();
        elapsedMillis += currentTime - startTime;
        // Reports only this segment's whole seconds, e.g. 2500 ms adds 2500 to the total but
        // reports 2 seconds.
        int sec = (int) ((currentTime - startTime) / 1000);
        if (sec < 0) return;
        tracker.addPlayedSeconds(sec);
    }

    /**
     * Adds to the total without reporting anything to the tracker.
     */
    public void addSeconds(long seconds) {
        elapsedMillis += TimeUnit.SECONDS.toMillis(seconds);
    }

    public void finish() {
        if (state != TimerState.RUNNING) return;
        state = TimerState.FINISH;
        updateElapsed();
    }

    /**
     * While running, the open segment is included: 5000 ms stored plus 2500 ms running gives 7
     * seconds, truncated.
     */
    public long getSeconds() {
        long elapsed = elapsedMillis;
        if (state == TimerState.RUNNING) {
            long currentTime = System.currentTimeMillis();
            elapsed += (currentTime - startTime);
        }
        return TimeUnit.MILLISECONDS.toSeconds(elapsed);
    }

    public void pause() {
        if (state != TimerState.RUNNING) return;
        state = TimerState.PAUSED;
        updateElapsed();
    }

    public void resume() {
        if (state != TimerState.PAUSED) return;
        state = TimerState.RUNNING;
        resetStartTime();
    }

    /**
     * Works from any state and keeps the stored total; elapsedMillis is not reset.
     */
    public void start() {
        state = TimerState.RUNNING;
        resetStartTime();
    }
}
