/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.util.GLState;

/** A texture of a fixed size made of bitmap sources placed in it. */
public class BitmapTextureAtlas extends Texture {
    private final int mWidth;
    private final int mHeight;
    private final ArrayList<IBitmapTextureAtlasSource> mTextureAtlasSources = new ArrayList<>();

    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight) {
        this(pTextureManager, pWidth, pHeight, PixelFormat.RGBA_8888, TextureOptions.DEFAULT);
    }

    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
        this(pTextureManager, pWidth, pHeight, PixelFormat.RGBA_8888, pTextureOptions);
    }

    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, PixelFormat pPixelFormat, TextureOptions pTextureOptions) {
        super(pTextureManager, pPixelFormat, pTextureOptions);
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    /** Places a source at (x, y); it must fit inside the atlas. */
    public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource, int pTextureX, int pTextureY) {
        if (pTextureX < 0 || pTextureY < 0 || pTextureX + pSource.getTextureWidth() > mWidth || pTextureY + pSource.getTextureHeight() > mHeight) {
            throw new IllegalArgumentException("Supplied source does not fit into the atlas at (" + pTextureX + ", " + pTextureY + ").");
        }
        pSource.setTextureX(pTextureX);
        pSource.setTextureY(pTextureY);
        mTextureAtlasSources.add(pSource);
        mUpdateOnHardwareNeeded = true;
    }

    public void removeTextureAtlasSource(IBitmapTextureAtlasSource pSource) {
        mTextureAtlasSources.remove(pSource);
        mUpdateOnHardwareNeeded = true;
    }

    public void clearTextureAtlasSources() {
        mTextureAtlasSources.clear();
        mUpdateOnHardwareNeeded = true;
    }

    public ArrayList<IBitmapTextureAtlasSource> getTextureAtlasSources() {
        return mTextureAtlasSources;
    }

    /**
     * Empty in this stub; AndEngine decodes each source's bitmap and uploads it into the atlas at
     * that source's position.
     */
    @Override
    protected void writeTextureToHardware(GLState pGLState) {
    }
}
