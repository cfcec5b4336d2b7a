package app.modifier2;

/**
 * Chains children so each one starts when the previous one finishes.
 */
public class SequenceModifier extends ModifierBase {
	private Modifier[] modifiers;
	private float duration;

	public SequenceModifier(final Modifier... modifiers) {
		this.modifiers = modifiers;

		// Total is the sum of child durations, e.g. 1.0 and 0.5 give 1.5.
		duration = 0.0f;
		Modifier prev = null;
		for (Modifier a : modifiers) {
			duration += a.getDuration();
			if (prev != null)
				prev.addListener(new NextModifierListener(a));
			prev = a;
		}
		// The group reports started once the last child starts and finished once it finishes; an
		// empty sequence never notifies.
		if (prev != null)
			prev.addListener(new ModifierListener() {
				@Override
				public void onStarted (Modifier modifier) {
					notifyStarted();
				}
				@Override
				public void onFinished (Modifier modifier) {
					notifyFinished();
				}
			});
	}

	@Override
	public float getDuration() {
		return duration;
	}	
	
	@Override
	public void start() {
		// Starting the first child triggers the rest through the NextModifierListener chain.
		if (modifiers.length > 0)
			modifiers[0].start();
	}

	private static final class NextModifierListener implements
			ModifierListener {
		private final Modifier next;

		private NextModifierListener(final Modifier next) {
			this.next = next;
		}

		@Override
		public void onFinished(Modifier modifier) {
			next.start();
		}

		@Override
		public void onStarted(final Modifier modifier) {
			// Nothing
		}
	}
}
