package scene;

import org.andengine.util.math.MathUtils;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

import app.source.BitmapSource;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/**
 * Packs two images into one power-of-two canvas with a 2 pixel gap between them.
 */
public final class BitmapMerger {

    /**
     * Combines two images into one canvas, placing them side by side or one above the other,
     * whichever gives the smaller power-of-two area.
     *
     * @param am The texture manager
     * @param textureOptions The texture options used to create the canvas
     * @param one Image 1
     * @param two Image 2
     * @return A new canvas containing both images
     */
    public static BitmapTextureAtlas combine(TextureManager am, TextureOptions textureOptions, BitmapSource one, BitmapSource two) {
        // Get texture bounds
        int w1 = one.getWidth();
        int h1 = one.getHeight();
        int w2 = two.getWidth();
        int h2 = two.getHeight();

        // Get extremes
        int maxw = MathUtils.nextPowerOfTwo(Math.max(w1, w2));
        int maxh = MathUtils.nextPowerOfTwo(Math.max(h1, h2));
        // The +2 reserves the gap. Example: widths 100 and 60 give 162, which rounds up to 256.
        int sumw = MathUtils.nextPowerOfTwo(w1 + w2 + 2);
        int sumh = MathUtils.nextPowerOfTwo(h1 + h2 + 2);

        // Get the rectangle with the smaller area and create the combined canvas
        BitmapTextureAtlas combine;
        // Compares the areas of the two layouts and takes the smaller one; on a tie the images are
        // stacked vertically.
        if (sumh * maxw > sumw * maxh) {
            combine = new BitmapTextureAtlas(am, sumw, maxh, textureOptions);
            combine.addTextureAtlasSource(one, 0, 0);
            // The second image starts after the first image's width plus the gap, not at a
            // power-of-two offset.
            combine.addTextureAtlasSource(two, w1 + 2, 0);
        } else {
            combine = new BitmapTextureAtlas(am, maxw, sumh, textureOptions);
            combine.addTextureAtlasSource(one, 0, 0);
            combine.addTextureAtlasSource(two, 0, h1 + 2);
        }

        // Return the combined image data
        return combine;
    }

}
