/*
 * Text view whose paint carries a vertical linear gradient, rebuilt on every size change from
 * colors and a LINE or SOLID type read from XML attributes. LINE repeats the gradient once per
 * text line, while SOLID stretches it over the full view height.
 */
package com.rentania.mpuzzle.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {

    private static final int DEFAULT_GRADIENT_COLOR_START = 0xffffffff;
    private static final int DEFAULT_GRADIENT_COLOR_END = 0xffffffff;

    private GradientType gradientType = GradientType.LINE; //По умоляанию линейный, можно поменять с xml

    private int[] mGradientColors;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * For LINE, a 90 px view with 3 lines gives 30 px bands, while SOLID uses all 90 px. The max
     * with 1 covers a line count of 0.
     */
    private int getGradientHeight() {
        int viewHeight = getHeight();
        if(gradientType == GradientType.LINE) {
            return viewHeight / Math.max(getLineCount(), 1);
        }
        return viewHeight;
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0);
        int gradientColorsId = a.getResourceId(R.styleable.GradientTextView_gtv_gradientColors, 0);
        // A gtv_gradientColors array resource must hold at least two colors, because
        // LinearGradient rejects fewer. Without the attribute both defaults are white, so the text
        // looks plain white.
        if (gradientColorsId != 0) {
            mGradientColors = a.getResources().getIntArray(gradientColorsId);
        } else {
            mGradientColors = new int[]{DEFAULT_GRADIENT_COLOR_START, DEFAULT_GRADIENT_COLOR_END};
        }
        // The -1 default matches neither id, so fromId returns null and LINE stays.
        GradientType gType = GradientType.fromId(a.getInt(R.styleable.GradientTextView_gtv_gradientType, -1));
        if (gType != null) {
            gradientType = gType;
        }
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LinearGradient linearGradientShader = new LinearGradient(0, 0, 0, getGradientHeight(), mGradientColors, null, Shader.TileMode.REPEAT);
        getPaint().setShader(linearGradientShader);
    }

    private enum GradientType {

        LINE(0),
        SOLID(1);

        private int id;

        GradientType(int id) {
            this.id = id;
        }

        @Nullable
        private static GradientType fromId(int id) {
            GradientType[] types = GradientType.values();
            // Linear scan over the values; an unknown id yields null.
            for (GradientType type : types) {
                if (type.id == id) {
                    return type;
                }
            }
            return null;
        }
    }
}
