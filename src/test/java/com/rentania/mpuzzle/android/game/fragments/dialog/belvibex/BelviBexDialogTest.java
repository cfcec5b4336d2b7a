package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount.CollectionDiscountDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionDialog;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesAdapter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PuzzlesListAdapter;
import com.rentania.mpuzzle.cn.R;

import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.gamearea.PuzzleGameScene;
import app.items.AssetItem;
import app.items.ListItem;
import app.scene.SceneManager;
import server.StandInServer;
import ui.menu.items.PuzzleMenuItem;

/**
 * Job C5: in a game of a built-in pack's puzzle, started from its puzzle selector, once the
 * finish tray's buttons are shown (the scene's call to the game screen after the puzzle is
 * solved), the next puzzles of the pack are offered as cards.
 */
@RunWith(RobolectricTestRunner.class)
public class BelviBexDialogTest {

    private StandInServer server;
    private MainActivity activity;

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

    @Test
    public void finishedPuzzleOffersNextPuzzles() throws Exception {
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
        assertNotNull(pack);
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
        assertNotNull(row);
        puzzles.scrollToPosition(row);
        HomeScreen.await(() -> puzzles.findViewHolderForAdapterPosition(row)).itemView.performClick();
        DifficultySelectionDialog difficulty = HomeScreen.await(() -> RunningApp.find(activity, DifficultySelectionDialog.class));
        HomeScreen.run(500);
        difficulty.requireView().findViewById(R.id.button).performClick();

        GameFragment game = HomeScreen.await(() -> RunningApp.find(activity, GameFragment.class));
        assertNotNull("game started", game);
        assertTrue("scene loaded", HomeScreen.await(() -> {
            PuzzleGameScene loaded = ((SceneManager) field(game, "mSceneManager")).getMenuManager();
            return loaded != null && field(loaded, "primaryTray") != null;
        }));
        // the home's offer popup waits in front of the popup queue: the player closes it
        CollectionDiscountDialogFragment offer = RunningApp.find(activity, CollectionDiscountDialogFragment.class);
        if (offer != null) {
            offer.dismiss();
        }
        // the scene tells the game screen that the finish tray's buttons are shown
        game.onFinishTrayButtonsShowed();

        BelviBexDialogFragment cards = HomeScreen.await(() -> RunningApp.find(activity, BelviBexDialogFragment.class));
        assertNotNull("next puzzles offered", cards);
    }
}
