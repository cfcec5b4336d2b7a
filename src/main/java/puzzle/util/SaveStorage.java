/*
 * Manages save files in a save subfolder of the app's files directory, named by an MD5 key of the
 * game settings. The last written path is kept in default shared preferences so that
 * getLastSaveFile can find it. A completion percentage is also derived from a saved state's group
 * data.
 */
package puzzle.util;

import android.preference.PreferenceManager;

import com.rentania.utils.HashUtils;
import com.rentania.utils.ResourceUtils;

import java.io.File;

import kotlin.collections.CollectionsKt;

import app.save.GameState;
import app.save.GroupRecord;
import app.save.SaveLoader;
import difficulty.Difficulty;

public class SaveStorage {
    public static int getCompletionPercent(GameState data) {
        // Clusters are loose pieces plus groups, and percent = (1 - (clusters - 1)/(pieces - 1)) *
        // 100; e.g. 100 pieces with groups of 30 and 20 give 52 clusters and 48%.
        int piecesInGroups = CollectionsKt.sumOfInt(CollectionsKt.map(data.getGroups(), GroupRecord::getCount));
        int regularPiecesCount = data.getPieceCount() - piecesInGroups;
        int groupsCount = regularPiecesCount + data.getGroupCount();
        int percent = (int) ((1f - (float)(groupsCount - 1) / (float) (data.getPieceCount() - 1)) * 100);
        // A state that has groups but rounds down to 0 reports 1, e.g. 1000 pieces with one pair
        // give 0.1%, which truncates to 0.
        if (percent != 0 || data.getGroups().size() <= 0) {
            return percent;
        }
        return 1;
    }

    public static File getSaveFile(String saveKey) {
        String fname = String.format("%s.sav", saveKey);
        return new File(getSaveDirectory() + fname);
    }

    public static String buildSaveKey(String saveUuid, String pictureUid, int pieceCount, int boardDesign, boolean group) {
        // The # separators keep neighbouring fields from merging, so equal inputs always map to
        // the same file name.
        return HashUtils.md5(saveUuid + "#" + pictureUid + "#" + pieceCount + "#" + boardDesign + "#" + group);
    }

    public static File getLastSaveFile() {
        // Returns null until writeSave has stored a path; the file itself is not checked for
        // existence.
        String lastSavePath = PreferenceManager.getDefaultSharedPreferences(ResourceUtils.getInstance().getContext()).getString("last_save_file_path", null);
        if (lastSavePath != null) {
            return new File(lastSavePath);
        }
        return null;
    }

    public static String getSaveDirectory() {
        return ensureSaveDirectory(ResourceUtils.getInstance().getContext().getFilesDir().getAbsolutePath());
    }

    public static String ensureSaveDirectory(String filesDir) {
        String sep = File.separator;
        String directoryPath;
        // Avoids a doubled separator; the returned path always ends with a separator, which
        // getSaveFile relies on when it appends the name.
        if (filesDir.endsWith(sep)) {
            directoryPath = filesDir + "save" + sep;
        } else {
            directoryPath = filesDir + sep + "save" + sep;
        }
        File dir = new File(directoryPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return directoryPath;
    }

    public static GameState loadSave(String saveKey, Difficulty difficulty, boolean hideSavesGrouping) {
        File saveFile = getSaveFile(saveKey);
        if (saveFile.exists()) {
            // With hideSavesGrouping set, an existing save is deleted and null is returned, the
            // same result as when no file exists.
            if (!hideSavesGrouping) {
                return SaveLoader.load(difficulty, saveFile);
            } else {
                saveFile.delete();
            }
        }
        return null;
    }

    public static void deleteSave(String saveKey) {
        File saveFile = getSaveFile(saveKey);
        if (saveFile.exists()) {
            saveFile.delete();
        }
    }

    public static void writeSave(File file, GameState data, Difficulty difficulty) {
        SaveLoader.createLoader(difficulty, file, data.getVersion()).save(data);
        SaveStorage.setLastSavePath(file.getAbsolutePath());
    }

    public static void setLastSavePath(String path) {
        PreferenceManager.getDefaultSharedPreferences(ResourceUtils.getInstance().getContext()).edit().putString("last_save_file_path", path).apply();
    }
}
