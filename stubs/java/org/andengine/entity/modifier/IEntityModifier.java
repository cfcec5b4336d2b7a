/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
    @Override
    IEntityModifier deepCopy();

    interface IEntityModifierListener extends IModifierListener<IEntity> {
    }

    interface IEntityModifierMatcher extends org.andengine.util.IMatcher<IModifier<IEntity>> {
    }
}
