/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.input.touch.detector;

import org.andengine.engine.handler.IUpdateHandler;

/** A hold detector that checks the hold at a fixed interval as the engine updates it. */
public class ContinuousHoldDetector extends HoldDetector implements IUpdateHandler {
    private final float mTimerHandlerInterval;
    private float mSecondsSinceCheck;

    public ContinuousHoldDetector(long pTriggerHoldMinimumMilliseconds, float pTriggerHoldMaximumDistance, float pTimerHandlerInterval, IHoldDetectorListener pHoldDetectorListener) {
        super(pTriggerHoldMinimumMilliseconds, pTriggerHoldMaximumDistance, pHoldDetectorListener);
        mTimerHandlerInterval = pTimerHandlerInterval;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        mSecondsSinceCheck += pSecondsElapsed;
        if (mSecondsSinceCheck >= mTimerHandlerInterval) {
            mSecondsSinceCheck = 0;
            checkHold();
        }
    }

    @Override
    public void reset() {
        mSecondsSinceCheck = 0;
        finishHold();
    }
}
