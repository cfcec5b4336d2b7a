package app.effects;

import scene.Viewport;

/**
 * Sets the viewport's scale to the amount, replacing any previous scale.
 */
public class ScaleEffect extends AbstractEffect {
	public ScaleEffect(float amount) {
		super(amount);
	}
	
	@Override
	protected void applyEffect(Viewport view, float amount) {
		view.setScale(amount);
	}
}
