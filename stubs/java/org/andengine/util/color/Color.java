/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.util.color;

/** An RGBA colour with float channels from 0 to 1. */
public class Color {
    public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color BLACK = new Color(0, 0, 0, 1);
    public static final Color RED = new Color(1, 0, 0, 1);
    public static final Color GREEN = new Color(0, 1, 0, 1);
    public static final Color BLUE = new Color(0, 0, 1, 1);
    public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

    private float mRed;
    private float mGreen;
    private float mBlue;
    private float mAlpha;

    public Color(Color pColor) {
        set(pColor.mRed, pColor.mGreen, pColor.mBlue, pColor.mAlpha);
    }

    public Color(float pRed, float pGreen, float pBlue) {
        this(pRed, pGreen, pBlue, 1);
    }

    public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
        set(pRed, pGreen, pBlue, pAlpha);
    }

    public float getRed() {
        return mRed;
    }

    public float getGreen() {
        return mGreen;
    }

    public float getBlue() {
        return mBlue;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setRed(float pRed) {
        mRed = pRed;
    }

    public void setGreen(float pGreen) {
        mGreen = pGreen;
    }

    public void setBlue(float pBlue) {
        mBlue = pBlue;
    }

    public void setAlpha(float pAlpha) {
        mAlpha = pAlpha;
    }

    public void set(float pRed, float pGreen, float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }

    public void set(float pRed, float pGreen, float pBlue, float pAlpha) {
        set(pRed, pGreen, pBlue);
        mAlpha = pAlpha;
    }

    public void set(Color pColor) {
        set(pColor.mRed, pColor.mGreen, pColor.mBlue, pColor.mAlpha);
    }

    /** The colour packed into one float, as vertex buffers store it. */
    public float getPackedFloat() {
        // The float keeps the ARGB bit order of getARGBPackedInt. AndEngine's packed vertex
        // colours put the bytes in ABGR order instead.
        return Float.intBitsToFloat(getARGBPackedInt());
    }

    /** Packs the colour as an Android ARGB int. */
    public int getARGBPackedInt() {
        return ((int) (mAlpha * 255) << 24) | ((int) (mRed * 255) << 16) | ((int) (mGreen * 255) << 8) | (int) (mBlue * 255);
    }

    @Override
    public boolean equals(Object pOther) {
        if (!(pOther instanceof Color)) {
            return false;
        }
        Color other = (Color) pOther;
        return mRed == other.mRed && mGreen == other.mGreen && mBlue == other.mBlue && mAlpha == other.mAlpha;
    }

    @Override
    public int hashCode() {
        return getARGBPackedInt();
    }
}
