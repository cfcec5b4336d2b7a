/*
 * Turns touches into scroll targets and draws the carousel frame by frame. The UI thread's gesture
 * callbacks set only the dragging flag directly and send all other work through
 * surfaceView.queueEvent, so the controller, the textures and the GL calls stay on the render
 * thread. Each drawFrame advances the controller by a clamped step unless a finger drags, turns
 * the position into the selected index and listener reports, fades the list, uploads card textures
 * and draws them. onSurfaceCreated must run before cards can draw: it builds the programs and
 * shared textures that prepareItem gives each card, including any list set earlier.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.MedalIcons;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.files.LocalizedText;
import app.files.Puzzle;
import app.render.FrameRenderer;
import app.render.Texture;
import app.shader.CaruselIwaProgram;
import app.shader.CaruselProgram;
import app.shader.MirrorCaruselProgram;
import carousel.PackageCarouselItem;
import difficulty.Difficulty;
import scene.CarouselEventListener;
import scene.CarouselIconView;
import texture.TextureLoader;

/**
 * Draws the puzzle carousel. Screens that load pack previews outside the carousel use the same
 * placeholder picture as the carousel's empty items.
 * <p>
 * The renderer owns the scroll state (a {@link CarouselController}) and the cards (a
 * {@link CarouselItemList}); both are only touched on the render thread. Touches arrive on the UI
 * thread and are queued to the render thread, so listener calls come from the render thread.
 */
public class CarouselRenderer extends FrameRenderer implements View.OnTouchListener {

    /** Key of the texture map entry drawn beside the medal in rotation mode. */
    private static final int ROTATION_MEDAL_KEY = 6;
    /** Seconds of travel a fling is given to pick its target card. */
    private static final float FLING_TIME = 0.3F;
    /** Longest frame step fed to the animations, in seconds. */
    private static final float MAX_FRAME_STEP = 0.1F;
    /** Size in pixels of a drawable without its own size when it is drawn into a texture. */
    private static final int DEFAULT_DRAWABLE_SIZE = 128;

    private final Context context;
    private final GLSurfaceView surfaceView;
    private final GestureDetector gestureDetector;
    private final TextureLoader loader;

    /**
     * Scroll position in world units; card i rests at i * getQuarterSpacing, and setItems caps the
     * scroll at the last card.
     */
    private final CarouselController controller = new CarouselController();
    /**
     * Filled by applyStyleTransform each frame and then passed to drawItems.
     */
    private final float[] camMatrix = new float[16];
    /**
     * projectRect reuses these scratch vectors instead of allocating new ones per tap; only the
     * render thread uses them.
     */
    private final float[] projected = new float[4];
    private final float[] corner = new float[4];

    /**
     * setItems swaps in a whole new list. Each reader copies the field to a local once, so one
     * frame or tap sees a single list.
     */
    private volatile CarouselItemList items = new CarouselItemList();
    @Nullable
    private volatile CarouselEventListener listener;

    private CaruselProgram caruselProgram;
    private MirrorCaruselProgram mirrorProgram;
    private CaruselIwaProgram iwaProgram;

    private Texture placeholderTexture;
    private Texture badgeTexture;
    private Map<Integer, Texture> medalTextures;

    /**
     * Written on the render thread and read by getSelectedIndex from any thread.
     */
    private volatile int selectedIndex = 0;
    /**
     * Set by the UI thread's gesture callbacks and read on the render thread. While it is true the
     * controller is not animated and the target follows the centre card.
     */
    private volatile boolean dragging = false;
    private volatile boolean overlayVisible = false;
    /**
     * Whether the list was last faded in; setItems clears it so a new list fades in.
     */
    private boolean listShown = false;
    /**
     * True from the first frame the position changes until a frame where it stays put with no
     * drag, so onStopped fires once per movement.
     */
    private boolean moving = false;
    /**
     * NaN never equals a position, so the first drawn frame counts as a move and reports
     * onScrolled.
     */
    private float lastPosition = Float.NaN;
    /**
     * Zero marks that no frame has been drawn yet, so the first frame gets a step of 0.
     */
    private long lastFrameNanos = 0;

    /**
     * Placeholder shown by screens that load pack previews, while loading or when loading fails.
     */
    public static int getDefaultPreviewId() {
        return R.drawable.puzzle_selector_empty_preview;
    }

    /**
     * Must be created on the UI thread, since the gesture detector needs its looper.
     */
    public CarouselRenderer(Context context, GLSurfaceView surfaceView) {
        // Only the application context is kept; the loader and the gesture detector get the
        // context that was passed in.
        this.context = context.getApplicationContext();
        this.surfaceView = surfaceView;
        this.loader = new TextureLoader(context);
        this.gestureDetector = new GestureDetector(context, new GestureListener());
        // Keeps the uploaded textures while the view is paused where the device allows it;
        // onSurfaceCreated rebuilds them when the context was lost anyway.
        surfaceView.setPreserveEGLContextOnPause(true);
    }

    public void setListener(@Nullable CarouselEventListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the cards. Runs on the render thread: cards that are not kept release their
     * textures, and the new list fades in.
     */
    public void setItems(List<PuzzleCarouselItem> newItems) {
        CarouselItemList old = items;
        // Cards are compared by identity, not equals: a card counts as kept only if that same
        // object is in newItems, and only the cards that are dropped are reset.
        Set<PuzzleCarouselItem> kept = Collections.newSetFromMap(new IdentityHashMap<>());
        kept.addAll(newItems);
        for (PuzzleCarouselItem item : old) {
            if (!kept.contains(item)) {
                item.reset();
            }
        }

        // Kept cards are prepared again too, which sets the loader and the shared textures.
        CarouselItemList list = new CarouselItemList();
        list.addAll(newItems);
        for (PuzzleCarouselItem item : list) {
            prepareItem(item);
        }
        // Before the surface exists there are no programs; onSurfaceCreated applies them to
        // whatever list is current then.
        if (caruselProgram != null) {
            list.applyRenderState(caruselProgram, mirrorProgram, iwaProgram);
        }
        items = list;
        listShown = false;

        // Example: 5 cards give a maximum scroll of 4 * 1.2 = 4.8, and an empty list gives 0.
        controller.setMaxScroll(Math.max(0, list.size() - 1) * CarouselConfig.getQuarterSpacing());
        // The previous selection is kept where it still fits. Example: with index 8 selected and a
        // new list of 5 cards, the carousel jumps to index 4.
        int index = clampIndex(list, selectedIndex);
        controller.jumpToIndex(index);
        // report is false, so the listener is not told of the index that setItems settles on;
        // updateSelection reports only later changes from it.
        selectIndexNow(list, index, false);
    }

    /**
     * Puts the card at index in the centre at once and reports it as selected. Runs on the render
     * thread.
     */
    public void scrollToIndex(int index) {
        CarouselItemList list = items;
        int target = clampIndex(list, index);
        controller.jumpToIndex(target);
        selectIndexNow(list, target, true);
    }

    /**
     * Scrolls to the card at index, gliding there when animate is set. May be called from any
     * thread.
     */
    public void selectIndex(int index, boolean animate) {
        // The index is clamped against the list current when the event runs, not when it was
        // queued.
        surfaceView.queueEvent(() -> {
            CarouselItemList list = items;
            int target = clampIndex(list, index);
            if (animate) {
                // Only the target moves here. drawFrame's animate glides toward it, and
                // updateSelection reports each card reached on the way.
                controller.setTargetIndex(target);
            } else {
                controller.jumpToIndex(target);
                selectIndexNow(list, target, true);
            }
        });
    }

    /**
     * While the overlay is shown the cards are dimmed and touches are ignored.
     */
    public void setOverlayVisible(boolean visible) {
        // Read by onTouch on the UI thread and by updateListFade on the render thread.
        overlayVisible = visible;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Rebuilds every card's pictures after the screen turned, since their masks depend on the
     * orientation. Unless preserveName is set, the centre card is reported as selected again so
     * its name is shown anew.
     */
    public void rotate(boolean preserveName) {
        surfaceView.queueEvent(() -> {
            CarouselItemList list = items;
            for (PuzzleCarouselItem item : list) {
                // Resetting before preparing drops the old pictures, so each card loads them again
                // for the new orientation.
                item.reset();
                prepareItem(item);
            }
            if (!preserveName && !list.isEmpty()) {
                reportSelected(list.get(clampIndex(list, selectedIndex)));
            }
        });
    }

    /**
     * Ends a running fling: the carousel settles on the card nearest to where it is now.
     */
    public void stopFling() {
        // dragging is cleared at once so the next frame resumes animating; the target is set when
        // the queued event runs.
        dragging = false;
        // The controller's current index may lie outside the list, so it is clamped.
        surfaceView.queueEvent(() -> controller.setTargetIndex(clampIndex(items, controller.getCurrentIndex())));
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        super.onSurfaceCreated(gl10, eglConfig);
        GLES20.glClearColor(0, 0, 0, 0);
        // With the depth test off, later draws cover earlier ones whatever their z, so draw order
        // alone decides what overlaps.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // The programs are built before the shared textures and before applyRenderState hands them
        // to the cards.
        caruselProgram = new CaruselProgram(context, CaruselProgram.getVertexShaderRes(), CaruselProgram.getFragmentShaderRes());
        mirrorProgram = new MirrorCaruselProgram(context);
        iwaProgram = new CaruselIwaProgram(context, CaruselIwaProgram.getVertexShaderRes(), CaruselIwaProgram.getFragmentShaderRes());

        // A new context has none of the old textures: the shared ones are made again and every
        // card loads its pictures anew.
        loadSharedTextures();
        CarouselItemList list = items;
        for (PuzzleCarouselItem item : list) {
            item.reset();
            prepareItem(item);
        }
        list.applyRenderState(caruselProgram, mirrorProgram, iwaProgram);
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        super.onSurfaceChanged(gl10, width, height);
        GLES20.glViewport(0, 0, width, height);
        // The controller needs the viewport size for its projection and getHalfSpan, which
        // unitsPerPixel and projectRect rely on.
        controller.setViewportSize(width, height);
    }

    @Override
    public void drawFrame() {
        long now = System.nanoTime();
        // Example: 250 ms since the last frame is cut to 0.1 s, so a stall does not make the
        // animations jump; the first frame gets 0.
        float step = lastFrameNanos == 0 ? 0 : Math.min((now - lastFrameNanos) / 1.0E9F, MAX_FRAME_STEP);
        lastFrameNanos = now;

        // The clear comes before the early return, so an empty or unready carousel shows as
        // transparent.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        CarouselItemList list = items;
        if (list.isEmpty() || caruselProgram == null || width <= 0) {
            return;
        }

        // While a finger drags, the position follows scrollBy alone.
        if (!dragging) {
            controller.animate(step);
        }
        updateSelection(list);
        updateListFade(list);

        // Card textures are uploaded here on the render thread, before drawItems draws with them.
        for (PuzzleCarouselItem item : list) {
            Texture texture = item.getCurrentTexture();
            if (texture != null) {
                texture.upload();
            }
        }

        controller.applyStyleTransform(camMatrix);
        list.drawItems(controller, camMatrix, step);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (overlayVisible) {
            // The event is left unconsumed, so the gesture detector sees nothing while the overlay
            // is shown.
            return false;
        }
        // The detector sees the event first, so a fling on ACTION_UP has already cleared dragging
        // and the settling below is skipped.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A drag that did not end in a fling settles on the nearest card.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            surfaceView.queueEvent(() -> controller.setTargetIndex(clampIndex(items, controller.getCurrentIndex())));
        }
        return true;
    }

    /**
     * Follows the scroll position: a card reaching the centre is reported as selected, every move
     * is reported with its offset, and coming to rest is reported once.
     */
    private void updateSelection(CarouselItemList list) {
        int index = clampIndex(list, controller.getCurrentIndex());
        if (index != selectedIndex) {
            if (dragging) {
                // While the finger drags, the target follows the centre card, so the offset stays
                // within half a step of it.
                controller.setTargetIndex(index);
            }
            selectIndexNow(list, index, true);
        }

        float position = controller.getPosition();
        CarouselEventListener l = listener;
        if (position != lastPosition) {
            lastPosition = position;
            moving = true;
            if (l != null) {
                // Example: with a step of 1.2, index 2 and position 2.7, offset is (2.7 - 2.4) /
                // 1.2 = 0.25 and delta is 0.75. A delta of 0.5 means the card is centred, and 0 or
                // 1 means it is half a step away.
                float offset = (position - index * CarouselConfig.getQuarterSpacing()) / CarouselConfig.getQuarterSpacing();
                float delta = Math.max(0, Math.min(1, offset + 0.5F));
                l.onScrolled(index, delta);
            }
        } else if (moving && !dragging) {
            moving = false;
            if (l != null) {
                l.onStopped();
            }
        }
    }

    /** Fades the cards in once a list is set, and dims them while the overlay is shown. */
    private void updateListFade(CarouselItemList list) {
        boolean show = !overlayVisible;
        // isIdle lets a running fade finish first, so a change of overlay during a fade takes
        // effect after it.
        if (show != listShown && list.isIdle()) {
            list.startAnimation(show);
            listShown = show;
        }
    }

    private void selectIndexNow(CarouselItemList list, int index, boolean report) {
        // For an empty list only the index is stored, which clampIndex has made 0.
        selectedIndex = index;
        if (list.isEmpty()) {
            return;
        }
        list.setSelect(index);
        if (report) {
            reportSelected(list.get(index));
        }
    }

    private void reportSelected(PuzzleCarouselItem item) {
        CarouselEventListener l = listener;
        if (l != null) {
            l.onItemSelected(item.getItem());
        }
    }

    private void prepareItem(PuzzleCarouselItem item) {
        item.setLoader(loader);
        // The shared textures exist only after onSurfaceCreated. Before that only the loader is
        // set, and onSurfaceCreated prepares every card again.
        if (placeholderTexture != null) {
            item.setItemTexture(placeholderTexture);
            item.setPressedTexture(badgeTexture);
            item.setTextureMap(medalTextures);
        }
    }

    /**
     * Example: with 5 items, -1 becomes 0 and 7 becomes 4; an empty list always gives 0.
     */
    private static int clampIndex(List<?> list, int index) {
        if (list.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(list.size() - 1, index));
    }

    private void loadSharedTextures() {
        placeholderTexture = createTexture(R.drawable.puzzle_selector_carousel_empty_preview);
        badgeTexture = createTexture(R.drawable.descr_badge);
        Map<Integer, Texture> medals = new HashMap<>();
        Difficulty[] difficulties = Difficulty.values();
        // Medal keys are positions in Difficulty.values(), counting from 0; the rotation medal
        // gets its own key.
        for (int i = 0; i < difficulties.length; i++) {
            medals.put(i, createTexture(MedalIcons.getMedalDrawable(difficulties[i])));
        }
        medals.put(ROTATION_MEDAL_KEY, createTexture(R.drawable.share_medal_rotation));
        medalTextures = medals;
    }

    /**
     * Draws the drawable into a bitmap whose sides are powers of two, as the card meshes expect,
     * and uploads it. The texture keeps the drawable's own size as its type and format.
     */
    private Texture createTexture(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // A drawable without an intrinsic size reports -1 and is drawn 128 pixels square.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_DRAWABLE_SIZE;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_DRAWABLE_SIZE;
        // Example: a 100 x 60 drawable gets a 128 x 64 bitmap and fills only its top-left 100 x 60
        // corner.
        Bitmap bitmap = Bitmap.createBitmap(nextPowerOfTwo(width), nextPowerOfTwo(height), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        Texture texture = new Texture(bitmap, width, height);
        texture.upload();
        return texture;
    }

    /**
     * Example: 100 gives 128 and 64 stays 64; values of 1 or less give 1.
     */
    private static int nextPowerOfTwo(int value) {
        int size = 1;
        while (size < value) {
            size <<= 1;
        }
        return size;
    }

    /**
     * Screen rectangle, in normalized coordinates from -1 to 1, of a rectangle on the resting
     * centre card: left, bottom, right, top.
     */
    private float[] projectRect(float centerX, float centerY, float halfWidth, float halfHeight) {
        float[] viewProjection = controller.getViewProjection();
        // The extreme start values let the first corner set every bound.
        float[] rect = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 0; i < 4; i++) {
            // Bit 0 of i picks the left or right side and bit 1 the bottom or top, so i from 0 to
            // 3 visits all four corners at z 0.
            corner[0] = centerX + ((i & 1) == 0 ? -halfWidth : halfWidth);
            corner[1] = centerY + ((i & 2) == 0 ? -halfHeight : halfHeight);
            corner[2] = 0;
            corner[3] = 1;
            Matrix.multiplyMV(projected, 0, viewProjection, 0, corner, 0);
            // Dividing by w gives normalized device coordinates; the min and max over the four
            // corners form a box that encloses the projected rectangle.
            float x = projected[0] / projected[3];
            float y = projected[1] / projected[3];
            rect[0] = Math.min(rect[0], x);
            rect[1] = Math.min(rect[1], y);
            rect[2] = Math.max(rect[2], x);
            rect[3] = Math.max(rect[3], y);
        }
        return rect;
    }

    private static boolean contains(float[] rect, float x, float y) {
        return x >= rect[0] && x <= rect[2] && y >= rect[1] && y <= rect[3];
    }

    /** Half the width of a card showing this texture: its aspect ratio times half a card. */
    private static float halfWidthOf(@Nullable Texture texture) {
        // A zero format would divide by zero, so the square half-width is used instead.
        if (texture == null || texture.getFormat() == 0) {
            return CarouselConfig.getHalfItemSpacing();
        }
        // Example: type 1024 and format 512 give 2 * 0.5 = 1.
        return (float) texture.getType() / texture.getFormat() * CarouselConfig.getHalfItemSpacing();
    }

    /**
     * The card draws the description badge for the selected puzzle, or for a puzzle whose
     * description text is available, once its picture is loaded.
     */
    private static boolean hasDescriptionBadge(PuzzleCarouselItem item, PackageCarouselItem entry) {
        if (item.getCurrentTexture() == null) {
            return false;
        }
        if (entry.isSelected()) {
            return true;
        }
        Puzzle puzzle = entry.getItem();
        if (puzzle == null || puzzle.getBaseName() == null) {
            return false;
        }
        LocalizedText baseName = puzzle.getBaseNameInfo();
        return baseName != null && baseName.isAvailable();
    }

    /**
     * Runs on the render thread with a copy of the tap event, which it recycles. The options mark
     * and the description badge of the centre puzzle come first, then the centre card itself; a
     * tap beside it brings the neighbouring card to the centre.
     */
    private void handleTap(MotionEvent event) {
        try {
            CarouselItemList list = items;
            CarouselEventListener l = listener;
            if (list.isEmpty() || width <= 0 || height <= 0) {
                return;
            }
            int index = clampIndex(list, selectedIndex);
            PuzzleCarouselItem item = list.get(index);
            CarouselIconView entry = item.getItem();
            // Example: on a view 1080 pixels wide, a tap at x 810 gives 810 * 2 / 1080 - 1 = 0.5.
            // y is flipped because screen y grows downward.
            float x = event.getX() * 2 / width - 1;
            float y = 1 - event.getY() * 2 / height;

            if (entry instanceof PackageCarouselItem) {
                PackageCarouselItem puzzleEntry = (PackageCarouselItem) entry;
                // The options mark is tested first, so a tap on it never reaches the badge or the
                // card.
                if (puzzleEntry.isOptionsTouched(event, width, height)) {
                    if (l != null) {
                        l.onOptionsClick(puzzleEntry.getItem());
                    }
                    return;
                }
                if (badgeTexture != null && hasDescriptionBadge(item, puzzleEntry)) {
                    // The badge rectangle is 0.3 of the badge's half-width and 0.3 of half a card
                    // around the offsetStart, depthScale point.
                    float[] badge = projectRect(CarouselConfig.offsetStart, CarouselConfig.depthScale,
                            0.3F * halfWidthOf(badgeTexture), 0.3F * CarouselConfig.getRightBound());
                    if (contains(badge, x, y)) {
                        if (l != null) {
                            l.onDescriptionClick(puzzleEntry.getItem());
                        }
                        return;
                    }
                }
            }

            // Without a loaded picture, the placeholder's aspect ratio sets the card's width.
            Texture shown = item.getCurrentTexture() != null ? item.getCurrentTexture() : placeholderTexture;
            float[] card = projectRect(0, CarouselConfig.getDragThreshold(), halfWidthOf(shown), CarouselConfig.getRightBound());
            if (contains(card, x, y)) {
                if (l != null) {
                    l.onItemClick(entry);
                }
            } else if (x < card[0]) {
                controller.setTargetIndex(clampIndex(list, index - 1));
            } else if (x > card[2]) {
                controller.setTargetIndex(clampIndex(list, index + 1));
            }
        } finally {
            // The copy made in onSingleTapUp is owned here and is recycled however the method
            // ends.
            event.recycle();
        }
    }

    /** Runs on the render thread: a long press on the centre card is reported. */
    private void handleLongPress(MotionEvent event) {
        try {
            CarouselItemList list = items;
            CarouselEventListener l = listener;
            // With no listener there is nothing to report, but the finally block still recycles
            // the event.
            if (list.isEmpty() || l == null || width <= 0 || height <= 0) {
                return;
            }
            PuzzleCarouselItem item = list.get(clampIndex(list, selectedIndex));
            float x = event.getX() * 2 / width - 1;
            float y = 1 - event.getY() * 2 / height;
            Texture shown = item.getCurrentTexture() != null ? item.getCurrentTexture() : placeholderTexture;
            float[] card = projectRect(0, CarouselConfig.getDragThreshold(), halfWidthOf(shown), CarouselConfig.getRightBound());
            if (contains(card, x, y)) {
                l.onItemLongPress(item.getItem());
            }
        } finally {
            event.recycle();
        }
    }

    /** World units the carousel moves per pixel dragged. */
    private float unitsPerPixel() {
        // The sizes are copied to locals once and checked before the division below.
        int h = height;
        int w = width;
        if (h <= 0 || w <= 0) {
            return 0;
        }
        // The view spans 2 * halfSpan world units across its width.
        return 2 * controller.getHalfSpan() / w;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(@Nullable MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            dragging = true;
            // Dragging the finger to the left brings the next card in.
            float units = distanceX * unitsPerPixel();
            // The units are computed on the UI thread from the size at that moment; only the
            // result is queued.
            surfaceView.queueEvent(() -> controller.scrollBy(units));
            return true;
        }

        @Override
        public boolean onFling(@Nullable MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            dragging = false;
            // velocityX is in pixels per second and is negated, so a fling to the left moves
            // toward later cards.
            float speed = -velocityX * unitsPerPixel();
            surfaceView.queueEvent(() -> {
                // Example: at position 2.4 with a speed of 4 units per second, the destination is
                // 2.4 + 1.2 = 3.6, which rounds to card 3 with a step of 1.2.
                float destination = controller.getPosition() + speed * FLING_TIME;
                int index = Math.round(destination / CarouselConfig.getQuarterSpacing());
                controller.setTargetIndex(clampIndex(items, index));
            });
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The detector's event is not kept past this call, so a copy goes to the render
            // thread, where it is recycled.
            MotionEvent copy = MotionEvent.obtain(e);
            surfaceView.queueEvent(() -> handleTap(copy));
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            MotionEvent copy = MotionEvent.obtain(e);
            surfaceView.queueEvent(() -> handleLongPress(copy));
        }
    }
}
