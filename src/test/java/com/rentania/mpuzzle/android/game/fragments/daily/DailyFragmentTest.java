package com.rentania.mpuzzle.android.game.fragments.daily;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;


import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.Supplier;

import server.StandInServer;

/**
 * Job E1: the "365" deep link opens the daily puzzle calendar as the screen in place (the device
 * is online, so the daily router does not show the no-internet page).
 */
@RunWith(RobolectricTestRunner.class)
public class DailyFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        validatedNetwork();
        // Home's tab shimmers run for ever: frames come only as pump moves the clock on.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void deepLinkOpensTheCalendar() throws Exception {
        MainActivity activity = RunningApp.launch("sampleapp://365");
        assertTrue("daily calendar opened", RunningApp.step(() -> activity.getContentFragment() instanceof DailyFragment));
    }

    /** The device's network reaches the internet and the system has validated it (the daily router asks). */
    private static void validatedNetwork() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }
}
