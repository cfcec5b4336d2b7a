/*
 * Chooses which piece sector layouts apply to a difficulty, screen orientation and device type,
 * and loads a layout's sector board from a JSON asset through Gson. getPieceTypes lists the
 * offered layouts, loadDefaultSectors picks one, and loadSectors loads any given one. Both loaders
 * read the asset, parse it with a custom ExpOperation deserializer and reset its sectors before
 * returning it.
 */
package puzzle.util;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.user.level.ExpOperationDeserializer;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.ResourceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.level.ExpOperation;
import app.puzzle.board.PuzzleBoard;
import device.DeviceHelper;
import difficulty.Difficulty;

public class SectorLoader {
    /**
     * Each difficulty in the switch starts with _1x1 and adds larger layouts only for landscape,
     * tablets or both; difficulties not in the switch get an empty list.
     */
    public static List<PuzzleBoard.LayoutType> getPieceTypes(Difficulty difficulty, boolean isLandscape) {
        List<PuzzleBoard.LayoutType> res = new ArrayList<>();
        switch (difficulty) {
            case BEGINNER:
            case ADVANCED:
                res.add(PuzzleBoard.LayoutType._1x1);
                if (isLandscape) {
                    res.add(PuzzleBoard.LayoutType._2x1);
                }
                break;
            case PROFESSIONAL:
                res.add(PuzzleBoard.LayoutType._1x1);
                // On phones PROFESSIONAL offers only _1x1.
                if (DeviceHelper.isTablet()) {
                    if (isLandscape) {
                        res.add(PuzzleBoard.LayoutType._2x1);
                    } else {
                        res.add(PuzzleBoard.LayoutType._2x2);
                    }
                }
                break;
            case MASTER:
                res.add(PuzzleBoard.LayoutType._1x1);
                if (DeviceHelper.isTablet()) {
                    if (isLandscape) {
                        res.add(PuzzleBoard.LayoutType._2x1);
                        res.add(PuzzleBoard.LayoutType._4x2);
                    } else {
                        res.add(PuzzleBoard.LayoutType._2x2);
                    }
                } else {
                    // Phones get _2x2 whatever the orientation.
                    res.add(PuzzleBoard.LayoutType._2x2);
                }
                break;
            case GRANDMASTER:
                res.add(PuzzleBoard.LayoutType._1x1);
                if (DeviceHelper.isTablet()) {
                    if (isLandscape) {
                        res.add(PuzzleBoard.LayoutType._4x2);
                    } else {
                        res.add(PuzzleBoard.LayoutType._2x2);
                        res.add(PuzzleBoard.LayoutType._3x3);
                    }
                } else {
                    res.add(PuzzleBoard.LayoutType._2x2);
                }
                break;
            case DIFF_41x29:
                res.add(PuzzleBoard.LayoutType._1x1);
                if (DeviceHelper.isTablet()) {
                    if (isLandscape) {
                        res.add(PuzzleBoard.LayoutType._4x2);
                        res.add(PuzzleBoard.LayoutType._6x3);
                    } else {
                        res.add(PuzzleBoard.LayoutType._3x3);
                        res.add(PuzzleBoard.LayoutType._4x4);
                    }
                } else {
                    res.add(PuzzleBoard.LayoutType._2x2);
                    res.add(PuzzleBoard.LayoutType._3x3);
                }
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * For every difficulty in the switch, the chosen layout is one of getPieceTypes' entries for
     * the same inputs, e.g. MASTER on a landscape tablet gives _4x2; other difficulties leave
     * pieceType null.
     */
    public static PuzzleBoard loadDefaultSectors(Difficulty difficulty, boolean isLandscape) {
        PuzzleBoard.LayoutType pieceType = null;
        switch (difficulty) {
            case BEGINNER:
            case ADVANCED:
                pieceType = isLandscape ? PuzzleBoard.LayoutType._2x1 : PuzzleBoard.LayoutType._1x1;
                break;
            case PROFESSIONAL:
                pieceType = DeviceHelper.isTablet() ? (isLandscape ? PuzzleBoard.LayoutType._2x1 : PuzzleBoard.LayoutType._2x2) : PuzzleBoard.LayoutType._1x1;
                break;
            case MASTER:
                pieceType = DeviceHelper.isTablet() ? (isLandscape ? PuzzleBoard.LayoutType._4x2 : PuzzleBoard.LayoutType._2x2) : PuzzleBoard.LayoutType._1x1;
                break;
            case GRANDMASTER:
                pieceType = DeviceHelper.isTablet() ? (isLandscape ? PuzzleBoard.LayoutType._4x2 : PuzzleBoard.LayoutType._3x3) : PuzzleBoard.LayoutType._1x1;
                break;
            case DIFF_41x29:
                // DIFF_41x29 uses _3x3 on phones and in tablet portrait, and _6x3 only in tablet
                // landscape.
                pieceType = DeviceHelper.isTablet() ? (isLandscape ? PuzzleBoard.LayoutType._6x3 : PuzzleBoard.LayoutType._3x3) : PuzzleBoard.LayoutType._3x3;
                break;
            default:
                break;
        }
        return parseSectors(difficulty, pieceType);
    }

    @Nullable
    private static String readSectorAsset(Difficulty difficulty, PuzzleBoard.LayoutType pieceType) {
        try {
            // The asset name combines the difficulty's piece count with the layout's string form,
            // so each pair needs its own file under sectors/.
            String filename = "sectors/PiecesSectors_" + difficulty.getPieceCount() + pieceType.toString() + ".json";
            InputStream is = ResourceUtils.getInstance().getContext().getAssets().open(filename);
            // The buffer is sized by available() and filled by a single read, then decoded as
            // UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            CrashLogger.logException(e);
            return null;
        }
    }

    /**
     * Loads the given layout directly, without checking it against getPieceTypes.
     */
    public static PuzzleBoard loadSectors(Difficulty difficulty, PuzzleBoard.LayoutType pieceType) {
        return parseSectors(difficulty, pieceType);
    }

    private static PuzzleBoard parseSectors(Difficulty difficulty, PuzzleBoard.LayoutType pieceType) {
        String data = readSectorAsset(difficulty, pieceType);
        // ExpOperation fields need the registered deserializer; a new Gson is built on each call.
        Gson gson = new GsonBuilder().registerTypeAdapter(ExpOperation.class, new ExpOperationDeserializer()).create();
        PuzzleBoard sectors = gson.fromJson(data, new TypeToken<PuzzleBoard>() {
        }.getType());
        // Each freshly parsed board has resetSectors run on it before it is returned.
        sectors.resetSectors();
        return sectors;
    }
}
