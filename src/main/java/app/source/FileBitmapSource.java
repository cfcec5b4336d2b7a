/*
 * Bitmap source backed by a file. create decodes only the file's bounds to fix the width and
 * height. onLoadBitmap decodes the whole file each time it is called, in the config asked for.
 */
package app.source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * A bitmap read from a file; its size is read from the file's bounds when created.
 */
public class FileBitmapSource extends BitmapSource {
    private final File file;

    private FileBitmapSource(final File file, final int width, final int height) {
        super(width, height);
        this.file = file;
    }

    public static FileBitmapSource create(final File file) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Missing or undecodable files leave outWidth and outHeight at -1; the max below turns
        // that into 0.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new FileBitmapSource(file, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    public File getFile() {
        return file;
    }

    @Override
    public Bitmap onLoadBitmap(final Bitmap.Config config) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        // Returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
