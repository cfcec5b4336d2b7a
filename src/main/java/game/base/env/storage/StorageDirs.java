/*
 * Both methods resolve their directory on every call from the context held by ResourceUtils, so
 * that context must be set before either is used; nothing is cached here.
 */
package game.base.env.storage;

import android.content.Context;

import com.rentania.utils.ResourceUtils;

import java.io.File;

/**
 * Root directories of the files the app keeps; both read the context stored in ResourceUtils.
 */
public final class StorageDirs {

    private StorageDirs() {
    }

    /**
     * The app's own directory on external storage, or null while that storage is not available.
     */
    public static File getExternalDir() {
        return ResourceUtils.getInstance().getContext().getExternalFilesDir(null);
    }

    /**
     * The private directory that holds the user's own packages (the same one PackageFiles uses).
     */
    public static File getUserDir() {
        // getDir creates the directory when it does not exist yet.
        return ResourceUtils.getInstance().getContext().getDir("user_packages", Context.MODE_PRIVATE);
    }
}
