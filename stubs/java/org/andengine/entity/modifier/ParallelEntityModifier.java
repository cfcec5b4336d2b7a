/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/** Runs its modifiers together; finished when the longest one is. */
public class ParallelEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
    private final IEntityModifier[] mModifiers;
    private float mSecondsElapsed;
    private final float mDuration;
    private boolean mStarted;

    public ParallelEntityModifier(IEntityModifier... pModifiers) {
        this(null, pModifiers);
    }

    /**
     * This stub accepts an empty modifier list, which gives a duration of 0 and finishes on the
     * first update; AndEngine's ParallelModifier throws IllegalArgumentException for an empty
     * list.
     */
    public ParallelEntityModifier(IEntityModifierListener pListener, IEntityModifier... pModifiers) {
        super(pListener);
        mModifiers = pModifiers;
        float duration = 0;
        for (IEntityModifier modifier : pModifiers) {
            duration = Math.max(duration, modifier.getDuration());
        }
        mDuration = duration;
    }

    @Override
    public float getSecondsElapsed() {
        return mSecondsElapsed;
    }

    @Override
    public float getDuration() {
        return mDuration;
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
        float used = 0;
        boolean allFinished = true;
        for (IEntityModifier modifier : mModifiers) {
            used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
            allFinished &= modifier.isFinished();
        }
        mSecondsElapsed += used;
        if (allFinished) {
            mFinished = true;
            onModifierFinished(pItem);
        }
        return used;
    }

    @Override
    public void reset() {
        mFinished = false;
        mStarted = false;
        mSecondsElapsed = 0;
        for (IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }

    @Override
    public ParallelEntityModifier deepCopy() {
        IEntityModifier[] copies = new IEntityModifier[mModifiers.length];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = mModifiers[i].deepCopy();
        }
        return new ParallelEntityModifier(copies);
    }
}
