/*
 * Wraps the JSON from a package's settings config, built through PackageReader in the same way as
 * the localization wrapper, and reads its puzzles-settings section: the list of puzzle ids and a
 * per-puzzle VIP flag.
 */
package app.config2;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsPack {
    @NonNull
    private PackageReader source;

    private SettingsPack(@NonNull PackageReader source) {
        this.source = source;
    }

	@Nullable
    public static SettingsPack fromAssets(String rootPath) {
        PackageReader source = PackageReader.fromAssets(rootPath, ConfigFile.SETTINGS);
        return source != null? new SettingsPack(source) : null;
    }

    @Nullable
    public static SettingsPack fromFile(File file) {
        PackageReader source = PackageReader.fromExternal(file, ConfigFile.SETTINGS);
        return source != null? new SettingsPack(source) : null;
    }

    @Nullable
	public static SettingsPack fromUri(PackageReader.StorageLocation location, Uri uri) {
        PackageReader source = PackageReader.read(location, uri);
        return source != null? new SettingsPack(source) : null;
    }

    public List<String> getPuzzleIds() {
        List<String> puzzleIds = new ArrayList<>();
        try {
            JSONObject puzzleSettings = source.settings.getJSONObject("puzzles-settings");
            Iterator<String> iterator = puzzleSettings.keys();
            // Ids come back in the JSON object's key order; a missing section yields an empty list
            // rather than null.
            while (iterator.hasNext()) {
                puzzleIds.add(iterator.next());
            }
        } catch (JSONException ignored) {}

        return puzzleIds;
    }

    @Nullable
    public Uri getSettingsUri() {
        return source.getUri();
    }

    public boolean isVipOnly(String id) {
        try {
            JSONObject jsonObject = source.settings.getJSONObject("puzzles-settings").getJSONObject(id);
            // False when the puzzle entry or the flag is absent, or when the flag is neither a
            // boolean nor a "true"/"false" string.
            return jsonObject.optBoolean("isVipOnly");
        } catch (JSONException ignored) {}

        return false;
    }
}
