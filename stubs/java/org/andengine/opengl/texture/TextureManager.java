/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.texture;

import java.util.ArrayList;

/** Keeps the textures that are loaded; a loaded texture goes to the GPU when first bound. */
public class TextureManager {
    private final ArrayList<ITexture> mTexturesManaged = new ArrayList<>();

    public synchronized boolean hasTextureBeenLoaded(ITexture pTexture) {
        return mTexturesManaged.contains(pTexture);
    }

    public synchronized boolean loadTexture(ITexture pTexture) {
        if (pTexture == null || mTexturesManaged.contains(pTexture)) {
            return false;
        }
        mTexturesManaged.add(pTexture);
        return true;
    }

    public synchronized void loadTextures(ITexture... pTextures) {
        for (ITexture texture : pTextures) {
            loadTexture(texture);
        }
    }

    /**
     * AndEngine queues an unloaded texture so that its GL texture is deleted on the next update;
     * here it is only marked not loaded.
     */
    public synchronized boolean unloadTexture(ITexture pTexture) {
        if (pTexture == null || !mTexturesManaged.remove(pTexture)) {
            return false;
        }
        pTexture.setNotLoadedToHardware();
        return true;
    }

    public synchronized void unloadTextures(ITexture... pTextures) {
        for (ITexture texture : pTextures) {
            unloadTexture(texture);
        }
    }

    public synchronized int getLoadedCount() {
        return mTexturesManaged.size();
    }

    public synchronized void onReload() {
        for (ITexture texture : mTexturesManaged) {
            texture.setNotLoadedToHardware();
        }
    }

    public synchronized void onDestroy() {
        onReload();
        mTexturesManaged.clear();
    }
}
