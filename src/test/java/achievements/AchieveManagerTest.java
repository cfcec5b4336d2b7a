/*
 * Robolectric test of the AchieveManager taken from the app's Dagger graph, with a StandInServer
 * running around each test. A milestone reported before MainActivity runs must stay locked.
 * Building the activity must connect the manager and unlock that milestone, and a later report
 * must unlock at once while unreported milestones stay locked.
 */
package achievements;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.MainActivityStartTest;

import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import server.StandInServer;

/**
 * A milestone reached before the game's activity connects waits, and is unlocked once
 * MainActivity starts and connects; once connected, milestones unlock at once.
 */
@RunWith(RobolectricTestRunner.class)
public class AchieveManagerTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void milestonesUnlockOnceTheActivityConnects() throws Exception {
        // The manager is read through the generated DaggerAppComponent's bindings rather than
        // built here.
        AchieveManager manager = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent())
                .bindings.getAchieveManager();
        manager.reportAchievement(AchieveManager.Achievement.COMPLETE_PUZZLE);
        assertFalse("not connected yet", manager.isUnlocked(AchieveManager.Achievement.COMPLETE_PUZZLE));

        // Device preparation must come before setup(), which drives the activity through create,
        // start and resume.
        MainActivityStartTest.prepareDevice();
        Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(manager.isConnected());
        assertTrue("pending milestone unlocked on connect", manager.isUnlocked(AchieveManager.Achievement.COMPLETE_PUZZLE));
        // Checked before the report, so the test shows that connecting does not unlock milestones
        // that were never reported.
        assertFalse(manager.isUnlocked(AchieveManager.Achievement.COMPLETE_140or144));
        manager.reportAchievement(AchieveManager.Achievement.COMPLETE_140or144);
        assertTrue(manager.isUnlocked(AchieveManager.Achievement.COMPLETE_140or144));
    }
}
