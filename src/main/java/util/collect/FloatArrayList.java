/*
 * Growable float list behind LineWidths: add appends and enlarges the array by about half when it
 * is full, while clear only resets the count.
 */
package util.collect;

public class FloatArrayList implements LineWidths {
    private float[] data;
    private int size;

    public FloatArrayList(int size) {
        data = new float[size];
    }

    private void ensureCapacity(int minCapacity) {
        final float[] a = this.data;
        if (a.length < minCapacity) {
            // One growth step always covers s + 1: length 0 grows to 1, and length 4 grows to 7.
            final float[] newArray = new float[(a.length * 3 >> 1) + 1];
            System.arraycopy(a, 0, newArray, 0, a.length);
            this.data = newArray;
        }
    }

    @Override
    public void add(float k) {
        final int s = this.size;
        ensureCapacity(s + 1);
        this.data[s] = k;
        this.size = s + 1;
    }

    @Override
    public void clear() {
        this.size = 0;
    }

    @Override
    public float get(int i) throws ArrayIndexOutOfBoundsException {
        // Only the array length bounds i, so an index at or past size reads a leftover or zero
        // value.
        return this.data[i];
    }
}
