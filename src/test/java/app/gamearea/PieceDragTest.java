package app.gamearea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionDialog;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesAdapter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PuzzlesListAdapter;
import com.rentania.mpuzzle.cn.R;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.board.PieceTray;
import app.board.PuzzlePiece;
import app.items.AssetItem;
import app.items.ListItem;
import app.puzzle.board.BoardController;
import app.puzzle.board.Piece;
import app.scene.SceneManager;
import server.StandInServer;
import ui.menu.items.PuzzleMenuItem;

/**
 * C1 through the game screen: in a puzzle started from its selector, a piece dragged by touch from
 * the tray onto the board and let go near its own cell snaps onto that cell.
 */
@RunWith(RobolectricTestRunner.class)
public class PieceDragTest {

    private StandInServer server;
    private MainActivity activity;
    private RenderSurfaceView surface;
    private Engine engine;
    private long downTime;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        // the game screen's render surface runs the engine on its own thread: stop it with the test
        GameFragment game = activity == null ? null : RunningApp.find(activity, GameFragment.class);
        if (game != null && game.getView() != null) {
            ((RenderSurfaceView) game.requireView().findViewById(R.id.andengine_render)).onPause();
        }
        server.stop();
    }

    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts a built-in pack's first puzzle from its puzzle selector, as the player does. */
    private PuzzleGameScene startGame() throws Exception {
        activity = HomeScreen.start();
        PackageSelectorFragment home = HomeScreen.open(activity);
        RecyclerView list = home.requireView().findViewById(R.id.puzzle_selector_packages);
        PackagesAdapter adapter = (PackagesAdapter) list.getAdapter();
        Integer pack = HomeScreen.await(() -> {
            for (ListItem item : adapter.getElements()) {
                if (item instanceof AssetItem) {
                    return adapter.getElements().indexOf(item);
                }
            }
            return null;
        });
        list.scrollToPosition(pack);
        HomeScreen.await(() -> list.findViewHolderForAdapterPosition(pack)).itemView.performClick();
        PuzzleSelectorFragment selector = HomeScreen.await(() -> RunningApp.find(activity, PuzzleSelectorFragment.class));
        RecyclerView puzzles = selector.requireView().findViewById(R.id.puzzles_list);
        PuzzlesListAdapter listed = (PuzzlesListAdapter) puzzles.getAdapter();
        Integer row = HomeScreen.await(() -> {
            for (int i = 0; i < listed.getItemCount(); i++) {
                if (listed.getItemAt(i) instanceof PuzzleMenuItem) {
                    return i;
                }
            }
            return null;
        });
        puzzles.scrollToPosition(row);
        HomeScreen.await(() -> puzzles.findViewHolderForAdapterPosition(row)).itemView.performClick();
        DifficultySelectionDialog difficulty = HomeScreen.await(() -> RunningApp.find(activity, DifficultySelectionDialog.class));
        HomeScreen.run(500);
        difficulty.requireView().findViewById(R.id.button).performClick();
        GameFragment game = HomeScreen.await(() -> RunningApp.find(activity, GameFragment.class));
        assertNotNull("game started", game);
        PuzzleGameScene scene = HomeScreen.await(() -> ((SceneManager) field(game, "mSceneManager")).getMenuManager());
        assertNotNull("puzzle scene shown", scene);
        return scene;
    }

    /** A finger event on the game's render surface at scene point x, y. */
    private void touch(int action, float x, float y) throws InterruptedException {
        float[] at = engine.getCamera().getSurfaceCoordinatesFromSceneCoordinates(x, y);
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
        surface.dispatchTouchEvent(event);
        event.recycle();
        // the engine handles touches on its update thread: wait for the frame that takes this one
        AtomicBoolean handled = new AtomicBoolean();
        engine.runOnUpdateThread(() -> handled.set(true));
        assertTrue(HomeScreen.await(handled::get));
    }

    @Test
    public void pieceDraggedFromTraySnapsOntoItsCell() throws Exception {
        PuzzleGameScene scene = startGame();
        surface = activity.findViewById(R.id.andengine_render);
        engine = scene.getEngine();
        PieceTray tray = HomeScreen.await(() -> (PieceTray) field(scene, "primaryTray"));
        IEntity overlay = (IEntity) field(scene, "startOverlay");
        // the start overlay fades out and the tray's pieces slide into place
        PuzzlePiece inTray = HomeScreen.await(() -> {
            if (overlay.isVisible() || !tray.isVisible()) {
                return null;
            }
            for (PuzzlePiece sprite : tray.getAllPieces()) {
                if (sprite.getEntityModifierCount() > 0) {
                    return null;
                }
            }
            for (PuzzlePiece sprite : tray.getAllPieces()) {
                float x = sprite.getX() - tray.getCurrentOffset().getX();
                if (sprite.isVisible() && x > 0 && x < tray.getWidth()) {
                    return sprite;
                }
            }
            return null;
        });
        assertNotNull("the tray shows its pieces", inTray);
        Piece piece = inTray.maxScrollY();
        BoardController board = (BoardController) field(scene, "boardController");
        IEntity boardGroup = (IEntity) field(scene, "boardGroup");
        float cellW = board.getCellWidth();
        float cellH = board.getCellHeight();
        // the middle of the piece along the tray, across the middle of the tray
        float[] from = tray.convertLocalCoordinatesToSceneCoordinates(inTray.getX() - tray.getCurrentOffset().getX()
                + (inTray.getRotatedExtentC() - inTray.getRotatedExtentB()) / 2, tray.getHeight() / 2);
        // a little off the middle of the piece's own cell on the board
        float[] to = boardGroup.convertLocalCoordinatesToSceneCoordinates(cellW * (piece.getColumn() + 0.5f) + 5,
                cellH * (piece.getRow() + 0.5f) - 4);

        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / 10, from[1] + (to[1] - from[1]) * i / 10);
        }
        touch(MotionEvent.ACTION_UP, to[0], to[1]);

        assertFalse("taken out of the tray", tray.getAllPieces().contains(inTray));
        assertNotNull("on the board", piece.getGroup());
        assertTrue("among the board's groups", board.getBoardGroups().contains(piece.getGroup()));
        assertTrue("on its own cell", piece.isCorrect());
        assertEquals(cellW * (piece.getColumn() + 0.5f), piece.getScreenX(), 0.01f);
        assertEquals(cellH * (piece.getRow() + 0.5f), piece.getScreenY(), 0.01f);
    }
}
