/*
 * Fits a bitmap into a target box without distortion. scaleAndCrop scales the image by the larger
 * of the two axis ratios, so the box is fully covered. It then passes the result to cropBitmap,
 * which cuts out the centered box and clamps it to the bitmap's bounds. Out-of-memory errors from
 * either step reach the caller as a RuntimeException.
 */
package com.ap.android.trunk.sdk.ad.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.ap.android.trunk.sdk.core.utils.LogUtils;

/**
 * @Description 该类提供了对于Bitmap进行缩放、裁切的方法。
 */
public class BitmapUtils {

    /**
     * 对指定的图像进行缩放及裁切，调整图像的大小并按（viewWidth, viewHeight）裁切，裁切过程
     * 中会保证图像不被拉伸，但是不保证完全占满整个空间。
     *
     * @param bitmap     原图像
     * @param viewWidth  缩放后图像的宽
     * @param viewHeight 缩放后图像的高
     * @return 缩放裁切后的图像
     */
    public static Bitmap scaleAndCrop(Bitmap bitmap, int viewWidth, int viewHeight) throws Exception {
        // The caller's ARGB_8888 bitmap is recycled here, so the caller must not use it after this
        // call. The RGB_565 copy also drops the alpha channel.
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            Bitmap before = bitmap;
            // ARGB8888对内存的消耗过大，这里对内存进行一下优化
            bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
            before.recycle();
        }
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // 计算出缩放的比例
        float scale = Math.max((float) viewWidth / imageWidth, (float) viewHeight / imageHeight);
        // Example: fitting a 200x100 image into a 100x100 view gives ratios 0.5 and 1.0, so the
        // scale is 1.0 and the image stays 200x100. Taking the max makes both sides at least as
        // large as the view.
        matrix.postScale(scale, scale);
        try {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight, matrix, true);
        } catch (OutOfMemoryError e) {
            LogUtils.e("BitmapUtils", "oom ", e);
            // The Error is rethrown as a RuntimeException, so a caller that catches only
            // exceptions still sees the failure.
            throw new RuntimeException("out of memory error.");
        }

        int imageResultWidth = bitmap.getWidth();
        int imageResultHeight = bitmap.getHeight();
        int clipX = 0, clipY = 0;
        // Continuing the example: width 200 exceeds 100, so clipX = 50 and the crop keeps columns
        // 50 to 149. An axis no larger than the view keeps offset 0.
        if (imageResultWidth > viewWidth) {
            clipX = (imageResultWidth - viewWidth) / 2;
        }
        if (imageResultHeight > viewHeight) {
            clipY = (imageResultHeight - viewHeight) / 2;
        }
        bitmap = cropBitmap(bitmap, clipX, clipY,
                viewWidth, viewHeight);
        return bitmap;
    }

    /**
     * 对指定的图像进行裁切
     *
     * @param bitmap       原图像
     * @param startX       起始点X坐标
     * @param startY       起始点Y坐标
     * @param clipViewWidth  裁切后的图像宽度
     * @param clipViewHight 裁切后的图像高度
     * @return 裁切后的图像
     */
    private static Bitmap cropBitmap(Bitmap bitmap, int startX,
                                     int startY, int clipViewWidth, int clipViewHight) throws Exception {
        // When the box starting at (startX, startY) would run past the bitmap's edge, the width or
        // height is cut to what remains. The result can therefore be smaller than requested.
        if (startX + clipViewWidth > bitmap.getWidth()) {
            clipViewWidth = bitmap.getWidth() - startX;
        }
        if (startY + clipViewHight > bitmap.getHeight()) {
            clipViewHight = bitmap.getHeight() - startY;
        }

        try {
            bitmap = Bitmap.createBitmap(bitmap, startX, startY, clipViewWidth,
                    clipViewHight);
        } catch (OutOfMemoryError e) {
            LogUtils.e("BitmapUtils", "", e);
            throw new RuntimeException("out of memory error.");
        }
        return bitmap;
    }

}
