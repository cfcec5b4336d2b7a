/*
 * Runs the app against StandInServer from home through the top bar's level info, the shop's level
 * category and a solved game that raises the level. Stars are added straight to the app's
 * LevelManager. The tests then wait until its pending operations list is empty, and only after
 * that start and solve a game, so the level-up starts from synced stars. Pack downloads are driven
 * by hand inside the waits, so each poll pushes them one step further. The activity field is
 * shared with tearDown, which stops the game screen before the server.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.GameScreen;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopRecyclerAdapter;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryFragment;
import com.rentania.mpuzzle.cn.R;
import com.rentania.mpuzzle.database.PackagesRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import app.level.LevelManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpDialogFragment;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import com.rentania.mpuzzle.android.activities.RunningApp;
import difficulty.Difficulty;
import server.StandInServer;
import testing.Finger;

/**
 * The top bar's stars open the level info under them: the stars gained in the level of
 * the stars it spans, its progress bar and text; a tap on its body goes on to the shop's level
 * category, which lists the level packs by level. A level-up reached by a solve (its stars card)
 * gives level 2's card, the pack the shop names for that level, which home has downloaded ahead.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelInfoDialogFragmentTest {

    private StandInServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // the level sync needs a request manager logged in to this test's server
        java.lang.reflect.Field requests = api.request.RequestManager.class.getDeclaredField("INSTANCE");
        requests.setAccessible(true);
        requests.set(null, null);
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        // The game screen is stopped first, while the server still answers.
        GameScreen.stop(activity);
        server.stop();
    }

    /**
     * Taps the stars and waits until the dialog both exists and has its view, since callers read
     * views off it at once.
     */
    private static LevelInfoDialogFragment open(MainActivity activity) throws InterruptedException {
        Finger.tap(activity.findViewById(R.id.stars_root));
        LevelInfoDialogFragment dialog = HomeScreen.await(() -> {
            LevelInfoDialogFragment shown = RunningApp.find(activity, LevelInfoDialogFragment.class);
            return shown != null && shown.getView() != null ? shown : null;
        });
        assertNotNull("level info shown", dialog);
        return dialog;
    }

    @Test
    public void showsTheLevelsStarsAndProgressAndOpensTheShop() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = HomeScreen.start();
        HomeScreen.open(activity);
        LevelManager levels = AppComponentHolder.getInstance().getAppComponent().getLevelManager();
        // Half a star (a beginner puzzle) of the two that level 1 spans.
        levels.tryAddStars(Difficulty.BEGINNER.getIndex(false), 1f);

        LevelInfoDialogFragment dialog = open(activity);
        View view = dialog.requireView();
        // 1f counts as half a star here; half of level 1's two stars is 0.5 / 2, a quarter, shown
        // as 1/4.
        assertEquals("1/4", ((TextView) view.findViewById(R.id.level_info_stars_count)).getText().toString());
        // The same quarter as a percentage: 0.5 / 2 = 25.
        assertEquals(25, ((ProgressBar) view.findViewById(R.id.level_info_progress_bar)).getProgress());
        TextView text = view.findViewById(R.id.level_info_description);
        // isShown needs the text and every parent to be visible, not only set.
        assertTrue(text.isShown() && text.getText().length() > 0);

        // The app store's billing is connected at the start: the body's tap opens the shop's level category.
        Finger.tap(view.findViewById(R.id.level_info_body));
        // True or null, so the wait ends only once the shop's category fragment is the content
        // fragment.
        assertNotNull("shop opened", HomeScreen.await(() -> activity.getContentFragment() instanceof ShopCategoryFragment ? true : null));
        assertEquals(28, activity.getContentFragment().getArguments().getInt("category"));
        // it lists the level packs, the lowest level first: level 2's Garden, then level 4's Forest
        ShopCategoryFragment shop = (ShopCategoryFragment) activity.getContentFragment();
        // Product codes are joined with ';' in list order and rows without a product are skipped.
        // The supplier gives null while nothing is listed, so the expected string fixes both which
        // packs appear and their order.
        assertEquals("00000210;00000410;", HomeScreen.await(() -> {
            ShopRecyclerAdapter list = (ShopRecyclerAdapter) ((RecyclerView) shop.requireView().findViewById(R.id.recyclerView)).getAdapter();
            StringBuilder codes = new StringBuilder();
            for (int i = 0; list != null && i < list.getItemCount(); i++) {
                if (list.getItem(i).product != null) {
                    codes.append(list.getItem(i).product.getCode()).append(';');
                }
            }
            return codes.length() > 0 ? codes.toString() : null;
        }));

        // Two more beginner solves' stars at once (1.5 stars of 2), synced with the server; the next
        // solve's stars card brings level 2's card.
        levels.tryAddStars(Difficulty.BEGINNER.getIndex(false), 2f);
        // operations is a private list read through GameScreen.field; empty means no star change
        // is still pending.
        assertTrue("synced", HomeScreen.await(() -> ((java.util.List<?>) GameScreen.field(levels, "operations")).isEmpty()));
        GameFragment game = GameScreen.start(activity);
        GameScreen.solve(game);
        LevelUpDialogFragment card = GameScreen.await(activity, () -> {
            LevelUpDialogFragment shown = RunningApp.find(activity, LevelUpDialogFragment.class);
            return shown != null && shown.getView() != null ? shown : null;
        });
        assertNotNull("level-up card shown", card);
        // 1f then 2f make 1.5 of level 1's 2 stars; the solve's stars cross 2, so the level is now
        // 2.
        assertEquals(2, levels.getLevel());
        assertEquals("2", ((TextView) card.requireView().findViewById(R.id.level_up_card_level_number)).getText().toString());
        // The card shows a pack reward, the pack whose code the repository is checked for next.
        assertEquals(View.VISIBLE, card.requireView().findViewById(R.id.level_up_card_pack_reward).getVisibility());
        PackagesRepository packages = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent())
                .bindings.getPackagesRepository();
        // Each poll first runs the queued pack downloads, then asks the repository on
        // Schedulers.io whether 00000210 is stored.
        assertTrue("level 2's pack downloaded", GameScreen.await(activity, () -> {
            HomeScreen.runPackDownloads();
            return Single.fromCallable(() -> packages.hasPackage("00000210"))
                .subscribeOn(Schedulers.io()).blockingGet();
        }));
        HomeScreen.run(1000);
    }

    /**
     * At level 2, with its pack Garden stored by the level-up, the level shop lists Garden as on
     * the device, and its row opens Garden's puzzles.
     */
    @Test
    public void storedLevelPackRowOpensItsPuzzles() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = HomeScreen.start();
        HomeScreen.open(activity);
        LevelManager levels = AppComponentHolder.getInstance().getAppComponent().getLevelManager();
        // 3f at once equals the first test's 1f plus 2f, 1.5 of 2 stars, so one solve again takes
        // the level to 2.
        levels.tryAddStars(Difficulty.BEGINNER.getIndex(false), 3f);
        assertTrue("synced", HomeScreen.await(() -> ((java.util.List<?>) GameScreen.field(levels, "operations")).isEmpty()));
        GameScreen.solve(GameScreen.start(activity));
        PackagesRepository packages = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent())
                .bindings.getPackagesRepository();
        // Both conditions sit in one poll, so the wait ends only when the level has risen and the
        // pack is stored.
        assertTrue("level 2, its pack stored", GameScreen.await(activity, () -> {
            HomeScreen.runPackDownloads();
            return levels.getLevel() == 2 && Single.fromCallable(() -> packages.hasPackage("00000210"))
                .subscribeOn(Schedulers.io()).blockingGet();
        }));

        // Home is opened again after the game before its stars are tapped.
        HomeScreen.open(activity);
        Finger.tap(open(activity).requireView().findViewById(R.id.level_info_body));
        ShopCategoryFragment shop = HomeScreen.await(() -> activity.getContentFragment() instanceof ShopCategoryFragment
                ? (ShopCategoryFragment) activity.getContentFragment() : null);
        assertNotNull("level shop opened", shop);
        RecyclerView list = shop.requireView().findViewById(R.id.recyclerView);
        // Index of the row whose product code is 00000210, or null until that row is listed.
        Integer garden = HomeScreen.await(() -> {
            ShopRecyclerAdapter items = (ShopRecyclerAdapter) list.getAdapter();
            for (int i = 0; items != null && i < items.getItemCount(); i++) {
                if (items.getItem(i).product != null && "00000210".equals(items.getItem(i).product.getCode())) {
                    return i;
                }
            }
            return null;
        });
        assertNotNull("Garden listed", garden);
        Finger.tap(HomeScreen.row(list, garden));
        PuzzleSelectorFragment puzzles = HomeScreen.await(() -> RunningApp.find(activity, PuzzleSelectorFragment.class));
        assertNotNull("Garden's puzzles opened", puzzles);
        // The selector's package argument must equal the stored pack's order, read on
        // Schedulers.io; longValue unboxes it for the long overload of assertEquals.
        assertEquals(Single.fromCallable(() -> packages.getPackageByName("00000210").getOrder())
                .subscribeOn(Schedulers.io()).blockingGet().longValue(),
                puzzles.requireArguments().getLong(PuzzleSelectorFragment.ARG_PACKAGE));
    }
}
