/*
 * Wraps one boolean given at construction and returns it through isEnabled.
 */
package app.util;

public class Flag {

	boolean enabled;

	public Flag (boolean e) {
		enabled = e;
	}

	public boolean isEnabled() {
		return enabled;
	}

}
