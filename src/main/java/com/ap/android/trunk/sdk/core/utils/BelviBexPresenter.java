/*
 * Stateless view helpers called directly by the SDK's ad views; each one does nothing or returns 0
 * when handed a null view. The image helper builds its views from APCore.getContext, so that
 * context must be available before it is called.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ap.android.trunk.sdk.core.APCore;

/**
 * View helpers of the SDK: measuring, detaching, widening a child's touch area and laying an ad
 * image out by its aspect ratio.
 */
public class BelviBexPresenter {

    /** Measured height, measuring an unmeasured view unconstrained first. */
    public static int getMeasuredHeight(View view) {
        if (view == null) {
            return 0;
        }
        // A zero height is taken to mean the view has not been measured, and measuring with
        // UNSPECIFIED gives the size it wants. A view whose real height is 0 is measured again on
        // every call.
        if (view.getMeasuredHeight() == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        return view.getMeasuredHeight();
    }

    public static int getMeasuredWidth(View view) {
        if (view == null) {
            return 0;
        }
        if (view.getMeasuredWidth() == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        return view.getMeasuredWidth();
    }

    public static void removeAllViews(ViewGroup parent) {
        if (parent != null) {
            parent.removeAllViews();
        }
    }

    public static void removeSelfFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** Lets the child with childId receive touches over the whole area of parent. */
    public static void setTouchDelegate(final View parent, final int childId) {
        if (parent == null) {
            return;
        }
        // Posted so it runs after the parent has been laid out; before layout, getWidth and
        // getHeight would be 0 and the touch area empty.
        parent.post(new Runnable() {
            @Override
            public void run() {
                View child = parent.findViewById(childId);
                if (child == null) {
                    return;
                }
                // The area is in the parent's own coordinates and is fixed at this size, so a
                // later resize of the parent does not update it.
                android.graphics.Rect bounds = new android.graphics.Rect(0, 0, parent.getWidth(), parent.getHeight());
                parent.setTouchDelegate(new TouchDelegate(bounds, child));
            }
        });
    }

    /**
     * A container holding the bitmap at the full given width and the height its aspect ratio asks
     * for, no taller than the given height. Any other data gives an empty container.
     */
    public static View drawViewByAspectRatio(Object eventData, float width, float height) {
        FrameLayout container = new FrameLayout(APCore.getContext());
        if (eventData instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) eventData;
            ImageView imageView = new ImageView(APCore.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageBitmap(bitmap);
            int w = (int) width;
            // Height follows the bitmap's ratio at the given width: width 720 with a 1200x600
            // bitmap gives 720*600/1200 = 360. A zero-width bitmap takes the given height instead.
            int h = bitmap.getWidth() > 0 ? (int) (width * bitmap.getHeight() / bitmap.getWidth()) : (int) height;
            // Capping keeps tall images inside the box: width 720 with a 600x1200 bitmap gives
            // 1440, which is cut to a limit of 1000. FIT_CENTER then shrinks the image to fit
            // within the view.
            if (h > height) {
                h = (int) height;
            }
            container.addView(imageView, new FrameLayout.LayoutParams(w, h, Gravity.CENTER));
        }
        return container;
    }
}
