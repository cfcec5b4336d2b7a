/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves an entity's y from one value to another over the duration. */
public class MoveYModifier extends SingleValueSpanEntityModifier {
    public MoveYModifier(float pDuration, float pFromY, float pToY) {
        this(pDuration, pFromY, pToY, null, EaseLinear.getInstance());
    }

    public MoveYModifier(float pDuration, float pFromY, float pToY, IEaseFunction pEaseFunction) {
        this(pDuration, pFromY, pToY, null, pEaseFunction);
    }

    public MoveYModifier(float pDuration, float pFromY, float pToY, IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
        super(pDuration, pFromY, pToY, pListener, pEaseFunction);
    }

    @Override
    protected void onSetInitialValue(IEntity pEntity, float pY) {
        pEntity.setY(pY);
    }

    @Override
    protected void onSetValue(IEntity pEntity, float pPercentageDone, float pY) {
        pEntity.setY(pY);
    }

    @Override
    public MoveYModifier deepCopy() {
        return new MoveYModifier(getDuration(), getFromValue(), getToValue(), null, mEaseFunction);
    }
}
