/*
 * Checks the first-run tutorial from a fresh launch. A registered adult player is set up, the app
 * is launched, and the welcome screen's Play button is tapped. Once the game fragment appears, the
 * drag hint is read by reflection from the scene that the scene manager holds. The hand sprite's
 * position is recorded once and polled until it changes, which shows that its animation runs on
 * the engine. tearDown pauses the render surface so the engine thread stops with the test, then
 * stops the server started in setUp.
 */
package app.gamearea;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment;
import com.rentania.mpuzzle.cn.R;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.scene.SceneManager;
import server.StandInServer;
import testing.Finger;

/**
 * The tutorial puzzle, started from the welcome screen's Play, runs its scripted drag hint: once
 * the scene has loaded, an animated hand moves from the piece tray towards the board.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialHandTest {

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
        if (game != null && game.getView() != null) {
            ((RenderSurfaceView) game.requireView().findViewById(R.id.andengine_render)).onPause();
        }
        server.stop();
    }

    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void dragHintHandMoves() throws Exception {
        RunningApp.registeredAdult();
        activity = RunningApp.launch(null);
        // Waits for the content fragment first, so the search for the welcome fragment runs on a
        // screen that has been built.
        RunningApp.await(activity::getContentFragment);
        WelcomeFragment welcome = RunningApp.await(() -> RunningApp.find(activity, WelcomeFragment.class));
        Finger.tap(welcome.requireView().findViewById(R.id.btn_play));
        GameFragment game = RunningApp.await(() -> RunningApp.find(activity, GameFragment.class));
        assertNotNull("tutorial game started", game);
        TutorialHand hand = RunningApp.await(() ->
                (TutorialHand) field(((SceneManager) field(game, "mSceneManager")).getMenuManager(), "dragTutorial"));
        assertNotNull("drag hint shown", hand);
        assertTrue("drag hint points at a tray piece", hand.isActive());
        Sprite handSprite = (Sprite) field(hand, "handSprite");
        // The start position is captured once, and RunningApp.until then polls until either
        // coordinate differs from it.
        float startX = handSprite.getX();
        float startY = handSprite.getY();
        assertTrue("the hand moves", RunningApp.until(() -> handSprite.getX() != startX || handSprite.getY() != startY));
    }
}
