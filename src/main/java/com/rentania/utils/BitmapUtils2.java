package com.rentania.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.RectF;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils2 {
    /**
     * Multiplies each RGB channel by 0x88 out of 0xff, about 53 percent, and adds 1, so images
     * render darker and dimmed while alpha is kept.
     */
    public static final ColorFilter GRAY_FILTER = new LightingColorFilter(0xff888888, 1);

    /**
     * Any decode options apply as given; inSampleSize 2 yields half width and half height. On an
     * IOException a 1x1 ARGB_8888 bitmap is returned, so callers never get null from an open
     * failure.
     */
    public static Bitmap loadBitmap(@NonNull Uri uri, boolean mutable, int inSampleSize) {
        InputStream is = null;
        try {
            is = UriUtils.openStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            options.inMutable = mutable;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // decodeStream can still return null for undecodable data; only IOException falls
            // through to the placeholder.
            return BitmapFactory.decodeStream(is, null, options);
        } catch (IOException ex) {
            CrashLogger.logException(ex);
            timber.log.Timber.d(ex);
        } finally {
            StreamUtils.closeQuietly(is);
        }

        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    public static void drawCenterCrop(Bitmap from, Bitmap to, int w, int h) {
        int bitmapWidth = from.getWidth();
        int bitmapHeight = from.getHeight();

        // Width feeds targetWidth and height feeds targetHeight, so the crop fills a w-by-h area
        // of the destination.
        float targetWidth = w;
        float targetHeight = h;

        // The larger ratio covers the whole target; a 100x50 source into 200x200 scales by 4 to
        // 400x200, and left = -100 centers the overflow.
        float scale = Math.max(targetWidth / bitmapWidth, targetHeight / bitmapHeight);
        float scaleWidth = scale * bitmapWidth;
        float scaleHeight = scale * bitmapHeight;

        float left = (targetWidth - scaleWidth) / 2;
        float top = (targetHeight - scaleHeight) / 2;
        RectF rect = new RectF(left, top, left + scaleWidth, top + scaleHeight);

        Canvas canvas = new Canvas(to);
        canvas.drawBitmap(from, null, rect, null);
    }
}
