/*
 * Loads the wrapped source's bitmap and, only when its size differs from the requested texture
 * size, replaces it with a resized copy and recycles the original.
 */
package app.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;

import com.rentania.utils.BitmapScaler;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import app.source.BitmapSource;

import timber.log.Timber;

/**
 * ScalingBitmapWrapper wraps a {@link BitmapSource} and returns its bitmap resized to the given width and height.
 * Nine-patch bitmaps are stretched by their patches, other bitmaps are scaled with the chosen {@link ScaleType}.
 *  */
public class ScalingBitmapWrapper extends BitmapSource {

    private IBitmapTextureAtlasSource source;
    /**
     * The constructor always overwrites this default.
     */
    private ScaleType scaleType = ScaleType.STRETCH;

    public ScalingBitmapWrapper(IBitmapTextureAtlasSource source, int width, int height, ScaleType scaleType) {
        // Texture position comes from the source; only the size is replaced by the requested one.
        super(source.getTextureX(), source.getTextureY(), width, height);
        this.source = source;
        this.scaleType = scaleType;
    }

    @Override
    public Bitmap onLoadBitmap(Bitmap.Config config) {
        Bitmap bitmap = source.onLoadBitmap(config);
        // A failed load still returns a blank bitmap of the requested size, so the texture keeps
        // its declared dimensions.
        if (bitmap == null) {
            Timber.e("Bitmap hasn't loaded");
            return Bitmap.createBitmap(getTextureWidth(), getTextureHeight(), config);
        }

        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();

        // Equal sizes return the loaded bitmap as is, e.g. a 256x256 source for a 256x256 texture.
        if (getTextureWidth() != bWidth || getTextureHeight() != bHeight) {
            Bitmap result;
            byte[] chunk = bitmap.getNinePatchChunk();
            // A bitmap without nine-patch data gives a null chunk, which this check rejects.
            if(NinePatch.isNinePatchChunk(chunk)){
                NinePatch np = new NinePatch(bitmap, chunk, null);
                result = Bitmap.createBitmap(getTextureWidth(), getTextureHeight(), config);
                // DENSITY_NONE keeps the canvas from scaling the nine-patch by screen density
                // while it is drawn into the full target rectangle.
                result.setDensity(Bitmap.DENSITY_NONE);

                np.draw(new Canvas(result), new Rect(0, 0, getTextureWidth(), getTextureHeight()));
            }else{
                // not a nine-patch: scale the whole bitmap
                result = BitmapScaler.scaleBitmap(bitmap, getTextureWidth(), getTextureHeight(), scaleType, config);
            }
            bitmap.recycle();
            bitmap = result;
        }

        return bitmap;
    }

    public IBitmapTextureAtlasSource getSource() {
        return source;
    }
}
