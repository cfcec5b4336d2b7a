/*
 * Samples frame timing for about three seconds using the Choreographer's per-frame callbacks.
 * start resets the counters and registers the callback. Each doFrame adds the gap since the
 * previous frame to the elapsed total, classifies that gap, and registers itself again. Once the
 * total reaches 3000 ms, the listener receives the counts and sampling stops.
 */
package com.rentania.utils;

import android.os.Build;
import android.view.Choreographer;

import androidx.annotation.RequiresApi;

import java.util.concurrent.TimeUnit;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class FpsCounter implements Choreographer.FrameCallback {

    /**
     * Counts of measured gaps: long means 30 ms or more and short means 20 ms or less, so a gap in
     * between raises only frameCount.
     */
    private int frameCount;
    private int longFrameCount;
    private int shortFrameCount;

    private Choreographer choreographer;

    /**
     * Previous frame time in ms; 0 means no frame has been seen yet, so the first callback only
     * records a baseline.
     */
    private long lastFrameTime;
    private long elapsedTime;
    private boolean running;

    private FrameListener listener;

    public interface FrameListener {
        void onFpsSampled(int fps, int longFrames, int shortFrames);

        void onFrame(long time);
    }

    public FpsCounter() {
        choreographer = Choreographer.getInstance();
    }

    private void recordFrame(long time) {
        frameCount += 1;

        if (time >= 30) {
            longFrameCount += 1;
        } else if (time <= 20) {
            shortFrameCount += 1;
        }
    }

    public void setListener(FrameListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Calling start while already sampling does nothing, so the counters are not reset
        // mid-sample.
        if (running) {
            return;
        }

        elapsedTime = 0;
        frameCount = 0;
        longFrameCount = 0;
        shortFrameCount = 0;

        lastFrameTime = 0;
        running = true;

        choreographer.postFrameCallback(this);
    }

    public void stop() {
        running = false;
        choreographer.removeFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // The threshold is checked on the frame after the one that crossed it, so the crossing gap
        // is counted and the reporting frame is not. For example, 2990 + 16 = 3006 is reported on
        // the next callback.
        if (elapsedTime >= 3000) {
            if (listener != null) {
                listener.onFpsSampled(frameCount, longFrameCount, shortFrameCount);
            }

            stop();
            return;
        }

        long time = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);
        if (lastFrameTime > 0) {
            long delta = time - lastFrameTime;
            elapsedTime += delta;

            recordFrame(delta);

            if (listener != null) {
                listener.onFrame(delta);
            }
        }

        lastFrameTime = time;

        choreographer.postFrameCallback(this);
    }
}
