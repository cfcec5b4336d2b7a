/*
 * Takes its texture position and size from the wrapped source; on load it asks that source for the
 * bitmap and draws the frame rectangle onto it. A null bitmap from the source is passed on as
 * null.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

import app.source.BitmapSource;

/**
 * The picture of another source with a frame drawn along its edges: a stroke of the given colour
 * and width, lying fully inside the picture.
 */
public class FramedImageSource extends BitmapSource {
    private final IBitmapTextureAtlasSource source;
    private final int frameColor;
    private final float strokeWidth;

    public FramedImageSource(IBitmapTextureAtlasSource source, int frameColor, float strokeWidth) {
        super(source.getTextureX(), source.getTextureY(), source.getTextureWidth(), source.getTextureHeight());
        this.source = source;
        this.frameColor = frameColor;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public Bitmap onLoadBitmap(Bitmap.Config config) {
        Bitmap bitmap = source.onLoadBitmap(config);
        if (bitmap == null) {
            return null;
        }
        // Canvas needs a mutable bitmap, so an immutable one is copied and the original recycled;
        // the caller gets only the copy.
        if (!bitmap.isMutable()) {
            Bitmap copy = bitmap.copy(config, true);
            bitmap.recycle();
            bitmap = copy;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(frameColor);
        paint.setStrokeWidth(strokeWidth);
        // The stroke is centred on its path, so the path is inset by half the width.
        float half = strokeWidth / 2.0F;
        new Canvas(bitmap).drawRect(half, half, bitmap.getWidth() - half, bitmap.getHeight() - half, paint);
        return bitmap;
    }

    public IBitmapTextureAtlasSource getSource() {
        return source;
    }
}
