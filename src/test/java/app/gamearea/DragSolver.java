/*
 * Turns scene coordinates into real touch events on the game's render surface and uses them to
 * play a whole puzzle. It reads the scene's private state by reflection to find where pieces are
 * and when the scene is ready. The constructor waits until the scene manager exposes a scene with
 * a tray, then keeps the scene, surface and engine. Every touch is mapped through the engine's
 * camera, dispatched on the surface, and followed by a wait for the update thread, so each
 * assertion after a drag sees the engine's result.
 */
package app.gamearea;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.cn.R;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.view.RenderSurfaceView;

import java.util.concurrent.atomic.AtomicBoolean;

import app.board.PieceTray;
import app.board.PuzzlePiece;
import app.puzzle.board.BoardController;
import app.puzzle.board.Piece;
import app.scene.SceneManager;

/**
 * Solves the shown puzzle by touch as the player does (as PieceDragTest): each tray piece is dragged
 * out of the tray onto its own cell; the first is dropped on another cell first and dragged on. A
 * menu tutorial is followed, a finished sector's whole-board view tapped on.
 */
public final class DragSolver {

    private final PuzzleGameScene scene;
    private final RenderSurfaceView surface;
    private final Engine engine;
    /**
     * Start time of the gesture in progress. Every event of one gesture shares it, so drag and tap
     * set it before their first touch.
     */
    private long downTime;

    public DragSolver(GameFragment game) throws InterruptedException {
        // The lambda answers null until the scene exists and its primaryTray is set, so a
        // half-built scene is not taken.
        this.scene = HomeScreen.await(() -> {
            PuzzleGameScene shown = ((SceneManager) field(game, "mSceneManager")).getMenuManager();
            return shown != null && field(shown, "primaryTray") != null ? shown : null;
        });
        assertNotNull("puzzle scene shown", scene);
        this.surface = game.requireView().findViewById(R.id.andengine_render);
        this.engine = scene.getEngine();
    }

    public PuzzleGameScene getScene() {
        return scene;
    }

    /**
     * Reads a declared, possibly private, field by name. Only fields declared on the object's own
     * class are found, not inherited ones. Any lookup failure becomes an AssertionError, so the
     * test fails at that point.
     */
    static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void touch(int action, float x, float y) throws InterruptedException {
        // The camera maps scene points to surface pixels, so callers can work in scene coordinates
        // whatever the current zoom or scroll.
        float[] at = engine.getCamera().getSurfaceCoordinatesFromSceneCoordinates(x, y);
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
        surface.dispatchTouchEvent(event);
        event.recycle();
        // the engine handles touches on its update thread: wait for the frame that takes this one
        AtomicBoolean handled = new AtomicBoolean();
        engine.runOnUpdateThread(() -> handled.set(true));
        assertTrue(HomeScreen.await(handled::get));
    }

    /**
     * Presses at from, moves to each waypoint in five equal steps, and lifts at the last point.
     * For example, from (0,0) to (100,50) moves through (20,10), (40,20) and so on up to (100,50).
     * With no waypoints it is a press and release in place.
     */
    void drag(float[] from, float[]... to) throws InterruptedException {
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
        float[] at = from;
        for (float[] next : to) {
            for (int i = 1; i <= 5; i++) {
                touch(MotionEvent.ACTION_MOVE, at[0] + (next[0] - at[0]) * i / 5, at[1] + (next[1] - at[1]) * i / 5);
            }
            at = next;
        }
        touch(MotionEvent.ACTION_UP, at[0], at[1]);
    }

    /** A tap at scene point at. */
    public void tap(float[] at) throws InterruptedException {
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(MotionEvent.ACTION_UP, at[0], at[1]);
    }

    /** A tap in the middle of the given entity. */
    public void tap(RectangularShape entity) throws InterruptedException {
        tap(entity.convertLocalCoordinatesToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2));
    }

    private String inputState() {
        return String.valueOf(field(scene, "inputState"));
    }

    /** Drags every tray piece onto its own cell. */
    public void solve() throws Exception {
        // Waits for the tray, then for the start overlay to hide and the tray to show, before any
        // drag begins.
        PieceTray tray = HomeScreen.await(() -> (PieceTray) field(scene, "primaryTray"));
        IEntity overlay = (IEntity) field(scene, "startOverlay");
        assertTrue("scene shown", HomeScreen.await(() -> !overlay.isVisible() && tray.isVisible()));
        BoardController board = (BoardController) field(scene, "boardController");
        IEntity boardGroup = (IEntity) field(scene, "boardGroup");
        float cellW = board.getCellWidth();
        float cellH = board.getCellHeight();
        int total = board.getPieces().size();
        // There is one drag per board piece. Each pass takes whichever piece the tray currently
        // shows, so the order follows the tray, not the board.
        for (int placed = 0; placed < total; placed++) {
            PuzzlePiece inTray = HomeScreen.await(() -> settledTrayPiece(tray));
            assertNotNull("the tray shows its next piece after " + placed, inTray);
            // This is the board piece behind the tray sprite; its row and column give the target
            // cell.
            Piece piece = inTray.maxScrollY();
            // The sprite's x, less the tray's scroll offset, plus half the difference of its
            // rotated extents, gives its middle along the tray. The tray's half height gives the
            // point across it.
            float[] from = tray.convertLocalCoordinatesToSceneCoordinates(inTray.getX() - tray.getCurrentOffset().getX()
                    + (inTray.getRotatedExtentC() - inTray.getRotatedExtentB()) / 2, tray.getHeight() / 2);
            // The target is 5 off the cell's centre in x and 4 in y, so the test relies on the
            // piece snapping onto its cell rather than on an exact drop.
            float[] to = boardGroup.convertLocalCoordinatesToSceneCoordinates(cellW * (piece.getColumn() + 0.5f) + 5,
                    cellH * (piece.getRow() + 0.5f) - 4);
            // out of the tray across it first (a drag along the tray scrolls it)
            float[] out = {from[0], tray.convertLocalCoordinatesToSceneCoordinates(0, -tray.getHeight() / 2)[1]};
            if (placed == 0) {
                // a harmless mistake first: dropped on a far cell, the piece lies there and is dragged on
                Piece other = piece;
                // Picks the piece farthest from this one's cell by row plus column distance,
                // keeping the first found on ties. For a piece at column 0, row 0 on a board of 7
                // columns and 5 rows, that is column 6, row 4, at distance 10.
                for (Piece far : board.getPieces()) {
                    if (Math.abs(far.getColumn() - piece.getColumn()) + Math.abs(far.getRow() - piece.getRow())
                            > Math.abs(other.getColumn() - piece.getColumn()) + Math.abs(other.getRow() - piece.getRow())) {
                        other = far;
                    }
                }
                float[] wrong = boardGroup.convertLocalCoordinatesToSceneCoordinates(
                        cellW * (other.getColumn() + 0.5f), cellH * (other.getRow() + 0.5f));
                drag(from, out, wrong);
                // The second drag starts where the dropped piece now lies, read from its board
                // position rather than from the tray.
                drag(boardGroup.convertLocalCoordinatesToSceneCoordinates(piece.getScreenX(), piece.getScreenY()), to);
            } else {
                drag(from, out, to);
            }
            assertTrue("on its own cell: piece " + placed, piece.isCorrect());
            Object menuTutorial = field(scene, "menuTutorial");
            // The tutorial is followed on whichever placement shows it, and skipped once the
            // scene's dismissed flag is true.
            if (menuTutorial != null && !(Boolean) field(scene, "menuTutorialDismissed")) {
                // the menu tutorial points at the menu button: the player opens the menu and closes it
                tap((RectangularShape) field(scene, "menuButton"));
                Object menu = field(scene, "menuScene");
                assertTrue("menu opened", HomeScreen.await(() -> scene.getChildScene() == menu && !((GameMenuScene) menu).isBusy()));
                tap(boardGroup.convertLocalCoordinatesToSceneCoordinates(scene.getAreaWidth() / 2, scene.getAreaHeight() / 2));
                assertTrue("menu closed", HomeScreen.await(() -> scene.getChildScene() == null));
            }
            // After the last piece no sector prompt is awaited. Before that, any input state other
            // than ENABLED means a sector was finished and drags are paused.
            if (placed < total - 1 && !"ENABLED".equals(inputState())) {
                // a finished sector: the whole board is shown until a tap zooms to the next sector
                assertTrue("whole board shown", HomeScreen.await(() -> "WAIT_DOWN".equals(inputState())));
                tap(boardGroup.convertLocalCoordinatesToSceneCoordinates(boardGroup.getWidth() / 2, boardGroup.getHeight() / 2));
                // This also waits for the board group's modifiers to end, since later cell
                // positions are converted through its current transform.
                assertTrue("zoomed to the next sector", HomeScreen.await(() -> "ENABLED".equals(inputState())
                        && boardGroup.getEntityModifierCount() == 0));
            }
        }
        assertTrue("the tray is empty", tray.getAllPieces().isEmpty());
    }

    /**
     * Returns null while any tray sprite still has a modifier running, so positions are read only
     * once the tray has settled. After that it returns the first visible sprite whose middle lies
     * within the tray's width, or null if none does.
     */
    private static PuzzlePiece settledTrayPiece(PieceTray tray) {
        for (PuzzlePiece sprite : tray.getAllPieces()) {
            if (sprite.getEntityModifierCount() > 0) {
                return null;
            }
        }
        for (PuzzlePiece sprite : tray.getAllPieces()) {
            float x = sprite.getX() - tray.getCurrentOffset().getX()
                    + (sprite.getRotatedExtentC() - sprite.getRotatedExtentB()) / 2;
            if (sprite.isVisible() && x > 0 && x < tray.getWidth()) {
                return sprite;
            }
        }
        return null;
    }
}
