package app.modifier2;

import app.effects.Effect;
import ep.b_2;
import fp.f_2;

import java.util.ArrayList;
import java.util.List;

import org.andengine.util.modifier.IModifier;

/**
 * Wraps one entity modifier, turning its start and finish callbacks into listener notifications.
 */
public class EntityModifier extends ModifierBase implements IModifier.IModifierListener<b_2> {
	private List<Effect> initializers = new ArrayList<Effect>();
	private b_2 entity;
	private f_2 modifier;
	private boolean visible = true;

	public EntityModifier(b_2 entity, f_2 modifier) {
		this.entity = entity;
		this.modifier = modifier;
		// Registers this object for the wrapped modifier's callbacks so c and f below get called.
		modifier.e(this);
	}

	public synchronized void addInitializer(final Effect initializer) {
		initializers.add(initializer);
	}

	@Override
	public void c(IModifier<b_2> pModifier, b_2 pItem) {
		notifyFinished();
	}

	@Override
	public void f(IModifier<b_2> pModifier, b_2 pItem) {
		notifyStarted();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	/**
	 * Initializers run before the modifier is attached, so they set the entity's state ahead of
	 * the first animated frame.
	 */
	@Override
	public synchronized void start() {
		for (Effect i : initializers)
			i.apply(entity);

		entity.e0(modifier);

		// With visible set to false the entity is left hidden, though the modifier still runs.
		if (visible)
			entity.setVisible(true);
		
		entity.s0(modifier);
	}

	@Override
	public float getDuration() {
		return modifier.getDuration();
	}
}
