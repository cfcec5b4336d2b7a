/*
 * Reads plist descriptor files into pack and item settings objects. Each file is parsed in full
 * into a PlistParser, and keys are then read by name. Integers fall back to defaults, and
 * file-name values become absolute paths only when the named file exists.
 */
package app.xmlconfig;

import androidx.annotation.Nullable;

import app.files.FileEntry;
import app.files.PackageSettings;

import com.rentania.utils.CrashLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class PlistLoader {
    private PlistParser plist;

    public PlistLoader(InputStream inputStream, File file) {
        plist = new PlistParser(inputStream, file);
    }

    /**
     * Returns null when the file is missing or opening it fails. The parser reads the whole stream
     * inside its constructor, so closing the stream when the try block ends loses nothing.
     */
    private static PlistLoader openPlist(File file) {

        PlistLoader plistLoader = null;
        if (file.exists()) {
            try (FileInputStream inputStream = new FileInputStream(file)){
                plistLoader = new PlistLoader(inputStream, file);
            } catch (IOException e) {
                CrashLogger.logException(e);
                Timber.e(e);
            }
        }
        return plistLoader;
    }

    @Nullable
    public static PackageSettings loadPackSelector(File packPath, File plistPath) {
        if (!plistPath.exists()){
            return null;
        }

        PlistLoader plistLoader = openPlist(plistPath);
        File dir = packPath;
        return new PackageSettings(
                plistPath.getAbsolutePath(),
                plistLoader.getIntegerOrDefault("Version", 1),
                resolveFilePath(plistLoader, dir, "pack-selector"),
                resolveFilePath(plistLoader, dir, "pack-selector-highlighted"),
                resolveFilePath(plistLoader, dir, "item-icon-unlocked"),
                resolveFilePath(plistLoader, dir, "item-icon-locked"),
                resolveFilePath(plistLoader, dir, "item-preview-locked"));
    }

    @Nullable
    public static FileEntry loadItemInfo(File itemDir, File plistFile) {
        if (!plistFile.exists()){
            return null;
        }
        PlistLoader plistLoader = openPlist(plistFile);

        return new FileEntry(
                plistFile.getAbsolutePath(),
                plistLoader.getIntegerOrDefault("Version", 1),
                plistLoader.getInteger("item-text-color"),
                resolveFilePath(plistLoader, itemDir.getParentFile(), "item-preview-locked"),
                plistLoader.getString("available-date"),
                plistLoader.getString("description"));
    }

    /**
     * For example, the value "sel.png" with itemDir "packs/a" gives the absolute path of
     * "packs/a/sel.png" if that file exists, and null otherwise.
     */
    private static String resolveFilePath(PlistLoader plistLoader, File itemDir, String key) {
        String filePath = plistLoader.getString(key);
        if (filePath != null) {
            File file = new File(itemDir, filePath);
            return file.exists() ? file.getAbsolutePath() : null;
        }

        return null;
    }

    private Integer getInteger(String key) {
        return getIntegerOrDefault(key, null);
    }

    private Integer getIntegerOrDefault(String key, Integer def) {
        return plist.getIntegerOrDefault(key, def);
    }

    private String getString(String key) {
        return plist.getStringOrDefault(key, null);
    }
}
