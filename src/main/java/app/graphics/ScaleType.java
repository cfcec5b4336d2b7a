/*
 * Modes ScalingBitmapWrapper passes to BitmapScaler when resizing a non-nine-patch bitmap.
 */
package app.graphics;

public enum ScaleType {
  CENTER_INSIDE,
  STRETCH,
  CENTER_CROP;
}
