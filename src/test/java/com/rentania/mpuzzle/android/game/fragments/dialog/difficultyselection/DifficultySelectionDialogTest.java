package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection;

import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesAdapter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PuzzlesListAdapter;
import com.rentania.mpuzzle.android.widget.difficulty.DifficultyListView;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.items.AssetItem;
import app.items.ListItem;
import server.StandInServer;
import testing.Finger;
import ui.menu.items.PuzzleMenuItem;

/**
 * Job B4: in a package's puzzle selector, a tapped puzzle opens the difficulty choice (the
 * selector's presenter checks the puzzle's access and calls the navigator's startPuzzleGame),
 * which loads the puzzle from the local database and offers its piece counts.
 */
@RunWith(RobolectricTestRunner.class)
public class DifficultySelectionDialogTest {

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
    public void pickedPuzzleOffersItsDifficulties() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        PackageSelectorFragment home = HomeScreen.open(activity);
        RecyclerView list = home.requireView().findViewById(R.id.puzzle_selector_packages);
        PackagesAdapter adapter = (PackagesAdapter) list.getAdapter();
        AssetItem packItem = HomeScreen.await(() -> {
            for (ListItem item : adapter.getElements()) {
                if (item instanceof AssetItem) {
                    return (AssetItem) item;
                }
            }
            return null;
        });
        assertNotNull(packItem);
        int position = adapter.getElements().indexOf(packItem);
        list.scrollToPosition(position);
        Finger.tap(HomeScreen.row(list, position));
        PuzzleSelectorFragment selector = HomeScreen.await(() -> RunningApp.find(activity, PuzzleSelectorFragment.class));
        assertNotNull("puzzle selector opened", selector);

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
        assertNotNull("a puzzle listed", row);
        puzzles.scrollToPosition(row);
        Finger.tap(HomeScreen.row(puzzles, row));
        DifficultySelectionDialog dialog = HomeScreen.await(() -> RunningApp.find(activity, DifficultySelectionDialog.class));
        assertNotNull("difficulty choice shown", dialog);
        DifficultyListView levels = dialog.requireView().findViewById(R.id.difficultyChooserView);
        assertNotNull("piece counts offered", HomeScreen.await(levels::getSelectedLevel));
    }
}
