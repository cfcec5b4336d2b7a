/*
 * Generic callback interface that receives one value of type T.
 */
package callbacks;

public interface ValueConsumer<T> {
    void accept(T value);
}
