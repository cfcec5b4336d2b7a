/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Turns the entity from one angle (degrees) to another. */
public class RotationModifier extends SingleValueSpanEntityModifier {
    public RotationModifier(float pDuration, float pFrom, float pTo) {
        this(pDuration, pFrom, pTo, null, null);
    }

    public RotationModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEaseFunction) {
        this(pDuration, pFrom, pTo, null, pEaseFunction);
    }

    public RotationModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener) {
        this(pDuration, pFrom, pTo, pListener, null);
    }

    public RotationModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
        super(pDuration, pFrom, pTo, pListener, pEaseFunction);
    }

    @Override
    protected void onSetInitialValue(IEntity pEntity, float pValue) {
        pEntity.setRotation(pValue);
    }

    @Override
    protected void onSetValue(IEntity pEntity, float pPercentageDone, float pValue) {
        pEntity.setRotation(pValue);
    }

    @Override
    public RotationModifier deepCopy() {
        return new RotationModifier(mDuration, getFromValue(), getToValue(), null, mEaseFunction);
    }
}
