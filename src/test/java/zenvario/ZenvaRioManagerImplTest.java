/*
 * Drives the manager taken from the app's dependency graph. After a player registers, each call to
 * played replaces the tracker's session with one of the given length. The test then reads the
 * manager's current warning, or waits for its scheduled event using Robolectric's main looper. The
 * tracker, manager and preferences come from the same graph, so what played sets is what the
 * manager sees, and what onPause writes is what prefs reads.
 */
package zenvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import app.playtime.PlaySession;
import app.playtime.PlayTimeTracker;
import app.zenvario.PenaltyType;
import app.zenvario.ZenvaRioWarning;

/**
 * The play time of a registered player is tracked; the warning reached is picked from the
 * play time, a due warning is published when its time comes, and the time played is saved on pause.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenvaRioManagerImplTest {

    private final DaggerAppComponent graph = (DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent();
    private final ZenvaRioManager manager = graph.zenvaRioManagerProvider.get();
    private final PlayTimeTracker tracker = graph.playTimeTrackerProvider.get();
    private final ZenvaRioPrefs prefs = graph.zenvaRioPrefsProvider.get();

    /**
     * The session starts now and holds the given duration, so the tracked play time equals millis.
     */
    private void played(long millis) {
        PlaySession session = new PlaySession(System.currentTimeMillis());
        session.addDuration(millis);
        tracker.setSession(session);
    }

    @Test
    public void warningsFollowPlayTimeAndPlayTimeIsSaved() {
        List<ZenvaRioWarning> warnings = new ArrayList<>();
        manager.getWarningEvents().subscribe(warnings::add);
        manager.register(new ZenvaRioUserInfo("Han Meimei", new IdCardNumber("110105199001010010"), "13800000000"));
        assertNull("no warning right after registering", manager.getCurrentWarning());

        played(TimeUnit.HOURS.toMillis(2) + TimeUnit.MINUTES.toMillis(1));
        assertEquals(PenaltyType.TWO_HOUR, manager.getCurrentWarning().getType());
        // Three hours and thirty-one minutes moves past the two-hour warning to the half-penalty
        // one.
        played(TimeUnit.HOURS.toMillis(3) + TimeUnit.MINUTES.toMillis(31));
        assertEquals(PenaltyType.HALF_PENALTY, manager.getCurrentWarning().getType());

        // half a second before the one-hour mark: the warning comes once that time has passed
        played(TimeUnit.HOURS.toMillis(1) - 500);
        manager.refresh();
        // 100 ms into the remaining 500 ms nothing is published; one more second passes the mark,
        // and exactly one ONE_HOUR event arrives.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(warnings.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, warnings.size());
        assertEquals(PenaltyType.ONE_HOUR, warnings.get(0).getType());

        manager.onPause();
        assertTrue("time played is saved", prefs.getWarningTrack().getTotalTime() >= TimeUnit.HOURS.toMillis(1) - 500);
    }

    @Test
    public void noWarningWhilePausedAndTheTimerStartsAgainOnResume() {
        List<ZenvaRioWarning> warnings = new ArrayList<>();
        manager.getWarningEvents().subscribe(warnings::add);
        manager.register(new ZenvaRioUserInfo("Han Meimei", new IdCardNumber("110105199001010010"), "13800000000"));
        played(TimeUnit.HOURS.toMillis(1) - 500);
        manager.refresh();
        manager.onPause();
        // Two seconds cover the 500 ms still owed, yet a paused manager publishes nothing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue("no warning while paused", warnings.isEmpty());
        // Resuming schedules the warning again, and it arrives within the next two seconds.
        manager.onResume();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, warnings.size());
    }
}
