/*
 * Loads bitmaps from app assets, files or URIs, shrinking them on decode to be close to a
 * requested size, and draws center-cropped copies. Sized loads take two passes: a bounds-only
 * decode fills outWidth and outHeight, calculateSampleSize turns those into a power-of-two
 * inSampleSize, and a second decode uses it. A requested size of 0 by 0 skips sizing and decodes
 * at full resolution. Asset streams are closed in finally blocks however decoding ends.
 */
package com.rentania.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.RectF;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * Multiplies each color channel by 0x88/0xFF and adds 1, dimming an image to about half
     * brightness while leaving alpha alone.
     */
    public static final ColorFilter GRAY_FILTER = new LightingColorFilter(0xff888888, 1);

    /**
     * Doubles inSampleSize while both halved dimensions stay no more than 10% below the request,
     * so the result may undershoot the target by up to 10%. Example: 4000x3000 for 1000x750 has
     * cutoffs 900 and 675; halves 2000 and 1500 pass at 1, 1000 and 750 pass at 2, 500 fails at 4,
     * so it returns 4 and decodes to 1000x750. Bounds not larger than the request, including
     * unread ones, give 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            double allowedDownscale = 0.1d;
            while (isSampleSizeAcceptable(halfHeight / inSampleSize, reqHeight, allowedDownscale) && isSampleSizeAcceptable(halfWidth / inSampleSize, reqWidth, allowedDownscale)) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Halves both dimensions until neither exceeds the request, so the decoded size never exceeds
     * it: 4000x3000 for 900x700 steps through 2000x1500, 1000x750 and 500x375, returning 8.
     */
    public static int calculateSampleSizeExact(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        while (height > reqHeight || width > reqWidth) {
            height /= 2;
            width /= 2;
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static boolean isSampleSizeAcceptable(int actual, int expected, double allowedDownscale) {
        // True when actual is at least expected * (1 - allowedDownscale); with 0.1 and expected
        // 1000 the cutoff is 900.
        return ((double) actual) >= ((double) expected) - (((double) expected) * allowedDownscale);
    }

    @Nullable
    public static Bitmap loadBitmap(Context context, AbstractImage imageSource, int reqWidth, int reqHeight) {
        // Assets are read through the AssetManager; any other source is treated as a filesystem
        // path.
        if (imageSource.isAsset()) {
            return loadAssetBitmap(context, imageSource.getPath(), reqWidth, reqHeight);
        }
        return loadFileBitmap(new File(imageSource.getPath()), reqWidth, reqHeight);
    }

    public static Bitmap loadAssetBitmap(Context context, String path, int reqWidth, int reqHeight) {
        return decodeAssetBitmap(context.getAssets(), path, reqWidth, reqHeight);
    }

    @Nullable
    public static Bitmap loadFileBitmap(File file, int reqWidth, int reqHeight) {
        // A missing file gives null instead of a decode attempt.
        if (!file.exists()) {
            return null;
        }
        return decodeFileBitmap(file.getAbsolutePath(), reqWidth, reqHeight);
    }

    private static Bitmap decodeAssetBitmap(AssetManager assetManager, String path, int reqWidth, int reqHeight) {
        InputStream is = null;
        try {
            is = assetManager.open(path);
            Bitmap decodeStream;
            if (reqHeight == 0 && reqWidth == 0) {
                decodeStream = BitmapFactory.decodeStream(is);
                return decodeStream;
            }
            // Bounds are read from a second stream opened on the same asset, so is stays unread
            // for the full decode below.
            BitmapFactory.Options options2 = readAssetBounds(assetManager, path);
            options2.inSampleSize = calculateSampleSize(options2, reqWidth, reqHeight);
            // Must be cleared before the real decode, or BitmapFactory would again fill only the
            // bounds and return no bitmap.
            options2.inJustDecodeBounds = false;
            decodeStream = BitmapFactory.decodeStream(is, null, options2);
            return decodeStream;
        } catch (IOException e) {
            // IO failures are logged and reported as null rather than thrown.
            e.printStackTrace();
            CrashLogger.logException(e);
            return null;
        } finally {
            org.andengine.util.StreamUtils.close(is);
        }
    }

    private static Bitmap decodeFileBitmap(String path, int reqWidth, int reqHeight) {
        if (reqHeight == 0 && reqWidth == 0) {
            return BitmapFactory.decodeFile(path);
        }
        BitmapFactory.Options options = readFileBounds(path);
        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static BitmapFactory.Options readAssetBounds(AssetManager assetManager, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream is = null;
        try {
            is = assetManager.open(path);
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only the size and type fields of options are filled and
            // no pixels are allocated.
            BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            // bounds stay unset when the asset cannot be opened
        } finally {
            org.andengine.util.StreamUtils.close(is);
        }
        return options;
    }

    private static BitmapFactory.Options readFileBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * Decodes at the caller's sample size with no bounds pass; ARGB_8888 is requested, and mutable
     * decides whether the result can be drawn into.
     */
    public static Bitmap loadBitmap(@NonNull Uri uri, boolean mutable, int inSampleSize) {
        InputStream is = null;
        try {
            is = UriUtils.openStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            options.inMutable = mutable;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            return BitmapFactory.decodeStream(is, null, options);
        } catch (IOException ex) {
            CrashLogger.logException(ex);
            timber.log.Timber.d(ex);
        } finally {
            StreamUtils.closeQuietly(is);
        }

        // Reached only after an IOException: the caller gets a 1x1 bitmap instead of null on that
        // path.
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    public static void drawCenterCrop(Bitmap from, Bitmap to, int w, int h) {
        int bitmapWidth = from.getWidth();
        int bitmapHeight = from.getHeight();

        // Width feeds targetWidth and height feeds targetHeight, so the crop fills a w-by-h area
        // of the destination.
        float targetWidth = w;
        float targetHeight = h;

        // The larger ratio makes the scaled image cover the whole w-by-h area, with the other axis
        // overflowing and centered. Example: 200x100 into 100x100 gives scale 1 and rect
        // (-50,0,150,100), so 50 pixels on each side fall outside.
        float scale = Math.max(targetWidth / bitmapWidth, targetHeight / bitmapHeight);
        float scaleWidth = scale * bitmapWidth;
        float scaleHeight = scale * bitmapHeight;

        float left = (targetWidth - scaleWidth) / 2;
        float top = (targetHeight - scaleHeight) / 2;
        RectF rect = new RectF(left, top, left + scaleWidth, top + scaleHeight);

        // Draws onto to itself, so to must be mutable; anything outside its bounds is clipped.
        Canvas canvas = new Canvas(to);
        canvas.drawBitmap(from, null, rect, null);
    }
}
