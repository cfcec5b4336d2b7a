/*
 * Robolectric tests of the puzzle selector reached from home. openBuiltInPack starts the app,
 * opens home, finds the built-in pack's row and taps it, and both tests begin from the selector it
 * returns. One counts the listed puzzles and goes back to home. The other taps the first locked
 * puzzle and checks that the subscription offer shows instead of a game.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesAdapter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PuzzlesListAdapter;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.files.Puzzle;
import app.items.AssetItem;
import app.items.ListItem;
import app.user.PuzzleAccessChecker;
import server.StandInServer;
import testing.Finger;
import ui.menu.items.PuzzleMenuItem;

/**
 * A tap on a package tile of the home opens the puzzle selector of that package, which
 * lists the package's puzzles; the top bar's back returns to home.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleSelectorFragmentTest {

    private StandInServer server;
    /**
     * Set by openBuiltInPack; the tests read it afterwards for the top bar and to find fragments.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens home and taps the built-in pack's tile; returns the pack's puzzle selector. */
    private PuzzleSelectorFragment openBuiltInPack() throws Exception {
        // Called before start, so their state holds when the app launches.
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = HomeScreen.start();
        PackageSelectorFragment home = HomeScreen.open(activity);
        RecyclerView list = home.requireView().findViewById(R.id.puzzle_selector_packages);
        PackagesAdapter adapter = (PackagesAdapter) list.getAdapter();
        // Index of the first AssetItem on the shelf, or null while the adapter has none, so await
        // polls until the shelf loads. An index of 0 is a non-null Integer and ends the wait.
        Integer position = HomeScreen.await(() -> {
            List<ListItem> elements = adapter.getElements();
            for (int i = 0; i < elements.size(); i++) {
                if (elements.get(i) instanceof AssetItem) {
                    return i;
                }
            }
            return null;
        });
        assertNotNull("built-in pack on the shelf", position);
        // Scrolling first brings the row near the screen. row then waits until it has stood shown
        // a quarter second before the tap.
        list.scrollToPosition(position);
        Finger.tap(HomeScreen.row(list, position));

        PuzzleSelectorFragment selector = HomeScreen.await(() -> RunningApp.find(activity, PuzzleSelectorFragment.class));
        assertNotNull("puzzle selector opened", selector);
        return selector;
    }

    @Test
    public void packageTapListsItsPuzzles() throws Exception {
        PuzzleSelectorFragment selector = openBuiltInPack();
        RecyclerView puzzles = selector.requireView().findViewById(R.id.puzzles_list);
        // Waits for an adapter with at least one row, since the list fills after the selector
        // opens.
        assertTrue("puzzles listed", HomeScreen.await(() -> puzzles.getAdapter() != null && puzzles.getAdapter().getItemCount() > 0));
        PuzzlesListAdapter listed = (PuzzlesListAdapter) puzzles.getAdapter();
        int count = 0;
        // Counts only PuzzleMenuItem rows, so rows of other item kinds don't change the expected
        // four.
        for (int i = 0; i < listed.getItemCount(); i++) {
            if (listed.getItemAt(i) instanceof PuzzleMenuItem) {
                count++;
            }
        }
        assertEquals("the pack's four puzzles", 4, count);

        // the top bar's back returns to home
        Finger.tap(activity.getTopBarFragment().requireView().findViewById(R.id.back));
        // Needs both the selector gone and the activity reporting home as displayed.
        assertTrue("back to home", HomeScreen.await(() -> RunningApp.find(activity, PuzzleSelectorFragment.class) == null
                && activity.isDisplayedOnHomeScreen()));
    }

    /**
     * The pack's fourth puzzle is for subscribers only; a tap on it, by a player
     * who is not subscribed, opens the subscription offer for the pack's additional puzzles, and
     * the puzzle stays locked.
     */
    @Test
    public void subscriberPuzzleTapOpensTheSubscriptionOffer() throws Exception {
        PuzzleSelectorFragment selector = openBuiltInPack();
        RecyclerView puzzles = selector.requireView().findViewById(R.id.puzzles_list);
        PuzzlesListAdapter listed = (PuzzlesListAdapter) puzzles.getAdapter();
        // Index of the first puzzle row the access checker reports locked, or null so await keeps
        // polling while the list fills.
        Integer row = HomeScreen.await(() -> {
            for (int i = 0; i < listed.getItemCount(); i++) {
                if (listed.getItemAt(i) instanceof PuzzleMenuItem
                        && PuzzleAccessChecker.getInstance().isLocked(((PuzzleMenuItem) listed.getItemAt(i)).getPuzzle())) {
                    return i;
                }
            }
            return null;
        });
        assertNotNull("a subscriber puzzle listed", row);
        // The puzzle is kept so its lock can be checked again after the tap.
        Puzzle locked = ((PuzzleMenuItem) listed.getItemAt(row)).getPuzzle();
        puzzles.scrollToPosition(row);
        Finger.tap(HomeScreen.row(puzzles, row));
        SubscribeDialogFragment offer = HomeScreen.await(() -> RunningApp.find(activity, SubscribeDialogFragment.class));
        assertNotNull("subscription offer shown", offer);
        // An extra second after the offer shows catches an offer that closes itself or a game that
        // starts late.
        HomeScreen.run(1000);
        assertTrue("the offer stays open", offer.isAdded());
        assertNull("no game started", RunningApp.find(activity, DifficultySelectionDialog.class));
        assertTrue("still locked", PuzzleAccessChecker.getInstance().isLocked(locked));
    }
}
