/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves two values at once (e.g. x and y) from start to end over the duration. */
public abstract class BaseDoubleValueSpanModifier<T> extends BaseSingleValueSpanModifier<T> {
    private final float mFromValueB;
    private final float mValueSpanB;

    public BaseDoubleValueSpanModifier(float pDuration, float pFromValueA, float pToValueA, float pFromValueB, float pToValueB, IModifierListener<T> pModifierListener, IEaseFunction pEaseFunction) {
        super(pDuration, pFromValueA, pToValueA, pModifierListener, pEaseFunction);
        mFromValueB = pFromValueB;
        mValueSpanB = pToValueB - pFromValueB;
    }

    protected abstract void onSetInitialValues(T pItem, float pValueA, float pValueB);

    protected abstract void onSetValues(T pItem, float pPercentageDone, float pValueA, float pValueB);

    @Override
    protected void onSetInitialValue(T pItem, float pValueA) {
        onSetInitialValues(pItem, pValueA, mFromValueB);
    }

    @Override
    protected void onSetValue(T pItem, float pPercentageDone, float pValueA) {
        onSetValues(pItem, pPercentageDone, pValueA, mFromValueB + pPercentageDone * mValueSpanB);
    }
}
