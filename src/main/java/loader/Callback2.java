package loader;

/**
 * A task started with one value: the music, image and skin download tasks, started by their
 * services.
 */
public interface Callback2<T> {

    void call(T value);
}
