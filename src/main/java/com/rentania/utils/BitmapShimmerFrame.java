/*
 * Draws its children with a bitmap brush swept diagonally across them, and the shine shows only
 * where the children have opaque pixels. While an animator exists, dispatchDraw renders the
 * children offscreen twice. The first copy goes into the bitmap behind contentCanvas with the
 * brush blended on top in SCREEN mode. The second goes into the bitmap behind compositeCanvas, and
 * the first is then laid over it with SRC_IN so the shine is cut to the children's shape.
 * Detaching cancels the animation and frees both bitmaps; attaching rebuilds them and resumes a
 * run that was interrupted.
 */
package com.rentania.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.R;

import java.util.ArrayList;
import java.util.List;

public class BitmapShimmerFrame extends FrameLayout {

    private Animator animator;
    /**
     * Set when the view is detached while an animation runs, so that onAttachedToWindow can start
     * it again.
     */
    private boolean pending;
    /**
     * This is read only when an animator is created, and the listener chosen then stays with that
     * animator.
     */
    private boolean repeat;
    protected Canvas compositeCanvas;
    protected Canvas contentCanvas;
    private Bitmap maskBitmap;
    private Bitmap outputBitmap;
    private Paint maskPaint;
    private Paint outputPaint;
    /**
     * This stays 0 when no attributes are given; since 0 is not above 1, no scale steps are added.
     */
    protected float scaleRatio;
    protected float getDefaultScaleRatio() {
        return 1.1f;
    }

    protected Bitmap shimmerBitmap;
    protected Paint shimmerPaint;
    protected boolean autoStart;
    protected int startDelay;
    protected int shimmerDuration;
    protected int offsetX; // current x offset of the shimmer brush
    protected int offsetY; // current y offset of the shimmer brush



    public BitmapShimmerFrame(Context context) throws Exception {
        this(context, null);
    }

    public BitmapShimmerFrame(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public BitmapShimmerFrame(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
        // initialize default attribute values
        initDefaults();
        // ViewGroups skip their own draw pass by default, and this turns it back on.
        setWillNotDraw(false);
        // load attribute values if available
        if (attrs != null) {
            // Inflating from XML requires bsf_mask to be a bitmap drawable; a missing or
            // non-bitmap drawable makes the constructor throw. Without attributes, shimmerBitmap
            // stays null and startDelay stays 0.
            final TypedArray a  = context.obtainStyledAttributes(attrs, R.styleable.BitmapShimmerFrame);
            try {
                final Drawable drawable = a.getDrawable(R.styleable.BitmapShimmerFrame_bsf_mask);
                if (drawable instanceof  BitmapDrawable) {
                    shimmerBitmap = ((BitmapDrawable)drawable).getBitmap();
                } else {
                    throw new Exception("Drawable is not BitmapDrawable");
                }
                startDelay = a.getInteger(R.styleable.BitmapShimmerFrame_bsf_startDelay, 1600);
                autoStart = a.getBoolean(R.styleable.BitmapShimmerFrame_bsf_autoStart, false);
                scaleRatio = a.getFloat(R.styleable.BitmapShimmerFrame_bsf_scaleRatio, getDefaultScaleRatio());
            } finally {
                a.recycle();
            }
        }

        contentCanvas = new Canvas();
        shimmerPaint = new Paint();
        shimmerPaint.setFilterBitmap(true);
        shimmerPaint.setAntiAlias(true);
        // SCREEN only lightens, so the children stay visible under the brush and its transparent
        // parts leave them unchanged.
        shimmerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));

        compositeCanvas = new Canvas();
        maskPaint = new Paint();
        maskPaint.setFilterBitmap(true);
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps the source only where the destination already has alpha, which clips the
        // shimmered copy to the children's outline.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        outputPaint = new Paint();
        outputPaint.setFilterBitmap(true);
        outputPaint.setAntiAlias(true);
    }

    // region animation

    /**
     * Creates a chain for shimmer like animators.
     *
     * @return The animator chain
     */
    private Animator createShimmerAnimator() {
        final Animator shimmerAnimator = new AnimatorSet();

        ((AnimatorSet)shimmerAnimator).setStartDelay(startDelay);
        ((AnimatorSet)shimmerAnimator).playSequentially(createAnimatorList());

        // add listener to restart the animator chain after it stops
        if (repeat) {
            shimmerAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    shimmerAnimator.start();
                }
            });
        } else {
            // A single run clears the animator when it ends, so a later start creates a new one.
            shimmerAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    // The reset is skipped when this animator has already been replaced or
                    // cleared.
                    if (animator == shimmerAnimator) {
                        animator = null;
                        resetState();
                    }
                }
            });
        }

        return shimmerAnimator;
    }

    /**
     * Creates the animator list which will be added to the animator chain.
     *
     * @return The animator list. Important: The animator list has to be a list with insertion order to make sure that
     * the insertion order is the same as the execution order.
     */
    protected List<Animator> createAnimatorList() {
        List<Animator> animatorList = new ArrayList<>();
        // For example, scaleRatio 1.1 gives scale up, sweep, scale down, while 1.0 gives only the
        // sweep.
        final boolean shouldEnterLargerScale = scaleRatio > 1.0f;
        if (shouldEnterLargerScale) {
            animatorList.add(createFadeInAnimator());
        }
        animatorList.add(createSweepAnimator());
        if (shouldEnterLargerScale) {
            animatorList.add(createFadeOutAnimator());
        }
        return animatorList;
    }

    private Animator createFadeInAnimator() {
        return AnimationUtils.createScaleAnimator(this, 1, scaleRatio, 200);
    }

    private Animator createFadeOutAnimator() {
        return AnimationUtils.createScaleAnimator(this, scaleRatio, 1, 200);
    }

    /**
     * Creates the shimmer animator.
     *
     * @return the shimmer animator
     */
    private Animator createSweepAnimator() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        // The default of 700 comes from initDefaults, which subclasses can override.
        valueAnimator.setDuration(shimmerDuration);
        valueAnimator.setInterpolator(getShimmerInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            updateOffsets(animation);
        });
        return valueAnimator;
    }

    protected Interpolator getShimmerInterpolator() {
        return new LinearInterpolator();
    }

    /**
     * Start the shimmer animation even if {@link BitmapShimmerFrame#autoStart} is set to false.
     */
    public void startShimmer() {
        startAnimation(true);
    }

    /**
     * Restart the shimmer animation after it has been stopped.
     *
     * @param repeat true if the animation should be repeated, false if it should just run once.
     */
    public void startAnimation(final boolean repeat) {
        pending = false;
        this.repeat = repeat;
        // If an animator already exists, only the repeat flag is recorded and the running one
        // keeps its listener. Otherwise offsets are reset first so the first frame places the
        // brush off the view.
        if (animator == null) {
            resetOffsets();
            animator = createShimmerAnimator();
            animator.start();
        }
    }

    /**
     * Stops the shimmer animation.
     */
    public void stop() {
        cancelAnimation(false);
    }

    private void cancelAnimation(boolean pending) {
        this.pending = pending;
        if (animator != null) {
            // Listeners are removed first because cancel also reports an end, and the repeat
            // listener would otherwise restart the chain.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
            resetState();
        }
    }

    public void setScaleRatioEnabled(boolean scaleRatioEnabled) {
        // This applies to the next animator created; 1.0 leaves out the scale steps.
        this.scaleRatio = scaleRatioEnabled ? 1.1f : 1.0f;
    }

    protected void initDefaults() {
        shimmerDuration = 700;
    }

    private void resetState() {
        resetOffsets();
        // Scale is reset because a cancel can land in the middle of a scale step.
        setScaleX(1);
        setScaleY(1);
        invalidate();
    }

    /**
     * Moves the shimmer brush to its start position, below and left of the view.
     */
    private void resetOffsets() {
        offsetX = -getWidth();
        offsetY = getHeight();
    }

    private void updateOffsets(ValueAnimator animation) {
        int startX = -getWidth();
        int startY = getHeight();
        int endX = getWidth();
        int endY = -getHeight();
        // The value is clamped because a subclass interpolator may overshoot. Example: width 200,
        // height 100, value 0.25 gives offsetX = -200*0.75 + 200*0.25 = -100 and offsetY =
        // 100*0.75 - 100*0.25 = 50. At 1 the brush lies fully above and to the right.
        float value = Math.max(0, Math.min(1, (float)animation.getAnimatedValue()));
        offsetX = (int)(startX * (1 - value) + endX * value);
        offsetY = (int)(startY * (1 - value) + endY * value);
        invalidate();
    }

    // endregion

    // region drawing
    @Override
    public void childDrawableStateChanged(View child) {
        super.childDrawableStateChanged(child);
        // These overrides invalidate this view so the composite rebuilt in dispatchDraw follows
        // changes in the children.
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both bitmaps match the view size, so a new size frees the old pair and builds a new one.
        // Offsets are reset because they are measured in view sizes.
        recycleBitmaps();
        ensureBitmaps();
        resetOffsets();
    }

    @Override
    public void onDescendantInvalidated(@NonNull View child, @NonNull View target) {
        super.onDescendantInvalidated(child, target);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing falls back to normal when idle or unsized, since the offscreen bitmaps need a
        // positive size.
        if (animator == null || getWidth() <= 0 || getHeight() <= 0) {
            super.dispatchDraw(canvas);
        } else {
            // Both bitmaps are reused, so they are cleared every frame or old frames would pile
            // up.
            contentCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            compositeCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            drawShimmer();
            canvas.drawBitmap(outputBitmap, 0, 0, outputPaint);
        }
    }

    private void drawShimmer() {
        // The order matters: the children and then the brush go into the content bitmap, and the
        // children are drawn again as the destination for SRC_IN.
        super.dispatchDraw(contentCanvas);
        drawShimmerBitmap();
        super.dispatchDraw(compositeCanvas);
        compositeCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
    }

    protected void drawShimmerBitmap() {
        // The brush is stretched to the view size and shifted by the offsets, so it covers the
        // view exactly only when both offsets are 0.
        RectF dstRect = new RectF(offsetX, offsetY, offsetX + contentCanvas.getWidth(), offsetY + contentCanvas.getHeight());
        contentCanvas.drawBitmap(shimmerBitmap, null, dstRect, shimmerPaint);
    }

    private void ensureBitmaps() {
        int w = getWidth();
        if (w <= 0) {
            return;
        }
        int h = getHeight();
        if (h <= 0) {
            return;
        }

        // A bitmap is bound to its canvas when it is created, and an existing one is kept, so a
        // size change has to recycle first, as onSizeChanged does.
        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            contentCanvas.setBitmap(maskBitmap);
        }

        if (outputBitmap == null) {
            outputBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            compositeCanvas.setBitmap(outputBitmap);
        }
    }
    // endregion

    private void recycleBitmaps() {
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }

        if (outputBitmap!= null) {
            outputBitmap.recycle();
            outputBitmap = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleBitmaps();
        // pending records whether a run was active, so attaching again restarts it with the old
        // repeat value.
        cancelAnimation(animator != null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureBitmaps();
        resetOffsets();
        // start the shimmer animation if autoStart or pending is true
        // pending means that the animation was running when this view was detached from the window
        if (autoStart || pending) {
            startAnimation(repeat);
        }
    }
}
