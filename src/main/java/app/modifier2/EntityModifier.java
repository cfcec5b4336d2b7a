/*
 * Wraps an AndEngine entity modifier as a Modifier, so it can be grouped with other modifiers.
 * Each start applies the added initializer effects to the entity, makes it visible unless told not
 * to, and registers the wrapped modifier on it. The wrapped modifier's own start and finish
 * callbacks are passed on to this object's listeners through ModifierBase.
 */
package app.modifier2;

import app.effects.Effect;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;

import java.util.ArrayList;
import java.util.List;

import org.andengine.util.modifier.IModifier;

public class EntityModifier extends ModifierBase implements IModifier.IModifierListener<IEntity> {
	private List<Effect> initializers = new ArrayList<Effect>();
	private IEntity entity;
	private IEntityModifier modifier;
	/**
	 * True by default, so start makes the entity visible; when false, start leaves visibility as
	 * the initializers set it.
	 */
	private boolean visible = true;

	public EntityModifier(IEntity entity, IEntityModifier modifier) {
		this.entity = entity;
		this.modifier = modifier;
		// Registers this object for the wrapped modifier's callbacks so onModifierFinished and onModifierStarted below get called.
		modifier.addModifierListener(this);
	}

	/**
	 * Synchronized with start, so an effect is never added while start is looping over the list.
	 */
	public synchronized void addInitializer(final Effect initializer) {
		initializers.add(initializer);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		notifyFinished();
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		notifyStarted();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	@Override
	public synchronized void start() {
		// Initializers run in the order they were added and before the modifier is registered, so
		// they set the entity's state before the animation begins.
		for (Effect i : initializers)
			i.apply(entity);

		// Removing the modifier first means a repeated start registers it once rather than twice
		// on the same entity.
		entity.unregisterEntityModifier(modifier);

		if (visible)
			entity.setVisible(true);
		
		entity.registerEntityModifier(modifier);
	}

	@Override
	public float getDuration() {
		return modifier.getDuration();
	}
}
