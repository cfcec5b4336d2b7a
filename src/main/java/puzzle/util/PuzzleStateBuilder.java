/*
 * Converts the live board into a GameState for saving. Each group becomes a GroupRecord with
 * positions in board cells, and each piece becomes a PieceRecord tagged with its group's index, or
 * -1 when it belongs to no group. Grouped pieces are recorded first, in group order, and the
 * remaining pieces follow in their original order.
 */
package puzzle.util;

import java.util.ArrayList;
import java.util.List;

import app.puzzle.board.Piece;
import app.puzzle.board.PieceGroup;
import app.puzzle.board.PuzzleBoard;
import app.save.GameState;
import app.save.GroupRecord;
import app.save.PieceRecord;
import app.save.PreviewInfo;

import com.rentania.mpuzzle.android.game.data.Orientation;

public class PuzzleStateBuilder {
    public static GameState buildState(List<Piece> pieces, List<PieceGroup> groups, PuzzleBoard generalSectors, PuzzleBoard sectors, PreviewInfo preview, Orientation orientation, float scaleX, float scaleY, String boardTexturePath) {
        List<Piece> ungrouping = new ArrayList<>();
        ungrouping.addAll(pieces);
        List<GroupRecord> groupsData = new ArrayList<>();
        List<PieceRecord> piecesData = new ArrayList<>();
        for (int i = 0; i < groups.size(); ++i) {
            PieceGroup group = groups.get(i);
            float groupX = group.getPositionX();
            float groupY = group.getPositionY();
            float savedGroupX = group.getSavedPosition().getX();
            float savedGroupY = group.getSavedPosition().getY();
            // Maps a pixel position to a cell index by removing the half-cell offset and dividing
            // by the cell size; e.g. scaleX 100 and groupX 350 give (350 - 50) / 100 = 3 after
            // rounding.
            float boardGroupX = (groupX - scaleX / 2.0f) / scaleX;
            float boardGroupY = (groupY - scaleY / 2.0f) / scaleY;
            float savedBoardGroupX = (savedGroupX - scaleX / 2.0f) / scaleX;
            float savedBoardGroupY = (savedGroupY - scaleY / 2.0f) / scaleY;
            float rotation = group.getRotation();
            GroupRecord groupData = new GroupRecord(Math.round(boardGroupX), Math.round(boardGroupY), Math.round(savedBoardGroupX), Math.round(savedBoardGroupY), rotation);
            groupData.setCount(group.getPieceCount());
            groupsData.add(groupData);
            for (int j = 0; j < group.getPieceCount(); ++j) {
                Piece piece = group.getPieceAt(j);
                piecesData.add(toPieceData(i, piece));
                // Removing each grouped piece here leaves only loose pieces in ungrouping for the
                // -1 pass below.
                ungrouping.remove(piece);
            }
        }
        for (Piece piece : ungrouping) {
            piecesData.add(toPieceData(-1, piece));
        }
        return new GameState(8, pieces.size(), groups.size(), groupsData, piecesData, orientation, generalSectors, sectors, preview, boardTexturePath);
    }

    /**
     * sortOrder receives the group index, not the piece's own sort order; the rotation is
     * truncated to an int.
     */
    private static PieceRecord toPieceData(int sortOrder, Piece piece) {
        float rotation = piece.getRotation();
        int id = piece.getIndex();
        int sort = piece.getSortOrder();
        int kind = piece.getKind();
        return new PieceRecord(sortOrder, id, sort, (int) rotation, kind);
    }
}
