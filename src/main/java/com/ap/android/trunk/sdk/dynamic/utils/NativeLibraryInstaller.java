/*
 * Changes a class loader's private path list through reflection. It moves libDir to the front of
 * the app native directories and sets that list back. It then rebuilds the native path elements
 * from those directories followed by the system ones, and stores the elements in the loader too.
 * Library lookups go through the element array, so changing only the directory list would have no
 * effect.
 */
package com.ap.android.trunk.sdk.dynamic.utils;

import com.ap.android.trunk.sdk.core.utils.LogUtils;

import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts a directory of .so files first on a class loader's native library path, so
 * System.loadLibrary from that loader finds the module's libraries (BaseDexClassLoader, API 23+).
 */
public class NativeLibraryInstaller {
    private static final String TAG = "NativeLibraryInstaller";

    @SuppressWarnings("unchecked")
    public static void install(ClassLoader classLoader, File libDir) throws Throwable {
        // A null loader, or a libDir that is null, missing or not a directory, is logged and
        // returned from without an exception.
        if (classLoader == null || libDir == null || !libDir.isDirectory()) {
            LogUtils.w(TAG, "nothing to install: " + libDir);
            return;
        }
        Object pathList = ReflectFinder.findField(classLoader, "pathList").get(classLoader);
        Field dirsField = ReflectFinder.findField(pathList, "nativeLibraryDirectories");
        // A copy is edited and then set back, so the loader's old list object is never changed in
        // place.
        List<File> dirs = new ArrayList<>((List<File>) dirsField.get(pathList));
        // Removing first means that calling install twice for the same directory still leaves it
        // in the list only once.
        dirs.remove(libDir);
        dirs.add(0, libDir);
        dirsField.set(pathList, dirs);

        List<File> all = new ArrayList<>(dirs);
        // System directories come after the app ones, so a library in libDir is found before a
        // system library with the same name.
        all.addAll((List<File>) ReflectFinder.findField(pathList, "systemNativeLibraryDirectories").get(pathList));
        Object elements;
        // From API 26, makePathElements takes only the list. Older versions take the list, a null
        // File and a fresh list that collects IOExceptions, which is not read afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Method makeElements = ReflectFinder.findMethod(pathList, "makePathElements", List.class);
            elements = makeElements.invoke(pathList, all);
        } else {
            Method makeElements = ReflectFinder.findMethod(pathList, "makePathElements", List.class, File.class, List.class);
            elements = makeElements.invoke(pathList, all, null, new ArrayList<IOException>());
        }
        // The new elements replace the old ones as a whole; the field is not merged with its
        // previous contents.
        ReflectFinder.findField(pathList, "nativeLibraryPathElements").set(pathList, elements);
        LogUtils.i(TAG, "installed native libraries from " + libDir);
    }
}
