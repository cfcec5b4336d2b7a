/*
 * Static geometry and number helpers, some computed here and some delegated to AndEngine's
 * MathUtils; the shared Random is seeded from System.nanoTime() in the static block, so random
 * values differ between runs.
 */
package puzzle.util;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Random;

public class MathUtils {
    private static final Random random;

    /**
     * Arguments are ordered min, value, max; if min exceeds max the result is min.
     */
    public static float clamp(float min, float value, float max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Returns the straight-line distance between (x1, y1) and (x2, y2), computed by AndEngine.
     */
    public static float lerp(float x1, float y1, float x2, float y2) {
        return org.andengine.util.math.MathUtils.distance(x1, y1, x2, y2);
    }

    /**
     * Integer division rounded up for positive b, e.g. a=7, b=3 gives 9/3 = 3; b = 0 throws
     * ArithmeticException.
     */
    public static int divCeil(int a, int b) {
        return (a + b - 1) / b;
    }

    /**
     * angle is in degrees; e.g. length 10 at 90 degrees lands at about (offsetX, offsetY + 10).
     */
    public static PointF polarToPoint(float offsetX, float offsetY, float length, float angle) {
        double r = Math.toRadians(angle);
        return new PointF((float) ((offsetX + (length * Math.cos(r))) ), (float) ((offsetY + (length * Math.sin(r)))));
    }

    /**
     * The result lies in [min, max), so (3, 7) yields 3 to 6; Random.nextInt throws
     * IllegalArgumentException when max <= min.
     */
    public static int randomInt(int min, int max) {
        return random.nextInt(max - min) + min;
    }

    public static RectF intersect(RectF first, RectF second) {
        float newLeft = Math.max(first.left, second.left);
        float newRight = Math.min(first.right, second.right);
        float newTop = Math.max(first.top, second.top);
        float newBottom = Math.min(first.bottom, second.bottom);
        // The strict comparisons mean rectangles that only touch at an edge count as not
        // overlapping and yield the all-zero RectF.
        if (newLeft < newRight && newTop < newBottom) {
            return new RectF(newLeft, newTop, newRight, newBottom);
        }
        return new RectF(0, 0, 0, 0);
    }

    public static boolean inRange(float min, float max, float value) {
        return org.andengine.util.math.MathUtils.inRange(min, max, value);
    }

    public static boolean isInRectBounds(float x, float y, float left, float top, float right, float bottom) {
        return inRange(left, right, x) && inRange(top, bottom, y);
    }

    public static boolean containsPoint(RectF rect, float x, float y) {
        return isInRectBounds(x, y, rect.left, rect.top, rect.right, rect.bottom);
    }

    public static int gcd(int min, int max) {
        return org.andengine.util.math.MathUtils.random(min, max);
    }

    public static float[] transformPoint(float x, float y, float pivotX, float pivotY, float rad) {
        return transformPoints(new float[]{x, y}, pivotX, pivotY, rad);
    }

    public static float[] transformPoints(float[] vertices, float pivotX, float pivotY, float rad) {
        return org.andengine.util.math.MathUtils.rotateAroundCenter(vertices, (float) Math.toDegrees(rad), pivotX, pivotY);
    }

    /**
     * Rotates the offset from the pivot with the 2D rotation matrix and adds the pivot back, e.g.
     * (1, 0) about the origin by π/2 becomes about (0, 1).
     */
    public static void rotateAround(float x, float y, float pivotX, float pivotY, float rad, PointF result) {
        float sin = (float) Math.sin((double) rad);
        float cos = (float) Math.cos((double) rad);
        float dx = x - pivotX;
        float dy = y - pivotY;
        result.x = (dx * cos - (dy * sin)) + pivotX;
        result.y = (dx * sin + (dy * cos)) + pivotY;
    }

    public static void rotateAroundOrigin(float x, float y, float rad, PointF result) {
        rotateAround(x, y, 0.0F, 0.0F, rad, result);
    }

    /**
     * Doubles from 1 until reaching val, so the result is at least 2: val 5 gives 8, val 8 gives 8
     * and val 1 gives 2.
     */
    public static int nextPowerOfTwo(int val) {
        int res = 1;
        do {
            res *= 2;
        } while (res < val);
        return res;
    }

    static {
        Math.log(2.0D);
        random = new Random(System.nanoTime());
    }
}
