/*
 * Applies its stored amount by passing it to RenderUtils.setAlphaTree for the given entity.
 */
package app.effects;

import org.andengine.entity.IEntity;
import puzzle.util.RenderUtils;

public class DimEffect extends AbstractEffect {
	public DimEffect(float amount) {
		super(amount);
	}
	
	@Override
	protected void applyEffect(IEntity view, float amount) {
		RenderUtils.setAlphaTree(view, amount);
	}
}
