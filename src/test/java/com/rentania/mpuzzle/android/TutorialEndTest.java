/*
 * Plays the first-run path against a StandInServer. The welcome screen's Play starts the tutorial,
 * and DragSolver solves it by dragging pieces. The reward dialog must carry the tutorial reward
 * source and close by itself. The finish menu's home button, tapped through the solver, then
 * returns to the welcome screen, whose Play opens the package selector. Each step waits for the
 * next fragment before acting, so the order of the screens is checked as well as their arrival.
 */
package com.rentania.mpuzzle.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.DialogCardReward;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardSource;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment;
import com.rentania.mpuzzle.cn.R;

import org.andengine.entity.shape.RectangularShape;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.gamearea.DragSolver;
import server.StandInServer;
import testing.Finger;

/**
 * On a fresh install the welcome screen's Play starts the tutorial puzzle; solved by
 * dragging its pieces, it deals the tutorial's reward cards, which close by themselves (there is no
 * bonus to offer); the finish menu's home button then closes the game back to the welcome screen,
 * whose Play now leads home.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialEndTest {

    private StandInServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        // the game screen's render surface runs the engine on its own thread: stop it with the test
        GameScreen.stop(activity);
        server.stop();
    }

    @Test
    public void solvedTutorialRewardsAndLeadsHome() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = HomeScreen.launch(null);
        WelcomeFragment welcome = HomeScreen.await(() -> RunningApp.find(activity, WelcomeFragment.class));
        assertNotNull("welcome shown", welcome);
        Finger.tap(welcome.requireView().findViewById(R.id.btn_play));
        GameFragment game = HomeScreen.await(() -> RunningApp.find(activity, GameFragment.class));
        assertNotNull("tutorial game started", game);
        DragSolver solver = new DragSolver(game);
        solver.solve();

        DialogCardReward cards = HomeScreen.await(() -> RunningApp.find(activity, DialogCardReward.class));
        assertNotNull("reward cards dealt", cards);
        // The dialog's reward type is read from its arguments under "key_card_reward_type" and
        // must be the tutorial-solve source.
        assertEquals(RewardSource.PUZZLE_SOLVE_TUTORIAL, cards.requireArguments().getSerializable("key_card_reward_type"));
        // Nothing taps the cards, so the dialog has to stop being added on its own.
        assertTrue("reward cards closed", HomeScreen.await(() -> !cards.isAdded()));

        // the finish menu shows its home button; the player taps it
        Object finishMenu = GameScreen.field(solver.getScene(), "finishMenu");
        RectangularShape home = (RectangularShape) GameScreen.field(finishMenu, "homeBtn");
        // The button counts as ready only once it is visible and has no entity modifiers left, so
        // the tap is not made while its appearance is still animating.
        assertTrue("home button shown", HomeScreen.await(() -> home.isVisible() && home.getEntityModifierCount() == 0));
        // The home button is an AndEngine entity in the scene rather than an Android view, so it
        // is tapped through the solver instead of Finger.
        solver.tap(home);
        WelcomeFragment back = HomeScreen.await(() -> RunningApp.find(activity, WelcomeFragment.class));
        assertNotNull("back on the welcome screen", back);
        // The tutorial is now done, so this Play must open PackageSelectorFragment instead of
        // starting the tutorial again.
        Finger.tap(back.requireView().findViewById(R.id.btn_play));
        assertNotNull("home shown", HomeScreen.await(() -> RunningApp.find(activity, PackageSelectorFragment.class)));
    }
}
