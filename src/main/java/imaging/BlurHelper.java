/*
 * blur copies the pixels into an int array and, when radius is positive, runs boxBlur three times
 * along rows into buffer and back along columns into pixels, so each round ends in pixels; the
 * result is a new ARGB_8888 bitmap. A radius of 0 or less just copies the source. boxBlur keeps
 * running sums of the four channels over a window of 2*radius+1 pixels and slides it one pixel at
 * a time.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap in memory: three horizontal and vertical box-blur passes of the given radius,
 * which together come close to a gaussian blur. The source bitmap is left unchanged.
 */
public final class BlurHelper {

    private static final int PASSES = 3;

    private BlurHelper() {
    }

    public static Bitmap blur(Context context, Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius > 0) {
            int[] buffer = new int[pixels.length];
            for (int pass = 0; pass < PASSES; pass++) {
                boxBlur(pixels, buffer, width, height, radius, true);
                boxBlur(buffer, pixels, width, height, radius, false);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One running-sum pass along rows (horizontal) or columns; edge pixels are repeated past the
     * border.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // Primes the sums for position 0: with radius 2 it adds pixels -2 to 2, and -2 and -1
            // clamp to pixel 0, so the first pixel counts three times.
            for (int i = -radius; i <= radius; i++) {
                int p = src[index(line, clamp(i, length), width, horizontal)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Each channel is the integer quotient of its sum, e.g. a red sum of 1000 over a
                // window of 5 gives 200.
                dst[index(line, i, width, horizontal)] =
                        ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window: the pixel at i-radius leaves and the one at i+radius+1
                // enters, so each output costs the same work whatever the radius.
                int out = src[index(line, clamp(i - radius, length), width, horizontal)];
                int in = src[index(line, clamp(i + radius + 1, length), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }
}
