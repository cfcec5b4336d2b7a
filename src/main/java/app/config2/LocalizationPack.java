/*
 * Wraps the JSON read from a package's localization config and answers lookups on it: the package
 * name under package-settings, and per-puzzle names and descriptions under puzzles-settings, keyed
 * by puzzle id. The three factories differ only in where the JSON comes from, and each returns
 * null when PackageReader cannot read it, so an instance always holds parsed settings. Every
 * lookup catches JSONException and answers null or false instead of throwing, so callers must
 * handle a missing section, puzzle or field.
 */
package app.config2;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.utils.CrashLogger;
import com.rentania.utils.LanguageUtils;

import app.files.LocalizedText;

import java.io.File;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalizationPack {
    @NonNull
    private PackageReader source;

    private LocalizationPack(@NonNull PackageReader source) {
        this.source = source;
    }

    @Nullable
    public static LocalizationPack fromAssets(String rootPath) {
        PackageReader source = PackageReader.fromAssets(rootPath, ConfigFile.LOCALIZATION);
        return source != null? new LocalizationPack(source) : null;
    }

    @Nullable
    public static LocalizationPack fromFile(File file) {
        PackageReader source = PackageReader.fromExternal(file, ConfigFile.LOCALIZATION);
        return source != null? new LocalizationPack(source) : null;
    }

    @Nullable
    public static LocalizationPack fromUri(PackageReader.StorageLocation location, Uri uri) {
        PackageReader source = PackageReader.read(location, uri);
        return source != null? new LocalizationPack(source) : null;
    }

    @Nullable
    public LocalizedText getPackageName() {
        // Only this lookup reports a missing or malformed entry to the crash logger; the puzzle
        // name and description lookups below return null silently.
        try {
            JSONObject jsonObject = source.settings.getJSONObject("package-settings");
            return LanguageUtils.parseLocalized(jsonObject.getJSONObject("name"));
        } catch (JSONException e) {
            CrashLogger.logException(e);
            return null;
        }
    }

    @Nullable
    public LocalizedText getPuzzleDescription(String id) {
        try {
            JSONObject jsonObject = source.settings.getJSONObject("puzzles-settings").getJSONObject(id);
            return LanguageUtils.parseLocalized(jsonObject.getJSONObject("description"));
        } catch (JSONException e) {
            return null;
        }
    }

    @Nullable
    public LocalizedText getPuzzleName(String id) {
        try {
            JSONObject jsonObject = source.settings.getJSONObject("puzzles-settings").getJSONObject(id);
            return LanguageUtils.parseLocalized(jsonObject.getJSONObject("name"));
        } catch (JSONException e) {
            return null;
        }
    }

    @Nullable
    public Uri getPackageUri() {
        return source.getUri();
    }

	public boolean hasDescriptions() {
		boolean hasDescription = false;
		JSONObject jsonObject;
		Iterator<String> iterator;
		try{
			jsonObject = source.settings.getJSONObject("puzzles-settings");
			iterator = jsonObject.keys();

			// Stops at the first puzzle entry that has a description key. If an entry is not an
			// object, the exception ends the scan while the flag is still false, so the result is
			// false.
			while (!hasDescription && iterator.hasNext()) {
				hasDescription = jsonObject.getJSONObject(iterator.next()).has("description");
			}
		}catch (JSONException ignored) {}

		return hasDescription;
	}

    public boolean hasLocalizedDescription() {
        boolean hasDescription = false;
        JSONObject jsonObject;
        Iterator<String> iterator;
        try {
            jsonObject = source.settings.getJSONObject("puzzles-settings");
            iterator = jsonObject.keys();

            while (!hasDescription && iterator.hasNext()) {
                JSONObject descJson = jsonObject.getJSONObject(iterator.next()).optJSONObject("description");
                // A description counts only if it is an object with a key for the current language
                // code; e.g. an entry with only an "en" key fails when the code is "de".
                hasDescription = descJson != null && descJson.has(LanguageUtils.getLanguageCode());
            }
        } catch (JSONException ignored) {
        }

        return hasDescription;
    }
}
