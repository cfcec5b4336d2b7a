package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import static org.junit.Assert.assertNotNull;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.GameScreen;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Job C5: in a game of a built-in pack's puzzle, started from its puzzle selector, once the
 * finish tray's buttons are shown (the scene's call to the game screen after the puzzle is
 * solved), the next puzzles of the pack are offered as cards.
 */
@RunWith(RobolectricTestRunner.class)
public class BelviBexDialogTest {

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
    public void finishedPuzzleOffersNextPuzzles() throws Exception {
        activity = HomeScreen.start();
        GameFragment game = GameScreen.start(activity);
        // the scene tells the game screen that the finish tray's buttons are shown
        game.onFinishTrayButtonsShowed();

        // home's offer popup may show over the game at any time: the player closes it whenever it does
        BelviBexDialogFragment cards = GameScreen.await(activity, () -> RunningApp.find(activity, BelviBexDialogFragment.class));
        assertNotNull("next puzzles offered", cards);
    }
}
