package app.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;

import com.rentania.utils.BitmapScaler;

import texture.base.BaseBitmapSource;
import texture.source.BitmapSource;

import timber.log.Timber;

/**
 * ScalingBitmapWrapper wraps a {@link BitmapSource} and returns its bitmap resized to the given width and height.
 * Nine-patch bitmaps are stretched by their patches, other bitmaps are scaled with the chosen {@link ScaleType}.
 *  */
public class ScalingBitmapWrapper extends BaseBitmapSource implements BitmapSource {

    private BitmapSource source;
    private ScaleType scaleType = ScaleType.STRETCH;

    public ScalingBitmapWrapper(BitmapSource source, int width, int height, ScaleType scaleType) {
        super(source.getX(), source.getY(), width, height);
        this.source = source;
        this.scaleType = scaleType;
    }

    /**
     * The returned bitmap always has the wrapper's width and height, even when the source fails to
     * load.
     */
    @Override
    public Bitmap loadBitmap(Bitmap.Config config) {
        Bitmap bitmap = source.loadBitmap(config);
        if (bitmap == null) {
            Timber.e("Bitmap hasn't loaded");
            // A blank bitmap of the target size stands in for a failed load, so callers never get
            // null.
            return Bitmap.createBitmap(getWidth(), getHeight(), config);
        }

        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();

        // A source already at the target size is returned as is, with no copy.
        if (getWidth() != bWidth || getHeight() != bHeight) {
            Bitmap result;
            byte[] chunk = bitmap.getNinePatchChunk();
            if(NinePatch.isNinePatchChunk(chunk)){
                NinePatch np = new NinePatch(bitmap, chunk, null);
                result = Bitmap.createBitmap(getWidth(), getHeight(), config);
                // DENSITY_NONE keeps the drawn size from being rescaled by density on the canvas.
                result.setDensity(Bitmap.DENSITY_NONE);

                np.draw(new Canvas(result), new Rect(0, 0, getWidth(), getHeight()));
            }else{
                // not a nine-patch: scale the whole bitmap
                result = BitmapScaler.scaleBitmap(bitmap, getWidth(), getHeight(), scaleType, config);
            }
            // The source bitmap is recycled after resizing, so callers must not keep references to
            // it.
            bitmap.recycle();
            bitmap = result;
        }

        return bitmap;
    }

    public BitmapSource getSource() {
        return source;
    }
}
