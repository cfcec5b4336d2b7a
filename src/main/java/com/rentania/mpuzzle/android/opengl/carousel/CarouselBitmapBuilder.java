/*
 * Builds rounded-corner carousel bitmaps from a CarouselIconView. A base bitmap is loaded, its
 * corners are rounded with a density-scaled radius, and an optional preview overlay is rounded the
 * same way and merged on top with TextureUtils.overlay. The cover variant always returns a bitmap,
 * while the selected variant returns null when no badge exists. Each intermediate bitmap is
 * recycled once it has been consumed, so only the returned bitmap is still usable.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import scene.CarouselIconView;
import com.rentania.utils.ViewUtils;
import graphics.textures.TextureUtils;

public class CarouselBitmapBuilder {
    /**
     * Draws an opaque rounded rectangle into a mask, then draws the mask over a copy of the source
     * with DST_IN. Only the mask's alpha matters, so the red colour has no effect, and source
     * pixels outside the rounded corners become transparent. The source is recycled here, so
     * callers must not touch it after this call.
     */
    private Bitmap roundCorners(Bitmap source, int scaledRadius) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap roundedMask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas alphaCanvas = new Canvas(roundedMask);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved mask edges.
        Paint maskPaint = new Paint(1);
        maskPaint.setColor(Color.RED);
        RectF maskBounds = new RectF(0.0F, 0.0F, (float)width, (float)height);
        alphaCanvas.drawRoundRect(maskBounds, (float)scaledRadius, (float)scaledRadius, maskPaint);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        Bitmap resultBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(resultBitmap);
        resultCanvas.drawBitmap(source, 0.0F, 0.0F, null);
        resultCanvas.drawBitmap(roundedMask, 0.0F, 0.0F, maskPaint);
        source.recycle();
        roundedMask.recycle();
        return resultBitmap;
    }

    public Bitmap buildCoverBitmap(Context context, CarouselIconView items, boolean withIcons) {
        Bitmap baseBitmap = items.loadBitmap(context);
        // The mask key depends on withIcons, and the last argument is false, whereas the selected
        // variant passes true.
        Bitmap overlayBitmap = items.getPreview(context, items.getMaskKey(withIcons), false);
        // Six density-independent pixels, converted to device pixels so the corners look the same
        // on every screen density.
        int cornerRadius = ViewUtils.scaleByDensity(context, 6);
        Bitmap roundedBase = this.roundCorners(baseBitmap, cornerRadius);
        // A null preview leaves the rounded base unchanged.
        if (overlayBitmap != null) {
            Bitmap roundedOverlay = this.roundCorners(overlayBitmap, cornerRadius);
            Bitmap merged = TextureUtils.overlay(roundedBase, roundedOverlay);
            // Both inputs are recycled after the merge, so the merged bitmap is the only one left
            // alive.
            roundedBase.recycle();
            roundedOverlay.recycle();
            roundedBase = merged;
        }

        return roundedBase;
    }

    @Nullable
    public Bitmap buildSelectedBitmap(Context context, CarouselIconView items) {
        // The badge is the base for this variant, and a null badge makes the whole method return
        // null.
        Bitmap baseBitmap = items.getBadge(context);
        if (baseBitmap != null) {
            String selectedIconPath = items.getMaskKey(false);
            int cornerRadius = ViewUtils.scaleByDensity(context, 6);
            Bitmap roundedBase = this.roundCorners(baseBitmap, cornerRadius);
            Bitmap overlayBitmap = items.getPreview(context, selectedIconPath, true);
            if (overlayBitmap != null) {
                Bitmap roundedOverlay = this.roundCorners(overlayBitmap, cornerRadius);
                Bitmap merged = TextureUtils.overlay(roundedBase, roundedOverlay);
                roundedBase.recycle();
                roundedOverlay.recycle();
                roundedBase = merged;
            }

            return roundedBase;
        } else {
            return null;
        }
    }
}
