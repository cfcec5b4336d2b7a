/*
 * Keeps a single Otto Bus created when the class loads; getInstance always returns that same bus,
 * and the private constructor stops anyone making a holder object.
 */
package events;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Holds the one event bus of the app. Screens register while they are shown and receive the
 * events posted to it in their @Subscribe methods. Events are posted from worker threads too, so
 * the bus does not insist on the main thread.
 */
public final class BusProvider {

	private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

	private BusProvider() {
	}

	public static Bus getInstance() {
		return BUS;
	}
}
