/*
 * Picasso Transformation that paints the source through a clamped BitmapShader as a same-sized
 * rounded rectangle on a new ARGB_8888 bitmap. The corners outside the radius stay transparent.
 */
package transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that clips the image to a rectangle with rounded corners. The radius is
 * taken in dp when radiusInDp is set, otherwise in pixels.
 */
public class RoundedCornersTransform implements Transformation {

    private final float radius;
    private final boolean radiusInDp;

    public RoundedCornersTransform(float radius, boolean radiusInDp) {
        this.radius = radius;
        this.radiusInDp = radiusInDp;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // A dp radius is converted with the system display density: radius 8 at density 2.75 gives
        // 22 px.
        float radiusPx = radiusInDp
                ? radius * Resources.getSystem().getDisplayMetrics().density
                : radius;

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radiusPx, radiusPx, paint);

        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (output != source) {
            // output is always a new bitmap here, so the source is always recycled.
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        // The key carries the radius and its unit, e.g. rounded_corners(radius=8.0dp), so Picasso
        // caches 8dp and 8px results separately.
        return "rounded_corners(radius=" + radius + (radiusInDp ? "dp" : "px") + ")";
    }
}
