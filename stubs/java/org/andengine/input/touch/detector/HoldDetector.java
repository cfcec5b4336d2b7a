/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * Detects a finger held down without moving more than a given distance. The hold starts once it
 * has lasted the minimum time; it finishes when the finger lifts or moves too far.
 */
public class HoldDetector {
    protected final long mTriggerHoldMinimumMilliseconds;
    protected final float mTriggerHoldMaximumDistance;
    protected final IHoldDetectorListener mHoldDetectorListener;
    protected int mPointerID = TouchEvent.INVALID_POINTER_ID;
    protected long mDownTimeMilliseconds = Long.MIN_VALUE;
    protected float mDownX;
    protected float mDownY;
    protected float mHoldX;
    protected float mHoldY;
    protected boolean mMaximumDistanceExceeded;
    protected boolean mTriggering;

    public HoldDetector(long pTriggerHoldMinimumMilliseconds, float pTriggerHoldMaximumDistance, IHoldDetectorListener pHoldDetectorListener) {
        mTriggerHoldMinimumMilliseconds = pTriggerHoldMinimumMilliseconds;
        mTriggerHoldMaximumDistance = pTriggerHoldMaximumDistance;
        mHoldDetectorListener = pHoldDetectorListener;
    }

    public boolean isHolding() {
        return mTriggering;
    }

    /** Feeds one touch; returns true while this pointer's hold is being tracked. */
    public boolean onTouchEvent(TouchEvent pSceneTouchEvent) {
        switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
                if (mPointerID == TouchEvent.INVALID_POINTER_ID) {
                    prepareHold(pSceneTouchEvent);
                    return true;
                }
                return false;
            case TouchEvent.ACTION_MOVE:
                if (mPointerID == pSceneTouchEvent.getPointerID()) {
                    mHoldX = pSceneTouchEvent.getX();
                    mHoldY = pSceneTouchEvent.getY();
                    float dx = mHoldX - mDownX;
                    float dy = mHoldY - mDownY;
                    mMaximumDistanceExceeded |= dx * dx + dy * dy > mTriggerHoldMaximumDistance * mTriggerHoldMaximumDistance;
                    if (mMaximumDistanceExceeded) {
                        finishHold();
                    }
                    return true;
                }
                return false;
            case TouchEvent.ACTION_UP:
            case TouchEvent.ACTION_CANCEL:
            case TouchEvent.ACTION_OUTSIDE:
                if (mPointerID == pSceneTouchEvent.getPointerID()) {
                    mHoldX = pSceneTouchEvent.getX();
                    mHoldY = pSceneTouchEvent.getY();
                    finishHold();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    protected void prepareHold(TouchEvent pSceneTouchEvent) {
        mPointerID = pSceneTouchEvent.getPointerID();
        mDownTimeMilliseconds = System.currentTimeMillis();
        mDownX = mHoldX = pSceneTouchEvent.getX();
        mDownY = mHoldY = pSceneTouchEvent.getY();
        mMaximumDistanceExceeded = false;
        mTriggering = false;
    }

    /** Starts the hold once the finger has been down long enough without moving too far. */
    protected void checkHold() {
        if (mPointerID == TouchEvent.INVALID_POINTER_ID || mMaximumDistanceExceeded) {
            return;
        }
        long holdTimeMilliseconds = System.currentTimeMillis() - mDownTimeMilliseconds;
        if (holdTimeMilliseconds >= mTriggerHoldMinimumMilliseconds) {
            if (!mTriggering) {
                mTriggering = true;
                mHoldDetectorListener.onHoldStarted(this, mPointerID, mHoldX, mHoldY);
            } else {
                mHoldDetectorListener.onHold(this, holdTimeMilliseconds, mPointerID, mHoldX, mHoldY);
            }
        }
    }

    protected void finishHold() {
        if (mTriggering) {
            mHoldDetectorListener.onHoldFinished(this, System.currentTimeMillis() - mDownTimeMilliseconds, mPointerID, mHoldX, mHoldY);
        }
        mTriggering = false;
        mPointerID = TouchEvent.INVALID_POINTER_ID;
    }

    public interface IHoldDetectorListener {
        void onHoldStarted(HoldDetector pHoldDetector, int pPointerID, float pHoldX, float pHoldY);

        void onHold(HoldDetector pHoldDetector, long pHoldTimeMilliseconds, int pPointerID, float pHoldX, float pHoldY);

        void onHoldFinished(HoldDetector pHoldDetector, long pHoldTimeMilliseconds, int pPointerID, float pHoldX, float pHoldY);
    }
}
