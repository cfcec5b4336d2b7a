/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A rectangle of a texture, in pixels and as texture coordinates (u, v). */
public interface ITextureRegion {
    float getTextureX();

    float getTextureY();

    float getWidth();

    float getHeight();

    float getU();

    float getV();

    float getU2();

    float getV2();

    ITexture getTexture();

    ITextureRegion deepCopy();
}
