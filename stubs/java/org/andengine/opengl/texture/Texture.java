/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.texture;

import org.andengine.opengl.util.GLState;

/** A texture of a given size; loading and unloading go through its texture manager. */
public abstract class Texture implements ITexture {
    private static int sNextHardwareTextureID = 1;

    protected final TextureManager mTextureManager;
    protected final PixelFormat mPixelFormat;
    protected final TextureOptions mTextureOptions;
    protected int mHardwareTextureID = -1;
    protected boolean mUpdateOnHardwareNeeded;

    public Texture(TextureManager pTextureManager, PixelFormat pPixelFormat, TextureOptions pTextureOptions) {
        mTextureManager = pTextureManager;
        mPixelFormat = pPixelFormat;
        mTextureOptions = pTextureOptions;
    }

    @Override
    public int getHardwareTextureID() {
        return mHardwareTextureID;
    }

    @Override
    public boolean isLoadedToHardware() {
        return mHardwareTextureID != -1;
    }

    @Override
    public void setNotLoadedToHardware() {
        mHardwareTextureID = -1;
    }

    public boolean isUpdateOnHardwareNeeded() {
        return mUpdateOnHardwareNeeded;
    }

    public void setUpdateOnHardwareNeeded(boolean pUpdateOnHardwareNeeded) {
        mUpdateOnHardwareNeeded = pUpdateOnHardwareNeeded;
    }

    @Override
    public PixelFormat getPixelFormat() {
        return mPixelFormat;
    }

    @Override
    public TextureOptions getTextureOptions() {
        return mTextureOptions;
    }

    @Override
    public void load() {
        mTextureManager.loadTexture(this);
    }

    @Override
    public void unload() {
        mTextureManager.unloadTexture(this);
    }

    /** Called by the texture manager when the texture goes to the GPU. */
    public void loadToHardware(GLState pGLState) {
        // AndEngine generates a GL texture here; this stub only takes an id from a counter.
        synchronized (Texture.class) {
            mHardwareTextureID = sNextHardwareTextureID++;
        }
        writeTextureToHardware(pGLState);
        mUpdateOnHardwareNeeded = false;
    }

    public void unloadFromHardware(GLState pGLState) {
        mHardwareTextureID = -1;
    }

    protected abstract void writeTextureToHardware(GLState pGLState);

    @Override
    public void bind(GLState pGLState) {
        bind(pGLState, 0);
    }

    @Override
    public void bind(GLState pGLState, int pGLActiveTexture) {
        // The active texture unit is ignored and nothing is bound, unlike AndEngine, which selects
        // that unit and binds the GL texture.
        if (!isLoadedToHardware()) {
            loadToHardware(pGLState);
        }
    }
}
