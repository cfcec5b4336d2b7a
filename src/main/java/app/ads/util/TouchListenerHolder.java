/*
 * Builds touch-catching views laid over an ad container. setScale, if called, must come before
 * createCoverView, which reads the scale and records the offset for the getters. It then sizes the
 * cover and centres it by layout margins. The cover swallows every touch, and only a finger lift
 * reaches the TouchListener.
 */
package app.ads.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Makes the transparent cover views that catch touches over an ad container: each cover sits in
 * the root view at the container's on-screen offset, sized to the container scaled by the x and
 * y scale around its centre (the whole container while no scale above 0 is set).
 */
public class TouchListenerHolder {

    public interface TouchListener {
        void onTouch(MotionEvent event);
    }

    private final Context context;
    /**
     * 0, the default, or any negative value means no scaling on that axis.
     */
    private float scaleX;
    private float scaleY;
    /**
     * Integer.MIN_VALUE marks that no cover has been made yet.
     */
    private int offsetX = Integer.MIN_VALUE;
    private int offsetY = Integer.MIN_VALUE;

    public TouchListenerHolder(Context context) {
        this.context = context;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /** X offset of the last cover made. */
    public int getOffsetX() {
        return offsetX;
    }

    /** Y offset of the last cover made. */
    public int getOffsetY() {
        return offsetY;
    }

    /**
     * A cover over container, whose top left is at offset on screen; touches on it go to
     * listener once the finger lifts.
     */
    @SuppressLint("ClickableViewAccessibility")
    public View createCoverView(ViewGroup container, Point offset, final TouchListener listener) {
        offsetX = offset.x;
        offsetY = offset.y;
        // Read now, so the container must already be laid out; before layout both sizes are 0 and
        // the cover is empty.
        int width = container.getWidth();
        int height = container.getHeight();
        int coverWidth = scaleX > 0 ? Math.round(width * scaleX) : width;
        int coverHeight = scaleY > 0 ? Math.round(height * scaleY) : height;

        View cover = new View(context);
        // These are FrameLayout params, so the margins take effect when the cover is added to a
        // FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(coverWidth, coverHeight);
        // Centres the scaled cover: width 400 at scale 0.5 gives 200, so the left margin is
        // offset.x + 100; a scale above 1 gives a negative margin.
        params.leftMargin = offset.x + (width - coverWidth) / 2;
        params.topMargin = offset.y + (height - coverHeight) / 2;
        cover.setLayoutParams(params);
        cover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    listener.onTouch(event);
                }
                // Returning true consumes every event, so the view below never gets these touches.
                return true;
            }
        });
        return cover;
    }
}
