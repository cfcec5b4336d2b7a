package bounds;

/**
 * A pixel size of a texture or image; scenes size their atlases and regions from it.
 */
public interface TextureSize {
    int getWidth();

    int getHeight();
}
