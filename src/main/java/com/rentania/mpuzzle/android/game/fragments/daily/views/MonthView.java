/*
 * Draws one circular tile in a scrolling strip of daily puzzles, styled by a DailyDay's state.
 * bind() picks the bitmap, colours, day and month text, and arc sweep. onSizeChanged() derives
 * every rectangle, text size and text position from the view size. Scroll callbacks feed the
 * view's X position into a 0..1 transition, which scales and shifts the tile and fades the month
 * label, while setTransition() cross-fades the bitmap from the previous bind with the new one.
 * bind() centres text against the width stored by onSizeChanged(), and onSizeChanged() repeats
 * that centring.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import device.DeviceHelper;

import com.rentania.mpuzzle.android.widget.ActionMode;
import com.rentania.mpuzzle.cn.R;

import java.io.File;

import transform.CircleTransform;
import app.daily2.DailyDay;

@SuppressLint("AppCompatCustomView")
public class MonthView extends ImageView implements ViewTreeObserver.OnScrollChangedListener {

    /**
     * Chosen by the day text parsed as a number minus one, so day "1" uses the first entry; only
     * days 1 to 12 have an entry.
     */
    private final static int[] progressDrawables = new int[]{
            R.drawable.daily_progress_1,
            R.drawable.daily_progress_2,
            R.drawable.daily_progress_3,
            R.drawable.daily_progress_4,
            R.drawable.daily_progress_5,
            R.drawable.daily_progress_6,
            R.drawable.daily_progress_7,
            R.drawable.daily_progress_8,
            R.drawable.daily_progress_9,
            R.drawable.daily_progress_10,
            R.drawable.daily_progress_11,
            R.drawable.daily_progress_12,
    };

    private final Context context;
    public DailyDay item;
    private ActionMode mode;
    /**
     * transition runs from 0 (far from centre) to 1 (centred); scale follows it from 0.7 to 1.0.
     */
    private float transition = 0.0f, scale = 0.7f, lastX, centerOffset;
    private final Paint strokePaint = new Paint();
    /**
     * previousBitmap keeps the bitmap from the prior bind so it can be faded out while the new one
     * fades in.
     */
    private Bitmap previousBitmap, bitmap, deleteIcon;
    private boolean transitioning;
    private final Paint fadeInPaint = new Paint(), fadeOutPaint = new Paint();
    private final TextPaint topTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final TextPaint bottomTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * All four rectangles are rebuilt in onSizeChanged; targetRect is the rectangle the previous
     * bitmap used, so the fading bitmap keeps its old placement.
     */
    private RectF arcRect, innerRect, fullRect, targetRect;
    private boolean useFullRect; // false only while a progress icon is shown
    private String topText, bottomText;
    /**
     * width and height stay 0 until the first onSizeChanged; state selects what onDraw paints.
     */
    private int width, height, minSize, accentColor, secondaryColor, sweepAngle, state;
    private float topTextX, bottomTextX, topTextY, bottomTextY; // for pre-calculated text position
    private CircleTransform transformer = new CircleTransform();

    private final boolean compactLayout = DeviceHelper.isCompactScreen();

    public MonthView(Context context) {
        super(context);
        final Resources resources = context.getResources();
        final Typeface typeface = ResourcesCompat.getFont(context, R.font.el_messiri_regular);
        this.context = context;
        topTextPaint.setTypeface(typeface);
        topTextPaint.setColor(Color.WHITE);
        topTextPaint.setSubpixelText(true);
        topTextPaint.setAlpha(0x80);
        bottomTextPaint.setTypeface(typeface);
        bottomTextPaint.setColor(resources.getColor(R.color.daily_item_month));
        bottomTextPaint.setSubpixelText(true);
        strokePaint.setAntiAlias(true);
        getViewTreeObserver().addOnScrollChangedListener(this);
        // The X at which an icon of the dimen width sits centred on screen, e.g. (1080 - 200) / 2
        // = 440.
        centerOffset = (resources.getDisplayMetrics().widthPixels - resources.getDimension(R.dimen.daily_month_icon)) * 0.5f;

        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.month_delete_icon);
    }

    public void bind(DailyDay item, ActionMode mode) {
        // Capture the old bitmap and its rectangle before anything below replaces them;
        // useFullRect must be read here because it is reset a few lines down.
        previousBitmap = bitmap;
        targetRect = useFullRect ? fullRect : innerRect;
        this.item = item;
        this.mode = mode;
        topText = item.getDayString();
        bottomText = item.monthString;
        // Progress is a fraction of a full circle: 0.5 gives a 180 degree arc.
        sweepAngle = (int) (item.getProgress() * 360);
        // State 4 uses one colour for both accent and arc; every other state uses two different
        // colours.
        accentColor = item.getState() == 4 ? -458801 : -8472640;
        secondaryColor = item.getState() == 4 ? -458801 : -15148817;
        state = item.getState();
        useFullRect = true;

        // States 1, 2 and 5 load fixed drawables, and 3 and 4 load a progress icon; any other
        // state keeps the bitmap left by the last bind.
        switch (state) {
            case 1:
                setImageResource(R.drawable.daily_unavailable);
                break;

            case 2:
                setImageResource(R.drawable.daily_undownloaded);
                break;

            case 3:
            case 4:
                // A progress_icon.png in the package folder takes priority over the built-in
                // numbered drawables.
                final String bitmapPath = item.getPackage().getFolder().getPath() + "/progress_icon.png";
                if (new File(bitmapPath).exists()) {
                    this.bitmap = BitmapFactory.decodeFile(bitmapPath);
                } else {
                    if (topText != null) {
                        // Day "3" selects index 2; setImageResource stores the decoded drawable in
                        // bitmap, so it also receives the circle crop below.
                        setImageResource(progressDrawables[Integer.parseInt(topText) - 1]);
                    } else {
                        bitmap = null;
                    }
                }
                if (bitmap != null) {
                    this.bitmap = transformer.transform(bitmap);
                }
                // Progress icons sit in innerRect, inside the ring drawn by onDraw, rather than
                // filling the view.
                useFullRect = false;
                break;
            case 5:
                setImageResource(R.drawable.daily_ass_full);
                break;
        }
        // Unavailable days (state 1) give no click sound.
        setSoundEffectsEnabled(state != 1);
        if (topText != null) {
            topTextX = (width - topTextPaint.measureText(topText)) * 0.5f;
        }
        if (bottomText != null) {
            bottomTextX = (width - bottomTextPaint.measureText(bottomText)) * 0.5f;
        }
        invalidate();
    }

    /**
     * Converts the distance between the view's X and the screen centre into transition. With
     * centerOffset 440, x 540 and height 200, distance 100 / 200 = 0.5, giving transition 0.5 and
     * scale 0.85; a distance of a full height or more clamps transition to 0.
     */
    public void updateTransitionFromPosition() {
        final float x = getX();
        // An unchanged position skips the recompute and redraw, since every scroll event in the
        // window reaches this view.
        if (x == lastX) {
            return;
        }
        lastX = x;
        transition = 1f - Math.min(1, Math.abs(centerOffset - x) / height);
        scale = 0.7f + transition * 0.3f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        final float transition = this.transition;
        // Off-centre tiles shrink about the top-left corner, so this shift moves them right and
        // down: at transition 0 it is 0.15 of the height sideways and 0.06 or 0.08 of the height
        // down, and at 1 there is no shift.
        canvas.translate(
                (1f - transition) * 0.15f * height,
                (1f - transition) * (compactLayout ? 0.06f : 0.08f) * (float) height
        );
        canvas.scale(scale, scale);
        if (bitmap != null && !bitmap.isRecycled()) {
            // While transitioning, the new bitmap is drawn with fadeInPaint's rising alpha;
            // otherwise it is drawn at full opacity.
            canvas.drawBitmap(bitmap, null, useFullRect ? fullRect : innerRect, transitioning ? fadeInPaint : null);
        }
        // The old bitmap is painted over the new one in its own rectangle, with falling alpha.
        if (transitioning && previousBitmap != null && !previousBitmap.isRecycled()) {
            canvas.drawBitmap(previousBitmap, null, targetRect, fadeOutPaint);
        }

        final float centerX = width * 0.5f;
        final float centerY = height * 0.5f;
        // The thin rings grow with transition and vanish when the tile is far from centre.
        final float innerStroke = minSize * 0.0225f * transition;

        switch (state) {
            case 2:
            case 1:
                if (topText != null) {
                    canvas.drawText(topText, topTextX, topTextY, topTextPaint);
                }
                break;

            case 3:
            case 4:
                strokePaint.setStyle(Paint.Style.STROKE);
                // The background ring has radius 0.405 and width 0.09 of minSize, so it spans 0.36
                // to 0.45, which are exactly the two thin circles drawn below.
                strokePaint.setStrokeWidth(minSize * 0.089999974f);
                strokePaint.setColor(-12563860);
                canvas.drawCircle(centerX, centerY, minSize * 0.405f, strokePaint);
                strokePaint.setColor(secondaryColor);
                strokePaint.setStrokeWidth(minSize * 0.089999974f);
                // arcRect has the same 0.405 radius; the arc starts at 270 degrees (top) and
                // sweeps clockwise by the progress angle.
                canvas.drawArc(arcRect, 270, sweepAngle, false, strokePaint);
                strokePaint.setColor(accentColor);
                strokePaint.setStrokeWidth(innerStroke);
                // A short tick at the top marks where the progress arc starts.
                canvas.drawLine(centerX, minSize * 0.050000012f, centerX, minSize * 0.13999999f, strokePaint);
                canvas.drawCircle(centerX, centerY, minSize * 0.45f, strokePaint);
                canvas.drawCircle(centerX, centerY, minSize * 0.36f, strokePaint);
                break;
        }

        // The delete overlay fills the disc inside the inner thin circle, inset by half its stroke
        // so it does not cover the line.
        if (item.isEnabled() && mode == ActionMode.DELETE) {
            strokePaint.setColor(ResourcesCompat.getColor(getResources(), R.color.daily_delete_month_bg, null));
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, minSize * 0.36f - innerStroke / 2f, strokePaint);
            canvas.drawBitmap(deleteIcon, centerX - deleteIcon.getWidth() / 2f, centerY - deleteIcon.getHeight() / 2f, strokePaint);
        }

        // Restored before the month label so the label is neither scaled nor shifted.
        canvas.restore();

        // The label fades in as the tile leaves centre: transition 0.5 gives alpha 127, and a
        // centred tile hides it.
        bottomTextPaint.setAlpha((int) (255 * (1f - transition)));
        if (bottomText != null) {
            canvas.drawText(bottomText, bottomTextX, bottomTextY, bottomTextPaint);
        }
    }

    @Override
    public void onScrollChanged() {
        updateTransitionFromPosition();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
        minSize = Math.min(width, height);
        // 0.095 to 0.905 of the size gives the 0.405 radius of the progress ring; innerRect's 0.14
        // to 0.86 keeps icons inside the 0.36 inner edge.
        arcRect = new RectF(w * 0.095f, 0.095f * h, w * 0.905f, 0.905f * h);
        innerRect = new RectF(w * 0.13999999f, 0.13999999f * h, w * 0.86f, 0.86f * h);
        fullRect = new RectF(0, 0, w, h);
        topTextPaint.setTextSize(height * 0.3334f);
        bottomTextPaint.setTextSize(height * 0.125f);
        if (topText != null) {
            topTextX = (width - topTextPaint.measureText(topText)) * 0.5f;
        }
        if (bottomText != null) {
            bottomTextX = (width - bottomTextPaint.measureText(bottomText)) * 0.5f;
        }
        topTextY = height * 0.61f;
        bottomTextY = height * 0.888f;
        // The transition divides by height, so it is recomputed for the new size.
        updateTransitionFromPosition();
    }

    @Override
    public void setImageResource(int resId) {
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * progress 0.5 sets both paints to alpha 127; from 0.95 up, transitioning turns off, so onDraw
     * draws the new bitmap without a paint and drops the old one.
     */
    public void setTransition(float progress) {
        fadeOutPaint.setAlpha((int) (255 * (1f - progress)));
        fadeInPaint.setAlpha((int) (255 * progress));
        transitioning = progress < 0.95f;
        invalidate();
    }
}
