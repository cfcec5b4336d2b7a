/*
 * Holds modifiers that act on one fixed target and serves as an update handler: onUpdate passes
 * the elapsed seconds and that target to every modifier and drops finished auto-unregistering
 * ones, while reset resets each modifier.
 */
package app.modifier;

import org.andengine.util.modifier.IModifier;

import org.andengine.util.adt.list.SmartList;

import org.andengine.engine.handler.IUpdateHandler;

public class ModifierList<T> extends SmartList<IModifier<T>> implements IUpdateHandler {
	private static final long serialVersionUID = 1610345592534873475L;
	
	private final T mTarget;

	public ModifierList(final T target, int size) {
		super(size);
		mTarget = target;
	}

	@Override
	public boolean add(final IModifier<T> modifier) {
		// Null is rejected here so onUpdate never calls a method on a null entry.
		if (modifier == null) {
			throw new IllegalArgumentException("Supplied " + IModifier.class.getSimpleName() + " must not be null.");
		}

		return super.add(modifier);
	}

	@Override
	public void onUpdate(final float secondsElapsed) {
		int size = this.size();

		if (size > 0) {
			// Walks from the end so that removing index i does not shift entries not yet visited.
			for (int i = size - 1; i >= 0; i--) {
				final IModifier<T> modifier = this.get(i);
				modifier.onUpdate(secondsElapsed, mTarget);

				// An entry is dropped only when both isFinished() and isAutoUnregisterWhenFinished() hold; otherwise it stays and is
				// stepped again next call.
				if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
					this.remove(i);
				}
			}
		}
	}

	@Override
	public void reset() {
		for (int i = this.size() - 1; i >= 0; i--) {
			this.get(i).reset();
		}
	}
}
