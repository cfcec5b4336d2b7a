/*
 * Saves a GameState as JSON to one file and reads it back. save builds a JSONObject with
 * writeState and writes it through FileUtils' atomic write. load reads the file and rebuilds the
 * state with parseState. Both catch IO and JSON errors, log them, and report nothing to the
 * caller; load then returns null. writeState and parseState are public and overridable, so
 * subclasses add their own keys on top of the base ones. A sector scheme is saved only as its
 * layout code and current sector id. On load it is rebuilt through SectorLoader using the
 * difficulty held in context.
 */
package app.save;

import com.rentania.mpuzzle.android.game.data.LayerType;
import com.rentania.mpuzzle.android.game.data.Orientation;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.puzzle.board.PuzzleBoard;
import app.puzzle.board.PuzzleBoard.LayoutType;
import difficulty.Difficulty;
import game.puzzle.generator.PuzzleStorage;
import puzzle.util.SectorLoader;

public class JsonSaveLoader implements PuzzleStorage {
    /**
     * Passed to SectorLoader whenever a sector scheme is rebuilt on load.
     */
    protected Difficulty context;
    /**
     * The same file is used for both save and load.
     */
    protected File file;

    public JsonSaveLoader(Difficulty context, File file) {
        this.context = context;
        this.file = file;
    }

    @Override
    public void save(GameState state) {
        // Any JSON or IO failure is logged and swallowed, so the caller cannot tell that the save
        // did not happen.
        try {
            final JSONObject json = new JSONObject();
            writeState(json, state);

            final String jsonString = json.toString();

            // An empty string is treated as a JSON error, so nothing is written in that case.
            if (jsonString.isEmpty()) {
                throw new JSONException("String from json is empty");
            }

            FileUtils.writeAtomicFile(file, jsonString);
        } catch (JSONException | IOException e) {
            CrashLogger.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public GameState load() {
        // Stays null if reading or parsing throws a JSONException or IOException.
        GameState result = null;
        try {
            final String jsonString = FileUtils.readAtomicFile(file);
            result = parseState(new JSONObject(jsonString));
        } catch (IOException | JSONException e) {
            CrashLogger.logException(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each key is read with a get method, so a missing or mistyped key throws and aborts the whole
     * parse. The order is: header, sector scheme, preview, groups, then pieces.
     */
    public GameState parseState(JSONObject json) throws JSONException {
        final int version = json.getInt("version");
        final int countPieces = json.getInt("countPieces");
        // The flip mode is stored as its numeric code, matching getCode in writeState.
        final Orientation flipMode = Orientation.fromCode(json.getInt("flip"));

        final PuzzleBoard sectors = parseSectorScheme("sector_scheme", json);

        final JSONObject previewJson = json.getJSONObject("preview");
        final int previewId = previewJson.getInt("id");
        final float previewX = (float) previewJson.getDouble("x");
        final float previewY = (float) previewJson.getDouble("y");
        final float previewScale = (float) previewJson.getDouble("scale");
        final PreviewInfo previewInfo =
                new PreviewInfo(LayerType.fromId(previewId), previewX, previewY, previewScale);

        List<GroupRecord> groups = new ArrayList<>();
        List<PieceRecord> pieces = new ArrayList<>();

        final JSONArray groupsJson = json.getJSONArray("groups");
        for (int i = 0; i < groupsJson.length(); i++) {
            final JSONObject groupJson = groupsJson.getJSONObject(i);

            // The "id" key that writeState stores is not read; list order alone sets each group's
            // index.
            final int groupX = groupJson.getInt("x");
            final int groupY = groupJson.getInt("y");
            final int groupCX = groupJson.getInt("cX");
            final int groupCY = groupJson.getInt("cY");
            final float groupR = (float) groupJson.getDouble("r");

            // count is applied through the setter after construction, because the constructor
            // takes only position, centre and rotation.
            final int groupCount = groupJson.getInt("count");
            final GroupRecord group = new GroupRecord(groupX, groupY, groupCX, groupCY, groupR);
            group.setCount(groupCount);
            groups.add(group);
        }

        // The group count comes from the array length rather than a stored key. By contrast,
        // countPieces is read from JSON and is not checked against the pieces array.
        final int countGroups = groups.size();

        final JSONArray piecesJson = json.getJSONArray("pieces");
        for (int i = 0; i < piecesJson.length(); i++) {
            final JSONObject pieceRecord = piecesJson.getJSONObject(i);
            final int pieceGroupId = pieceRecord.getInt("gId");
            final int pieceNumber = pieceRecord.getInt("n");
            final int pieceIndex = pieceRecord.getInt("i");
            final int pieceR = pieceRecord.getInt("r");
            final int pieceType = pieceRecord.getInt("t");
            pieces.add(new PieceRecord(pieceGroupId, pieceNumber, pieceIndex, pieceR, pieceType));
        }

        // Uses the short constructor, so the extra scheme is null and the mask path is the asset
        // default. Play time and flags are not restored here.
        return new GameState(version, countPieces, countGroups, groups, pieces, flipMode, sectors,
                previewInfo);
    }

    /**
     * Rebuilds the full board from the layout code, then selects the saved sector. For example,
     * {"type":2,"current":5} loads the layout for code 2 and selects sector 5. A missing key
     * throws before SectorLoader is called.
     */
    protected PuzzleBoard parseSectorScheme(String key, JSONObject json) throws JSONException {
        final JSONObject sectorsJson = json.getJSONObject(key);
        final int type = sectorsJson.getInt("type");
        final int current = sectorsJson.getInt("current");

        LayoutType layoutType = LayoutType.fromCode(type);
        final PuzzleBoard scheme = SectorLoader.loadSectors(context, layoutType);
        scheme.selectSectorById(current);
        return scheme;
    }

    /**
     * Writes the inverse of parseSectorScheme: only the current sector's id and the layout code go
     * into the nested object under key.
     */
    protected void writeSectorScheme(PuzzleBoard scheme, String key, JSONObject json)
            throws JSONException {
        final int current = scheme.getCurrentSector().getIdentifier();
        final LayoutType type = scheme.getLayoutType();

        final JSONObject sectorsJson = new JSONObject();
        sectorsJson.put("current", current);
        sectorsJson.put("type", type.getCode());
        json.put(key, sectorsJson);
    }

    /**
     * Writes every key that parseState reads, plus a per-group "id". Play time, flags, extra
     * scheme and mask path are not written here.
     */
    public void writeState(JSONObject json, GameState state) throws JSONException {
        json.put("version", state.getVersion());
        json.put("countPieces", state.getPieceCount());
        json.put("flip", state.getFlipMode().getCode());
        writeSectorScheme(state.getSectorScheme(), "sector_scheme", json);

        final PreviewInfo preview = state.getPreview();
        final JSONObject previewJson = new JSONObject();
        previewJson.put("id", preview.getPicture().getId());
        previewJson.put("x", preview.getX());
        previewJson.put("y", preview.getY());
        previewJson.put("scale", preview.getScale());
        json.put("preview", previewJson);

        final JSONArray groupsJson = new JSONArray();
        final List<GroupRecord> groups = state.getGroups();
        for(int i = 0; i < groups.size(); i++) {
            final GroupRecord group = groups.get(i);
            final JSONObject groupRecord = new JSONObject();
            // The array index is written as the id, but parsing ignores it.
            groupRecord.put("id", i);
            groupRecord.put("x", group.getX());
            groupRecord.put("y", group.getY());
            groupRecord.put("cX", group.getCenterX());
            groupRecord.put("cY", group.getCenterY());
            groupRecord.put("r", group.getRotation());
            groupRecord.put("count", group.getCount());
            groupsJson.put(groupRecord);
        }
        json.put("groups", groupsJson);

        final JSONArray pieces = new JSONArray();
        final List<PieceRecord> pieceRecords = state.getPieces();
        for(PieceRecord piece : pieceRecords) {
            final JSONObject pieceRecord = new JSONObject();
            pieceRecord.put("gId", piece.getGroupId());
            pieceRecord.put("n", piece.getNumber());
            pieceRecord.put("i", piece.getIndex());
            pieceRecord.put("r", piece.getRotation());
            pieceRecord.put("t", piece.getType());
            pieces.put(pieceRecord);
        }

        json.put("pieces", pieces);
    }
}
