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
     * Taps the view's centre; fails when it is not shown, transparent, has no size, or lies under
     * another control or another window.
     */
    public static void tap(View view) {
        // the window lays out on its next frame; a view still fading, growing, turning or sliding in is waited for
        // as a player waits to see it, up to a second and a half
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        for (int frame = 0; frame < 90 && !seen(view); frame++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        }
        View root = view.getRootView();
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
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError(name(view) + " lies outside its window, at " + x + "," + y);
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getAlpha() == 0f) {
                throw new AssertionError(name(view) + " is transparent" + (v == view ? "" : ", as is " + name(v)));
            }
        }
        View cover = windowAbove(root, view, x, y);
        if (cover != null) {
            throw new AssertionError("a tap on " + name(view) + " lands on the window above it, " + describe(cover));
        }
        View top = topControl(root, x, y);
        if (top != null && !within(top, view) && !within(view, top)) {
            throw new AssertionError("a tap on " + name(view) + " lands on " + name(top));
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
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
            java.util.List<View> roots = new java.util.ArrayList<>((java.util.List<View>) field.get(instance));
            // z-order: by window type (the activity under dialogs, under panels), then the later added on top
            roots.sort(java.util.Comparator.comparingInt(Finger::windowType));
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            float sx = at[0] + view.getWidth() / 2f;
            float sy = at[1] + view.getHeight() / 2f;
            for (int i = roots.indexOf(root) + 1; i > 0 && i < roots.size(); i++) {
                View other = roots.get(i);
                int flags = other.getLayoutParams() instanceof WindowManager.LayoutParams
                        ? ((WindowManager.LayoutParams) other.getLayoutParams()).flags : 0;
                if (other.getVisibility() != View.VISIBLE || !other.isAttachedToWindow()
                        || (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                    continue;
                }
                other.getLocationOnScreen(at);
                boolean holds = sx >= at[0] && sy >= at[1] && sx < at[0] + other.getWidth() && sy < at[1] + other.getHeight();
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
        return root.getLayoutParams() instanceof WindowManager.LayoutParams
                ? ((WindowManager.LayoutParams) root.getLayoutParams()).type : 0;
    }

    /** The window's views with an id, for a message. */
    private static String describe(View window) {
        StringBuilder ids = new StringBuilder();
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(window);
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

    /** The top-most clickable view at the window point, as touch dispatch asks children (by Z, then last to first). */
    private static View topControl(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // children higher in Z first, then the later drawn
            java.util.List<View> children = new java.util.ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            children.sort(java.util.Comparator.comparingDouble(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View hit = topControl(children.get(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean within(View inner, View outer) {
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
