/*
 * Loads one JSON config file, either from the app's assets or from a file path, and keeps the
 * parsed object together with the URI it came from, for the localization and settings wrappers to
 * query. All factories funnel into read, which yields null instead of throwing when the file is
 * absent, unreadable or not valid JSON.
 */
package app.config2;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.utils.CrashLogger;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageReader {
    /**
     * Read directly by LocalizationPack and SettingsPack in the same package.
     */
    protected JSONObject settings;
    protected Uri uri;

    protected PackageReader(@NonNull JSONObject settings, Uri uri) {
        this.settings = settings;
        this.uri = uri;
    }

    public enum StorageLocation {
        ASSETS, EXTERNAL
    }

    private static PackageReader fromStorage(StorageLocation location, Uri uri) {
        return read(location, uri);
    }

    @Nullable
    public static PackageReader fromAssets(String rootPath, ConfigFile configFile) {
        // For assets the URI is just a relative path; read uses only its path part to open the
        // asset.
        Uri uri = Uri.parse(rootPath + File.separator + configFile.getFileName());
        return fromStorage(StorageLocation.ASSETS, uri);
    }

    @Nullable
    public static PackageReader fromExternal(File file, ConfigFile configFile) {
        String rootPath = file + File.separator + configFile.getFileName();
        Uri uri = Uri.fromFile(new File(rootPath));
        return fromStorage(StorageLocation.EXTERNAL, uri);
    }

    @Nullable
    public static PackageReader read(StorageLocation location, Uri uri) {
        PackageReader source = null;
        try {
            Context context = ResourceUtils.getInstance().getContext();
            InputStream is = null;
            switch (location) {
                case ASSETS:
                    is = context.getAssets().open(uri.getPath());
                    break;

                case EXTERNAL:
                    File file = new File(uri.getPath());
                    // A missing external file returns null without logging.
                    if (!file.exists()) {
                        return null;
                    }
                    is = new FileInputStream(file);
                    break;
            }

            String configString = StreamUtils.readAll(is);
            is.close();
            JSONObject json = new JSONObject(configString);
            source = new PackageReader(json, uri);

        } catch (JSONException e) {
            CrashLogger.logException(e);
            timber.log.Timber.e("Package Localization Pack dir: " + uri.getPath() + " ex : " + e);
        } catch (IOException ignored) {}

        return source;
    }

    public Uri getUri() {
        return uri;
    }
}
