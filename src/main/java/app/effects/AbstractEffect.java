/*
 * Stores a fixed amount at construction and passes it, with the target entity, to the subclass's
 * applyEffect on each apply.
 */
package app.effects;

import org.andengine.entity.IEntity;

public abstract class AbstractEffect implements Effect {
	private final float amount;
	
	public AbstractEffect(float amount) {
		this.amount = amount;
	}
	
	@Override
	public void apply(IEntity view) {
		applyEffect(view, amount);
	}
	
	protected abstract void applyEffect(IEntity view, float amount);
}
