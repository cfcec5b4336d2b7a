/*
 * Generic holder of a timer's on flag and value, both final; isEnabled returns the flag as type E,
 * not as a boolean.
 */
package observable;

/**
 * Whether a timer is on, with its value.
 */
public class OfferTimerState<E, V> {
    private final E enabled;
    private final V value;

    public OfferTimerState(E enabled, V value) {
        this.enabled = enabled;
        this.value = value;
    }

    public E isEnabled() {
        return enabled;
    }

    public V getValue() {
        return value;
    }
}
