package physics;

import org.andengine.util.modifier.ease.IEaseFunction;
import easing.LinearEase;
import modifier.ItemModifier;
import modifier.ValueSpanModifier;
import puzzle.util.RenderUtils;
import org.andengine.entity.IEntity;

/**
 * Despite its name, this modifier drives the alpha of a whole shape tree between two values.
 */
public class PhysicsBody extends ValueSpanModifier {
    public PhysicsBody(float x, float y, float mass) {
        // Defaults to no listener and linear easing.
        this(x, y, mass, null, LinearEase.getInstance());
    }

    @Override
    protected void applyInitialValue(IEntity shape, float alphaChange) {
        // Sets the starting alpha on the shape and all its children.
        RenderUtils.setAlphaTree(shape, alphaChange);
    }

    @Override
    protected void applyValue(IEntity shape, float time, float alphaChange) {
        RenderUtils.setAlphaTree(shape, alphaChange);
    }

    public PhysicsBody(float x, float y, float mass, ItemModifier.ModifierListener CallBack, IEaseFunction physics) {
        super(x, y, mass, CallBack, physics);
    }
}
