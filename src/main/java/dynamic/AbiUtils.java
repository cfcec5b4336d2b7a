/*
 * Works out which native ABI the app's libraries target, and whether a named native library is
 * present, by reading the native library directory list from this class's loader through
 * reflection. getSupportedAbi and hasNativeLibrary both start from getNativeLibraryDirs, which
 * returns null when the reflection fails. getSystemAbi is used only as the last fallback, when the
 * list was read but no directory name matched.
 */
package dynamic;

import android.os.Build;
import android.util.Log;

import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.dynamic.utils.ReflectFinder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AbiUtils {

    private static final String TAG = "Dynamic.AbiUtils";

    /**
     * 判断当前API支持的具体ABI
     *
     * @return abi，可以为null
     */
    public static String getSupportedAbi() {
        String abi = null;
        List<File> nativeLibraryDirs = getNativeLibraryDirs();
        // If the directory list cannot be read, null is returned at once and Build is never
        // consulted.
        if (nativeLibraryDirs != null) {
            // The loop does not stop on a match, because break only leaves the switch, so the last
            // matching directory wins: directories arm64-v8a then armeabi give armeabi-v7a.
            for (File f : nativeLibraryDirs) {
                switch (f.getName()) {
                    case "arm64-v8a":
                        abi = "arm64-v8a";
                        break;
                    case "armeabi-v7a":
                    // Both 32-bit ARM names are reported as armeabi-v7a.
                    case "armeabi":
                        abi = "armeabi-v7a";
                        break;
                    default:
                        break;
                }
            }
            // This second pass runs only when no exact name matched; a directory named arm64 is
            // then reported as arm64-v8a.
            if (abi == null) {
                for (File f : nativeLibraryDirs) {
                    if (f.getName().equals("arm64")) {
                        abi = "arm64-v8a";
                    }
                }
                if (abi == null) {
                    LogUtils.i(TAG, "Using the system API to get the current ABI");
                    abi = getSystemAbi();
                }
            }
        }
        return abi;
    }

    public static boolean hasNativeLibrary(String name) {
        try {
            List<File> dirs = getNativeLibraryDirs();
            // A null list throws here and is caught below, so failing to read the directories
            // gives false.
            for (File dir : dirs) {
                // Only the direct child of each directory is checked, e.g. name libfoo.so in
                // .../lib/arm64 checks .../lib/arm64/libfoo.so.
                File file = new File(dir.getAbsolutePath() + File.separator + name);
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "", e);
        }
        return false;
    }

    private static String getSystemAbi() {
        String abi;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The first entry of SUPPORTED_ABIS is the device's most preferred ABI; an empty array
            // gives null.
            abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null;
        } else {
            abi = Build.CPU_ABI;
        }
        return abi;
    }

    private static List<File> getNativeLibraryDirs() {
        Field pathListField;
        List<File> ret = null;
        try {
            // The pathList field is looked up by name and read from the same loader that loaded
            // this class.
            Object pathListObj = ReflectFinder.findField(AbiUtils.class.getClassLoader(), "pathList").get(AbiUtils.class.getClassLoader());
            pathListField = ReflectFinder.findField(pathListObj, "nativeLibraryDirectories");
            ret = new ArrayList<>();
            try {
                // The field may hold a List or a File[]; the cast fails for an array, and the
                // catch then copies the array's entries into ret instead.
                ret = (List<File>) pathListField.get(pathListObj);
            } catch (Exception e) {
                File[] array = (File[]) pathListField.get(pathListObj);
                if (array != null) {
                    for (File lib_dir : array) {
                        ret.add(lib_dir);
                    }
                }
            }

        } catch (Throwable t) {
            Log.e(TAG, "get lib dirs exception!", t);
            // Any failure along the way yields null, which callers treat as having no directories.
            ret = null;
        }
        return ret;
    }

}
