/*
 * Applies fixed photo-effect presets to a bitmap on the GPU through GPUImage and returns a new
 * filtered bitmap. Each public method returns null for a null input, works on a copy, builds an
 * ordered list of filters and wraps it in a GPUImageFilterGroup. The group runs them in list
 * order, so every filter reads the previous one's output. Two-input filters take their second
 * texture from a drawable decoded at call time. The border presets first shrink the image inside a
 * canvas of the original size with scaleAndCenter, leaving a margin for the border stage.
 */
package com.rentania.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.rentania.mpuzzle.cn.R;

import java.util.ArrayList;
import java.util.List;

import framefilter.BorderFilter;
import imagefilter.Blend003Filter;
import imagefilter.Blend013Filter;
import imagefilter.Blend014Filter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import imagefilter.Mask002Filter;
import imagefilter.Mask010Filter;
import imagefilter.Mask014Filter;
import imagefilter.TextureBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImage;

public class FilterUtils {

    /**
     * Runs a color lookup first, then blends the mask_001 texture over the recolored image.
     */
    public static Bitmap applyAmatorkaFilter(Context context, Bitmap preview) {
        if (preview == null) {
            return null;
        }
        // This copy is immutable, unlike the mutable copies in the other presets; either way the
        // caller's bitmap is not the one given to GPUImage.
        Bitmap srcBitmap = preview.copy(preview.getConfig(), false);
        GPUImage gi = new GPUImage(context);
        gi.setImage(srcBitmap);

        Resources resources = context.getResources();

        List<GPUImageFilter> filters = new ArrayList<>();

        // GPUImageLookupFilter maps each input color through the lookup_amatorka table image set
        // as its second input.
        GPUImageTwoInputFilter lookupFilter = new GPUImageLookupFilter();
        lookupFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.lookup_amatorka));
        filters.add(lookupFilter);

        GPUImageTwoInputFilter maskFilter = new TextureBlendFilter();
        gi.setImage(srcBitmap);
        maskFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.mask_001));
        filters.add(maskFilter);

        // List order is render order; swapping the two entries would blend the mask before
        // recoloring.
        GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
        gi.setFilter(group);
        // Renders the group offscreen and returns a new bitmap rather than changing srcBitmap or
        // preview.
        return gi.getBitmapWithFilterApplied();
    }

    /**
     * Masks with mask_013 through TextureBlendFilter, then runs Blend013Filter with the blend_013
     * texture on the masked result.
     */
    public static Bitmap applyMask013Filter(Context context, Bitmap preview) {
        if (preview == null) {
            return null;
        }
        // A mutable copy, so the caller's bitmap is left untouched by the pipeline.
        Bitmap srcBitmap = preview.copy(preview.getConfig(), true);
        GPUImage gi = new GPUImage(context);
        gi.setImage(srcBitmap);

        Resources resources = context.getResources();

        List<GPUImageFilter> filters = new ArrayList<>();

        GPUImageTwoInputFilter maskFilter = new TextureBlendFilter();
        maskFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.mask_013));
        filters.add(maskFilter);

        GPUImageTwoInputFilter blendFilter = new Blend013Filter();
        blendFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.blend_013));
        filters.add(blendFilter);

        GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
        gi.setFilter(group);
        return gi.getBitmapWithFilterApplied();
    }

    /**
     * Same two-stage shape as applyMask013Filter, using the Mask014Filter and Blend014Filter
     * shaders with their matching drawables.
     */
    public static Bitmap applyMask014Filter(Context context, Bitmap preview) {
        if (preview == null) {
            return null;
        }
        Bitmap srcBitmap = preview.copy(preview.getConfig(), true);
        GPUImage gi = new GPUImage(context);
        gi.setImage(srcBitmap);

        Resources resources = context.getResources();

        List<GPUImageFilter> filters = new ArrayList<>();

        gi.setImage(srcBitmap);
        GPUImageTwoInputFilter maskFilter = new Mask014Filter();
        maskFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.mask_014));
        filters.add(maskFilter);

        GPUImageTwoInputFilter blendFilter = new Blend014Filter();
        blendFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.blend_014));
        filters.add(blendFilter);

        GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
        gi.setFilter(group);
        return gi.getBitmapWithFilterApplied();
    }

    /**
     * Frames the image: it is shrunk to 76% and centered, blended with blend_015, then
     * BorderFilter applies the border image and its alpha image.
     */
    public static Bitmap applyBorder015Filter(Context context, Bitmap preview) {
        if (preview == null) {
            return null;
        }
        // 0.76 leaves a 12% margin on each side; 1000 pixels wide becomes 760 starting at x 120.
        Bitmap srcBitmap = scaleAndCenter(preview, 0.76f);
        GPUImage gi = new GPUImage(context);
        gi.setImage(srcBitmap);

        Resources resources = context.getResources();

        List<GPUImageFilter> filters = new ArrayList<>();

        GPUImageTwoInputFilter blendFilter = new TextureBlendFilter();
        blendFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.blend_015));
        filters.add(blendFilter);

        // BorderFilter is configured through its own setters, taking the border image and a
        // separate alpha image instead of one second texture.
        BorderFilter borderFilter = new BorderFilter();
        borderFilter.setBorder(BitmapFactory.decodeResource(resources, R.drawable.border_015));
        borderFilter.setBorderAlpha(BitmapFactory.decodeResource(resources, R.drawable.border_015_alfa));
        filters.add(borderFilter);

        GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
        gi.setFilter(group);
        return gi.getBitmapWithFilterApplied();
    }


    /**
     * Blends the blend_001 texture first, then applies Mask002Filter with mask_002 to the blended
     * result.
     */
    public static Bitmap applyBlend001Filter(Context context, Bitmap preview) {
        if (preview == null) {
            return null;
        }
        Bitmap srcBitmap = preview.copy(preview.getConfig(), true);
        GPUImage gi = new GPUImage(context);
        gi.setImage(srcBitmap);

        Resources resources = context.getResources();

        List<GPUImageFilter> filters = new ArrayList<>();

        gi.setImage(srcBitmap);
        GPUImageTwoInputFilter blendFilter = new TextureBlendFilter();
        blendFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.blend_001));
        filters.add(blendFilter);

        GPUImageTwoInputFilter maskFilter = new Mask002Filter();
        maskFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.mask_002));
        filters.add(maskFilter);

        GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
        gi.setFilter(group);
        return gi.getBitmapWithFilterApplied();
    }

    /**
     * Runs mask_003bg through Mask002Filter as a background pass, then blends mask_003 on top with
     * TextureBlendFilter.
     */
    public static Bitmap applyMask003Filter(Context context, Bitmap preview) {
        if (preview == null) {
            return null;
        }
        Bitmap srcBitmap = preview.copy(preview.getConfig(), true);
        GPUImage gi = new GPUImage(context);
        gi.setImage(srcBitmap);

        Resources resources = context.getResources();

        List<GPUImageFilter> filters = new ArrayList<>();

        gi.setImage(srcBitmap);
        GPUImageTwoInputFilter backgroundMaskFilter = new Mask002Filter();
        backgroundMaskFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.mask_003bg));
        filters.add(backgroundMaskFilter);

        GPUImageTwoInputFilter maskFilter = new TextureBlendFilter();
        maskFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.mask_003));
        filters.add(maskFilter);

        GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
        gi.setFilter(group);
        return gi.getBitmapWithFilterApplied();
    }

    /**
     * Single-stage variant: Blend014Filter runs with mask_003 as its second input, so the group
     * holds one filter.
     */
    public static Bitmap applyMask003BasicFilter(Context context, Bitmap preview) {
        if (preview == null) {
            return null;
        }
        Bitmap srcBitmap = preview.copy(preview.getConfig(), true);
        GPUImage gi = new GPUImage(context);
        gi.setImage(srcBitmap);

        Resources resources = context.getResources();

        List<GPUImageFilter> filters = new ArrayList<>();

        gi.setImage(srcBitmap);
        GPUImageTwoInputFilter maskFilter = new Blend014Filter();
        maskFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.mask_003));
        filters.add(maskFilter);

        GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
        gi.setFilter(group);
        return gi.getBitmapWithFilterApplied();
    }

    /**
     * Tones the image sepia at intensity 0.3 before blending the mask_004 texture, so the texture
     * sits over the toned colors.
     */
    public static Bitmap applyMask004Filter(Context context, Bitmap preview) {
        if (preview == null) {
            return null;
        }
        Bitmap srcBitmap = preview.copy(preview.getConfig(), true);
        GPUImage gi = new GPUImage(context);
        gi.setImage(srcBitmap);

        Resources resources = context.getResources();

        List<GPUImageFilter> filters = new ArrayList<>();

        gi.setImage(srcBitmap);
        filters.add(new GPUImageSepiaToneFilter(0.3f));

        GPUImageTwoInputFilter maskFilter = new TextureBlendFilter();
        maskFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.mask_004));
        filters.add(maskFilter);

        GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
        gi.setFilter(group);
        return gi.getBitmapWithFilterApplied();
    }

    /**
     * Border preset at 86% scale: blend_002 first, then border_001 with its alpha image.
     */
    public static Bitmap applyBorder001Filter(Context context, Bitmap preview) {
        if (preview == null) {
            return null;
        }
        // 0.86 leaves 7% per side; 1000x800 becomes 860x688 placed at (70,56).
        Bitmap srcBitmap = scaleAndCenter(preview, 0.86f);
        GPUImage gi = new GPUImage(context);
        gi.setImage(srcBitmap);

        Resources resources = context.getResources();

        List<GPUImageFilter> filters = new ArrayList<>();

        GPUImageTwoInputFilter blendFilter = new TextureBlendFilter();
        blendFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.blend_002));
        filters.add(blendFilter);

        BorderFilter borderFilter = new BorderFilter();
        borderFilter.setBorder(BitmapFactory.decodeResource(resources, R.drawable.border_001));
        borderFilter.setBorderAlpha(BitmapFactory.decodeResource(resources, R.drawable.border_001_alfa));
        filters.add(borderFilter);

        GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
        gi.setFilter(group);
        return gi.getBitmapWithFilterApplied();
    }

    /**
     * Three stages in order: Mask010Filter with mask_010, TextureBlendFilter with mask_011, then
     * Blend003Filter with blend_003.
     */
    public static Bitmap applyMask010Filter(Context context, Bitmap preview) {
        if (preview == null) {
            return null;
        }
        Bitmap srcBitmap = preview.copy(preview.getConfig(), true);
        GPUImage gi = new GPUImage(context);
        gi.setImage(srcBitmap);

        Resources resources = context.getResources();

        List<GPUImageFilter> filters = new ArrayList<>();

        gi.setImage(srcBitmap);
        GPUImageTwoInputFilter maskFilter = new Mask010Filter();
        maskFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.mask_010));
        filters.add(maskFilter);

        GPUImageTwoInputFilter textureMaskFilter = new TextureBlendFilter();
        textureMaskFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.mask_011));
        filters.add(textureMaskFilter);

        GPUImageTwoInputFilter blendFilter = new Blend003Filter();
        blendFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.blend_003));
        filters.add(blendFilter);


        GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
        gi.setFilter(group);
        return gi.getBitmapWithFilterApplied();
    }

    /**
     * One TextureBlendFilter stage with the blend_006 texture.
     */
    public static Bitmap applyBlend006Filter(Context context, Bitmap preview) {
        if (preview == null) {
            return null;
        }
        Bitmap srcBitmap = preview.copy(preview.getConfig(), true);
        GPUImage gi = new GPUImage(context);
        gi.setImage(srcBitmap);

        Resources resources = context.getResources();

        List<GPUImageFilter> filters = new ArrayList<>();

        gi.setImage(srcBitmap);
        GPUImageTwoInputFilter blendFilter = new TextureBlendFilter();
        blendFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.blend_006));
        filters.add(blendFilter);

        GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
        gi.setFilter(group);
        return gi.getBitmapWithFilterApplied();
    }


    /**
     * Border preset at 93% scale: blend_012 first, then border_012 with its alpha image.
     */
    public static Bitmap applyBorder012Filter(Context context, Bitmap preview) {
        if (preview == null) {
            return null;
        }
        // 0.93 leaves 3.5% per side; 1000 pixels wide becomes 930 starting at x 35.
        Bitmap srcBitmap = scaleAndCenter(preview, 0.93f);
        GPUImage gi = new GPUImage(context);
        gi.setImage(srcBitmap);

        Resources resources = context.getResources();

        List<GPUImageFilter> filters = new ArrayList<>();

        GPUImageTwoInputFilter blendFilter = new TextureBlendFilter();
        blendFilter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.blend_012));
        filters.add(blendFilter);

        BorderFilter borderFilter = new BorderFilter();
        borderFilter.setBorder(BitmapFactory.decodeResource(resources, R.drawable.border_012));
        borderFilter.setBorderAlpha(BitmapFactory.decodeResource(resources, R.drawable.border_012_alfa));
        filters.add(borderFilter);


        GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
        gi.setFilter(group);
        return gi.getBitmapWithFilterApplied();
    }

    /**
     * Returns a new bitmap the size of source, with source drawn scaled by scaleFactor into its
     * center and the surrounding margin left undrawn.
     */
    private static Bitmap scaleAndCenter(Bitmap source, float scaleFactor) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // The casts truncate: 1001 * 0.93 = 930.93 gives 930.
        int targetWidth = (int) (sourceWidth * scaleFactor);
        int targetHeight = (int) (sourceHeight * scaleFactor);

        // Integer division centers the rectangle, and an odd leftover puts the extra pixel on the
        // right or bottom: with 1001 and 930, left is 35 and right is 965, leaving 36 on the
        // right.
        int left = (sourceWidth - targetWidth) / 2;
        int top = (sourceHeight - targetHeight) / 2;
        int right = targetWidth + left;
        int bottom = targetHeight + top;

        Rect sourceRect = new Rect(0, 0, sourceWidth, sourceHeight);
        Rect targetRect = new Rect(left, top, right, bottom);

        Bitmap dest = Bitmap.createBitmap(sourceWidth, sourceHeight, source.getConfig());
        Canvas canvas = new Canvas(dest);
        // Mapping the whole source rectangle onto targetRect scales the image into the shrunk
        // area.
        canvas.drawBitmap(source, sourceRect, targetRect, new Paint());

        return dest;
    }

}
