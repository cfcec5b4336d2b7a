/*
 * Countdown timer that ticks on a background Timer thread and delivers onTick and onFinish on the
 * main thread through a WeakHandler. start schedules a TimerTask at a fixed interval. pause
 * cancels that task but keeps remainingTime, and resume starts a new task that continues from it.
 * finish stops the timer and posts the finish message. The duration and interval must be set
 * before start.
 */
package com.ap.android.trunk.sdk.ad.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ap.android.trunk.sdk.core.utils.WeakHandler;

import java.util.Timer;
import java.util.TimerTask;

public class TickTimer implements WeakHandler.IHandler {

    public enum TimerState {
        START, PAUSE, FINISH
    }

    public interface TickListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private long totalDuration;
    private long interval;
    private Timer timer;
    private long remainingTime;
    private TimerState state = TimerState.FINISH;
    private Handler handler;
    private TickListener tickListener;


    public TickTimer() {
        // The handler is bound to the main looper, so listener callbacks run on the main thread
        // whichever thread posts the message.
        handler = new WeakHandler(Looper.getMainLooper(), this);
    }


    public TickTimer(long durationMillis, long intervalMillis) {
        setDuration(durationMillis);
        setInterval(intervalMillis);
        handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    private void stopTimer() {
        timer.cancel();
        timer.purge();
        timer = null;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10001:
                if (tickListener != null) tickListener.onFinish();
                handler.removeCallbacksAndMessages(null);
                break;
            case 10002:
                if (tickListener != null) {
                    long millisUntilFinished = (long) msg.obj;
                    tickListener.onTick(millisUntilFinished);
                }
                break;
        }
    }

    public void start() {
        if (timer != null || state == TimerState.START) return;
        timer = new Timer("ad_timer");
        // The first run happens immediately. A zero or negative interval makes scheduleAtFixedRate
        // throw IllegalArgumentException.
        timer.scheduleAtFixedRate(createTimerTask(), 0, interval);
        state = TimerState.START;
    }

    protected TimerTask createTimerTask() {
        return new TimerTask() {
            private long baseTime = -1;

            @Override
            public void run() {
                // The first run anchors baseTime so that time already used before a pause still
                // counts. Example: total 5000, paused at remaining 3000 and resumed at time T.
                // Then baseTime = T - 2000, the first tick reports 3000, and the run at T+1000
                // reports 5000 - 3000 = 2000.
                if (baseTime < 0) {
                    baseTime = scheduledExecutionTime() - (totalDuration - remainingTime);
                    Message message = handler.obtainMessage();
                    message.what = 10002;
                    message.obj = remainingTime;
                    handler.sendMessage(handler.obtainMessage(10002, remainingTime));
                } else {
                    remainingTime = totalDuration - (scheduledExecutionTime() - baseTime);
                    handler.sendMessage(handler.obtainMessage(10002, remainingTime));
                    // A late run can push remainingTime below zero. That value is still sent as a
                    // tick before finish runs.
                    if (remainingTime <= 0) {
                        finish();
                    }
                }
            }
        };
    }

    public void resume() {
        if (state == TimerState.PAUSE) start();
    }

    public synchronized void pause() {
        // Pausing keeps remainingTime, which resume uses to continue the countdown.
        if (timer == null || state != TimerState.START) return;
        stopTimer();
        state = TimerState.PAUSE;
    }

    public synchronized void finish() {
        if (timer == null) return;
        stopTimer();
        state = TimerState.FINISH;
        handler.sendEmptyMessage(10001);
    }

    /**
     * Also resets remainingTime, so the next start from a stopped state counts down the full new
     * duration.
     */
    public void setDuration(long duration) {
        totalDuration = duration;
        remainingTime = duration;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
    }
}
