/*
 * Goes from the welcome screen into a running game and asks the game for the feedback form, as a
 * two-star answer would. It then fills in the form, sends it and waits for the form to go away.
 * The activity field is shared with tearDown, which uses it to find the game fragment and pause
 * its render surface before StandInServer stops. The field stays null if the test failed before
 * launch.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.feedback;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment;
import com.rentania.mpuzzle.cn.R;

import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import testing.Finger;

/**
 * A low rating in the game opens the feedback form; the written feedback is sent to the
 * server and the form closes once the server has it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogFragmentTest {

    private StandInServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        // the game screen's render surface runs the engine on its own thread: stop it with the test
        GameFragment game = activity == null ? null : RunningApp.find(activity, GameFragment.class);
        // A game fragment without a view has no render surface to pause.
        if (game != null && game.getView() != null) {
            ((RenderSurfaceView) game.requireView().findViewById(R.id.andengine_render)).onPause();
        }
        server.stop();
    }

    @Test
    public void sentFeedbackClosesTheForm() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = RunningApp.launch(null);
        // The content fragment has to exist before the welcome fragment is searched for.
        RunningApp.await(activity::getContentFragment);
        WelcomeFragment welcome = RunningApp.await(() -> RunningApp.find(activity, WelcomeFragment.class));
        Finger.tap(welcome.requireView().findViewById(R.id.btn_play));
        GameFragment game = RunningApp.await(() -> RunningApp.find(activity, GameFragment.class));
        assertNotNull("game started", game);
        // the rate-it dialog's answer for two stars
        game.onWriteFeedback(2);
        // The form appears asynchronously, so it is waited for rather than read at once.
        FeedbackDialogFragment form = RunningApp.await(() -> RunningApp.find(activity, FeedbackDialogFragment.class));
        assertNotNull("feedback form shown", form);
        ((EditText) form.requireView().findViewById(R.id.feedback_edt)).setText("The pieces are too small");
        Finger.tap(form.requireView().findViewById(R.id.send_btn));
        // A false result means the form was still in the fragment manager when the wait gave up.
        assertTrue("form closed once sent", RunningApp.until(() -> RunningApp.find(activity, FeedbackDialogFragment.class) == null));
    }
}
