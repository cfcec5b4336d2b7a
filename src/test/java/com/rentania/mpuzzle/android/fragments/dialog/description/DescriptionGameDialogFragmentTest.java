package com.rentania.mpuzzle.android.fragments.dialog.description;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.GameScreen;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.DialogCardReward;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.config2.ContentPackage;
import app.di2.AppComponentHolder;
import app.config2.PackageSource;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import server.StandInServer;
import testing.Finger;

/**
 * A package's description dialog, opened by the navigator call the selectors make
 * (showContentDialog in the screen's child manager), shows the package's localized title; a solved
 * puzzle that has a description shows it on the game screen after the reward cards.
 */
@RunWith(RobolectricTestRunner.class)
public class DescriptionGameDialogFragmentTest {

    /**
     * Started fresh for each test and stopped in tearDown, so no test sees another's server state.
     */
    private StandInServer server;
    /**
     * Set by each test once the app is started, so tearDown can stop the game screen that belongs
     * to that launch.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        // The game screen is stopped before the server, so the server stays up while the screen
        // shuts down.
        GameScreen.stop(activity);
        server.stop();
    }

    @Test
    public void descriptionShowsThePackageTitle() throws Exception {
        // These two calls set the stored player state before the start, so the app can open
        // directly on home.
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        // The activity is kept in the field so tearDown can reach it.
        activity = HomeScreen.start();
        androidx.fragment.app.Fragment home = HomeScreen.open(activity);
        // the repository is read off the main thread, as the app does, once the built-in pack is in
        ContentPackage pack = HomeScreen.await(() -> {
            // blockingGet waits on the io scheduler's thread and hands back the list, so the
            // lambda returns a plain value that await can test.
            List<ContentPackage> packages = io.reactivex.Single.fromCallable(() -> AppComponentHolder.getInstance()
                    .getAppComponent().getPackagesRepository().getPackagesBySources(PackageSource.INTERNAL))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
            // An empty list gives null, and await keeps polling until the built-in pack has been
            // installed.
            return packages.isEmpty() ? null : packages.get(0);
        });
        assertNotNull("built-in pack installed", pack);

        // The dialog is added to home's child manager and not the activity's, so the lookup below
        // has to search that manager.
        activity.getNavigation().showContentDialog(pack, home.getChildFragmentManager());
        // The cast is safe because the filter only lets through DescriptionGameDialogFragment
        // instances; isAdded skips one that is not yet attached, and orElse(null) keeps await
        // polling.
        DescriptionGameDialogFragment dialog = HomeScreen.await(
                () -> (DescriptionGameDialogFragment) home.getChildFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof DescriptionGameDialogFragment && f.isAdded()).findFirst().orElse(null));
        assertNotNull("description shown", dialog);
        TextView title = dialog.requireView().findViewById(R.id.descr_title);
        // Without this check, an empty title would match an empty view and the next assertion
        // would pass without testing anything.
        assertFalse(pack.getTitleText().isEmpty());
        assertEquals(pack.getTitleText(), title.getText().toString());
    }

    @Test
    public void solvedPuzzleShowsItsDescription() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = HomeScreen.start();
        // Opens the game screen from home, and solve then completes the puzzle, which deals the
        // reward cards first.
        GameFragment game = GameScreen.start(activity);
        GameScreen.solve(game);
        DialogCardReward cards = GameScreen.await(activity, () -> RunningApp.find(activity, DialogCardReward.class));
        assertNotNull("reward cards dealt first", cards);
        // the player turns down the bonus video, which closes the cards
        View close = GameScreen.await(activity, () -> {
            // The cards' view may not exist yet, and isShown also needs every ancestor to be
            // visible; in both cases null keeps await polling.
            View button = cards.getView() == null ? null : cards.getView().findViewById(R.id.close);
            return button != null && button.isShown() ? button : null;
        });
        assertNotNull("bonus offer shown", close);
        Finger.tap(close);

        // Waits until the dialog also has a view, so requireView below does not throw.
        DescriptionGameDialogFragment dialog = GameScreen.await(activity, () -> {
            DescriptionGameDialogFragment found = RunningApp.find(activity, DescriptionGameDialogFragment.class);
            return found != null && found.getView() != null ? found : null;
        });
        assertNotNull("description shown", dialog);
        // the built-in pack's first puzzle, as its l10n.json names and describes it
        assertEquals("Tower", ((TextView) dialog.requireView().findViewById(R.id.descr_title)).getText().toString());
        assertEquals("A tower", ((TextView) dialog.requireView().findViewById(R.id.descr_body)).getText().toString());
    }
}
