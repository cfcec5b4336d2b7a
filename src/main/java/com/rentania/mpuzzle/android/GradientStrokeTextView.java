/*
 * Text view that paints its text in up to three passes per draw: an optional shadow, a fill with a
 * vertical gradient, and an optional outline in a flat stroke color. init reads the colors, stroke
 * and shadow settings from XML attributes. onSizeChanged builds a gradient one text line tall,
 * which onDraw applies. invalidate is muted while onDraw runs, because onDraw itself changes the
 * text color.
 */
package com.rentania.mpuzzle.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import com.rentania.utils.DisplayUtils;

public class GradientStrokeTextView extends AppCompatTextView {

    /**
     * Stroke width in sp, used when the attribute is absent; setStrokeWidth(float) converts it to
     * pixels.
     */
    private static final int DEFAULT_STROKE_WIDTH = 1;

    private int[] mGradientColors;
    private float mStrokeWidth;
    private int mStrokeColor;
    private int mShadowColor;
    private int mShadowRadius;
    private int mShadowDx;
    private int mShadowDy;

    private LinearGradient mLinearGradientShader;
    private boolean isDrawing;

    public GradientStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GradientStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @SuppressWarnings("deprecation")
    protected void draw(final ViewTreeObserver.OnGlobalLayoutListener listener) {
        final ViewTreeObserver observer = getViewTreeObserver();
        observer.removeGlobalOnLayoutListener(listener);
    }

    protected void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GradientStrokeTextView, 0, 0);
        final int gradientColor1 = a.getColor(R.styleable.GradientStrokeTextView_gst_gradientColor1, Color.WHITE);
        final int gradientColor2 = a.getColor(R.styleable.GradientStrokeTextView_gst_gradientColor2, Color.WHITE);
        final int gradientColor3 = a.getColor(R.styleable.GradientStrokeTextView_gst_gradientColor3, Color.WHITE);
        final int gradientColor4 = a.getColor(R.styleable.GradientStrokeTextView_gst_gradientColor4, Color.WHITE);

        mStrokeColor = a.getColor(R.styleable.GradientStrokeTextView_gst_strokeColor, Color.WHITE);
        final int strokeWidth = a.getInt(R.styleable.GradientStrokeTextView_gst_strokeWidth, DEFAULT_STROKE_WIDTH);
        setStrokeWidth(strokeWidth);

        mShadowColor = a.getColor(R.styleable.GradientStrokeTextView_gst_shadowColor, Color.WHITE);
        mShadowRadius = a.getInt(R.styleable.GradientStrokeTextView_gst_shadowRadius, 0);
        mShadowDx = a.getInt(R.styleable.GradientStrokeTextView_gst_shadowDx, 0);
        mShadowDy = a.getInt(R.styleable.GradientStrokeTextView_gst_shadowDy, 0);

        setTextColor(Color.WHITE);

        // Nine colors with null positions are spaced in steps of 1/8: color1 at 0 and 0.125,
        // color2 at 0.25 and 0.375, color3 at 0.5, color2 at 0.625, color1 at 0.75, and color4 at
        // 0.875 and 1.
        mGradientColors = new int[] {
                gradientColor1, gradientColor1,
                gradientColor2, gradientColor2,
                gradientColor3, gradientColor2,
                gradientColor1, gradientColor4, gradientColor4
        };

        a.recycle();
        // The listener removes itself on the first global layout, so it fires once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                draw(this);
            }
        });

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void invalidate() {
        // Drops redraw requests raised during onDraw, such as setTextColor in the stroke pass,
        // which would otherwise queue yet another draw.
        if (!isDrawing) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        isDrawing = true;

        final Paint paint = getPaint();
        // Saved so the stroke pass draws without the gradient.
        final Shader oldShader = paint.getShader();

        // The shadow pass runs only for a positive radius. The shadow is cleared afterwards, so
        // the fill and stroke passes carry none.
        if (mShadowRadius > 0) {
            canvas.save();
            paint.setShadowLayer(mShadowRadius, mShadowDx, mShadowDy, mShadowColor);
            super.onDraw(canvas);
            paint.setShadowLayer(0, 0, 0, Color.BLACK);
            canvas.restore();
        }

        paint.setStyle(Paint.Style.FILL);
        // Null until onSizeChanged has run; until then the fill uses the plain text color.
        paint.setShader(mLinearGradientShader);
        super.onDraw(canvas);

        // Outline pass: the default of 1 sp gives a positive width, so this pass runs unless the
        // width is set to 0 or less.
        if (mStrokeWidth > 0) {
            paint.setShader(oldShader);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mStrokeWidth);
            setTextColor(mStrokeColor);
            super.onDraw(canvas);
        }

        isDrawing = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // One gradient band per text line, tiled by REPEAT: a 120 px view with 3 lines gives 40 px
        // bands. A line count of 0 falls back to a divisor of 1, and the shader is rebuilt only on
        // size changes.
        mLinearGradientShader = new LinearGradient(0, 0, 0, getHeight() / Math.max(getLineCount(), 1), mGradientColors, null, Shader.TileMode.REPEAT);
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
    }

    public void setStrokeWidth(float perLine) {
        mStrokeWidth = DisplayUtils.spToPx(perLine);
    }

    public void setStrokeWidth(int unit, float size) {
        mStrokeWidth = TypedValue.applyDimension(unit, size, getContext().getResources().getDisplayMetrics());
    }
}
