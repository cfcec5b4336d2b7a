/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Turns the entity by an angle (degrees) from wherever it points when the modifier starts. */
public class RotationByModifier extends SingleValueSpanEntityModifier {
    private float mBaseRotation;

    public RotationByModifier(float pDuration, float pRotation) {
        super(pDuration, 0, pRotation, null, null);
    }

    @Override
    protected void onSetInitialValue(IEntity pEntity, float pValue) {
        mBaseRotation = pEntity.getRotation();
        pEntity.setRotation(mBaseRotation + pValue);
    }

    @Override
    protected void onSetValue(IEntity pEntity, float pPercentageDone, float pValue) {
        pEntity.setRotation(mBaseRotation + pValue);
    }

    @Override
    public RotationByModifier deepCopy() {
        return new RotationByModifier(mDuration, getToValue());
    }
}
