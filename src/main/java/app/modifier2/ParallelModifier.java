/*
 * Starts a set of modifiers at once and takes its duration and its start and finish events from
 * the longest child.
 */
package app.modifier2;

import java.util.List;

public class ParallelModifier extends ModifierBase {
	private Modifier[] modifiers;
	private Modifier longest;

	public ParallelModifier(final List<Modifier> animators) {
		this(animators.toArray(new Modifier[animators.size()]));
	}

	public ParallelModifier(final Modifier... animators) {
		modifiers = animators;

		// Only a strictly longer duration replaces the current pick, so ties keep the earlier
		// child: for durations 2, 5 and 5, the second child is chosen.
		for (Modifier a : animators)
			if (longest == null || longest.getDuration() < a.getDuration())
				longest = a;

		// The parallel group reports started and finished when its longest child does.
		longest.addListener(new ForwardListener());
	}

	@Override
	public float getDuration() {
		return longest != null ? longest.getDuration() : 0;
	}

	@Override
	public void start() {
		// The children start one after another, in array order, within the same call.
		for (Modifier m : modifiers)
			m.start();
	}
}
