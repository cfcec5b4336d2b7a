/*
 * What BoardController tells the screen about placement, merges, fixed pieces and board changes,
 * plus the camera info, group bounds and input filter it reads back.
 */
package app.puzzle.board;

import android.graphics.RectF;

import app.save.PreviewInfo;
import org.andengine.entity.scene.ITouchArea;

public interface BoardView {
    void onGroupPlaced(PieceGroup group, float x, float y);

    void onGroupMerged(MergeResult result);

    void setInteractive(boolean interactive);

    void onPieceFixed(PieceGroup group);

    void onBoardComplete();

    void onBoardStateChanged();

    void onBoardChanged();

    PreviewInfo getCamera();

    void fillGroupBounds(RectF rect);

    ITouchArea getInputFilter();
}
