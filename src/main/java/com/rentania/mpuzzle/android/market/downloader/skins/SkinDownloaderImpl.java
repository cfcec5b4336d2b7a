/*
 * Downloads the skin archive, unpacks it into a fresh versioned directory and publishes the
 * result. download sends a conditional GET using the Last-Modified value stored in
 * GamePreferences, then acts on the status. A 200 unpacks the tar and stores the new
 * Last-Modified, a 304 keeps the current skin, and a 404 clears the repository and posts a
 * SkinResetEvent. The version counter and tag live in GamePreferences, while the parsed Skin is
 * kept in SkinRepository.
 */
package com.rentania.mpuzzle.android.market.downloader.skins;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import decor.CornerDecorationsProvider;
import decor.SkinReadyEvent;
import decor.SkinResetEvent;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.FileUtils;
import com.rentania.utils.HttpDownloader;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.StringUtils2;
import com.rentania.utils.TarUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import skin.Skin;
import skin.SkinDownloader;
import skin.SkinRepository;

import timber.log.Timber;

public class SkinDownloaderImpl implements SkinDownloader {
    private GamePreferences preferences;

    private SkinRepository skinStorage;

    public SkinDownloaderImpl(SkinRepository skinRepository, GamePreferences preferences) {
        skinStorage = skinRepository;
        this.preferences = preferences;
    }

    @Nullable
    private Skin readSettings(File skinDir) throws IOException {
        // settings.json must give four screen paths; a missing key makes getString throw
        // JSONException, which is caught so the method returns null, while an IOException from
        // reading the file propagates.
        String json = FileUtils.readFile(new File(skinDir, "settings.json"));
        try {
            JSONObject jsonObject = new JSONObject(json);
            File slideshowScreen = resolveFile(skinDir, jsonObject.getString("slideshow_screen"));
            File loadingScreen = resolveFile(skinDir, jsonObject.getString("loading_screen"));
            File myCollectionLeft = resolveFile(skinDir, jsonObject.getString("my_collection_left"));
            File myCollectionRight = resolveFile(skinDir, jsonObject.getString("my_collection_right"));
            // slideshow_dir is optional: optString yields an empty string when the key is absent,
            // which leaves slideshow null.
            String slideshowDirectory = jsonObject.optString("slideshow_dir");
            List<File> slideshow = null;
            if (!slideshowDirectory.isEmpty()) {
                File[] slideshowFiles = new File(skinDir, slideshowDirectory).listFiles();
                slideshow = new ArrayList<>(Arrays.asList(slideshowFiles));
            }
            return new Skin(skinDir, slideshowScreen, loadingScreen, myCollectionLeft, myCollectionRight, slideshow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    private File resolveFile(File skinDir, String fileName) {
        if (!StringUtils2.isNullOrEmpty(fileName)) {
            return new File(skinDir, fileName);
        }
        return null;
    }

    /**
     * Also clears the stored Last-Modified so the next download request carries no
     * If-Modified-Since header.
     */
    private void resetSkin() {
        skinStorage.clear();
        preferences.setSkinLastModified(null);
    }

    @NonNull
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        String lastModified = preferences.getSkinLastModified();
        if (lastModified != null) {
            headers.put("If-Modified-Since", lastModified);
        }
        return headers;
    }

    /**
     * Synchronized so two unpacks on this instance cannot claim the same version number. Example:
     * stored version 3 unpacks into directory "4", deleting any existing "4" first; the version
     * becomes 4 only after the skin is saved, so an IOException during extraction leaves it at 3
     * and the next try reuses "4".
     */
    private synchronized void unpackSkin(File tarFile, File skinsDirectory, @Nullable String tag) throws IOException {
        long version = preferences.getSkinVersion() + 1;
        File skinDirectory = new File(skinsDirectory, String.valueOf(version));
        Timber.d("Unpack skin %s", skinDirectory);
        if (skinDirectory.exists()) {
            FileUtils.deleteFile(skinDirectory);
        }
        // If mkdir fails nothing is extracted, the version stays the same and no event is posted.
        if (skinDirectory.mkdir()) {
            TarUtils.extractTar(tarFile, skinDirectory);
            Skin skin = readSettings(skinDirectory);
            skinStorage.save(skin);
            preferences.setSkinVersion(version);
            if (tag != null) {
                preferences.setSkinLastModified(tag);
            }
            CornerDecorationsProvider.post(new SkinReadyEvent(skin));
            Timber.d("New skin ready");
        }
    }

    @Override
    public void download() {
        Timber.d("Download skin");
        File skinsDirectory = FileUtils.getSkinsDir();
        // The result of mkdir is ignored, so a directory that already exists is fine.
        skinsDirectory.mkdir();

        Context context = ResourceUtils.getInstance().getContext();
        String fileName = "skins.tar";
        File tarFile = new File(context.getCacheDir(), fileName);

        try {
            Map<String, String> headers = buildHeaders();
            HttpDownloader.HttpResponse response = HttpDownloader.downloadToFile("https://skins.example/upload/skins/android_cn.tar", tarFile.getAbsolutePath(), null, headers);
            if (response != null) {
                // A null response and any other status code lead to no action.
                switch (response.getStatusCode()) {
                    case HttpURLConnection.HTTP_OK:
                        Timber.d("HTTP_OK");
                        List<String> tags = response.getHeaders().get("Last-Modified");
                        // Only the first Last-Modified header is kept; without one the stored tag
                        // stays as it was.
                        String tag = tags != null && !tags.isEmpty() ? tags.get(0) : null;
                        unpackSkin(tarFile, skinsDirectory, tag);
                        break;
                    case HttpURLConnection.HTTP_NOT_MODIFIED:
                        Timber.d("HTTP_NOT_MODIFIED");
                        break;
                    case HttpURLConnection.HTTP_NOT_FOUND:
                        Timber.d("HTTP_NOT_FOUND");
                        resetSkin();
                        CornerDecorationsProvider.post(new SkinResetEvent());
                        break;
                }
            }
        } catch (IOException e) {
            Timber.d(e);
            CrashLogger.logException(e);
        } finally {
            // The temporary tar in the cache directory is removed on every path, including
            // failures.
            if (tarFile.exists()) {
                tarFile.delete();
            }
        }
    }
}
