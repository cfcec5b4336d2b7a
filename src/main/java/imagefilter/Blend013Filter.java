package imagefilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;

/**
 * Blends the texture given with setBitmap into the picture in overlay mode: dark areas darken, light areas lighten.
 */
public class Blend013Filter extends GPUImageOverlayBlendFilter {
}
