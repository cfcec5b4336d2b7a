/*
 * Reads a cell of a row-major float grid at index width * y + x; for example width 4, x 1, y 2
 * gives index 9.
 */
package image;

public class FloatGrid {

    public static float getValue(float[] grids, int x, int y, int width) {
        return grids[width * y + x];
    }
}
