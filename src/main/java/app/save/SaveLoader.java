/*
 * Picks a storage class from a save's version number. load first reads the whole file just to get
 * "version", then builds the matching loader, which reads the file again to parse it. Each of
 * versions 4 to 8 maps to its own class. Any other value, including the -1 returned on a read or
 * parse failure, gives no loader, and load returns null.
 */
package app.save;

import androidx.annotation.Nullable;

import com.rentania.utils.CrashLogger;
import com.rentania.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import difficulty.Difficulty;
import game.puzzle.generator.PuzzleStorage;

public class SaveLoader {

    @Nullable
    public static PuzzleStorage createLoader(Difficulty context, File file, int version) {
        switch (version) {
            case 4:
                return new JsonSaveLoader(context, file);
            case 5:
                return new MaskJsonSaveLoader(context, file);
            case 6:
                return new AssemblyLevelSave(context, file);
            case 7:
                return new TimelapseLevelSave(context, file);
            case 8:
                return new PortraitLevelSave(context, file);
            default:
                return null;
        }
    }

    /**
     * Returns -1 on any IO or JSON failure. That value falls to the default case in createLoader.
     */
    private static int readVersion(File file) {
        String jsonString;
        try {
            jsonString = FileUtils.readAtomicFile(file);
        } catch (IOException e) {
            CrashLogger.logException(e);
            return -1;
        }
        try {
            return parseVersion(jsonString);
        } catch (JSONException e) {
            CrashLogger.logException(e);
            return -1;
        }
    }

    private static int parseVersion(String jsonString) throws JSONException {
        final JSONObject json = new JSONObject(jsonString);
        return json.getInt("version");
    }

    @Nullable
    public static GameState load(Difficulty context, File file) {
        // A missing file means there is no save, and it returns null without logging anything.
        if (!file.exists()) {
            return null;
        }
        final int version = readVersion(file);
        final PuzzleStorage loader = SaveLoader.createLoader(context, file, version);
        return loader != null ? loader.load() : null;
    }

}
