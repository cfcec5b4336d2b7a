package imagefilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;

/**
 * Blends the texture given with setBitmap into the picture in screen mode, which only lightens.
 */
public class Blend003Filter extends GPUImageScreenBlendFilter {
}
