package imagefilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;

/**
 * Masks the picture with the texture given with setBitmap by multiplying: white keeps the picture, dark parts shade it.
 */
public class Mask002Filter extends GPUImageMultiplyBlendFilter {
}
