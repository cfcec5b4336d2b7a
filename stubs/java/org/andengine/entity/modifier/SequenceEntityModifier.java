/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/** Runs its modifiers one after another; time left over by one goes on to the next. */
public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
    private final IEntityModifier[] mModifiers;
    private int mCurrentIndex;
    private float mSecondsElapsed;
    private final float mDuration;
    private boolean mStarted;

    public SequenceEntityModifier(IEntityModifier... pModifiers) {
        this(null, pModifiers);
    }

    public SequenceEntityModifier(IEntityModifierListener pListener, IEntityModifier... pModifiers) {
        super(pListener);
        mModifiers = pModifiers;
        float duration = 0;
        // An empty list passes here with duration 0, and the sequence finishes on its first
        // update. AndEngine's SequenceModifier throws IllegalArgumentException for empty
        // modifiers.
        for (IEntityModifier modifier : pModifiers) {
            duration += modifier.getDuration();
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
        float remaining = pSecondsElapsed;
        while (!mFinished) {
            if (mCurrentIndex >= mModifiers.length) {
                mFinished = true;
                onModifierFinished(pItem);
                break;
            }
            IEntityModifier current = mModifiers[mCurrentIndex];
            float used = current.onUpdate(remaining, pItem);
            remaining -= used;
            if (current.isFinished()) {
                mCurrentIndex++;
            } else {
                break;
            }
            if (remaining <= 0 && mCurrentIndex < mModifiers.length) {
                break;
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
        mCurrentIndex = 0;
        mSecondsElapsed = 0;
        for (IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }

    @Override
    public SequenceEntityModifier deepCopy() {
        IEntityModifier[] copies = new IEntityModifier[mModifiers.length];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = mModifiers[i].deepCopy();
        }
        return new SequenceEntityModifier(copies);
    }
}
