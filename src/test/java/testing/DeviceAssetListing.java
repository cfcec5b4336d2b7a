/*
 * Reshapes asset listings so that list(dir) returns only the direct children of dir. Names from
 * Robolectric's native listing are cut at their first slash and gathered in a sorted set.
 */
package testing;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.TreeSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Test setup: AssetManager.list(dir) answers as on a device, with only the entries directly in
 * dir. Robolectric's binary-resources asset listing (CppApkAssets.ForEachFile, used by
 * ShadowArscAssetManager10.nativeList) reports every file below dir in the resource apk under its
 * nested path (list("pk") gives "architecture/0000/image.jpg", "architecture/settings.json", ...
 * but no "architecture"). This shadow keeps Robolectric's asset manager shadow for SDK 34+ and
 * folds each nested name into its first segment, once, sorted as the device's AssetDir is.
 * Registered for every test by src/test/resources/robolectric.properties (shadows=).
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class DeviceAssetListing extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] names = ShadowArscAssetManager10.nativeList(ptr, path);
        // A null listing from the underlying call is passed on unchanged.
        if (names == null) {
            return null;
        }
        TreeSet<String> children = new TreeSet<>();
        for (String name : names) {
            int slash = name.indexOf('/');
            // "architecture/0000/image.jpg" and "architecture/settings.json" both become
            // "architecture", and the TreeSet keeps it once and in order; a name with no slash is
            // kept whole.
            children.add(slash < 0 ? name : name.substring(0, slash));
        }
        return children.toArray(new String[0]);
    }
}
