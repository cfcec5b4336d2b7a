/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

/** The modifiers registered on one entity; finished ones that auto-unregister are dropped. */
public class EntityModifierList extends ArrayList<IEntityModifier> implements IUpdateHandler {
    private static final long serialVersionUID = 1L;
    private final IEntity mTarget;

    public EntityModifierList(IEntity pTarget, int pCapacity) {
        super(pCapacity);
        mTarget = pTarget;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        for (int i = size() - 1; i >= 0; i--) {
            if (i >= size()) {
                continue;
            }
            IEntityModifier modifier = get(i);
            modifier.onUpdate(pSecondsElapsed, mTarget);
            if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
                remove(modifier);
            }
        }
    }

    @Override
    public void reset() {
        for (int i = size() - 1; i >= 0; i--) {
            get(i).reset();
        }
    }
}
