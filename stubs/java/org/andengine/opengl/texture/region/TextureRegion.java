/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
    protected final ITexture mTexture;
    protected float mTextureX;
    protected float mTextureY;
    protected float mTextureWidth;
    protected float mTextureHeight;
    protected float mU;
    protected float mV;
    protected float mU2;
    protected float mV2;
    protected boolean mRotated;

    public TextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pTextureWidth, float pTextureHeight) {
        this(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight, false);
    }

    /** A rotated region lies in the texture turned by 90 degrees, so its width and height read swapped. */
    public TextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pTextureWidth, float pTextureHeight, boolean pRotated) {
        mTexture = pTexture;
        mRotated = pRotated;
        set(pTextureX, pTextureY, pTextureWidth, pTextureHeight);
    }

    public boolean isRotated() {
        return mRotated;
    }

    public void set(float pTextureX, float pTextureY, float pTextureWidth, float pTextureHeight) {
        mTextureX = pTextureX;
        mTextureY = pTextureY;
        mTextureWidth = pTextureWidth;
        mTextureHeight = pTextureHeight;
        updateUV();
    }

    public void setTexturePosition(float pTextureX, float pTextureY) {
        set(pTextureX, pTextureY, mTextureWidth, mTextureHeight);
    }

    public void setTextureSize(float pTextureWidth, float pTextureHeight) {
        set(mTextureX, mTextureY, pTextureWidth, pTextureHeight);
    }

    protected void updateUV() {
        float textureWidth = mTexture == null ? 0 : mTexture.getWidth();
        float textureHeight = mTexture == null ? 0 : mTexture.getHeight();
        // With a null or zero-sized texture this stub sets all four coordinates to 0, whereas
        // AndEngine would throw on null or get infinite or NaN values from a zero size.
        if (textureWidth <= 0 || textureHeight <= 0) {
            mU = mV = mU2 = mV2 = 0;
            return;
        }
        mU = mTextureX / textureWidth;
        mU2 = (mTextureX + mTextureWidth) / textureWidth;
        mV = mTextureY / textureHeight;
        mV2 = (mTextureY + mTextureHeight) / textureHeight;
    }

    @Override
    public float getTextureX() {
        return mTextureX;
    }

    @Override
    public float getTextureY() {
        return mTextureY;
    }

    @Override
    public float getWidth() {
        return mRotated ? mTextureHeight : mTextureWidth;
    }

    @Override
    public float getHeight() {
        return mRotated ? mTextureWidth : mTextureHeight;
    }

    @Override
    public float getU() {
        return mU;
    }

    @Override
    public float getV() {
        return mV;
    }

    @Override
    public float getU2() {
        return mU2;
    }

    @Override
    public float getV2() {
        return mV2;
    }

    @Override
    public ITexture getTexture() {
        return mTexture;
    }

    @Override
    public TextureRegion deepCopy() {
        TextureRegion copy = new TextureRegion(mTexture, mTextureX, mTextureY, mTextureWidth, mTextureHeight);
        copy.mRotated = mRotated;
        return copy;
    }
}
