/*
 * Bridges AndEngine's texture atlas source with the packer's TextureRegionInfo. The four getters
 * report the texture position and size held by BaseTextureAtlasSource, so the packer and the
 * engine read the same numbers.
 */
package app.source;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

import packer.TextureRegionInfo;

/**
 * A bitmap that a scene places in a texture atlas; its position and size there make the region
 * that a sprite shows.
 */
public abstract class BitmapSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource, TextureRegionInfo {

    /**
     * Starts at atlas position 0,0 with the given size.
     */
    protected BitmapSource(final int width, final int height) {
        super(0, 0, width, height);
    }

    protected BitmapSource(final int x, final int y, final int width, final int height) {
        super(x, y, width, height);
    }

    @Override
    public int getX() {
        return getTextureX();
    }

    @Override
    public int getY() {
        return getTextureY();
    }

    @Override
    public int getWidth() {
        return getTextureWidth();
    }

    @Override
    public int getHeight() {
        return getTextureHeight();
    }
}
