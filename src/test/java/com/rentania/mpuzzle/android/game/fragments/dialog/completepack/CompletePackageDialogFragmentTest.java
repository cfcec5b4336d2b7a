/*
 * Sets up a built-in package with all but its first puzzle recorded as solved, plays and solves
 * that puzzle, then checks the package congratulation popup that follows the reward cards.
 * Repository reads and writes run on RxJava's io scheduler and are blocked on, so the stored state
 * is in place before the game starts, and the random box is marked as already seen. After the
 * cards close, the test checks the popup in order: image argument, texts, non-cancelable flag,
 * back press, then OK button.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.completepack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.GameScreen;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.DialogCardReward;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.config2.ContentPackage;
import app.config2.PackageSource;
import app.di2.AppComponentHolder;
import app.files.Puzzle;
import app.files.PuzzleRecord;
import com.rentania.mpuzzle.database.PackagesRepository;
import difficulty.Difficulty;
import server.StandInServer;
import testing.Finger;

/**
 * When the last unsolved puzzle of a package is solved on the game screen, the
 * congratulation popup with the package icon, its title and text follows the reward cards; it stays
 * on a back press and closes with its OK button.
 */
@RunWith(RobolectricTestRunner.class)
public class CompletePackageDialogFragmentTest {

    private StandInServer server;
    /**
     * Held in a field so tearDown can stop the game screen's engine for this activity.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        GameScreen.stop(activity);
        server.stop();
    }

    @Test
    public void solvingPackagesLastPuzzleShowsCongratulation() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = HomeScreen.start();
        HomeScreen.open(activity);
        PackagesRepository repository = AppComponentHolder.getInstance().getAppComponent().getPackagesRepository();
        // the repository is read off the main thread, as the app does, once the built-in pack is in
        ContentPackage pack = HomeScreen.await(() -> {
            List<ContentPackage> packages = io.reactivex.Single.fromCallable(() -> repository
                    .getPackagesBySources(PackageSource.INTERNAL))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
            return packages.isEmpty() ? null : packages.get(0);
        });
        assertNotNull("built-in pack installed", pack);
        // a returning player has solved every other puzzle of the pack, recorded as a solve records it
        List<Puzzle> puzzles = pack.getItems();
        io.reactivex.Completable.fromAction(() -> {
            // subList(1, size) skips index 0, so exactly one puzzle stays unsolved. For example, a
            // pack of 6 gets records for puzzles 1 to 5, and puzzle 0 is the one the game must
            // open.
            for (Puzzle puzzle : puzzles.subList(1, puzzles.size())) {
                PuzzleRecord record = puzzle.getProgressRecord();
                // Marks each record completed at BEGINNER, then persists it through the
                // repository.
                record.setCompleted(Difficulty.BEGINNER, false, true);
                repository.savePuzzleRecord(record);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
        // and has seen the random box that home opens once three puzzles are solved
        GamePreferences.getInstance().markRandomBoxShown();

        GameFragment game = GameScreen.start(activity);
        // GameScreen.start must pick the pack's only unsolved puzzle. This is checked by comparing
        // the fragment's puzzleId argument with the folder name of puzzle 0.
        assertEquals("the pack's unsolved puzzle played", puzzles.get(0).getFolderName(),
                game.requireArguments().getString("puzzleId"));
        GameScreen.solve(game);
        // The reward cards come first; the congratulation is only looked for after they close.
        DialogCardReward cards = GameScreen.await(activity, () -> RunningApp.find(activity, DialogCardReward.class));
        assertNotNull("reward cards dealt first", cards);
        // the player turns down the bonus video, which closes the cards
        View close = GameScreen.await(activity, () -> {
            // Stays null until the cards' view exists and its close button is shown, so the tap
            // lands on a visible button.
            View button = cards.getView() == null ? null : cards.getView().findViewById(com.rentania.mpuzzle.cn.R.id.close);
            return button != null && button.isShown() ? button : null;
        });
        assertNotNull("bonus offer shown", close);
        Finger.tap(close);

        CompletePackageDialogFragment popup = GameScreen.await(activity, () -> RunningApp.find(activity, CompletePackageDialogFragment.class));
        assertNotNull("congratulation shown", popup);
        // The image argument is the android_asset URI prefix followed by the package's icon path.
        assertEquals("with the package icon", "file:///android_asset/" + pack.getIconUri(),
                popup.requireArguments().getString("PACKAGE_IMAGE_KEY"));
        // These ids come from com.rentania.mpuzzle.android.R, and each of the three text views
        // must hold non-empty text.
        for (int id : new int[] {com.rentania.mpuzzle.android.R.id.title, com.rentania.mpuzzle.android.R.id.description,
                com.rentania.mpuzzle.android.R.id.button_ok}) {
            assertFalse("title, text and button worded", ((TextView) popup.requireView().findViewById(id)).getText().toString().isEmpty());
        }
        // Because the popup is not cancelable, the back press must leave it in place.
        // HomeScreen.run(300) gives a dismissal time to happen before its absence is checked.
        assertFalse(popup.isCancelable());
        activity.onBackPressed();
        HomeScreen.run(300);
        assertNotNull("stays on back", RunningApp.find(activity, CompletePackageDialogFragment.class));

        // Only the OK button closes it; the await polls until the fragment is gone.
        Finger.tap(popup.requireView().findViewById(com.rentania.mpuzzle.android.R.id.button_ok));
        assertTrue("closed by OK", GameScreen.await(activity, () -> RunningApp.find(activity, CompletePackageDialogFragment.class) == null));
    }
}
