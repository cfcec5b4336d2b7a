/*
 * Hands a dex file to ClassInjecter together with the class loader looked up by PathClassLoader's
 * simple name and the cache directory, then reports to the listener; isLoaded checks whether a
 * named entry class resolves.
 */
package adloader;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.dynamic.DynamicModuleLoader;
import com.ap.android.trunk.sdk.dynamic.IModuleLoaderListener;
import com.ap.android.trunk.sdk.dynamic.utils.ClassInjecter;

import dalvik.system.PathClassLoader;
import dynamic.ClassLoaderUtils;

import java.io.File;

public class FishModuleLoader extends DynamicModuleLoader {

    @Override
    public void loadDex(File file, IModuleLoaderListener listener) throws Throwable {
        ClassInjecter.inject(ClassLoaderUtils.findClassLoader(getContext(), PathClassLoader.class.getSimpleName()), file, getContext().getCacheDir());
        // Reached only when inject returns normally; any throwable from it propagates to the
        // caller and the listener hears nothing here.
        reportResult(listener);
    }

    @Override
    public void loadSo(String dir, IModuleLoaderListener listener) throws Throwable {

    }

    @Override
    public boolean isLoaded() {
        return CoreUtils.isClassExist("com.fish.entry.FishLoader");
    }
}
