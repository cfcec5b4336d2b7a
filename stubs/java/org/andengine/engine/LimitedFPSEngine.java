/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/** An engine that waits between frames so it runs at most the given frames per second. */
public class LimitedFPSEngine extends Engine {
    protected long mPreferredFrameLengthNanoseconds;
    private long mLastFrameStart = -1;

    public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
        super(pEngineOptions);
        mPreferredFrameLengthNanoseconds = 1000000000L / pFramesPerSecond;
    }

    @Override
    public void onUpdate(long pNanosecondsElapsed) {
        long now = System.nanoTime();
        if (mLastFrameStart >= 0) {
            long sleepNanoseconds = mPreferredFrameLengthNanoseconds - (now - mLastFrameStart);
            if (sleepNanoseconds > 0) {
                try {
                    Thread.sleep(sleepNanoseconds / 1000000L, (int) (sleepNanoseconds % 1000000L));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        mLastFrameStart = System.nanoTime();
        // The elapsed time is passed on unchanged. AndEngine's limited engine adds the time it
        // slept to the elapsed time it passes on.
        super.onUpdate(pNanosecondsElapsed);
    }
}
