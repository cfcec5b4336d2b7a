/*
 * Drives the app from launch to the share dialog and checks the intent that the share icon sends.
 * The test launches as a registered adult, taps Play on the welcome screen, and waits for the game
 * fragment and its built puzzle scene. It then calls the game's share handler, switches the dialog
 * to photo and taps share. The chooser that Robolectric captured must wrap an image send that
 * carries a stream. The activity field is shared with tearDown, which pauses the engine's render
 * surface before stopping StandInServer.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;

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
import org.robolectric.Shadows;

import app.gamearea.PuzzleGameScene;
import app.scene.SceneManager;
import server.StandInServer;
import testing.Finger;

/**
 * The game scene's share button opens the share dialog over the game; sharing the picture
 * through the system chooser sends the puzzle image as a picture stream.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogFragmentTest {

    private StandInServer server;
    /**
     * Stays null if the test fails before launch; tearDown checks for that.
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
        // The view check skips the pause when the game fragment has no view.
        if (game != null && game.getView() != null) {
            ((RenderSurfaceView) game.requireView().findViewById(R.id.andengine_render)).onPause();
        }
        server.stop();
    }

    /** The game screen's puzzle scene, once built. */
    private static PuzzleGameScene sceneOf(GameFragment game) {
        try {
            // Reads the private mSceneManager field by name, so renaming that field makes every
            // call throw AssertionError.
            java.lang.reflect.Field field = GameFragment.class.getDeclaredField("mSceneManager");
            field.setAccessible(true);
            return ((SceneManager) field.get(game)).getMenuManager();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void sharePictureThroughChooser() throws Exception {
        RunningApp.registeredAdult();
        activity = RunningApp.launch(null);
        // Waits for the content fragment first; the welcome fragment is looked up only after it.
        RunningApp.await(activity::getContentFragment);
        WelcomeFragment welcome = RunningApp.await(() -> RunningApp.find(activity, WelcomeFragment.class));
        Finger.tap(welcome.requireView().findViewById(R.id.btn_play));
        GameFragment game = RunningApp.await(() -> RunningApp.find(activity, GameFragment.class));
        assertNotNull("game started", game);
        assertNotNull("puzzle scene shown", RunningApp.await(() -> sceneOf(game)));
        // the scene's finish-menu share button calls its host
        game.onClickedButtonShare();
        // The dialog is found through the activity after the call, so the test sees it only once
        // it has been added.
        ShareDialogFragment share = RunningApp.await(() -> RunningApp.find(activity, ShareDialogFragment.class));
        assertNotNull("share dialog shown", share);
        // the player taps share once the puzzle's picture shows (the puzzle loads in the background)
        assertTrue("puzzle shown", RunningApp.until(() -> ((android.widget.ImageView) share.requireView().findViewById(R.id.image)).getDrawable() != null));
        // photo, not the timelapse video
        ((CompoundButton) share.requireView().findViewById(R.id.photoVideoSwitch)).setChecked(true);
        Finger.tap(share.requireView().findViewById(R.id.commonShareIcon));
        // getNextStartedActivity returns the next intent the activity started and removes it from
        // Robolectric's record, so each intent can be read only once.
        Intent chooser = RunningApp.await(() -> Shadows.shadowOf(activity).getNextStartedActivity());
        assertNotNull("chooser started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT, so the type and the stream
        // are checked there rather than on the chooser.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Any image subtype passes the prefix check.
        assertTrue("a picture: " + send.getType(), send.getType().startsWith("image/"));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull("the picture is attached", stream);
    }
}
