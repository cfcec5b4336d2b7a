/*
 * Holds one saved game: format version, counts, group and piece records, flip mode, sector scheme,
 * an optional extra scheme, preview placement and mask path. The loaders build it with one of the
 * two constructors. Play time and flags are not constructor arguments; they start at 0 and an
 * empty list and are set afterwards. The lists and boards are stored by reference, so changes made
 * by the caller after construction show through the getters.
 */
package app.save;

import com.rentania.mpuzzle.android.game.data.Orientation;
import com.rentania.utils.AssetConstants;

import java.util.ArrayList;
import java.util.List;

import app.puzzle.board.PuzzleBoard;

public class GameState {
    /**
     * Not set by either constructor; only setPlayTime changes it.
     */
    private long playTime = 0L;
    private List<Integer> flags = new ArrayList<>();

    private int version;
    /**
     * Taken as given. Nothing here checks it against the size of pieces.
     */
    private int pieceCount;
    /**
     * When JsonSaveLoader builds the state, this equals groups.size().
     */
    private int groupCount;
    private List<GroupRecord> groups;
    private List<PieceRecord> pieces;
    private Orientation flipMode;
    private PuzzleBoard sectorScheme;
    private PuzzleBoard extraScheme;
    private PreviewInfo preview;
    private String maskPath;

    /**
     * Short form with no extra scheme and the default asset mask path, which a subclass loader may
     * later replace through setMaskPath.
     */
    public GameState(int version, int pieceCount, int groupCount, List<GroupRecord> groups,
                     List<PieceRecord> pieces, Orientation flipMode,
                     PuzzleBoard sectorScheme, PreviewInfo preview) {
        this(version, pieceCount, groupCount, groups, pieces, flipMode, sectorScheme, null, preview,
                AssetConstants.defaultAssetMask);
    }

    public GameState(int version, int pieceCount, int groupCount, List<GroupRecord> groups, List<PieceRecord> pieces,
                     Orientation flipMode, PuzzleBoard sectorScheme, PuzzleBoard extraScheme,
                     PreviewInfo preview, String maskPath) {
        this.version = version;
        this.pieceCount = pieceCount;
        this.groupCount = groupCount;
        this.groups = groups;
        this.pieces = pieces;
        this.flipMode = flipMode;
        this.sectorScheme = sectorScheme;
        this.extraScheme = extraScheme;
        this.preview = preview;
        this.maskPath = maskPath;
    }

    public long getPlayTime() {
        return playTime;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public int getPieceCount() {
        return pieceCount;
    }

    public Orientation getFlipMode() {
        return flipMode;
    }

    public List<GroupRecord> getGroups() {
        return groups;
    }

    public List<PieceRecord> getPieces() {
        return pieces;
    }

    public PuzzleBoard getExtraScheme() {
        return extraScheme;
    }

    public PreviewInfo getPreview() {
        return preview;
    }

    public String getMaskPath() {
        return maskPath;
    }

    public PuzzleBoard getSectorScheme() {
        return sectorScheme;
    }

    public List<Integer> getFlags() {
        return flags;
    }

    public int getVersion() {
        return version;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setExtraScheme(PuzzleBoard extraScheme) {
        this.extraScheme = extraScheme;
    }

    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    public void setFlags(List<Integer> flags) {
        this.flags = flags;
    }
}
