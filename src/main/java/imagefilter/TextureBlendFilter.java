package imagefilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;

/**
 * Lays the texture given with setBitmap over the picture, by the texture's own alpha.
 */
public class TextureBlendFilter extends GPUImageNormalBlendFilter {
}
