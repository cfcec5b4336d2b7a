/*
 * Simulates a player's tap on a view. It first idles the main looper frame by frame until the view
 * looks settled. It then checks that the view is shown, sized, inside its window, not transparent
 * and not covered by a later window. DOWN and UP are sent at the view's centre through the root
 * view. After the DOWN it reads by reflection which view touch dispatch chose, and fails unless
 * that is the view, a view inside it or a clickable ancestor. Every failure is an AssertionError
 * naming the views involved.
 */
package testing;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.robolectric.Shadows;

import java.time.Duration;

/**
 * Test plumbing: taps a view as a player's finger does, where performClick() would reach a view
 * that is covered or has no size. The touch (DOWN, then UP) goes to the view's centre through its
 * window (the activity's or a dialog's decor view), so whatever lies on top there takes it.
 */
public final class Finger {

    private Finger() {
    }

    /**
     * Taps the view's centre; fails when it is not shown, transparent, has no size, or another window
     * or view takes the touch.
     */
    public static void tap(View view) {
        // the window lays out on its next frame; a view still fading, growing, turning or sliding in is waited for
        // as a player waits to see it, up to a second and a half
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        // Up to 90 more 17 ms frames, so with the first frame the wait is at most 1530 ms; the
        // loop stops as soon as seen is true.
        for (int frame = 0; frame < 90 && !seen(view); frame++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        }
        View root = view.getRootView();
        // A view still hidden or empty after the wait fails. The message names the nearest view,
        // the view itself or an ancestor, whose visibility is not VISIBLE.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            String hidden = "";
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getVisibility() != View.VISIBLE) {
                    hidden = ", " + name(v) + " is hidden";
                    break;
                }
            }
            throw new AssertionError(name(view) + " is not shown or has no size: " + view.getWidth() + "x" + view.getHeight()
                    + (view.isAttachedToWindow() ? hidden : ", not attached"));
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: a 200x100 view at 40,60 is tapped at 140,110.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // The point must fall within the root's bounds, since the root dispatches it.
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError(name(view) + " lies outside its window, at " + x + "," + y);
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // Alpha 0 on the view or on any ancestor makes the tap fail.
            if (v.getAlpha() == 0f) {
                throw new AssertionError(name(view) + " is transparent" + (v == view ? "" : ", as is " + name(v)));
            }
        }
        View cover = windowAbove(root, view, x, y);
        if (cover != null) {
            throw new AssertionError("a tap on " + name(view) + " lands on the window above it, " + describe(cover));
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // UP is stamped 60 ms after DOWN, a short press rather than a long one.
        MotionEvent up = MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        // the view that took the DOWN, as touch dispatch chose it: the view, one inside it or a control
        // holding it; not one over it (clickable or not, as a drawer's list), nor a parent that takes it
        // for itself (an open drawer's dimmed strip)
        View taker = taker(root);
        if (taker != null && !within(taker, view) && !(within(view, taker) && (taker.isClickable() || taker.isLongClickable()))) {
            throw new AssertionError("a tap on " + name(view) + " lands on " + name(taker));
        }
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // The looper is idled so that anything the click posts runs before tap returns.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean seen(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // still fading or growing in, or still turning (a card's flip: its face square to the player only at its end)
            if (v.getAlpha() == 0f || v.getScaleX() < 0.9f || v.getScaleY() < 0.9f || turned(v.getRotationX()) || turned(v.getRotationY())) {
                return false;
            }
        }
        return true;
    }

    private static boolean turned(float degrees) {
        // True unless the angle is a multiple of 180: 0 and 180 count as square, while 45 and 90
        // do not. The tolerance absorbs the rounding in sin(180°).
        return Math.abs(Math.sin(Math.toRadians(degrees))) > 1e-6;
    }

    /**
     * A window shown over the view's own that takes the touch at that point: one that holds the point,
     * or a modal one (a dialog), which takes every touch; null when the touch reaches the view's window.
     */
    @SuppressWarnings("unchecked")
    private static View windowAbove(View root, View view, float x, float y) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            // Reads the global list of window roots by reflection and copies it before sorting.
            java.util.List<View> roots = new java.util.ArrayList<>((java.util.List<View>) field.get(instance));
            // z-order: by window type (the activity under dialogs, under panels), then the later added on top
            roots.sort(java.util.Comparator.comparingInt(Finger::windowType));
            int[] at = new int[2];
            // Screen coordinates here, since the other windows are compared on screen.
            view.getLocationOnScreen(at);
            float sx = at[0] + view.getWidth() / 2f;
            float sy = at[1] + view.getHeight() / 2f;
            // Only windows after the view's own in z-order are checked. If the root is missing
            // from the list, indexOf gives -1, i starts at 0, the loop does not run and the result
            // is null.
            for (int i = roots.indexOf(root) + 1; i > 0 && i < roots.size(); i++) {
                View other = roots.get(i);
                int flags = other.getLayoutParams() instanceof WindowManager.LayoutParams
                        ? ((WindowManager.LayoutParams) other.getLayoutParams()).flags : 0;
                // Hidden, detached or not-touchable windows let the touch through.
                if (other.getVisibility() != View.VISIBLE || !other.isAttachedToWindow()
                        || (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                    continue;
                }
                other.getLocationOnScreen(at);
                boolean holds = sx >= at[0] && sy >= at[1] && sx < at[0] + other.getWidth() && sy < at[1] + other.getHeight();
                // A window without FLAG_NOT_TOUCH_MODAL takes every touch, even outside its
                // bounds.
                if (holds || (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0) {
                    return other;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int windowType(View root) {
        // Roots without window layout params sort as type 0, under all others.
        return root.getLayoutParams() instanceof WindowManager.LayoutParams
                ? ((WindowManager.LayoutParams) root.getLayoutParams()).type : 0;
    }

    /** The window's views with an id, for a message. */
    private static String describe(View window) {
        StringBuilder ids = new StringBuilder();
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(window);
        // Stops adding once the text reaches 200 characters, so it may overshoot by one name.
        while (!queue.isEmpty() && ids.length() < 200) {
            View v = queue.poll();
            if (v.getId() > 0 && v.getVisibility() == View.VISIBLE) {
                ids.append(name(v)).append(' ');
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return ids.toString().trim();
    }

    /** The deepest view along the window's touch targets (ViewGroup.mFirstTouchTarget), or null when none took the touch. */
    private static View taker(View root) {
        try {
            java.lang.reflect.Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            View taker = null;
            // Walks down from the root. Each ViewGroup's first touch target names the child that
            // took the DOWN, and the walk continues into that child. It stops at a group with no
            // target or at a plain view.
            for (View v = root; v instanceof ViewGroup; ) {
                Object target = first.get(v);
                if (target == null) {
                    break;
                }
                java.lang.reflect.Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                v = taker = (View) child.get(target);
            }
            return taker;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean within(View inner, View outer) {
        // A view counts as within itself.
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        String id = "";
        if (view.getId() > 0) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        return view.getClass().getSimpleName() + id;
    }
}
