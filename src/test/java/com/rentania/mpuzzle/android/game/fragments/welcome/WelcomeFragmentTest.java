/*
 * Launches the app fresh and taps Play on the welcome screen for two cases. On a first run, Play
 * must open a game screen whose "type_package" argument is the TUTORIAL source. With the tutorial
 * preference cleared before launch, Play must lead to home's package selector. The activity is
 * kept in a field so tearDown can pause the game's render surface before the server stops.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.cn.R;
import app.config2.PackageSource;

import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import testing.Finger;

/**
 * A fresh start shows the welcome screen; on a first run its Play imports the tutorial package
 * and starts its puzzle in the game screen, once the tutorial is done it leads into home. The player
 * has registered with the anti-addiction form, so no intro, which nobody can tap past, is over Play.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeFragmentTest {

    private StandInServer server;
    /**
     * Set by each test and read in tearDown; it stays null if a test fails before launching.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        // the game screen's render surface runs the engine on its own thread: stop it with the test
        GameFragment game = activity == null ? null : RunningApp.find(activity, GameFragment.class);
        // Only a game screen with a view has a render surface to pause; the second test never
        // opens one.
        if (game != null && game.getView() != null) {
            ((RenderSurfaceView) game.requireView().findViewById(R.id.andengine_render)).onPause();
        }
        server.stop();
    }

    @Test
    public void playStartsTutorialPuzzle() throws Exception {
        RunningApp.registeredAdult();
        // The player is registered before launch, so no intro covers Play.
        activity = RunningApp.launch(null);
        // Waits until the activity has a content fragment before looking for the welcome screen in
        // it.
        RunningApp.await(activity::getContentFragment);
        WelcomeFragment welcome = RunningApp.await(() -> RunningApp.find(activity, WelcomeFragment.class));
        assertNotNull("welcome shown", welcome);
        Finger.tap(welcome.requireView().findViewById(R.id.btn_play));
        GameFragment game = RunningApp.await(() -> RunningApp.find(activity, GameFragment.class));
        assertNotNull("tutorial game started", game);
        // The game screen's "type_package" argument must be the TUTORIAL source.
        assertEquals("the tutorial package's puzzle", PackageSource.TUTORIAL, game.requireArguments().getSerializable("type_package"));
    }

    @Test
    public void playLeadsHomeOnceTutorialIsDone() throws Exception {
        // Cleared before launch, so Play sees the tutorial as done from the start.
        GamePreferences.getInstance().setNeedTutorial(false);
        RunningApp.registeredAdult();
        activity = HomeScreen.launch(null);
        WelcomeFragment welcome = HomeScreen.await(() -> RunningApp.find(activity, WelcomeFragment.class));
        assertNotNull("welcome shown", welcome);
        Finger.tap(welcome.requireView().findViewById(R.id.btn_play));
        assertNotNull("home shown", HomeScreen.await(() -> RunningApp.find(activity, PackageSelectorFragment.class)));
    }
}
