package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection;

import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesAdapter;
import com.rentania.mpuzzle.android.widget.difficulty.DifficultyListView;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.config2.ContentPackage;
import app.files.Puzzle;
import app.items.AssetItem;
import app.items.ListItem;
import screens.ScreenType;
import server.StandInServer;

/**
 * Job B4: in a package's puzzle selector, a picked puzzle opens the difficulty choice (the
 * navigator's startPuzzleGame, with the selector as the listener, as the selector's presenter
 * calls it), which loads the puzzle from the local database and offers its piece counts.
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
        HomeScreen.await(() -> list.findViewHolderForAdapterPosition(position)).itemView.performClick();
        PuzzleSelectorFragment selector = HomeScreen.await(() -> RunningApp.find(activity, PuzzleSelectorFragment.class));
        assertNotNull("puzzle selector opened", selector);

        ContentPackage pack = packItem.getData();
        Puzzle puzzle = pack.getPuzzles().get(0);
        activity.getNavigation().startPuzzleGame(selector, pack.getOrder(), puzzle.getPuzzleId(), false, false,
                ScreenType.PuzzleSelector, true);
        DifficultySelectionDialog dialog = HomeScreen.await(() -> RunningApp.find(activity, DifficultySelectionDialog.class));
        assertNotNull("difficulty choice shown", dialog);
        DifficultyListView levels = dialog.requireView().findViewById(R.id.difficultyChooserView);
        assertNotNull("piece counts offered", HomeScreen.await(levels::getSelectedLevel));
    }
}
