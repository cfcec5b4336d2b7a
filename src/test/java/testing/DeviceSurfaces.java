/*
 * Imitates a window's surface lifecycle for every plain SurfaceView. After each global layout of
 * an activity's decor view, views that left the window or were hidden get surfaceDestroyed. Shown
 * views with a size get surfaceCreated and then surfaceChanged, or only surfaceChanged when their
 * size moved. The static map records which views have a surface and their last size, which makes
 * each callback fire once per change. install must run before an application's activities are
 * created, since only onActivityCreated adds the layout listener.
 */
package testing;

import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Test setup: the surfaces of SurfaceViews, as a device's window makes them. On a device a
 * SurfaceView's surface is created once the view is shown in a window and laid out: its holder's
 * callbacks hear surfaceCreated and surfaceChanged (with the view's size), and surfaceDestroyed
 * when the view is hidden or leaves the window. Robolectric's holder only keeps the callbacks.
 * GLSurfaceViews are left out: the engine stand-in's RenderSurfaceView makes its own surface.
 */
public final class DeviceSurfaces implements Application.ActivityLifecycleCallbacks {

    /** The views whose surface exists, with the size it was last given (held weakly). */
    private static final Map<SurfaceView, int[]> SURFACES = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * A weak set of applications already hooked, so a second install on the same application does
     * not register the callbacks twice.
     */
    private static final Set<Application> INSTALLED = Collections.newSetFromMap(new WeakHashMap<>());

    private DeviceSurfaces() {
    }

    /** Done once per application, before its activities start. */
    public static void install(Application application) {
        // a new process: the previous test's surfaces are gone with it
        for (SurfaceView view : new ArrayList<>(SURFACES.keySet())) {
            destroy(view);
        }
        if (INSTALLED.add(application)) {
            application.registerActivityLifecycleCallbacks(new DeviceSurfaces());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        View decor = activity.getWindow().getDecorView();
        // The listener fires on every layout pass of the decor view, so surfaces follow visibility
        // and size without further hooks.
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> update(decor));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // a stopped activity's window gives up its surfaces
        for (SurfaceView view : new ArrayList<>(SURFACES.keySet())) {
            // A view belongs to this activity when its root view is the activity's decor view.
            if (view.getRootView() == activity.getWindow().getDecorView()) {
                destroy(view);
            }
        }
    }

    private static void update(View decor) {
        for (SurfaceView view : new ArrayList<>(SURFACES.keySet())) {
            // Stale surfaces are dropped before the tree walk, so a view removed from the window
            // still gets surfaceDestroyed even though the walk no longer reaches it.
            if (!view.isAttachedToWindow() || !view.isShown()) {
                destroy(view);
            }
        }
        visit(decor);
    }

    private static void visit(View view) {
        if (view instanceof SurfaceView && !(view instanceof GLSurfaceView)) {
            SurfaceView surfaceView = (SurfaceView) view;
            int width = view.getWidth();
            int height = view.getHeight();
            if (view.isShown() && width > 0 && height > 0) {
                int[] size = SURFACES.get(surfaceView);
                SurfaceHolder holder = surfaceView.getHolder();
                // No recorded size means no surface yet; every callback hears surfaceCreated
                // before any of them hears surfaceChanged.
                if (size == null) {
                    SURFACES.put(surfaceView, new int[]{width, height});
                    for (SurfaceHolder.Callback callback : callbacks(surfaceView)) {
                        callback.surfaceCreated(holder);
                    }
                    for (SurfaceHolder.Callback callback : callbacks(surfaceView)) {
                        callback.surfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
                    }
                } else if (size[0] != width || size[1] != height) {
                    SURFACES.put(surfaceView, new int[]{width, height});
                    for (SurfaceHolder.Callback callback : callbacks(surfaceView)) {
                        callback.surfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
                    }
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visit(group.getChildAt(i));
            }
        }
    }

    private static void destroy(SurfaceView view) {
        // remove returns null when the view had no surface, so surfaceDestroyed is never sent
        // twice or before surfaceCreated.
        if (SURFACES.remove(view) != null) {
            for (SurfaceHolder.Callback callback : callbacks(view)) {
                callback.surfaceDestroyed(view.getHolder());
            }
        }
    }

    private static ArrayList<SurfaceHolder.Callback> callbacks(SurfaceView view) {
        // The callbacks are copied so that a callback may register or unregister callbacks while
        // the loop runs.
        return new ArrayList<>(((org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder) view.getHolder()).getCallbacks());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
