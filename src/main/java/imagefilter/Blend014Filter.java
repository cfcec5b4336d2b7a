package imagefilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;

/**
 * Blends the texture given with setBitmap into the picture in soft-light mode, a milder overlay.
 */
public class Blend014Filter extends GPUImageSoftLightBlendFilter {
}
