/*
 * Fills the whole view with a two-color linear gradient. The start and end points are given as
 * fractions of the view's width and height, so the gradient scales with the view. Colors and
 * points come from XML attributes, with the points defaulting to dimension resources. The shader
 * is built once after the first layout, when the size is known, and is rebuilt whenever the colors
 * change.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

public class LinearGradientView extends View {

    /**
     * gradientPaint holds the shader; it stays shaderless until updateShader runs.
     */
    private Paint gradientPaint;
    private int startColor;
    private int endColor;
    /**
     * startX, startY, endX and endY are fractions of the view size, not pixels.
     */
    private float startX;
    private float startY;
    private float endX;
    private float endY;

    public LinearGradientView(Context context) {
        this(context, null);
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                com.rentania.mpuzzle.android.R.styleable.LinearGradientView);
        try {
            // Either color left unset in XML defaults to white.
            startColor = typedArray.getColor(com.rentania.mpuzzle.android.R.styleable.LinearGradientView_lgv_startColor, Color.WHITE);
            endColor = typedArray.getColor(com.rentania.mpuzzle.android.R.styleable.LinearGradientView_lgv_endColor, Color.WHITE);
            startX = typedArray.getFloat(com.rentania.mpuzzle.android.R.styleable.LinearGradientView_lgv_startX,
                    ResourceUtils.getInstance().getFloatDimen(getContext(), R.dimen.default_bg_gradient_start_x));
            startY = typedArray.getFloat(com.rentania.mpuzzle.android.R.styleable.LinearGradientView_lgv_startY,
                    ResourceUtils.getInstance().getFloatDimen(getContext(), R.dimen.default_bg_gradient_start_y));
            endX = typedArray.getFloat(com.rentania.mpuzzle.android.R.styleable.LinearGradientView_lgv_endX,
                    ResourceUtils.getInstance().getFloatDimen(getContext(), R.dimen.default_bg_gradient_end_x));
            endY = typedArray.getFloat(com.rentania.mpuzzle.android.R.styleable.LinearGradientView_lgv_endY,
                    ResourceUtils.getInstance().getFloatDimen(getContext(), R.dimen.default_bg_gradient_end_y));
        } finally {
            typedArray.recycle();
        }

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Waits for the first layout because width and height are zero before it. The listener
        // removes itself, so later size changes do not rebuild the shader.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                updateShader();
            }
        });
    }

    private void updateShader() {
        int height = getHeight();
        int width = getWidth();

        // Converts the fractional points to pixels. For a 300x600 view with start (0, 0) and end
        // (1, 1), the gradient runs from (0, 0) to (300, 600). CLAMP extends the end colors past
        // the two points.
        LinearGradient linearGradient = new LinearGradient(
                width * startX, height * startY,
                width * endX, height * endY,
                startColor, endColor, Shader.TileMode.CLAMP);
        gradientPaint.setShader(linearGradient);
    }

    public int getEndColor() {
        return endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Covers the whole canvas; before the first shader is built, the paint has no shader.
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), gradientPaint);
    }

    /**
     * Rebuilds the shader with the current size and requests a redraw. If this runs before layout,
     * the shader is built at zero size until the pending layout listener rebuilds it.
     */
    public void setColors(@ColorInt int startColor, @ColorInt int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        updateShader();
        invalidate();
    }

    /**
     * Same as setColors but resolves color resource ids first.
     */
    public void setColorsRes(@ColorRes int startColorResId, @ColorRes int endColorResId) {
        startColor = ResourceUtils.getInstance().getColor(startColorResId);
        endColor = ResourceUtils.getInstance().getColor(endColorResId);
        updateShader();
        invalidate();
    }
}
