package app.effects;

import scene.Viewport;

/**
 * A single visual change applied to a viewport.
 */
public interface Effect {
	void apply(Viewport view);
}
