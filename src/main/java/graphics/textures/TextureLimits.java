package graphics.textures;

/**
 * Poster size used to crop and check bitmaps. 512/370 is about 1.38, which is above the 1.3
 * returned by getAspectRatio.
 */
public class TextureLimits {

    /**
     * Target texture dimensions used when cropping and checking bitmaps.
     */
    private static int maxWidth = 512;
    private static int maxHeight = 370;

    public static int getMaxHeight() {
        return maxHeight;
    }

    public static int getMaxWidth() {
        return maxWidth;
    }

    public static float getAspectRatio() {
        return 1.3f;
    }
}
