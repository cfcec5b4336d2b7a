/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A sprite that shows one tile of a tiled region at a time. */
public class TiledSprite extends Sprite {
    public TiledSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public TiledTextureRegion getTiledTextureRegion() {
        return (TiledTextureRegion) mTextureRegion;
    }

    public int getTileCount() {
        return getTiledTextureRegion().getTileCount();
    }

    public int getCurrentTileIndex() {
        return getTiledTextureRegion().getCurrentTileIndex();
    }

    /**
     * The index is set on the shared region rather than kept in this sprite, unlike AndEngine's
     * TiledSprite, which keeps its own tile index.
     */
    public void setCurrentTileIndex(int pCurrentTileIndex) {
        getTiledTextureRegion().setCurrentTileIndex(pCurrentTileIndex);
        onUpdateTextureCoordinates();
    }
}
