/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.texture;

import org.andengine.opengl.util.GLState;

public interface ITexture {
    int getWidth();

    int getHeight();

    int getHardwareTextureID();

    boolean isLoadedToHardware();

    void setNotLoadedToHardware();

    void load();

    void unload();

    void bind(GLState pGLState);

    void bind(GLState pGLState, int pGLActiveTexture);

    TextureOptions getTextureOptions();

    PixelFormat getPixelFormat();
}
