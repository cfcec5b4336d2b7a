/*
 * Bitmap source backed by a drawable resource id. create decodes only the bounds to fix the size,
 * and onLoadBitmap decodes the full image in the requested config on each call.
 */
package app.source;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A bitmap read from a drawable resource; its size is read from the resource's bounds when
 * created.
 */
public class ResourceBitmapSource extends BitmapSource {
    private final Resources resources;
    private final int resId;

    private ResourceBitmapSource(final Resources resources, final int resId, final int width, final int height) {
        super(width, height);
        this.resources = resources;
        this.resId = resId;
    }

    public static ResourceBitmapSource create(final Resources resources, final int resId) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Turns off density scaling, so the bounds are the resource's stored pixel size and not a
        // size scaled for the screen.
        options.inScaled = false;
        BitmapFactory.decodeResource(resources, resId, options);
        return new ResourceBitmapSource(resources, resId, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    public int getResId() {
        return resId;
    }

    @Override
    public Bitmap onLoadBitmap(final Bitmap.Config config) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        // Must match create: scaling here would give a bitmap whose size differs from the width
        // and height the atlas reserved.
        options.inScaled = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }
}
