package callbacks;

/**
 * Callback that accepts a single value.
 *
 * @param <T> consumed value type
 */
public interface ValueListener<T> {
    /**
     * Called once for each value delivered to this listener.
     */
    void accept(T value);

}
