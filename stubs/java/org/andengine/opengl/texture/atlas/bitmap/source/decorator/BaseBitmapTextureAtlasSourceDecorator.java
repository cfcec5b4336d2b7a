/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.texture.atlas.bitmap.source.decorator;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/** A bitmap source that loads another source's bitmap and draws on it. */
public abstract class BaseBitmapTextureAtlasSourceDecorator implements IBitmapTextureAtlasSource {
    protected final IBitmapTextureAtlasSource mBitmapTextureAtlasSource;

    public BaseBitmapTextureAtlasSourceDecorator(IBitmapTextureAtlasSource pBitmapTextureAtlasSource) {
        mBitmapTextureAtlasSource = pBitmapTextureAtlasSource;
    }

    /** Draws the decoration onto the loaded bitmap. */
    protected abstract void onDecorateBitmap(Canvas pCanvas);

    @Override
    public int getTextureX() {
        return mBitmapTextureAtlasSource.getTextureX();
    }

    @Override
    public int getTextureY() {
        return mBitmapTextureAtlasSource.getTextureY();
    }

    @Override
    public void setTextureX(int pTextureX) {
        mBitmapTextureAtlasSource.setTextureX(pTextureX);
    }

    @Override
    public void setTextureY(int pTextureY) {
        mBitmapTextureAtlasSource.setTextureY(pTextureY);
    }

    @Override
    public int getTextureWidth() {
        return mBitmapTextureAtlasSource.getTextureWidth();
    }

    @Override
    public int getTextureHeight() {
        return mBitmapTextureAtlasSource.getTextureHeight();
    }

    @Override
    public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
        Bitmap source = mBitmapTextureAtlasSource.onLoadBitmap(pBitmapConfig);
        if (source == null) {
            return null;
        }
        Bitmap bitmap = source.isMutable() ? source : source.copy(pBitmapConfig, true);
        if (bitmap != source) {
            source.recycle();
        }
        onDecorateBitmap(new Canvas(bitmap));
        return bitmap;
    }
}
