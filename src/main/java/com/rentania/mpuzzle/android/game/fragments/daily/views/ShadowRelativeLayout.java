/*
 * Draws all children through one offscreen layer whose colour matrix multiplies red, green and
 * blue by a brightness factor and passes alpha unchanged.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that provide brightness.
 */
public class ShadowRelativeLayout extends RelativeLayout {
    /**
     * A 4x5 row-major ColorMatrix: indices 0, 6 and 12 scale RGB, and 18 is the alpha term, set to
     * 1 in both constructors.
     */
    private final float colorMatrix[] = new float[20];
    private final Paint shadowPaint = new Paint();

    public ShadowRelativeLayout(Context context) {
        super(context);
        colorMatrix[18] = 1.0f;
        setBrightness(1.0f);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorMatrix[18] = 1.0f;
        setBrightness(1.0f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        synchronized (this) {
            // Filtering the whole composited layer on restore darkens the children together rather
            // than one by one.
            canvas.saveLayer(null, shadowPaint, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.restore();
        }
    }

    /**
     * 1.0 leaves colours unchanged and 0.5 halves each channel; a new filter must be built because
     * the paint does not see later array writes.
     */
    public void setBrightness(float brightness) {
        colorMatrix[0] = colorMatrix[6] = colorMatrix[12] = brightness;
        shadowPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        invalidate();
    }
}
