/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.texture;

import android.graphics.Bitmap;

/** The pixel layout of a texture, with the matching Android bitmap config. */
public enum PixelFormat {
    RGBA_8888(Bitmap.Config.ARGB_8888, 32),
    RGBA_4444(Bitmap.Config.ARGB_4444, 16),
    RGB_565(Bitmap.Config.RGB_565, 16),
    A_8(Bitmap.Config.ALPHA_8, 8);

    private final Bitmap.Config mBitmapConfig;
    private final int mBitsPerPixel;

    PixelFormat(Bitmap.Config pBitmapConfig, int pBitsPerPixel) {
        mBitmapConfig = pBitmapConfig;
        mBitsPerPixel = pBitsPerPixel;
    }

    public Bitmap.Config getBitmapConfig() {
        return mBitmapConfig;
    }

    public int getBitsPerPixel() {
        return mBitsPerPixel;
    }
}
