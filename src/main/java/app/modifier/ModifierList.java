package app.modifier;

import org.andengine.util.modifier.IModifier;

import pq.d_2;

import zo.c;

public class ModifierList<T> extends d_2<IModifier<T>> implements c {
	private static final long serialVersionUID = 1610345592534873475L;
	
	private final T mTarget;

	public ModifierList(final T target, int size) {
		super(size);
		mTarget = target;
	}

	@Override
	public boolean add(final IModifier<T> modifier) {
		// Rejecting null here keeps Z and reset from hitting a null entry later.
		if (modifier == null) {
			throw new IllegalArgumentException("Supplied " + IModifier.class.getSimpleName() + " must not be null.");
		}

		return super.add(modifier);
	}

	@Override
	public void Z(final float secondsElapsed) {
		int size = this.size();

		if (size > 0) {
			// Walking backwards lets remove(i) drop an entry without shifting the ones still to be
			// visited.
			for (int i = size - 1; i >= 0; i--) {
				final IModifier<T> modifier = this.get(i);
				modifier.b(secondsElapsed, mTarget);

				// An entry is dropped only when both a() and h() hold; otherwise it stays and is
				// stepped again next call.
				if (modifier.a() && modifier.h()) {
					this.remove(i);
				}
			}
		}
	}

	@Override
	public void reset() {
		// Resets every entry but removes none, so the list keeps its size.
		for (int i = this.size() - 1; i >= 0; i--) {
			this.get(i).reset();
		}
	}
}
