/*
 * Converts an Android Bitmap into a java.nio buffer in one of five packed pixel formats. toBuffer
 * reads one row of ARGB ints at a time into a reused array and passes it to the matching pack
 * method. That method appends the packed pixels at the buffer's current position. For the 16- and
 * 32-bit formats, the ByteOrder argument selects between two packings. The buffer is rewound
 * before it is returned, so reading starts at the first pixel.
 */
package image;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import org.andengine.opengl.texture.PixelFormat;

public class BitmapBuffers {

    /// region 压到像素格式
    public static void packAlpha8(int[] pixels, ByteBuffer buffer) {
        for (int i : pixels) {
            // Keeps only bits 31..24; each pixel becomes one byte, for example 0x80FF0000 gives
            // 0x80.
            int alpha = (i >> 24) & 0x000000ff; // a
            buffer.put((byte) alpha);
        }
    }

    public static void packRgb565(int[] pixels, ShortBuffer buffer, ByteOrder order) {
        // 注意: 使用位来描述的话，一般代表小端，高位在右边，尽量使用该方法求值
        if (order == ByteOrder.LITTLE_ENDIAN) { // ARGB -> BGR565
            for (int i : pixels) {
                int value = 0;
                value = value | ((i >> 16) & 0x000000f8); // r - 8
                value = value | ((i >> 13) & 0x00000007); // r - 3 -> g - 8
                value = value | (i << 3 & 0x0000e000); // b - 5 -> g - 3
                value = value | (i << 5 & 0x00001f00); // b - 5
                buffer.put((short) value);
            }
        } else { // ARGB -> RGB565
            for (int i : pixels) {
                int value = 0;
                // Standard RGB565: red bits 23..19 go to 15..11, green bits 15..10 to 10..5, blue
                // bits 7..3 to 4..0; opaque red 0xFFFF0000 gives 0xF800.
                value = value | ((i >> 8) & 0x0000f800); // r - 5
                value = value | ((i >> 5) & 0x000007e0); // g - 6
                value = value | ((i >> 3) & 0x0000001f); // b - 5
                buffer.put((short) value);
            }
        }
    }

    public static void packRgb888(int[] pixels, ByteBuffer buffer) {
        for (int i : pixels) {
            // Three bytes per pixel in R, G, B order; alpha is dropped.
            buffer.put((byte) ((i >> 16) & 0x000000ff)); // r - 8
            buffer.put((byte) ((i >> 8) & 0x000000ff));  // g - 8
            buffer.put((byte) (i & 0x000000ff));         // b - 8
        }
    }

    public static void packArgb4444(int[] pixels, ShortBuffer buffer, ByteOrder order) {
        // Nibbles packed high to low as B, A, R, G (0xBARG): opaque red 0xFFFF0000 gives 0x0FF0.
        if (order == ByteOrder.LITTLE_ENDIAN) { // ARGB -> RGBA4444 (小端)
            for (int i : pixels) {
                int value = 0;
                value = value | ((i >> 20) & 0x00000f00); // a - 4
                value = value | ((i >> 16) & 0x000000f0); // r - 4
                value = value | ((i >> 12) & 0x0000000f); // g - 4
                value = value | ((i << 8) & 0x0000f000);  // b - 4
                buffer.put((short) value);
            }
        } else { // ARGB -> RGBA4444
            for (int i : pixels) {
                int value = 0;
                // Nibbles packed high to low as R, G, B, A (0xRGBA): opaque red 0xFFFF0000 gives
                // 0xF00F.
                value = value | ((i >> 28) & 0x0000000f); // a - 4
                value = value | ((i >> 8) & 0x0000f000);  // r - 4
                value = value | ((i >> 4) & 0x00000f00);  // g - 4
                value = value | (i & 0x000000f0);         // b - 4
                buffer.put((short) value);
            }
        }
    }

    public static void packRgba8888(int[] pixels, IntBuffer buffer, ByteOrder order) {
        if (order == ByteOrder.LITTLE_ENDIAN) { // ABGR
            // Keeps A and G in place and swaps R and B, so 0xAARRGGBB becomes 0xAABBGGRR.
            for (int i : pixels) {
                // a、g - 8
                int value = i & 0xff00ff00;
                // b - 8
                value = value | ((i << 16) & 0x00ff0000);
                // r - 8
                value = value | ((i >> 16) & 0x000000ff);
                buffer.put(value);
            }
        } else {// RGBA
            // Rotates alpha from the top byte to the bottom, so 0xAARRGGBB becomes 0xRRGGBBAA; the
            // masks cancel the sign extension of >>.
            for (int i : pixels) {
                int value;
                // r、g、b - 8
                value = ((i << 8) & 0xffffff00);
                // a - 8
                value = value | ((i >> 24) & 0xff);
                buffer.put(value);
            }
        }
    }

    public static Buffer toBuffer(Bitmap bitmap, PixelFormat format, ByteOrder order) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int row = 0;
        // Counted in pixels: each allocation below matches one put per pixel (three for RGB_888),
        // so the buffer is filled exactly after the last row.
        int capacity = width * height;
        // One row's buffer, reused for every row, so memory stays at one row of ints plus the
        // output.
        int[] pixels = new int[width];
        Buffer buffer = null;
        // A null format throws NullPointerException at the switch before reaching default.
        switch (format) {
            case A_8:
                buffer = ByteBuffer.allocate(capacity);
                while (row < height) {
                    readRow(bitmap, pixels, row++);
                    packAlpha8(pixels, (ByteBuffer) buffer);
                }
                break;
            case RGB_565:
                buffer = ShortBuffer.allocate(capacity);
                while (row < height) {
                    readRow(bitmap, pixels, row++);
                    packRgb565(pixels, (ShortBuffer) buffer, order);
                }
                break;
            case RGB_888:
                buffer = ByteBuffer.allocate(capacity * 3);
                while (row < height) {
                    readRow(bitmap, pixels, row++);
                    packRgb888(pixels, (ByteBuffer) buffer);
                }
                break;
            case RGBA_4444:
                buffer = ShortBuffer.allocate(capacity);
                while (row < height) {
                    readRow(bitmap, pixels, row++);
                    packArgb4444(pixels, (ShortBuffer) buffer, order);
                }
                break;
            case RGBA_8888:
                // The order is flipped before packing: LITTLE_ENDIAN yields RGBA ints and
                // BIG_ENDIAN yields ABGR ints.
                order = (order == ByteOrder.LITTLE_ENDIAN) ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
                buffer = IntBuffer.allocate(capacity);
                while (row < height) {
                    readRow(bitmap, pixels, row++);
                    packRgba8888(pixels, (IntBuffer) buffer, order);
                }
                break;
            default:
                throw new IllegalArgumentException("Unexpected " + PixelFormat.class.getSimpleName() + ": '" + format + "'.");
        }
        // Resets the position to 0 after filling, so the caller reads from the first pixel.
        return buffer.rewind();
    }

    public static void readRow(Bitmap bitmap, int[] pixels, int row) {
        int width = bitmap.getWidth();
        // Reads one row of width pixels, with stride width, into pixels starting at index 0; the
        // array must hold at least width ints.
        bitmap.getPixels(pixels, 0, width, 0, row, width, 1);
    }
    /// endregion
}
