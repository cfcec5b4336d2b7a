/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.util.math;

public final class MathUtils {
    private static final java.util.Random RANDOM = new java.util.Random(System.nanoTime());

    private MathUtils() {
    }

    /** A random int from pMin to pMax, both included. */
    public static int random(int pMin, int pMax) {
        return pMin + RANDOM.nextInt(pMax - pMin + 1);
    }

    public static boolean inRange(float pMinValue, float pMaxValue, float pValue) {
        return pValue >= pMinValue && pValue <= pMaxValue;
    }

    /** Rotates the (x, y) pairs in place by pRotation degrees about the centre; returns the same array. */
    public static float[] rotateAroundCenter(float[] pVertices, float pRotation, float pRotationCenterX, float pRotationCenterY) {
        if (pRotation != 0) {
            double rad = Math.toRadians(pRotation);
            float sin = (float) Math.sin(rad);
            float cos = (float) Math.cos(rad);
            for (int i = pVertices.length - 2; i >= 0; i -= 2) {
                float dx = pVertices[i] - pRotationCenterX;
                float dy = pVertices[i + 1] - pRotationCenterY;
                pVertices[i] = pRotationCenterX + dx * cos - dy * sin;
                pVertices[i + 1] = pRotationCenterY + dx * sin + dy * cos;
            }
        }
        return pVertices;
    }

    /** Undoes rotateAroundCenter with the same angle and centre. */
    public static float[] revertRotateAroundCenter(float[] pVertices, float pRotation, float pRotationCenterX, float pRotationCenterY) {
        return rotateAroundCenter(pVertices, -pRotation, pRotationCenterX, pRotationCenterY);
    }

    public static float distance(float pX1, float pY1, float pX2, float pY2) {
        float dX = pX2 - pX1;
        float dY = pY2 - pY1;
        return (float) Math.sqrt(dX * dX + dY * dY);
    }

    /** The smallest power of two not below the value, e.g. 300 gives 512. */
    public static int nextPowerOfTwo(float pValue) {
        return nextPowerOfTwo((int) Math.ceil(pValue));
    }

    public static int nextPowerOfTwo(int pValue) {
        int k = pValue;
        if (k <= 0) {
            return 1;
        }
        k--;
        for (int i = 1; i < 32; i <<= 1) {
            k |= k >> i;
        }
        return k + 1;
    }
}
