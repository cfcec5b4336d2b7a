/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves one value from a start to an end over the duration, through an easing function. */
public abstract class BaseSingleValueSpanModifier<T> extends BaseDurationModifier<T> {
    protected final float mFromValue;
    protected final float mValueSpan;
    protected final IEaseFunction mEaseFunction;

    public BaseSingleValueSpanModifier(float pDuration, float pFromValue, float pToValue, IModifierListener<T> pModifierListener, IEaseFunction pEaseFunction) {
        super(pDuration, pModifierListener);
        mFromValue = pFromValue;
        mValueSpan = pToValue - pFromValue;
        // A null ease function falls back to linear in this stub, while AndEngine keeps the
        // argument as given.
        mEaseFunction = pEaseFunction != null ? pEaseFunction : EaseLinear.getInstance();
    }

    public float getFromValue() {
        return mFromValue;
    }

    public float getToValue() {
        return mFromValue + mValueSpan;
    }

    protected abstract void onSetInitialValue(T pItem, float pValue);

    protected abstract void onSetValue(T pItem, float pPercentageDone, float pValue);

    @Override
    protected void onManagedInitialize(T pItem) {
        onSetInitialValue(pItem, mFromValue);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed, T pItem) {
        // A duration of zero or less counts as fully done here; AndEngine divides by the duration
        // without this guard.
        float percentageDone = mDuration <= 0 ? 1 : mEaseFunction.getPercentage(getSecondsElapsed(), mDuration);
        onSetValue(pItem, percentageDone, mFromValue + percentageDone * mValueSpan);
    }
}
