/*
 * Clips the image to a rounded rectangle or a circle on every draw: onDraw rebuilds a reused path
 * from the current size, clips the canvas to it, lets ImageView draw, then restores the canvas.
 */
package com.ap.android.trunk.sdk.ad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view drawn with rounded corners, or as a circle once setCircle(true) is called.
 */
public class RoundImageView extends ImageView {

    /**
     * Reused across draws to avoid allocating in onDraw; reset each time, since the size may
     * change.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float cornerRadius;
    private boolean circle;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels, for example 24 px at density 3.0.
        cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (circle) {
            // Half the shorter side, so a 200 by 120 view gets a circle of radius 60 centred at
            // (100, 60).
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // Saving before the clip and restoring after keeps the clip from affecting anything drawn
        // after this view's image.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
