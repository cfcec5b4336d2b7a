/*
 * Detects main-thread stalls through the main Looper's message logging. The Looper logs a line
 * starting with '>' before it dispatches each message and one starting with '<' after, and these
 * set and clear a volatile start time and flag shared with this thread. The run loop, once the
 * caller has called start(), polls that flag every millisecond. When one message has run longer
 * than timeoutMillis, it builds an ANRError and hands it to the listener on this watchdog thread.
 */
package com.rentania.utils.anrwatchdog;

import android.os.Debug;
import android.os.Looper;

import androidx.annotation.Nullable;

public class ANRWatchDog extends Thread {

    @Nullable
    private ANRListener anrListener = null;
    private String logPrefix = "";
    private boolean includeAllThreads = false;
    private boolean ignoreDebugger = false;

    volatile long lastTickTime;
    volatile boolean waitingForTick = false;

    char startMarker = '>';
    char endMarker = '<';

    private final int timeoutMillis;

    public ANRWatchDog(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        // Replaces any printer already set on the main looper, so the hook is active from
        // construction, even before start() is called.
        Looper.getMainLooper().setMessageLogging(this::onLooperMessage);
    }

    private void reportAnr() {
        if (!ignoreDebugger && (Debug.isDebuggerConnected() || Debug.waitingForDebugger())) {
            timber.log.Timber.e("An ANR was detected but ignored because the debugger is connected (you can prevent this with setIgnoreDebugger(true))");
            return;
        }
        final ANRError error;
        // logPrefix starts as an empty string, so forPrefix is used unless clearLogPrefix() has
        // set it to null.
        if (logPrefix != null) {
            error = ANRError.forPrefix(timeoutMillis, logPrefix, includeAllThreads);
        } else {
            error = ANRError.forTimeout(timeoutMillis);
        }

        if (anrListener != null) {
            anrListener.onAnrDetected(error);
        }
    }


    private void onLooperMessage(String s) {
        if (s.charAt(0) == this.startMarker) {
            startTicking();
        } else if (s.charAt(0) == this.endMarker) {
            stopTicking();
        }
    }

    public void stopTicking() {
        waitingForTick = false;
    }

    public void startTicking() {
        // The time is written before the flag, so the watchdog thread never sees waitingForTick as
        // true alongside a stale lastTickTime.
        lastTickTime = System.currentTimeMillis();
        waitingForTick = true;
    }

    public ANRWatchDog setAnrListener(ANRListener listener) {
        anrListener = listener;
        return this;
    }

    public ANRWatchDog clearLogPrefix() {
        logPrefix = null;
        return this;
    }

    @Override
    public void run() {
        setName("|ANR-WatchDog|");

        while (!isInterrupted()) {
            if (waitingForTick) {
                final long currentTime = System.currentTimeMillis();
                long elapsed = currentTime - lastTickTime;

                // Example: with timeoutMillis 5000 and a dispatch beginning at 1000 ms, a check at
                // 6001 ms gives an elapsed time of 5001 and reports. Clearing the flag afterwards
                // limits this to one report per stalled message.
                if (elapsed > timeoutMillis) {
                    reportAnr();
                    waitingForTick = false;
                }
            }

            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public interface ANRListener {
        void onAnrDetected(ANRError error);
    }
}
