/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;

/** Does nothing for its duration; used to wait inside a sequence. */
public class DelayModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
    public DelayModifier(float pDuration) {
        super(pDuration);
    }

    public DelayModifier(float pDuration, IEntityModifierListener pListener) {
        super(pDuration, pListener);
    }

    @Override
    protected void onManagedInitialize(IEntity pItem) {
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
    }

    @Override
    public DelayModifier deepCopy() {
        return new DelayModifier(mDuration);
    }
}
