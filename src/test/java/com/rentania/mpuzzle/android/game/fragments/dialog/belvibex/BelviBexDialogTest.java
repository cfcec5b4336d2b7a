/*
 * Drives a full solve of a built-in puzzle under Robolectric and checks the follow-up offer of
 * next puzzles. The test sets the account and notice state, opens the home screen, starts a game,
 * and lets DragSolver move the pieces into place. Each later step waits with GameScreen.await for
 * the next dialog, in order: reward cards, then description, then next-puzzles offer, because each
 * appears only after the one before it closes. The card list is read reflectively from the offer,
 * and the opened game's puzzleId argument must equal the first card's puzzle id.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.GameScreen;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.fragments.dialog.description.DescriptionGameDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.cards.BelviBexCard;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBex;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.DialogCardReward;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.gamearea.DragSolver;
import server.StandInServer;
import testing.Finger;

/**
 * A built-in pack's puzzle, started from its puzzle selector and solved by dragging its
 * pieces; once the reward cards and the picture's description are closed and the finish menu has
 * shown its buttons, the pack's next puzzles are offered as cards, and a tap on one opens that
 * puzzle's game.
 */
@RunWith(RobolectricTestRunner.class)
public class BelviBexDialogTest {

    private StandInServer server;
    /**
     * Held in a field rather than a local, so tearDown can stop the game screen's engine for this
     * activity.
     */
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
    public void solvedPuzzleOffersNextPuzzles() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = HomeScreen.start();
        GameFragment game = GameScreen.start(activity);
        new DragSolver(game).solve();
        // the player closes the reward cards with their ×
        View close = GameScreen.await(activity, () -> {
            DialogCardReward cards = RunningApp.find(activity, DialogCardReward.class);
            // Stays null while the cards are missing, their view is not yet created, or the close
            // button is not yet shown, so the await keeps polling until the × can actually be
            // tapped.
            View button = cards == null || cards.getView() == null ? null : cards.getView().findViewById(R.id.close);
            return button != null && button.isShown() ? button : null;
        });
        assertNotNull("reward cards shown", close);
        Finger.tap(close);

        // the picture's description follows the cards and slides in at its first frame: the player closes it
        DescriptionGameDialogFragment description = GameScreen.await(activity, () -> {
            DescriptionGameDialogFragment shown = RunningApp.find(activity, DescriptionGameDialogFragment.class);
            return shown != null && shown.getView() != null ? shown : null;
        });
        assertNotNull("description shown", description);
        // Dispatching pre-draw by hand triggers the slide-in that waits for its first frame.
        // HomeScreen.run(1000) then gives the slide-in time to end before the close button is
        // tapped.
        description.requireView().getViewTreeObserver().dispatchOnPreDraw();
        HomeScreen.run(1000);
        Finger.tap(description.requireView().findViewById(R.id.close_description));
        BelviBexDialogFragment offer = GameScreen.await(activity, () -> RunningApp.find(activity, BelviBexDialogFragment.class));
        assertNotNull("next puzzles offered", offer);
        @SuppressWarnings("unchecked")
        List<BelviBexCard> cards = (List<BelviBexCard>) GameScreen.field(offer, "mNextPuzzlesCards");
        assertTrue("cards dealt", GameScreen.await(activity, () -> !cards.isEmpty()));
        BelviBexCard card = cards.get(0);
        // The card's puzzle is captured before the tap, so the opened game can be matched against
        // it.
        BelviBex next = (BelviBex) card.getPuzzle();
        // the player taps the card when it can be picked; a card that is not played at once turns to its play button
        View front = card.getView().findViewById(R.id.next_puzzle_front);
        assertTrue("card can be picked", GameScreen.await(activity, () -> front.isShown() && front.isClickable()));
        Finger.tap(front);
        // A one-element array lets the lambda count its polls, since a lambda cannot assign a
        // captured local.
        int[] steps = {0};
        GameFragment opened = GameScreen.await(activity, () -> {
            GameFragment shown = RunningApp.find(activity, GameFragment.class);
            // Any GameFragment other than the solved one counts as the card's puzzle having
            // opened.
            if (shown != game) {
                return shown;
            }
            View play = card.getView().findViewById(R.id.play_button);
            // Every 20th poll, if the card has turned to its play button, that button is tapped.
            // For example, polls 20, 40 and 60 each try it, leaving the UI time between taps.
            if (++steps[0] % 20 == 0 && play != null && play.isShown()) {
                Finger.tap(play);
            }
            return null;
        });
        assertNotNull("the card's puzzle opened", opened);
        assertNotSame(game, opened);
        // The opened game's puzzleId argument must equal the id of the puzzle on the first card.
        assertEquals("the card's puzzle", next.getId(), opened.requireArguments().getString("puzzleId"));
    }
}
