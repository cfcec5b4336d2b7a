/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A grid of equal tiles in a texture; it reads as its current tile. */
public class TiledTextureRegion implements ITextureRegion {
    private final ITexture mTexture;
    private final TextureRegion[] mTiles;
    private int mCurrentTileIndex;

    public TiledTextureRegion(ITexture pTexture, TextureRegion... pTiles) {
        mTexture = pTexture;
        mTiles = pTiles;
    }

    /** Cuts the area at (x, y) of the given size into columns by rows tiles, row by row. */
    public static TiledTextureRegion create(ITexture pTexture, int pTextureX, int pTextureY, int pTextureWidth, int pTextureHeight, int pTileColumns, int pTileRows) {
        TextureRegion[] tiles = new TextureRegion[pTileColumns * pTileRows];
        float tileWidth = (float) pTextureWidth / pTileColumns;
        float tileHeight = (float) pTextureHeight / pTileRows;
        for (int row = 0; row < pTileRows; row++) {
            for (int column = 0; column < pTileColumns; column++) {
                tiles[row * pTileColumns + column] = new TextureRegion(pTexture, pTextureX + column * tileWidth, pTextureY + row * tileHeight, tileWidth, tileHeight);
            }
        }
        return new TiledTextureRegion(pTexture, tiles);
    }

    public int getTileCount() {
        return mTiles.length;
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    public void setCurrentTileIndex(int pCurrentTileIndex) {
        mCurrentTileIndex = pCurrentTileIndex;
    }

    public ITextureRegion getTextureRegion(int pTileIndex) {
        return mTiles[pTileIndex];
    }

    private ITextureRegion current() {
        return mTiles[mCurrentTileIndex];
    }

    @Override
    public float getTextureX() {
        return current().getTextureX();
    }

    @Override
    public float getTextureY() {
        return current().getTextureY();
    }

    @Override
    public float getWidth() {
        return current().getWidth();
    }

    @Override
    public float getHeight() {
        return current().getHeight();
    }

    @Override
    public float getU() {
        return current().getU();
    }

    @Override
    public float getV() {
        return current().getV();
    }

    @Override
    public float getU2() {
        return current().getU2();
    }

    @Override
    public float getV2() {
        return current().getV2();
    }

    @Override
    public ITexture getTexture() {
        return mTexture;
    }

    @Override
    public TiledTextureRegion deepCopy() {
        // Only the array is cloned, so the copy shares its tile regions with this one; AndEngine
        // deep-copies each tile instead.
        TiledTextureRegion copy = new TiledTextureRegion(mTexture, mTiles.clone());
        copy.mCurrentTileIndex = mCurrentTileIndex;
        return copy;
    }
}
