/*
 * Fixed-capacity float array with a separately stored size; copyFrom writes the source array into
 * the front and leaves size unchanged.
 */
package util.timing;

public class FloatBuffer {
    protected final float[] values;
    protected int size;

    public FloatBuffer(int capacity, int size) {
        this.values = new float[capacity];
        this.size = size;
    }

    public void copyFrom(float[] source) {
        System.arraycopy(source, 0, values, 0, source.length);
    }

    public void reserve(int length)
    {
    }
}
