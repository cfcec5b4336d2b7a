/*
 * Gives Modifier implementations a list of listeners and helpers that call each listener in the
 * order it was added, passing this modifier. ForwardListener lets a composite attach to a child
 * and report the child's events as its own.
 */
package app.modifier2;

import java.util.ArrayList;
import java.util.List;

public abstract class ModifierBase implements Modifier {
	/**
	 * This list has no synchronization, and a listener added twice receives each event twice.
	 */
	private List<ModifierListener> listeners = new ArrayList<ModifierListener>();
	
	@Override
	public void addListener (final ModifierListener listener) {
		listeners.add(listener);			
	}
	
	protected void notifyStarted () {
		for (ModifierListener l : listeners)
			l.onStarted(this);
	}
	
	protected void notifyFinished () {
		for (ModifierListener l : listeners)
			l.onFinished(this);
	}
	
	/**
	 * Relays the start and finish of a child as this modifier's own.
	 */
	protected final class ForwardListener implements ModifierListener {
		@Override
		public void onStarted (Modifier modifier) {
			notifyStarted();
		}

		@Override
		public void onFinished (Modifier modifier) {
			notifyFinished();
		}		
	}
}
