package app.puzzle.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.rentania.mpuzzle.android.PuzzleDataLoader;
import com.rentania.mpuzzle.android.SoundManager;
import com.rentania.mpuzzle.android.sound.MusicSoundEventHandler;
import com.rentania.mpuzzle.android.game.data.Orientation;

import app.board.PieceTray;
import app.board.PuzzlePiece;
import app.board.ShadowSprite;
import app.gamearea.TutorialMenuType;
import app.save.PreviewInfo;
import atlas.Atlas;
import difficulty.Difficulty;
import puzzle.util.SectorLoader;
import ui.drag.DragController;

/**
 * Pieces on the board follow the game's rules, set up the way PuzzleGameScene sets up its
 * BoardController (built-in piece data of the difficulty, sector scheme, cell size) on the engine
 * stand-in: a dropped piece snaps to the nearest cell, joins the group of a neighbour lying at its
 * side, a tap rotates it by 90 degrees when rotation is on, and rotated pieces never join; a piece let
 * go over the tray goes back to it and leaves no group behind that would hide a placed piece from a
 * later join.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardControllerTest {

    private BoardController board;
    private MergeResult lastMerge;
    private float cellW;
    private float cellH;

    @Before
    public void setUpBoard() {
        // as GameFragment does before its scene runs
        SoundManager.init(new MusicSoundEventHandler());
        Difficulty difficulty = Difficulty.BEGINNER;
        Atlas data = PuzzleDataLoader.loadPuzzleData(difficulty);
        PuzzleBoard scheme = SectorLoader.loadSectors(difficulty, PuzzleBoard.LayoutType._1x1);
        board = new BoardController(TutorialMenuType.MAIN, false);
        board.setBoardView(new SceneSide());
        // the scene's drag controller, as PuzzleGameScene hands it to the board
        board.setPieceTracker(new DragController());
        board.setBoards(scheme, scheme);
        board.setMaxSnapDistance(20f);
        board.setup(PuzzleDataLoader.toPuzzleModel(data), data, true);
        data.updateItemPositions();
        board.setViewport(new Entity());
        board.setPuzzleType(Orientation.NONE);
        board.createPieces(false);
        board.rebuildBoard();
        board.updateCellSize();
        cellW = board.getCellWidth();
        cellH = board.getCellHeight();
        TextureRegion region = new TextureRegion(new BitmapTextureAtlas(new TextureManager(), 64, 64), 0, 0, 64, 64);
        VertexBufferObjectManager vbo = new VertexBufferObjectManager();
        for (Piece piece : board.getPieces()) {
            // each piece sprite with its shadow, as PuzzleGameScene.createGroupedSprites makes them
            PuzzlePiece sprite = new PuzzlePiece(piece, region, region, vbo);
            sprite.setShadow(new ShadowSprite(piece, 0, 0, region, region, vbo));
            piece.setView(sprite);
        }
    }

    /** A piece taken from the tray and dropped (as a drag from far away) at x, y. */
    private PieceGroup drop(int pieceId, float x, float y, boolean tap) {
        PieceGroup group = board.createGroupFor(board.getPieceById(pieceId));
        board.addGroup(group);
        return dropAgain(group, x, y, tap);
    }

    private int groupsOnBoard() {
        return new java.util.HashSet<>(board.getBoardGroups()).size();
    }

    private PieceGroup dropAgain(PieceGroup group, float x, float y, boolean tap) {
        group.setPositionOnly(x, y);
        group.beginDrag(tap ? x : x + 500, tap ? y : y + 500);
        board.onPieceDropped(group, x, y, false, 0);
        return group;
    }

    @Test
    public void droppedPiecesSnapAndJoinNeighbours() {
        assertEquals(35, board.getPieces().size());
        PieceGroup first = drop(0, cellW / 2, cellH / 2, false);
        assertNull("nothing to join yet", lastMerge);

        // piece 1 (column 1, row 0) dropped a little off its cell beside piece 0
        PieceGroup second = drop(1, cellW * 1.5f + 6, cellH / 2 - 4, false);
        assertNotNull(lastMerge);
        assertEquals(2, lastMerge.getCount());
        assertEquals(1, groupsOnBoard());
        assertSame(second, board.getBoardGroups().get(0));
        assertEquals(2, second.getPieceCount());
        Piece one = board.getPieceById(1);
        assertEquals(cellW * 1.5f, one.getScreenX(), 0.01f);
        assertEquals(cellH / 2, one.getScreenY(), 0.01f);
        assertTrue(one.isCorrect());
        assertTrue(board.getPieceById(0).isCorrect());

        // piece 10 (column 3, row 1) dropped on cell 5,3: snapped there, wrong, and alone
        lastMerge = null;
        drop(10, cellW * 5.5f - 3, cellH * 3.5f + 5, false);
        assertNull(lastMerge);
        assertEquals(2, groupsOnBoard());
        assertEquals(5, board.getPieceById(10).getCorrectColumn());
        assertFalse(board.getPieceById(10).isCorrect());
    }

    @Test
    public void pieceImageSitsOnItsCell() {
        // the scene places a piece's sprite at its image offset less its cell's centre
        Piece piece = board.getPieceById(7);
        assertEquals(Math.round(cellH * 1.5f), piece.getTexture().getOffset().getY(), 0f);
    }

    @Test
    public void joinedGroupIsNoLongerTracked() throws Exception {
        DragController finger = new DragController();
        board.setPieceTracker(finger);
        drop(0, cellW / 2, cellH / 2, false);
        PieceGroup joined = drop(1, cellW * 1.5f, cellH / 2, false);
        // piece 0's own group, emptied by the join, is no longer among the groups a touch may take
        java.lang.reflect.Field tracked = DragController.class.getDeclaredField("pieces");
        tracked.setAccessible(true);
        assertEquals(java.util.Collections.singletonList(joined), tracked.get(finger));
    }

    @Test
    public void tapRotatesAndRotatedPiecesDoNotJoin() {
        drop(0, cellW / 2, cellH / 2, false);
        // piece 1 tapped on its own cell: it turns a quarter and stays apart from piece 0
        PieceGroup turned = drop(1, cellW * 1.5f, cellH / 2, true);
        assertEquals(90f, turned.getRotation(), 0f);
        assertNull(lastMerge);
        assertEquals(2, groupsOnBoard());
        assertFalse(turned.isComplete());
    }

    @Test
    public void pieceDroppedBackInTheTrayHidesNoPieceFromJoining() {
        // the tray below the board, as PuzzleGameScene.createTray hands it to the board
        PieceTray tray = new PieceTray(0, cellH * 6, cellW * 7, cellH, false, new VertexBufferObjectManager());
        tray.setInventory(board);
        tray.setCellSize(cellW);
        board.addDropZone(tray);
        board.setPieceTracker(new DragController());
        drop(0, cellW / 2, cellH / 2, false);
        // piece 20 taken out of the tray and let go over it again
        Piece back = board.getPieceById(20);
        drop(20, cellW * 3, cellH * 6.5f, false);
        assertTrue("back in the tray", tray.getAllPieces().contains((PuzzlePiece) back.getView()));
        assertFalse("kept by no group", board.containsPiece(back));
        // piece 1 dropped beside piece 0 joins it
        lastMerge = null;
        drop(1, cellW * 1.5f, cellH / 2, false);
        assertNotNull("joined", lastMerge);
        assertEquals(1, groupsOnBoard());
    }

    @Test
    public void pieceOnTheBoardDraggedBackIntoTheTray() {
        PieceTray tray = new PieceTray(0, cellH * 6, cellW * 7, cellH, false, new VertexBufferObjectManager());
        tray.setInventory(board);
        tray.setCellSize(cellW);
        board.addDropZone(tray);
        // the finger's path, as the scene routes touches to the board's drag controller
        DragController finger = new DragController();
        finger.setViewport(new Entity());
        board.setPieceTracker(finger);
        Piece piece = board.getPieceById(20);
        drop(20, cellW * 3.5f, cellH * 2.5f, false);
        finger.onTouch(TouchEvent.obtain(cellW * 3.5f, cellH * 2.5f, TouchEvent.ACTION_DOWN, 0, null), 0, 0);
        finger.onTouch(TouchEvent.obtain(cellW * 3.5f, cellH * 6.5f, TouchEvent.ACTION_MOVE, 0, null), 0, 0);
        finger.onTouch(TouchEvent.obtain(cellW * 3.5f, cellH * 6.5f, TouchEvent.ACTION_UP, 0, null), 0, 0);
        assertTrue("back in the tray", tray.getAllPieces().contains((PuzzlePiece) piece.getView()));
        assertFalse("kept by no group", board.containsPiece(piece));
    }

    /** What PuzzleGameScene answers the board with: the board area's bounds, merges are noted. */
    private class SceneSide implements BoardView {
        @Override public void onGroupPlaced(PieceGroup group, float x, float y) {}
        @Override public void onGroupMerged(MergeResult result) { lastMerge = result; }
        @Override public void setInteractive(boolean interactive) {}
        @Override public void onPieceFixed(PieceGroup group) {}
        @Override public void onBoardComplete() {}
        @Override public void onBoardStateChanged() {}
        @Override public void onBoardChanged() {}
        @Override public PreviewInfo getCamera() { return null; }
        @Override public void fillGroupBounds(RectF rect) { rect.set(0, 0, 10000, 10000); }
        @Override public ITouchArea getInputFilter() { return null; }
    }
}
