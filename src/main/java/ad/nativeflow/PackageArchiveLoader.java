/*
 * Reads package info, with activities, from an APK file path without installing it, returning null
 * on a blank path or on any failure, which is logged and passed to CoreUtils.handleExceptions.
 */
package ad.nativeflow;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

public final class PackageArchiveLoader {

    public static PackageInfo loadArchiveInfo(Context context, String path) {
        PackageInfo pi = null;
        if (path == null || path.equals("")) {
            return pi;
        }
        try {
            // An unreadable archive yields null here, so the next line throws and the catch leaves
            // pi null for the return.
            pi = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            final ApplicationInfo appInfo = pi.applicationInfo;
            appInfo.publicSourceDir = path;
            appInfo.sourceDir = path;
        } catch (Exception ex) {
            LogUtils.w("UninstalledAppInfoHandler", ex.toString());
            CoreUtils.handleExceptions(ex);
        }
        return pi;
    }

}
