/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.texture.atlas.source;

/** A source placed at a position in an atlas, with its own size. */
public abstract class BaseTextureAtlasSource {
    protected int mTextureX;
    protected int mTextureY;
    protected final int mTextureWidth;
    protected final int mTextureHeight;

    public BaseTextureAtlasSource(int pTextureX, int pTextureY, int pTextureWidth, int pTextureHeight) {
        mTextureX = pTextureX;
        mTextureY = pTextureY;
        mTextureWidth = pTextureWidth;
        mTextureHeight = pTextureHeight;
    }

    public int getTextureX() {
        return mTextureX;
    }

    public int getTextureY() {
        return mTextureY;
    }

    public void setTextureX(int pTextureX) {
        mTextureX = pTextureX;
    }

    public void setTextureY(int pTextureY) {
        mTextureY = pTextureY;
    }

    public int getTextureWidth() {
        return mTextureWidth;
    }

    public int getTextureHeight() {
        return mTextureHeight;
    }
}
