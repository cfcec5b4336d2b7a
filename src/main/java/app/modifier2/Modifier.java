/*
 * Defines an animation step that can be started, reports its duration, and tells listeners when it
 * starts and finishes.
 */
package app.modifier2;

public interface Modifier {
	public void start();
	
	public void addListener (final ModifierListener listener);
	
	float getDuration();
	
	public interface ModifierListener {
		public void onStarted(Modifier modifier);
		public void onFinished(Modifier modifier);
	}
}
