/*
 * Converts between dp and px with the display density, rounding to the nearest value, and builds a
 * full-screen image view.
 */
package app.ads.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ap.android.trunk.sdk.core.APCore;

/**
 * dp/px conversion for the ad views, and a full-screen image view for end cards.
 */
public class SizeUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        // Inverse of dpToPx: 28 px at density 2.75 is about 10.18, giving 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** An ImageView filling its parent, showing the whole bitmap centred. */
    public static ImageView createFullScreenView(Bitmap bitmap) {
        // Built with the SDK's context from APCore, not a caller's.
        ImageView imageView = new ImageView(APCore.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }
}
