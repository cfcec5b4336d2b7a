package behaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.rentania.mpuzzle.android.activities.RunningApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * At start the program keeps the behaviour flags (GET_BEHAVIORS) and the server time
 * (SERVER_TIME) the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerFlagsAtStartTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh process has no request manager yet; one left by an earlier test keeps that
        // test's login controller, so this start's post-login setup would never run.
        java.lang.reflect.Field requests = api.request.RequestManager.class.getDeclaredField("INSTANCE");
        requests.setAccessible(true);
        // INSTANCE is static, so set takes null as its target object.
        requests.set(null, null);
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void behavioursAndServerTimeAreKept() throws Exception {
        RunningApp.mainActivity();
        assertTrue("behaviours kept", RunningApp.until(() -> BehaviourManager.getInstance().getBehaviours() != null));
        assertEquals("the server's variant", "off",
                BehaviourManager.getInstance().getBehaviours().getLockDailyPuzzles().variant);
        assertTrue("server time kept", RunningApp.until(() -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("server_utils_preferences", Context.MODE_PRIVATE).getLong("server_time", 0) > 0));
    }
}
