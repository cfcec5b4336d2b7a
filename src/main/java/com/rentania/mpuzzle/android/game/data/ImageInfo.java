/*
 * Measures an image's width, height and padding from a Drawable, a resource, an asset path, a file
 * or a raw stream. The asset and file paths open a stream, pass it to fromStream, close it, and
 * return a zero-size ImageInfo when opening fails. fromContextResource first tries the
 * density-scaled resource decode. If that returns null or throws, it falls back to the Drawable's
 * intrinsic size.
 */
package com.rentania.mpuzzle.android.game.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;

import androidx.annotation.DrawableRes;

import com.rentania.utils.CrashLogger;
import com.rentania.utils.ResourceUtils;

import org.andengine.util.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageInfo {
  /**
   * Padding is in the same units as width and height, and stays all zero when the source reports
   * none.
   */
  public Rect padding = new Rect();
  public int width = 0;
  public int height = 0;

  public static ImageInfo fromDrawable(Drawable drawable) {
    ImageInfo info = new ImageInfo();
    info.width = drawable.getIntrinsicWidth();
    info.height = drawable.getIntrinsicHeight();
    drawable.getPadding(info.padding);
    return info;
  }

  /**
   * Scales the decoded pixel size and padding from the resource's density bucket to the device
   * density. For example, a 100-pixel-wide image stored at 160 dpi reports 300 on a 480 dpi
   * device. Returns null when the resource value carries no density, because the divisions below
   * need a non-zero divisor.
   */
  public static ImageInfo fromResource(Resources resources, int resourceId) {
    ImageInfo info = new ImageInfo();
    BitmapFactory.Options opts = new BitmapFactory.Options();
    TypedValue value = new TypedValue();
    resources.getValue(resourceId, value, true);

    if (value.density == 0) {
      return null;
    }

    int deviceDensity = resources.getDisplayMetrics().densityDpi;
    // When the device density is under a quarter of the resource density, scaling is dropped to
    // 1:1. For example, with a resource at 640 and a device at 120, 120 < 160, so deviceDensity
    // becomes 640.
    if (deviceDensity < value.density * 0.25f) {
      deviceDensity = value.density;
    }

    opts.inJustDecodeBounds = false;

    InputStream inputStream = resources.openRawResource(resourceId);
    Rect rect = new Rect();
    BitmapFactory.decodeStream(inputStream, rect, opts);
    // Multiplying before dividing keeps small values from collapsing to zero: 99 * 240 / 160 =
    // 148, while 99 / 160 * 240 = 0. Results truncate toward zero.
    info.height = opts.outHeight * deviceDensity / value.density;
    info.width = opts.outWidth * deviceDensity / value.density;
    info.padding.set(
            rect.left * deviceDensity / value.density,
            rect.top * deviceDensity / value.density,
            rect.right * deviceDensity / value.density,
            rect.bottom * deviceDensity / value.density
    );
    StreamUtils.close(inputStream);
    return info;
  }

  public static ImageInfo fromContextResource(Context context, @DrawableRes int resourceId) {
    ImageInfo info;
    try {
      info = fromResource(context.getResources(), resourceId);
      // A null here means the resource value had density 0, so the Drawable's intrinsic size is
      // used instead.
      if (info == null) {
        info = fromDrawable(context.getResources().getDrawable(resourceId));
      }
    } catch (Exception e) {
      // Any failure in the decode path is logged, and the same Drawable fallback supplies the
      // size.
      CrashLogger.logException(e);
      info = fromDrawable(context.getResources().getDrawable(resourceId));
    }
    return info;
  }

  public static ImageInfo fromAsset(Uri url) {
    ImageInfo info = null;
    InputStream inputStream = null;
    try {
      // The Uri's string form is used as a path relative to the app's assets folder.
      inputStream = ResourceUtils.getInstance().getContext().getAssets().open(url.toString());
      info = fromStream(inputStream);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      StreamUtils.close(inputStream);
    }
    // When the asset cannot be opened, info is still null here, so callers get a zero-size
    // ImageInfo instead of null.
    if (info == null)
      info = new ImageInfo();
    return info;
  }

  public static ImageInfo fromFile(File file) {
    ImageInfo info = null;
    FileInputStream inputStream = null;

    try {
      inputStream = new FileInputStream(file);
      info = fromStream(inputStream);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } finally {
      StreamUtils.close(inputStream);
    }

    if (info == null)
      info = new ImageInfo();
    return info;
  }

  public static ImageInfo fromStream(InputStream inputStream) {
    ImageInfo info = new ImageInfo();
    final BitmapFactory.Options opts = new BitmapFactory.Options();
    // A bounds-only decode fills outWidth and outHeight without allocating pixels. The values are
    // raw pixels with no density scaling, and they are -1 when the stream cannot be decoded.
    opts.inJustDecodeBounds = true;
    Rect rect = new Rect();
    BitmapFactory.decodeStream(inputStream, rect, opts);
    info.height = opts.outHeight;
    info.width = opts.outWidth;
    info.padding.set(rect.left, rect.top, rect.right, rect.bottom);
    return info;
  }
}
