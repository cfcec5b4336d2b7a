package com.rentania.mpuzzle.android.game.fragments.packageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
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

import app.items.AssetItem;
import app.items.ListItem;
import server.StandInServer;
import ui.menu.items.PuzzleMenuItem;

/**
 * Job B2: a tap on a package tile of the home opens the puzzle selector of that package, which
 * lists the package's puzzles; the top bar's back returns to home.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleSelectorFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void packageTapListsItsPuzzles() throws Exception {
        MainActivity activity = HomeScreen.start();
        PackageSelectorFragment home = HomeScreen.open(activity);
        RecyclerView list = home.requireView().findViewById(R.id.puzzle_selector_packages);
        PackagesAdapter adapter = (PackagesAdapter) list.getAdapter();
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
        list.scrollToPosition(position);
        RecyclerView.ViewHolder tile = HomeScreen.await(() -> list.findViewHolderForAdapterPosition(position));
        tile.itemView.performClick();

        PuzzleSelectorFragment selector = HomeScreen.await(() -> RunningApp.find(activity, PuzzleSelectorFragment.class));
        assertNotNull("puzzle selector opened", selector);
        RecyclerView puzzles = selector.requireView().findViewById(R.id.puzzles_list);
        assertTrue("puzzles listed", HomeScreen.await(() -> puzzles.getAdapter() != null && puzzles.getAdapter().getItemCount() > 0));
        PuzzlesListAdapter listed = (PuzzlesListAdapter) puzzles.getAdapter();
        int count = 0;
        for (int i = 0; i < listed.getItemCount(); i++) {
            if (listed.getItemAt(i) instanceof PuzzleMenuItem) {
                count++;
            }
        }
        assertEquals("the pack's four puzzles", 4, count);

        // the top bar's back returns to home
        activity.getTopBarFragment().requireView().findViewById(R.id.back).performClick();
        assertTrue("back to home", HomeScreen.await(() -> RunningApp.find(activity, PuzzleSelectorFragment.class) == null
                && activity.isDisplayedOnHomeScreen()));
    }
}
