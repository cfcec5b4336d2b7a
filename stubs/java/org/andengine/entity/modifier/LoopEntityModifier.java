/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/** Repeats a modifier a number of times, or forever with LOOP_CONTINUOUS. */
public class LoopEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
    public static final int LOOP_CONTINUOUS = -1;
    private final IEntityModifier mModifier;
    private final int mLoopCount;
    private int mLoop;
    private float mSecondsElapsed;
    private boolean mStarted;

    public LoopEntityModifier(IEntityModifier pModifier) {
        this(pModifier, LOOP_CONTINUOUS);
    }

    public LoopEntityModifier(IEntityModifier pModifier, int pLoopCount) {
        this(pModifier, pLoopCount, null);
    }

    /**
     * This stub takes only an IEntityModifierListener and fires no per-loop callbacks, while
     * AndEngine's LoopEntityModifier also accepts an ILoopEntityModifierListener that is told when
     * each loop starts and finishes.
     */
    public LoopEntityModifier(IEntityModifier pModifier, int pLoopCount, IEntityModifierListener pListener) {
        super(pListener);
        mModifier = pModifier;
        mLoopCount = pLoopCount;
    }

    @Override
    public float getSecondsElapsed() {
        return mSecondsElapsed;
    }

    @Override
    public float getDuration() {
        return mLoopCount == LOOP_CONTINUOUS ? Float.POSITIVE_INFINITY : mModifier.getDuration() * mLoopCount;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onModifierStarted(pItem);
        }
        float remaining = pSecondsElapsed;
        while (remaining > 0 && !mFinished) {
            remaining -= mModifier.onUpdate(remaining, pItem);
            if (mModifier.isFinished()) {
                mLoop++;
                if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
                    mFinished = true;
                    onModifierFinished(pItem);
                } else {
                    mModifier.reset();
                    if (mModifier.getDuration() <= 0) {
                        break;
                    }
                }
            }
        }
        float used = pSecondsElapsed - remaining;
        mSecondsElapsed += used;
        return used;
    }

    @Override
    public void reset() {
        mFinished = false;
        mStarted = false;
        mLoop = 0;
        mSecondsElapsed = 0;
        mModifier.reset();
    }

    @Override
    public LoopEntityModifier deepCopy() {
        return new LoopEntityModifier(mModifier.deepCopy(), mLoopCount);
    }
}
