package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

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
 * Job C4: when a solved puzzle's finish reaches the game screen (the scene's call for the
 * after-game popups), the reward dialog deals its cards: the coins card shows the solve's coins
 * with its coin content, the stars card the solve's stars with its star images.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogCardRewardTest {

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

    /** Starts a game of a built-in pack's first puzzle from its puzzle selector, as the player does. */
    private GameFragment startGame() throws Exception {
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
        return game;
    }

    @Test
    public void solvedPuzzleDealsRewardCards() throws Exception {
        GameFragment game = startGame();
        // the scene tells the game screen that the solved puzzle's after-game popups may show
        game.showAfterGamePopups();

        DialogCardReward dialog = HomeScreen.await(() -> {
            DialogCardReward found = RunningApp.find(activity, DialogCardReward.class);
            return found != null && found.getView() != null
                    && found.getView().findViewById(R.id.card_text) != null ? found : null;
        });
        assertNotNull("reward dialog dealt its cards", dialog);
        View root = dialog.requireView();
        ViewGroup coins = root.findViewById(R.id.card_coins);
        ViewGroup stars = root.findViewById(R.id.card_stars);
        assertNotNull("coins card dealt", coins);
        assertNotNull("stars card dealt", stars);
        int coinCount = dialog.requireArguments().getInt("key_coins");
        assertEquals(String.valueOf(coinCount), ((TextView) coins.findViewById(R.id.card_text)).getText().toString());
        View coin = coins.findViewById(R.id.coin_1);
        assertNotNull("coin content inflated", coin);
        assertFalse("coin image inflated", coin instanceof ViewStub);

        int starCount = dialog.requireArguments().getInt("key_stars");
        assertEquals(String.valueOf(starCount), ((TextView) stars.findViewById(R.id.card_text)).getText().toString());
        View star = stars.findViewById(R.id.star1);
        assertNotNull("star content present", star);
        assertFalse("star image inflated", star instanceof ViewStub);
        assertEquals(starCount > 0 ? View.VISIBLE : View.INVISIBLE, star.getVisibility());
    }
}
