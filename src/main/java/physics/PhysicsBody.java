/*
 * Entity modifier that animates one value over time and passes it with the shape to
 * RenderUtils.setAlphaTree at the start and on each update. Constructor arguments go straight to
 * SingleValueSpanEntityModifier, so x is the duration, y the start value and mass the end value,
 * as deepCopy's getters show.
 */
package physics;

import org.andengine.util.modifier.ease.IEaseFunction;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SingleValueSpanEntityModifier;
import org.andengine.util.modifier.ease.EaseLinear;
import puzzle.util.RenderUtils;
import org.andengine.entity.IEntity;

public class PhysicsBody extends SingleValueSpanEntityModifier {
    public PhysicsBody(float x, float y, float mass) {
        this(x, y, mass, null, EaseLinear.getInstance());
    }

    @Override
    protected void onSetInitialValue(IEntity shape, float alphaChange) {
        RenderUtils.setAlphaTree(shape, alphaChange);
    }

    @Override
    protected void onSetValue(IEntity shape, float time, float alphaChange) {
        RenderUtils.setAlphaTree(shape, alphaChange);
    }

    public PhysicsBody(float x, float y, float mass, IEntityModifier.IEntityModifierListener CallBack, IEaseFunction physics) {
        super(x, y, mass, CallBack, physics);
    }

    @Override
    public PhysicsBody deepCopy() {
        // The copy drops the listener, so callbacks on the original are not carried over.
        return new PhysicsBody(getDuration(), getFromValue(), getToValue(), null, mEaseFunction);
    }
}
