/*
 * Plays real puzzles end to end in Robolectric. startGame taps through the home list, a built-in
 * pack, a puzzle and the difficulty dialog. solveByTouch then places every piece with DragSolver's
 * touch events, reading the scene's private fields by reflection. The solver is created once per
 * solve and shared with followMenuTutorial through a field. The activity field is what tearDown
 * uses to pause the render surface. Each test starts the server in setUp and stops it after; the
 * closing checks read app-wide state from the app component and from game preferences.
 */
package app.gamearea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.GameScreen;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.DialogCardReward;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesAdapter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PuzzlesListAdapter;
import com.rentania.mpuzzle.android.widget.difficulty.DifficultyListView;
import com.rentania.mpuzzle.cn.R;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import achievements.AchieveManager;
import app.board.PieceTray;
import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import app.board.PuzzlePiece;
import app.items.AssetItem;
import app.items.ListItem;
import app.puzzle.board.BoardController;
import app.puzzle.board.Piece;
import app.scene.SceneManager;
import server.StandInServer;
import testing.Finger;
import ui.menu.items.PuzzleMenuItem;

/**
 * Through the game screen: in a puzzle started from its selector (the smallest, and one of 70 pieces
 * in two sectors), each piece dragged by touch from the tray onto the board and let go near its own
 * cell snaps onto that cell, on the bottom row also when let go just above the tray (one first dropped
 * on another cell lies there and is dragged on to its own, one put back in the tray is the tray's
 * again); the solved board then brings the after-game popups.
 */
@RunWith(RobolectricTestRunner.class)
public class PieceDragTest {

    private StandInServer server;
    /**
     * Set by startGame. It stays null if a test fails before the home screen starts, which
     * tearDown allows for.
     */
    private MainActivity activity;
    /**
     * Created in solveByTouch and used by followMenuTutorial's taps, so the tutorial can only be
     * followed during a solve.
     */
    private DragSolver solver;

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

    /**
     * This is the same reflective read as DragSolver.field: it finds only fields declared on the
     * object's own class, and any failure becomes an AssertionError.
     */
    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts a built-in pack's puzzle (the nth listed) from its puzzle selector at the given piece count,
     * or the offered one when null, as the player does.
     */
    private PuzzleGameScene startGame(int nth, String pieces) throws Exception {
        // The player state is set before the activity starts.
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = HomeScreen.start();
        PackageSelectorFragment home = HomeScreen.open(activity);
        RecyclerView list = home.requireView().findViewById(R.id.puzzle_selector_packages);
        PackagesAdapter adapter = (PackagesAdapter) list.getAdapter();
        // Waits for the pack list to hold a built-in pack, an AssetItem, and takes the first one's
        // adapter position. Answering null keeps the wait going.
        Integer pack = HomeScreen.await(() -> {
            for (ListItem item : adapter.getElements()) {
                if (item instanceof AssetItem) {
                    return adapter.getElements().indexOf(item);
                }
            }
            return null;
        });
        list.scrollToPosition(pack);
        Finger.tap(HomeScreen.row(list, pack));
        PuzzleSelectorFragment selector = HomeScreen.await(() -> RunningApp.find(activity, PuzzleSelectorFragment.class));
        RecyclerView puzzles = selector.requireView().findViewById(R.id.puzzles_list);
        PuzzlesListAdapter listed = (PuzzlesListAdapter) puzzles.getAdapter();
        Integer row = HomeScreen.await(() -> {
            // n counts only PuzzleMenuItem rows, so other rows between them do not shift nth,
            // while i is the adapter position returned. For nth 2, with a header at 0 and puzzles
            // at 1, 2 and 3, the result is position 3.
            for (int i = 0, n = 0; i < listed.getItemCount(); i++) {
                if (listed.getItemAt(i) instanceof PuzzleMenuItem && n++ == nth) {
                    return i;
                }
            }
            return null;
        });
        puzzles.scrollToPosition(row);
        Finger.tap(HomeScreen.row(puzzles, row));
        DifficultySelectionDialog difficulty = HomeScreen.await(() -> RunningApp.find(activity, DifficultySelectionDialog.class));
        // Lets the dialog's views settle before its level rows are looked up by tag.
        HomeScreen.run(500);
        DifficultyListView levels = difficulty.requireView().findViewById(R.id.difficultyChooserView);
        // Level rows are tagged 0, 1, 2 and so on, and the loop stops at the first missing tag.
        // When pieces is null no row is tapped, which leaves the dialog's offered level in place.
        for (int i = 0; pieces != null && levels.findViewWithTag(i) != null; i++) {
            View level = levels.findViewWithTag(i);
            if (pieces.equals(((TextView) level.findViewById(R.id.level_text)).getText().toString())) {
                Finger.tap(level);
            }
        }
        HomeScreen.run(500);
        // The confirm button starts the game at the chosen level.
        Finger.tap(difficulty.requireView().findViewById(R.id.button));
        GameFragment game = HomeScreen.await(() -> RunningApp.find(activity, GameFragment.class));
        assertNotNull("game started", game);
        // Polls until the scene manager exposes the puzzle scene; reflection is used because the
        // field is not public.
        PuzzleGameScene scene = HomeScreen.await(() -> ((SceneManager) field(game, "mSceneManager")).getMenuManager());
        assertNotNull("puzzle scene shown", scene);
        return scene;
    }

    /**
     * The menu tutorial, shown once the first piece lies on its cell, dims all but the menu button:
     * the player taps the button it points at, which opens the menu, and taps outside the menu to
     * close it.
     */
    private void followMenuTutorial(PuzzleGameScene scene) throws Exception {
        RectangularShape button = (RectangularShape) field(scene, "menuButton");
        solver.tap(button.convertLocalCoordinatesToSceneCoordinates(button.getWidth() / 2, button.getHeight() / 2));
        // The tap alone must dismiss the tutorial; this is checked as soon as the tap's frame has
        // been handled.
        assertTrue("menu tutorial dismissed", (Boolean) field(scene, "menuTutorialDismissed"));
        Object menu = field(scene, "menuScene");
        assertTrue("menu opened", HomeScreen.await(() -> scene.getChildScene() == menu && !((GameMenuScene) menu).isBusy()));
        IEntity boardGroup = (IEntity) field(scene, "boardGroup");
        // Tapping the middle of the play area, outside the menu, closes it.
        solver.tap(boardGroup.convertLocalCoordinatesToSceneCoordinates(scene.getAreaWidth() / 2, scene.getAreaHeight() / 2));
        assertTrue("menu closed", HomeScreen.await(() -> scene.getChildScene() == null));
    }

    /** A tray piece shown within the tray once its pieces have slid into place. */
    private static PuzzlePiece settledTrayPiece(PieceTray tray) throws Exception {
        return HomeScreen.await(() -> {
            for (PuzzlePiece sprite : tray.getAllPieces()) {
                // A running modifier means the tray is still sliding, so no position is used yet.
                if (sprite.getEntityModifierCount() > 0) {
                    return null;
                }
            }
            for (PuzzlePiece sprite : tray.getAllPieces()) {
                // The sprite's middle along the tray is its x, less the tray's scroll, plus half
                // the difference of its rotated extents.
                float x = sprite.getX() - tray.getCurrentOffset().getX()
                        + (sprite.getRotatedExtentC() - sprite.getRotatedExtentB()) / 2;
                if (sprite.isVisible() && x > 0 && x < tray.getWidth()) {
                    return sprite;
                }
            }
            return null;
        });
    }

    @Test
    public void wholePuzzleFinishedByDraggingEachPieceToItsCell() throws Exception {
        // The first puzzle at the offered level must have 35 pieces.
        solveByTouch(startGame(0, null), 35);
    }

    /**
     * The third puzzle at 70 pieces is laid out in two sectors: each is zoomed to in turn, and the
     * pieces of both end in one group that finishes the board.
     */
    @Test
    public void puzzleOfTwoSectorsFinishedByTouch() throws Exception {
        PuzzleGameScene scene = startGame(2, "70");
        BoardController board = (BoardController) field(scene, "boardController");
        // A sector count above 1 is what makes the sector step in solveByTouch run.
        assertTrue("two sectors", HomeScreen.await(board::getCurrentBoard).getSectorCount() > 1);
        solveByTouch(scene, 70);
    }

    /**
     * Drags every piece from the tray to its cell (the first by way of a wrong cell, the second after a
     * put-back in the tray) and waits for the after-game popups.
     */
    private void solveByTouch(PuzzleGameScene scene, int pieces) throws Exception {
        solver = new DragSolver(RunningApp.find(activity, GameFragment.class));
        PieceTray tray = HomeScreen.await(() -> (PieceTray) field(scene, "primaryTray"));
        IEntity overlay = (IEntity) field(scene, "startOverlay");
        // the start overlay fades out and the tray's pieces slide into place; a home popup queued before
        // the game (the collection-discount offer) shows over it, and the player closes it before playing:
        // closed only after the solve, the emptied queue would bring the next-puzzle cards before the reward cards
        GameFragment game = RunningApp.find(activity, GameFragment.class);
        // The popup queue is reached through the fragment's presenter and then its router.
        PopupQueue popups = (PopupQueue) field(field(field(game, "mPresenter"), "router"), "popupQueue");
        assertTrue(GameScreen.await(activity, () -> !overlay.isVisible() && tray.isVisible() && popups.getCurrent() == null));
        BoardController board = (BoardController) field(scene, "boardController");
        IEntity boardGroup = (IEntity) field(scene, "boardGroup");
        float cellW = board.getCellWidth();
        float cellH = board.getCellHeight();
        int total = board.getPieces().size();
        // Guards the piece count the caller expects, so a different puzzle or level fails here
        // rather than later.
        assertEquals(pieces, total);
        // The row count comes from the board's height. For example, a board 500 high with cells
        // 100 high has 5 rows, so the bottom row is row 4.
        int rows = Math.round(boardGroup.getHeight() / cellH);
        // Set once the put-back case has run, so it is played for one piece only: the first one
        // after the wrong drop.
        boolean putBack = false;

        for (int placed = 0; placed < total; placed++) {
            PuzzlePiece inTray = settledTrayPiece(tray);
            assertNotNull("the tray shows its next piece after " + placed, inTray);
            Piece piece = inTray.maxScrollY();
            // the middle of the piece along the tray, across the middle of the tray
            float[] from = tray.convertLocalCoordinatesToSceneCoordinates(inTray.getX() - tray.getCurrentOffset().getX()
                    + (inTray.getRotatedExtentC() - inTray.getRotatedExtentB()) / 2, tray.getHeight() / 2);
            // a little off the middle of the piece's own cell on the board; on the bottom row low in the cell,
            // just above the tray's top edge
            float[] to = boardGroup.convertLocalCoordinatesToSceneCoordinates(cellW * (piece.getColumn() + 0.5f) + 5,
                    cellH * (piece.getRow() + (piece.getRow() == rows - 1 ? 0.9f : 0.5f)) - 4);
            // out of the tray across it first (a drag along the tray scrolls it)
            float[] out = {from[0], tray.convertLocalCoordinatesToSceneCoordinates(0, -tray.getHeight() / 2)[1]};
            // The first piece tests a wrong drop, the next a put-back, and every other piece a
            // straight drag to its cell.
            if (placed == 0) {
                // a harmless mistake first: dropped on another cell, the piece lies on the board unsolved
                float[] wrong = boardGroup.convertLocalCoordinatesToSceneCoordinates(
                        cellW * (piece.getColumn() + 0.5f), cellH * ((piece.getRow() + 2) % 5 + 0.5f));
                // The wrong cell is in the same column, with row (row + 2) mod 5, which never
                // equals the piece's own row. Row 3 goes to row 0, and row 0 goes to row 2.
                solver.drag(from, out, wrong);
                assertFalse("taken out of the tray", tray.getAllPieces().contains(inTray));
                assertTrue("on the board", board.getBoardGroups().contains(piece.getGroup()));
                assertFalse("not on its own cell", piece.isCorrect());
                // The piece is picked up again where it now lies, at its screen position converted
                // from board coordinates.
                solver.drag(boardGroup.convertLocalCoordinatesToSceneCoordinates(piece.getScreenX(), piece.getScreenY()), to);
            } else if (!putBack) {
                // another: taken out of the tray and put back, the piece is the tray's alone, kept by no board group
                putBack = true;
                // Dragged out above the tray and back to where it started, which returns it to the
                // tray.
                solver.drag(from, out, from);
                // Waits until the piece's view is among the tray's sprites again. The ternary
                // answers null to keep the wait going.
                assertNotNull("back in the tray", HomeScreen.await(() -> tray.getAllPieces().contains((PuzzlePiece) piece.getView()) ? true : null));
                assertFalse("kept by no board group", board.containsPiece(piece));
                // The put-back does not count as a placement, so the loop runs once more than the
                // piece count.
                placed--;
                continue;
            } else {
                solver.drag(from, out, to);
            }

            assertFalse("taken out of the tray", tray.getAllPieces().contains(inTray));
            assertTrue("on its own cell: piece " + placed, piece.isCorrect());
            // A snap sets the piece exactly on its cell's centre, whatever offset it was let go
            // at. For example, column 2 with cells 100 wide must sit at x 250.
            assertEquals(cellW * (piece.getColumn() + 0.5f), piece.getScreenX(), 0.01f);
            assertEquals(cellH * (piece.getRow() + 0.5f), piece.getScreenY(), 0.01f);
            // The menu tutorial must appear after the first correct placement.
            if (placed == 0) {
                assertNotNull("menu tutorial shown", field(scene, "menuTutorial"));
                followMenuTutorial(scene);
            }
            // After the last piece no sector prompt is awaited. Earlier, a state other than
            // ENABLED means a sector has just been finished.
            if (placed < total - 1 && !"ENABLED".equals(String.valueOf(field(scene, "inputState")))) {
                // a finished sector: the whole board is shown until a tap zooms to the next sector
                assertTrue("whole board shown", HomeScreen.await(() -> "WAIT_DOWN".equals(String.valueOf(field(scene, "inputState")))));
                solver.tap(boardGroup.convertLocalCoordinatesToSceneCoordinates(boardGroup.getWidth() / 2, boardGroup.getHeight() / 2));
                // This also waits for the board group's zoom to end, since the next drag's target
                // is converted through its current transform.
                assertTrue("zoomed to the next sector", HomeScreen.await(() -> "ENABLED".equals(String.valueOf(field(scene, "inputState")))
                        && boardGroup.getEntityModifierCount() == 0));
            }
        }
        assertTrue("the tray is empty", tray.getAllPieces().isEmpty());
        // the solve is recorded as the presenter decides: the achievement reported, the solve counted for the rate prompt
        AchieveManager achievements = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent())
                .bindings.getAchieveManager();
        // The unlock is awaited, since it may land after the last drag's frame. The rate counter
        // must then show exactly one solve.
        assertTrue("solve achievement reported", HomeScreen.await(() -> achievements.isUnlocked(AchieveManager.Achievement.COMPLETE_PUZZLE)));
        assertEquals(1, GamePreferences.getInstance().getRateItSolvedPuzzles());
        // the solved board is fitted to the screen and the after-game popups begin with the reward cards
        assertNotNull("reward cards dealt", HomeScreen.await(() -> RunningApp.find(activity, DialogCardReward.class)));
    }
}
