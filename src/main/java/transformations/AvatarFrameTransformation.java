/*
 * Picasso Transformation that first runs CircleTransform, which recycles the source, and then
 * draws the frame drawable over the whole circular result. When the drawable cannot be loaded, the
 * plain circle is returned.
 */
package transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Transformation;

import transform.CircleTransform;

/**
 * Picasso transformation for avatars in notifications: the picture cropped to a circle with the
 * frame drawable drawn over it at the same size.
 */
public class AvatarFrameTransformation implements Transformation {

    private final Context context;
    @DrawableRes
    private final int frame;

    public AvatarFrameTransformation(Context context, @DrawableRes int frame) {
        // Keeps the application context when there is one, so the transformation does not hold a
        // shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.frame = frame;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = new CircleTransform().transform(source);
        Drawable frameDrawable = ContextCompat.getDrawable(context, frame);
        if (frameDrawable != null) {
            Canvas canvas = new Canvas(output);
            frameDrawable.setBounds(0, 0, output.getWidth(), output.getHeight());
            frameDrawable.draw(canvas);
        }
        return output;
    }

    @Override
    public String key() {
        // The frame resource id is part of the key, so avatars with different frames are cached
        // separately.
        return "avatar_frame(" + frame + ")";
    }
}
