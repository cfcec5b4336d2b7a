/*
 * Shows a user-chosen photo on a SurfaceView and lets the user pan, pinch-zoom, rotate in 90°
 * steps and mirror it, so the photo always fills the view. The transform state (zoom, offsets,
 * rotation, flip) is turned into imageMatrix by updateMatrix, and a background DrawThread repaints
 * about 30 times a second. It draws filteredBitmap if one is set, or else the source bitmap
 * through imageMatrix. renderBitmap crops the visible area back to source resolution;
 * getBitmapForFilter caches that crop for a FilterController, whose result comes back through
 * setFilteredBitmap. flip and rotate save the previous values so restoreState can undo them if
 * rendering fails.
 */
package com.rentania.mpuzzle.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewtransition.FilterController;

import com.rentania.mpuzzle.android.game.data.Vector2;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.CrashLogger;

import timber.log.Timber;

import puzzle.util.MathUtils;

@TargetApi(8)
public class EditView extends SurfaceView implements SurfaceHolder.Callback, 
GestureDetector.OnGestureListener,
ScaleGestureDetector.OnScaleGestureListener {
    /**
     * thread is the running draw thread and thr is its Runnable; startDrawThread creates both only
     * while thread is null, and stopping clears thread so a later call can start a new one.
     */
    private Thread thread = null;
    private SurfaceHolder surfaceHolder;
    private DrawThread thr;
    
    /**
     * sourceBitmap is the unfiltered photo; filteredBitmap is what the filter produced and is
     * drawn instead of it; filterBitmap caches the rendered crop handed to the filter;
     * previousBitmap keeps the last cache while a flip or rotate waits for the filter to be
     * reapplied.
     */
    private Bitmap sourceBitmap = null;
    private Bitmap filteredBitmap = null;
    private Bitmap filterBitmap = null;
    private Bitmap previousBitmap = null;
    /**
     * imageMatrix maps the source bitmap into view coordinates; filteredMatrix only scales the
     * filtered bitmap by scale, because that bitmap is already cropped to the view's area.
     */
    private Matrix imageMatrix = new Matrix();
    private Matrix filteredMatrix = new Matrix();
    private Paint paint;

    private float viewWidth = 0;
    private float viewHeight = 0;
    /**
     * scale is the "cover" factor set when the surface size changes, while zoom is the current
     * user zoom, which never drops below the cover factor for the current rotation.
     */
    private float scale = 1.0f;
    private float zoom = 1.0f;
    /**
     * rotation is kept at 0, 90, 180 or 270 by rotate and reset.
     */
    private int rotation = 0;
    private boolean flipped = false;
    private float offsetX= 0, offsetY = 0;
    
    /**
     * The saved* fields use -1 to mean "nothing saved" and are read by restoreState.
     */
    private float savedZoom = -1;
    private int savedRotation = -1;
    private float savedOffsetX = -1;
    private float savedOffsetY = -1;
    private int savedFlipped = 0;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    private boolean touchLocked = false;

    private FilterController filterController = null;

    public EditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestureDetectors(context);
        initPaint();
    }

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetectors(context);
        initPaint();
    }

    public EditView(Context context) {
        super(context);
        initGestureDetectors(context);
        initPaint();
    }

    /**
     * Returns the bitmap's size as seen on screen: width and height swap at 90° and 270°. For
     * example, a 2000x1000 photo at rotation 90 gives (1000, 2000).
     */
    private Vector2 getRotateSize() {
        if (sourceBitmap == null)
            return new Vector2(0, 0);
        
        return rotation % 180 == 90 ? 
                new Vector2(sourceBitmap.getHeight(), sourceBitmap.getWidth()) :
                new Vector2(sourceBitmap.getWidth(), sourceBitmap.getHeight());
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    @TargetApi(8)
    private void initGestureDetectors(Context context) {
        gestureDetector = new GestureDetector(context, this);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    private void updateScale() {
        Vector2 size = getRotateSize();
        float w = size.getX();
        float h = size.getY();

        // Takes the larger ratio so the bitmap covers the whole view in both directions, cropping
        // the other one.
        scale = Math.max(viewWidth / w, viewHeight / h);
        filteredMatrix.setScale(scale, scale);
    }

    private boolean hasFilteredBitmap() {
        return filteredBitmap != null;
    }

      private void recycleFilterBitmap() {
        if (filterBitmap != null) {
            filterBitmap.recycle();
            filterBitmap = null;
        }
    }

    /**
     * Does nothing if a draw thread is already running, so surfaceCreated and surfaceChanged can
     * both call it.
     */
    private void startDrawThread() {
        if (thread == null) {
            thr = new DrawThread();
            thread = new Thread(thr, "EditPuzzleDrawThread");
            thread.start();
        }
    }

    private void applyZoomAndOffset() {
        updateZoom(zoom);
        setOffset(offsetX, offsetY);
        updateMatrix();
    }

    /**
     * Bounds the offset so the zoomed image never leaves a gap at the view edges. For a 1000 px
     * wide view and an image zoomed to 1500 px, freeMinX is -250 and freeMaxX is 250, so the image
     * can slide 250 px either way from center.
     */
    private void setOffset(float offX, float offY) {
        // calculate free space
        Vector2 size = getRotateSize().scale(zoom);
        float freeMinX = (viewWidth - size.getX()) / 2.0f;
        float freeMaxX = -(viewWidth - size.getX()) / 2.0f;
        float freeMinY = (viewHeight - size.getY()) / 2.0f;
        float freeMaxY = -(viewHeight - size.getY()) / 2.0f;

        offsetX = MathUtils.clamp(freeMinX , offX, freeMaxX);
        offsetY = MathUtils.clamp(freeMinY , offY, freeMaxY);
    }

    private void updateZoom(float value) {
        // Returns early without a bitmap or a measured view, which also avoids dividing by zero
        // below.
        if(sourceBitmap == null 
                || viewWidth == 0 || viewHeight == 0)
            return;

        Vector2 size = getRotateSize();
        float w = size.getX();
        float h = size.getY();

        float def = value;
        if (value == 0)
            def = Math.max(viewWidth / w, viewHeight / h);
        // minZoom is the cover zoom for the current rotation. A 1080x1920 view with a 2000x1000
        // photo at rotation 0 gives max(0.54, 1.92) = 1.92.
        float minZoom = Math.max(viewWidth / w, viewHeight / h);

        // A value of 0 means "reset to fit"; any other value is bounded to between 1x and 10x the
        // cover zoom.
        if (value == 0)
        {
            zoom = minZoom;
            return;
        }
        zoom = MathUtils.clamp(minZoom, value, 10.0f * minZoom);
    }

    public Bitmap getBitmapForFilter() {
        // Returns the cached crop while it exists; flip and rotate clear the cache so the next
        // call renders again.
        if (filterBitmap != null)
            return filterBitmap;

        try {
            filterBitmap = renderBitmap();

            // The new render has succeeded, so the bitmap kept before a flip or rotate is no
            // longer needed.
            if (previousBitmap != null) {
                previousBitmap.recycle();
                previousBitmap = null;
            }
        } catch (Exception e) {
            CrashLogger.logException(e);
            Toast.makeText(
                    getContext().getApplicationContext(),
                    getContext().getString(R.string.error_filter),
                    Toast.LENGTH_LONG).show();
            // On failure, falls back to the previous crop and undoes the transform change that led
            // to this render.
            filterBitmap = previousBitmap;
            restoreState();
        }

        clearSavedState();
        return filterBitmap;
    }

    public Bitmap getCompleteBitmap()
    {
        if (hasFilteredBitmap()) {
            // Return an immutable copy of the filtered bitmap.
            return filteredBitmap.copy(filteredBitmap.getConfig(), false);
        } else {
            return renderBitmap();
        }
    }

    public void lockTouch() {
        if (!touchLocked)
            touchLocked = true;
    }

    /**
     * Detaches the surface callback while the bitmap is swapped, then re-attaches it. Any cached
     * or filtered result from the old photo is dropped, and the transform is reset to fit.
     */
    public void setSourceBitmap(Bitmap bitmap) {
        surfaceHolder = this.getHolder();
        surfaceHolder.removeCallback(this);

        sourceBitmap = bitmap;

        recycleFilterBitmap();
        setFilteredBitmap(null);

        surfaceHolder.addCallback(this);
        setVisibility(View.VISIBLE);

        reset();
    }

    /**
     * Mirrors the image and negates the offset axis that the mirror reverses on screen. That is X
     * at 0°/180° and Y at 90°/270°, where the bitmap's horizontal axis runs vertically. The old
     * flag and offsets are saved first so restoreState can undo the flip.
     */
    public void flip() {
        clearSavedState();
        savedFlipped = flipped ? 1 : 0;
        flipped = !flipped;

        // Calculate new offset
        boolean noRotate = (rotation % 180 / 90) == 0;
        int offY = noRotate ? 1 : -1;
        int offX = noRotate ? -1 : 1;
        savedOffsetX = offsetX;
        savedOffsetY = offsetY;
        setOffset(offsetX * offX, offsetY * offY);
        updateMatrix();

        // While a filter is shown, the cached crop is moved to previousBitmap and the controller
        // is asked to reapply its current filter to the new orientation.
        if (hasFilteredBitmap()) {
            if (filterBitmap != null) {
                previousBitmap = filterBitmap;
                filterBitmap = null;
            }
            filterController.modify(filterController.getCurrentFilterIndex());
        }
    }

    /**
     * Produces the visible area at source resolution. The output is the view size divided by
     * scale, and imageMatrix is scaled by the same inverse. For a 1080x1920 view with scale 1.92,
     * the output is 562x1000 pixels.
     */
    public Bitmap renderBitmap() {
        Matrix mat = new Matrix(imageMatrix);
        float invScale = 1.0f / scale;
        int w = (int)(viewWidth * invScale);
        int h = (int)(viewHeight * invScale);
        mat.postScale(invScale, invScale);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(sourceBitmap, mat, paint);
        Timber.i("Edit view + Complete bitmap ratio  %s", (float)out.getWidth() / out.getHeight());
        return out;
    }

    /**
     * Redraw loop that runs until stop() clears isDraw.
     */
    public class DrawThread implements Runnable {
        private boolean isDraw = true;
        private long timePreviousFrame = System.currentTimeMillis();
        private boolean firstFrame = true;

        public void stop() {
            isDraw = false;
        };

        public void run() {
            while (isDraw) {
                long currentTime = System.currentTimeMillis();
                // Draws at most once per 1/30 s; firstFrame forces an immediate first draw.
                if (((currentTime - timePreviousFrame) / 1000.0f) > 0.033333335f ||
                        firstFrame) {
                    firstFrame = false;
                    timePreviousFrame = currentTime; 

                    Canvas canvas = null;

                    try {
                        canvas = surfaceHolder.lockCanvas(null);
                        if (canvas != null) {
                            synchronized (surfaceHolder) {
                                canvas.drawColor(Color.BLACK);
                                // Holding the view's lock keeps setFilteredBitmap from swapping or
                                // recycling filteredBitmap while it is being drawn.
                                synchronized (EditView.this) {
                                    if (hasFilteredBitmap()) 
                                        canvas.drawBitmap(filteredBitmap, filteredMatrix, paint);
                                    else
                                        canvas.drawBitmap(sourceBitmap, imageMatrix, paint);
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        CrashLogger.logException(e);
                        Timber.d(e); 
                    }
                    finally {
                        // Posts the canvas only if lockCanvas returned one, so a failed lock is
                        // not unlocked.
                        if (canvas != null)
                            surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }

    /**
     * Changes zoom by 0.01 per pixel of change in finger span; a span growth of 50 px adds 0.5 to
     * zoom, before bounding.
     */
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getCurrentSpan();
        float delta = scaleFactor - detector.getPreviousSpan();
        float prevZoom = zoom;
        updateZoom(zoom + delta * 0.01f);
        
        // Keep the focus point in place while zooming
        float pX = detector.getFocusX() - viewWidth / 2.0f;
        float pY = detector.getFocusY() - viewHeight / 2.0f;
        float oX = pX - offsetX;
        float oY = pY - offsetY;

        oX = oX * zoom / prevZoom;
        oY = oY * zoom / prevZoom;

        float offX = pX - oX;
        float offY = pY - oY;

        setOffset(offX, offY);
        updateMatrix();
        

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dX,
            float dY) {
        // dX and dY are the distance scrolled since the last event in the opposite direction of
        // finger motion, so they are subtracted to make the image follow the finger.
        setOffset(offsetX - dX, offsetY - dY);
        updateMatrix();
        return true;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent e) {
        if (!touchLocked) {
            // Multi-touch goes to the scale detector first; single-finger gestures go to the
            // gesture detector. While touch is locked, both are skipped.
            if (e.getPointerCount() > 1) {
                if (scaleDetector.onTouchEvent(e)) {
                    return true;
                }
            }
            if(gestureDetector.onTouchEvent(e)) {
                return true;
            }
        }

    return super.onTouchEvent(e);
}

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture so the detector keeps receiving the following move
        // events needed for onScroll.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        return false;
    }
    @Override
    public void onLongPress(MotionEvent e) {};

    @Override
    public void onShowPress(MotionEvent e) {}

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Restores the default view: no rotation or mirror, cover zoom and a centered image.
     */
    protected void reset() {
        rotation = 0;
        flipped = false;
        updateZoom(0);
        setOffset(0, 0);
        updateMatrix();
    }

    public void clearSavedState() {
        savedZoom = -1;
        savedRotation = -1;
        savedOffsetX = -1;
        savedOffsetY = -1;
        savedFlipped = -1;
    }

    public void restoreState() {
        if (savedZoom != -1)
            zoom = savedZoom;
        if (savedRotation != -1)
            rotation = savedRotation;
        if (savedOffsetX != -1)
            offsetX = savedOffsetX;
        if (savedOffsetY != -1)
            offsetY = savedOffsetY;
        // savedFlipped holds 1 or 0 for the earlier flag, or -1 when nothing was saved.
        if (savedFlipped != -1)
            flipped = savedFlipped != 0;

        clearSavedState();
    }

    /**
     * Runs under the same lock as the draw thread. The old filtered bitmap is recycled unless it
     * is the one being set again or has already been recycled. Passing null shows the unfiltered
     * source again.
     */
    public void setFilteredBitmap(@Nullable Bitmap images) {
        synchronized (this) {
            if (filteredBitmap != null
                    && filteredBitmap != images
                    && !filteredBitmap.isRecycled()) {
                filteredBitmap.recycle();
            }

            filteredBitmap = images;
        }

        this.setVisibility(VISIBLE);
    }

    public void setSelectedView(FilterController controller) {
        filterController = controller;
    }

    /**
     * Drops every filter-related bitmap and unlocks touch, so the user can transform the
     * unfiltered image again.
     */
    public void setUnfilterBitmap() {
        
        recycleFilterBitmap();

        if (previousBitmap != null) {
            previousBitmap.recycle();
            previousBitmap = null;
        }
        touchLocked = false;
        setFilteredBitmap(null);
        updateMatrix();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        // Size changes reset the transform: reset runs after the cover scale is recomputed from
        // the new size.
        viewWidth = width;
        viewHeight = height;

        applyZoomAndOffset();
        updateScale();
        startDrawThread();
        reset();
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        startDrawThread();
    }

    /**
     * Stops the redraw loop and clears the thread reference so surfaceCreated can start a fresh
     * thread.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (thread != null) {
            boolean retry = true;
            thr.stop();
            while (retry) {
                try {
                    thread = null;
                    retry = false;
                } catch (Exception e) {
                    CrashLogger.logException(e);
                }
            }
        }
    }

    /**
     * Rotates 90° clockwise while keeping the same image point at the view center. The formulas
     * reduce to a new offset of (-offsetY, offsetX); for example, (100, -40) becomes (40, 100).
     * The old rotation and offsets are saved so restoreState can undo the turn.
     */
    public void rotate() {
        clearSavedState();
        Vector2 size = getRotateSize();
        float cX = -offsetX / zoom + size.getX() / 2.0f;
        float cY = -offsetY / zoom + size.getY() / 2.0f;
        float sX = cX - size.getX() / 2.0f;
        float offXR = -(size.getY() - cY - size.getY() / 2.0f) * zoom;
        float offYR = -sX * zoom;

        savedRotation = rotation;
        // rotation is updated before setOffset so clamping uses the rotated size;
        // applyZoomAndOffset then raises zoom to the new cover zoom if needed and clamps again.
        rotation = (rotation + 90) % 360;
        savedOffsetX = offsetX;
        savedOffsetY = offsetY;
        setOffset(offXR, offYR);
        applyZoomAndOffset();

        if (hasFilteredBitmap()) {
            if (filterBitmap != null) {
                previousBitmap = filterBitmap;
                filterBitmap = null;
            }
            filterController.modify(filterController.getCurrentFilterIndex());
        }
    }

    public void stopDrawThread() {
        if (thr != null) {
            thr.stop();
            thread = null;
        }
    }

    /**
     * Builds the source-to-view matrix in a fixed order. It mirrors if needed, centers the bitmap
     * in the view, rotates and then zooms about the view center, and applies the pan offset last.
     * Changing this order would move the pivot points.
     */
    protected void updateMatrix() {
        if (sourceBitmap == null)
            return;

        float w = sourceBitmap.getWidth(), h = sourceBitmap.getHeight();

        imageMatrix.reset();
        if (flipped) {
            // 3D rotate
            Camera camera = new Camera();
            camera.rotateY(180);
            camera.getMatrix(imageMatrix);

            imageMatrix.postTranslate(w, 0);
        }
        imageMatrix.postTranslate((viewWidth - w) / 2.0f, (viewHeight - h) / 2.0f);
        imageMatrix.postRotate(rotation, viewWidth / 2.f, viewHeight / 2.f);
        imageMatrix.postScale(zoom, zoom, viewWidth / 2.0f, viewHeight / 2.0f);
        imageMatrix.postTranslate(offsetX, offsetY);
    }
}
