/*
 * Generic holder of one value fixed at construction; ErrorEvent and SoEvent fix its type.
 */
package events;

/**
 * An outcome reported to a request listener, carrying its data.
 */
public class BaseEvent<T> {
    protected final T data;

    public BaseEvent(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
