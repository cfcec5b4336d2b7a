/*
 * Bitmap source backed by an asset path. create opens the asset once with bounds-only decoding to
 * learn its width and height. onLoadBitmap opens it again to decode the full bitmap in the
 * requested config, so each load reads the asset afresh.
 */
package app.source;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

/**
 * A bitmap read from the app's assets; its size is read from the file's bounds when created.
 */
public class AssetBitmapSource extends BitmapSource {
    private final AssetManager assetManager;
    private final String assetPath;

    private AssetBitmapSource(final AssetManager assetManager, final String assetPath, final int width, final int height) {
        super(width, height);
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    public static AssetBitmapSource create(final AssetManager assetManager, final String assetPath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the size is decoded here, so no pixel memory is spent at creation.
        options.inJustDecodeBounds = true;
        try (InputStream in = assetManager.open(assetPath)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            Timber.e(e, "Failed loading asset bitmap bounds: %s", assetPath);
        }
        // outWidth and outHeight are -1 when the stream could not be decoded; max clamps that to
        // 0.
        return new AssetBitmapSource(assetManager, assetPath, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    public String getAssetPath() {
        return assetPath;
    }

    @Override
    public Bitmap onLoadBitmap(final Bitmap.Config config) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        try (InputStream in = assetManager.open(assetPath)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            Timber.e(e, "Failed loading asset bitmap: %s", assetPath);
            // A failure to open or read gives null, which callers of onLoadBitmap must handle.
            return null;
        }
    }
}
