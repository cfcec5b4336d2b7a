package dynamic;

import android.app.Application;
import android.content.Context;

import dalvik.system.PathClassLoader;

/**
 * Searches the application's class loader chain for a loader by class name.
 */
public class ClassLoaderUtils {

    /**
     * Returns the application's class loader if it is a PathClassLoader, otherwise the first
     * ancestor whose simple class name equals {@code classLoaderName}, or null.
     */
    public static ClassLoader findClassLoader(Context context, String classLoaderName) {
        // Throws a ClassCastException if the application context is not an Application.
        Context base_context = ((Application) context.getApplicationContext()).getBaseContext();
        ClassLoader loader = base_context.getClassLoader();
        if (loader != null) {
            // The check compares simple names, not types, so a subclass of PathClassLoader does
            // not match here.
            if (loader.getClass().getSimpleName().equals(PathClassLoader.class.getSimpleName())) {
                return loader;
            }
            // The starting loader itself is never compared with classLoaderName; only its
            // ancestors are.
            while ((loader = loader.getParent()) != null) {
                if (loader.getClass().getSimpleName().equals(classLoaderName)) {
                    return loader;
                }
            }
        }
        return null;
    }

}
