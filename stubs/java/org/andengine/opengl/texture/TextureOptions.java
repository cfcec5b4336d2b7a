/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.texture;

import android.opengl.GLES20;

/** Filtering and wrapping of a texture, and whether its alpha is premultiplied. */
public class TextureOptions {
    public static final TextureOptions NEAREST = new TextureOptions(GLES20.GL_NEAREST, GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE, false);
    public static final TextureOptions BILINEAR = new TextureOptions(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE, false);
    public static final TextureOptions REPEATING_NEAREST = new TextureOptions(GLES20.GL_NEAREST, GLES20.GL_NEAREST, GLES20.GL_REPEAT, GLES20.GL_REPEAT, false);
    public static final TextureOptions REPEATING_BILINEAR = new TextureOptions(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_REPEAT, GLES20.GL_REPEAT, false);
    public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions(GLES20.GL_NEAREST, GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE, true);
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE, true);
    public static final TextureOptions DEFAULT = NEAREST;

    public final int mMinFilter;
    public final int mMagFilter;
    public final int mWrapS;
    public final int mWrapT;
    public final boolean mPreMultiplyAlpha;

    public TextureOptions(int pMinFilter, int pMagFilter, int pWrapS, int pWrapT, boolean pPreMultiplyAlpha) {
        mMinFilter = pMinFilter;
        mMagFilter = pMagFilter;
        mWrapS = pWrapS;
        mWrapT = pWrapT;
        mPreMultiplyAlpha = pPreMultiplyAlpha;
    }
}
