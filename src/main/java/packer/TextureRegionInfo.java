/*
 * Adds the region's x and y offset within the texture to its size.
 */
package packer;

import bounds.TextureSize;

/**
 * A region packed into a texture: its pixel position in the texture plus its size.
 */
public interface TextureRegionInfo extends TextureSize {
    int getX();

    int getY();
}
