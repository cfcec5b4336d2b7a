/*
 * Describes a carousel entry to the renderer: the base image, an optional badge shown while
 * selected, a mask key per orientation and the preview drawn for that mask pressed or not, plus
 * flags for options, selection and promotion, and a display name. getBadge and isPromoted have
 * defaults; everything else must be implemented.
 */
package scene;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * One entry of the puzzle and package carousel: a puzzle or package cover, or one of the
 * camera, gallery and shop buttons. It supplies the bitmaps the carousel draws and the flags that
 * decide how the entry is shown.
 */
public interface CarouselIconView {

    /** The entry's image as drawn in the carousel. */
    Bitmap loadBitmap(Context context);

    /** The image shown while the entry is selected, or null when it has none. */
    @Nullable
    default Bitmap getBadge(Context context) {
        // Default for entries without a selected image; override to supply one.
        return null;
    }

    /** The picture drawn over the entry's image for the given mask, pressed or not; null for none. */
    @Nullable
    Bitmap getPreview(Context context, String mask, boolean pressed);

    /** The key of the mask drawn over the image in the given orientation; null for none. */
    @Nullable
    String getMaskKey(boolean portrait);

    /** True when the entry offers options (difficulty choice) once selected. */
    boolean hasOptions();

    boolean isSelected();

    /** Only downloadable packages can be promoted; buttons never are. */
    default boolean isPromoted() {
        return false;
    }

    String getName();
}
