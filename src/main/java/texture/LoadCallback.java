/*
 * Hands a built card bitmap to its card as the next texture or, when the bitmap is null, lets the
 * card request one again. Before handing it over, the bitmap is padded to power-of-two sides, and
 * the Texture also receives the unpadded width and height.
 */
package texture;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.render.Texture;

import com.rentania.mpuzzle.android.opengl.carousel.PuzzleCarouselItem;

/**
 * Receives the bitmap a TextureLoader built for one carousel card and gives it to the card as its
 * next texture. The bitmap is copied into one whose sides are powers of two, as the card's meshes
 * expect; the texture keeps the picture's own size as its type and format.
 */
public class LoadCallback {
    private final PuzzleCarouselItem item;
    private final TextureLoader loader;

    public LoadCallback(PuzzleCarouselItem item, TextureLoader loader) {
        this.item = item;
        this.loader = loader;
    }

    public PuzzleCarouselItem getItem() {
        return item;
    }

    public void onLoaded(Bitmap bitmap) {
        if (bitmap == null) {
            // Nothing was built: the card may ask again.
            item.setLoadRequested(false);
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Finds the smallest power of two not below the width: for 300 the loop doubles 1, 2, …
        // 256 and stops at 512, while an exact 256 stays 256.
        int paddedWidth = 1;
        while (paddedWidth < width) {
            paddedWidth <<= 1;
        }
        int paddedHeight = 1;
        while (paddedHeight < height) {
            paddedHeight <<= 1;
        }
        Bitmap padded = bitmap;
        // A copy is made only when a side grew, e.g. 300x200 becomes 512x256, with the picture at
        // the top left and the rest transparent.
        if (paddedWidth != width || paddedHeight != height) {
            padded = Bitmap.createBitmap(paddedWidth, paddedHeight, Bitmap.Config.ARGB_8888);
            new Canvas(padded).drawBitmap(bitmap, 0, 0, null);
            bitmap.recycle();
        }
        item.setNextTexture(new Texture(padded, width, height));
    }
}
