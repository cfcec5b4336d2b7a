/*
 * Single-method contract for anything that reports an integer size.
 */
package util.measure;

public interface Sized {
    int getSize();
}
