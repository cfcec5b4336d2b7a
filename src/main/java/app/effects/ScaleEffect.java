/*
 * Sets the entity's scale to the stored amount, the same value on both axes.
 */
package app.effects;

import org.andengine.entity.IEntity;

public class ScaleEffect extends AbstractEffect {
	public ScaleEffect(float amount) {
		super(amount);
	}
	
	@Override
	protected void applyEffect(IEntity view, float amount) {
		view.setScale(amount);
	}
}
