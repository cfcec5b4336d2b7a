/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.util.modifier;

/** A modifier that runs for a fixed duration; subclasses apply each step. */
public abstract class BaseDurationModifier<T> extends BaseModifier<T> {
    private float mSecondsElapsed;
    protected final float mDuration;
    private boolean mStarted;

    public BaseDurationModifier(float pDuration) {
        mDuration = pDuration;
    }

    public BaseDurationModifier(float pDuration, IModifierListener<T> pModifierListener) {
        super(pModifierListener);
        mDuration = pDuration;
    }

    @Override
    public float getSecondsElapsed() {
        return mSecondsElapsed;
    }

    @Override
    public float getDuration() {
        return mDuration;
    }

    protected abstract void onManagedUpdate(float pSecondsElapsed, T pItem);

    protected abstract void onManagedInitialize(T pItem);

    @Override
    public final float onUpdate(float pSecondsElapsed, T pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onManagedInitialize(pItem);
            onModifierStarted(pItem);
        }
        float secondsElapsedUsed;
        if (mSecondsElapsed + pSecondsElapsed < mDuration) {
            secondsElapsedUsed = pSecondsElapsed;
        } else {
            secondsElapsedUsed = mDuration - mSecondsElapsed;
        }
        mSecondsElapsed += secondsElapsedUsed;
        onManagedUpdate(secondsElapsedUsed, pItem);
        if (mDuration != -1 && mSecondsElapsed >= mDuration) {
            mSecondsElapsed = mDuration;
            mFinished = true;
            onModifierFinished(pItem);
        }
        return secondsElapsedUsed;
    }

    @Override
    public void reset() {
        mFinished = false;
        mStarted = false;
        mSecondsElapsed = 0;
    }
}
