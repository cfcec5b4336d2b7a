/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.engine.options;

public class TouchOptions {
    private boolean mNeedsMultiTouch;
    private long mTouchEventIntervalMilliseconds = 20;

    public boolean needsMultiTouch() {
        return mNeedsMultiTouch;
    }

    public TouchOptions setNeedsMultiTouch(boolean pNeedsMultiTouch) {
        mNeedsMultiTouch = pNeedsMultiTouch;
        return this;
    }

    public long getTouchEventIntervalMilliseconds() {
        return mTouchEventIntervalMilliseconds;
    }

    public TouchOptions setTouchEventInterval(long pTouchEventIntervalMilliseconds) {
        mTouchEventIntervalMilliseconds = pTouchEventIntervalMilliseconds;
        return this;
    }
}
