/*
 * Drives the app from home into a built-in pack's puzzle list and on to the difficulty choice,
 * with StandInServer answering the app. Both tests share openFirstPuzzle, which waits at every
 * step because the lists fill and the fragments appear asynchronously. The second test first saves
 * a progress record to the local database. It then renders the window into a bitmap so the drawn
 * progress bar can be read pixel by pixel, which is why it runs in native graphics mode.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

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
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.config2.ContentPackage;
import app.config2.PackageSource;
import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import app.files.Puzzle;
import app.files.PuzzleRecord;
import app.items.AssetItem;
import app.items.ListItem;
import server.StandInServer;
import com.rentania.mpuzzle.database.PackagesRepository;
import difficulty.Difficulty;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import testing.Finger;
import ui.menu.items.PuzzleMenuItem;

/**
 * In a package's puzzle selector, a tapped puzzle opens the difficulty choice (the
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
        DifficultySelectionDialog dialog = openFirstPuzzle(activity);
        DifficultyListView levels = dialog.requireView().findViewById(R.id.difficultyChooserView);
        // The wait ends once the level view reports a selected level; a null result fails the
        // assertion.
        assertNotNull("piece counts offered", HomeScreen.await(levels::getSelectedLevel));
    }

    /**
     * A returning player left the pack's first puzzle half done: its level page shows the level's
     * progress bar, drawn as a device's frame draws it: the done share differs from the rest.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void puzzleLeftHalfDoneDrawsItsProgress() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        HomeScreen.open(activity);
        PackagesRepository repository = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent())
                .bindings.getPackagesRepository();
        // The repository is read on Schedulers.io and blocked on; the supplier gives null until an
        // internal package exists, so the wait also covers a database still being filled.
        List<Puzzle> puzzles = HomeScreen.await(() -> Single.fromCallable(() -> repository.getPackagesBySources(PackageSource.INTERNAL))
                .subscribeOn(Schedulers.io()).blockingGet().stream().findFirst().map(ContentPackage::getPuzzles).orElse(null));
        // The first puzzle's record is only changed in memory here and takes effect once saved
        // below.
        PuzzleRecord record = puzzles.get(0).getProgressRecord();
        // Every difficulty gets 40 under both values of the flag, so whichever level and variant
        // the page opens on shows 40% done.
        for (Difficulty level : Difficulty.values()) {
            record.setProgress(level, false, 40);
            record.setProgress(level, true, 40);
        }
        // Saved and awaited before the tap, so the record is already stored when the dialog loads
        // the puzzle.
        Completable.fromAction(() -> repository.savePuzzleRecord(record)).subscribeOn(Schedulers.io()).blockingAwait();
        DifficultySelectionDialog dialog = openFirstPuzzle(activity);
        // A bar only counts once it is attached, shown and laid out with a width; sampling earlier
        // would read an empty area.
        View progress = HomeScreen.await(() -> {
            View bar = dialog.requireView().findViewById(R.id.difficultyChooserView).findViewById(com.evrito.mopub.R.id.progress);
            return bar != null && bar.isShown() && bar.getWidth() > 0 ? bar : null;
        });
        assertNotNull("the level's progress shown", progress);
        // Drawing the root view into this 720x1280 ARGB_8888 bitmap gives the frame whose pixels
        // are compared.
        Bitmap frame = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        progress.getRootView().draw(new Canvas(frame));
        int[] at = new int[2];
        // The window position gives the bar's left edge and top in frame coordinates; y is its
        // vertical middle.
        progress.getLocationInWindow(at);
        int y = at[1] + progress.getHeight() / 2;
        // At 40% done, the sample at a tenth of the width (x+72 for a 720-wide bar) falls in the
        // done share and the one at nine tenths (x+648) in the rest, so equal colours would mean
        // no progress was drawn.
        assertNotEquals("40% drawn as done",
                frame.getPixel(at[0] + progress.getWidth() / 10, y), frame.getPixel(at[0] + progress.getWidth() * 9 / 10, y));
    }

    /** Opens home's first built-in pack and taps its first puzzle; returns the difficulty choice. */
    private static DifficultySelectionDialog openFirstPuzzle(MainActivity activity) throws Exception {
        PackageSelectorFragment home = HomeScreen.open(activity);
        RecyclerView list = home.requireView().findViewById(R.id.puzzle_selector_packages);
        PackagesAdapter adapter = (PackagesAdapter) list.getAdapter();
        // Returns the first AssetItem among the adapter's elements, or null while none is listed
        // yet.
        AssetItem packItem = HomeScreen.await(() -> {
            for (ListItem item : adapter.getElements()) {
                if (item instanceof AssetItem) {
                    return (AssetItem) item;
                }
            }
            return null;
        });
        assertNotNull(packItem);
        // The pack's row is scrolled into view before the tap, since an off-screen RecyclerView
        // row has no view to tap.
        int position = adapter.getElements().indexOf(packItem);
        list.scrollToPosition(position);
        Finger.tap(HomeScreen.row(list, position));
        PuzzleSelectorFragment selector = HomeScreen.await(() -> RunningApp.find(activity, PuzzleSelectorFragment.class));
        assertNotNull("puzzle selector opened", selector);

        RecyclerView puzzles = selector.requireView().findViewById(R.id.puzzles_list);
        PuzzlesListAdapter listed = (PuzzlesListAdapter) puzzles.getAdapter();
        // Finds the index of the first PuzzleMenuItem and skips every other kind of row.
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
        // Looked up through the activity once the tap has passed through the selector's access
        // check.
        DifficultySelectionDialog dialog = HomeScreen.await(() -> RunningApp.find(activity, DifficultySelectionDialog.class));
        assertNotNull("difficulty choice shown", dialog);
        return dialog;
    }
}
