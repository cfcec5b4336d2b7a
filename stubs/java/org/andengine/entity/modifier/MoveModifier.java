/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves the entity in a straight line from one point to another; x span first, then y span. It moves
 * the entity through applyPosition, so a sprite whose setPosition cancels its running move keeps moving. */
public class MoveModifier extends DoubleValueSpanEntityModifier {
    private final float mFromY;
    private final float mToY;

    public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
        this(pDuration, pFromX, pToX, pFromY, pToY, null, null);
    }

    public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, IEaseFunction pEaseFunction) {
        this(pDuration, pFromX, pToX, pFromY, pToY, null, pEaseFunction);
    }

    public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, IEntityModifierListener pListener) {
        this(pDuration, pFromX, pToX, pFromY, pToY, pListener, null);
    }

    public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
        super(pDuration, pFromX, pToX, pFromY, pToY, pListener, pEaseFunction);
        mFromY = pFromY;
        mToY = pToY;
    }

    @Override
    protected void onSetInitialValues(IEntity pEntity, float pX, float pY) {
        pEntity.applyPosition(pX, pY);
    }

    @Override
    protected void onSetValues(IEntity pEntity, float pPercentageDone, float pX, float pY) {
        pEntity.applyPosition(pX, pY);
    }

    @Override
    public MoveModifier deepCopy() {
        return new MoveModifier(mDuration, getFromValue(), getToValue(), mFromY, mToY, null, mEaseFunction);
    }
}
