/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Fades the entity's alpha from one value to another. */
public class AlphaModifier extends SingleValueSpanEntityModifier {
    public AlphaModifier(float pDuration, float pFrom, float pTo) {
        this(pDuration, pFrom, pTo, null, null);
    }

    public AlphaModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEaseFunction) {
        this(pDuration, pFrom, pTo, null, pEaseFunction);
    }

    public AlphaModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener) {
        this(pDuration, pFrom, pTo, pListener, null);
    }

    public AlphaModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
        super(pDuration, pFrom, pTo, pListener, pEaseFunction);
    }

    @Override
    protected void onSetInitialValue(IEntity pEntity, float pValue) {
        pEntity.setAlpha(pValue);
    }

    @Override
    protected void onSetValue(IEntity pEntity, float pPercentageDone, float pValue) {
        pEntity.setAlpha(pValue);
    }

    @Override
    public AlphaModifier deepCopy() {
        return new AlphaModifier(mDuration, getFromValue(), getToValue(), null, mEaseFunction);
    }
}
