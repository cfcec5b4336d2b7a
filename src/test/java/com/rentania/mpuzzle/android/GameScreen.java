/*
 * Test helper that drives MainActivity's game screen through the real UI. start taps through
 * home's pack list, the puzzle selector and the difficulty dialog, then waits for the AndEngine
 * scene. solve asks the board controller to complete the board, and solvedBefore writes progress
 * records straight into PackagesRepository. stop pauses the render surface when a test ends. await
 * wraps HomeScreen.await and dismisses three home popups on every poll. Private fields of the
 * fragment, presenter and scene are read through field, so a renamed field fails with an
 * AssertionError.
 */
package com.rentania.mpuzzle.android;

import com.rentania.mpuzzle.android.activities.navigation.PopupQueue;
import org.andengine.entity.IEntity;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount.CollectionDiscountDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.DialogGuessCard;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesAdapter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PuzzlesListAdapter;
import com.rentania.mpuzzle.cn.R;

import org.andengine.opengl.view.RenderSurfaceView;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import app.config2.ContentPackage;
import app.config2.PackageSource;
import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import app.files.Puzzle;
import app.files.PuzzleRecord;
import app.gamearea.PuzzleGameScene;
import app.items.AssetItem;
import app.items.ListItem;
import app.puzzle.board.BoardController;
import app.scene.SceneManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import difficulty.Difficulty;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import testing.Finger;
import ui.menu.items.PuzzleMenuItem;

/**
 * The game screen of a built-in pack's first puzzle, started from its puzzle selector as the player
 * does. Its board is finished by the board controller's own call for a full board (the whole drag
 * of every piece is PieceDragTest's). Waits close home's popups whenever they show over the game,
 * as the player would.
 */
public final class GameScreen {

    private GameScreen() {
    }

    /**
     * getDeclaredField sees only fields declared on the owner's runtime class, not inherited ones.
     * Any reflection failure becomes an AssertionError, which fails the test instead of forcing
     * callers to handle a checked exception.
     */
    public static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens home, the built-in pack, its first puzzle and Play; returns once the scene is loaded. */
    public static GameFragment start(MainActivity activity) throws Exception {
        PackageSelectorFragment home = HomeScreen.open(activity);
        RecyclerView list = home.requireView().findViewById(R.id.puzzle_selector_packages);
        PackagesAdapter adapter = (PackagesAdapter) list.getAdapter();
        // Returns the index of the first AssetItem in the packs list, or null while none is listed
        // yet, so the wait goes on until the built-in pack appears.
        Integer pack = HomeScreen.await(() -> {
            for (ListItem item : adapter.getElements()) {
                if (item instanceof AssetItem) {
                    return adapter.getElements().indexOf(item);
                }
            }
            return null;
        });
        assertNotNull(pack);
        // Scrolls the row into the laid-out part of the list before it is tapped.
        list.scrollToPosition(pack);
        Finger.tap(HomeScreen.row(list, pack));
        // This wait and the later ones use this class's await, so a home popup that shows over the
        // selector is dismissed before the check.
        PuzzleSelectorFragment selector = await(activity, () -> RunningApp.find(activity, PuzzleSelectorFragment.class));
        RecyclerView puzzles = selector.requireView().findViewById(R.id.puzzles_list);
        PuzzlesListAdapter listed = (PuzzlesListAdapter) puzzles.getAdapter();
        // Finds the first row that is a puzzle; rows of other item types are skipped.
        Integer row = HomeScreen.await(() -> {
            for (int i = 0; i < listed.getItemCount(); i++) {
                if (listed.getItemAt(i) instanceof PuzzleMenuItem) {
                    return i;
                }
            }
            return null;
        });
        assertNotNull(row);
        puzzles.scrollToPosition(row);
        Finger.tap(HomeScreen.row(puzzles, row));
        DifficultySelectionDialog difficulty = await(activity, () -> RunningApp.find(activity, DifficultySelectionDialog.class));
        HomeScreen.run(500);
        Finger.tap(difficulty.requireView().findViewById(R.id.button));
        // a tap made while a popup comes or goes is dropped by the navigation's transition guard:
        // the player taps Play again while the dialog still shows
        int[] steps = {0};
        GameFragment game = await(activity, () -> {
            GameFragment started = RunningApp.find(activity, GameFragment.class);
            // Play is tapped again only on every 40th poll that finds no game, and only while the
            // dialog's button still shows, for example on polls 40, 80 and 120. The counter
            // advances only while started is null, because of short-circuit evaluation.
            if (started == null && ++steps[0] % 40 == 0 && difficulty.isAdded() && difficulty.getView() != null
                    && difficulty.requireView().findViewById(R.id.button).isShown()) {
                Finger.tap(difficulty.requireView().findViewById(R.id.button));
            }
            return started;
        });
        assertNotNull("game started", game);
        // a home popup queued before the game can show over it: the player closes it before playing
        // (closed after the solve, the emptied queue would bring the next-puzzle cards first)
        PopupQueue popups = (PopupQueue) field(field(field(game, "mPresenter"), "router"), "popupQueue");
        // The scene counts as loaded when SceneManager has a PuzzleGameScene whose primaryTray
        // exists and whose startOverlay is hidden, and no popup is current.
        assertTrue("scene loaded", await(activity, () -> {
            PuzzleGameScene loaded = ((SceneManager) field(game, "mSceneManager")).getMenuManager();
            return loaded != null && field(loaded, "primaryTray") != null
                    && !((IEntity) field(loaded, "startOverlay")).isVisible() && popups.getCurrent() == null;
        }));
        return game;
    }

    /**
     * A returning player's solves: the built-in pack's puzzles completed turned (the mobile form of
     * a difficulty, which GameScreen.start's default difficulty is not): the first two puzzles beginner,
     * then advanced.
     */
    public static void solvedBefore(int solves) throws InterruptedException {
        // Reaches PackagesRepository through the bindings field of the generated
        // DaggerAppComponent, which requires the holder's graph to be that generated class.
        PackagesRepository repository = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent())
                .bindings.getPackagesRepository();
        // The query blocks on the io scheduler; a null result, when no internal package exists
        // yet, keeps HomeScreen.await retrying. Only the first internal package's puzzles are
        // used.
        List<Puzzle> puzzles = HomeScreen.await(() -> Single.fromCallable(() -> repository.getPackagesBySources(PackageSource.INTERNAL))
                .subscribeOn(Schedulers.io()).blockingGet().stream().findFirst().map(ContentPackage::getPuzzles).orElse(null));
        Completable.fromAction(() -> {
            // Solves alternate between puzzles 0 and 1, and only the first two are beginner. With
            // solves = 3 the records are puzzle 0 beginner, puzzle 1 beginner, then puzzle 0
            // advanced. Any solves above 1 needs at least two puzzles in the pack.
            for (int i = 0; i < solves; i++) {
                PuzzleRecord record = puzzles.get(i % 2).getProgressRecord();
                record.setCompleted(i < 2 ? Difficulty.BEGINNER : Difficulty.ADVANCED, true, true);
                repository.savePuzzleRecord(record);
            }
        }).subscribeOn(Schedulers.io()).blockingAwait();
    }

    /** The board is full: the board controller completes it on the engine's update thread, as after the last drop. */
    public static void solve(GameFragment game) {
        PuzzleGameScene scene = ((SceneManager) field(game, "mSceneManager")).getMenuManager();
        BoardController board = (BoardController) field(scene, "boardController");
        // completeBoard is posted to the engine's update thread rather than run here, so the board
        // is finished only after this method returns and callers must wait for its effects.
        scene.getEngine().runOnUpdateThread(board::completeBoard);
    }

    /**
     * Waits as HomeScreen.await, closing home's popups that the player closes before playing (the
     * collection-discount offer, the featured popup, the guess card) whenever they show.
     */
    public static <T> T await(MainActivity activity, Supplier<T> condition) throws InterruptedException {
        return HomeScreen.await(() -> {
            // A popup is dismissed only if it is added and not already being removed, so a closing
            // popup is not dismissed twice.
            for (Class<? extends DialogFragment> popup : Arrays.asList(CollectionDiscountDialogFragment.class,
                    AdsPopupDialogFragment.class, DialogGuessCard.class)) {
                DialogFragment shown = RunningApp.find(activity, popup);
                if (shown != null && shown.isAdded() && !shown.isRemoving()) {
                    shown.dismiss();
                }
            }
            // The condition is read in the same poll, after any popups have been closed.
            return condition.get();
        });
    }

    /** Stops the engine thread of the game screen's render surface, if a game is shown. */
    public static void stop(MainActivity activity) {
        // A null activity means the test failed before launching, and then nothing is stopped.
        GameFragment game = activity == null ? null : RunningApp.find(activity, GameFragment.class);
        // The getView check comes before requireView, which would throw on a fragment whose view
        // is already gone.
        if (game != null && game.getView() != null) {
            ((RenderSurfaceView) game.requireView().findViewById(R.id.andengine_render)).onPause();
        }
    }
}
