package com.rentania.mpuzzle.android.api.model.legacy.configs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import server.StandInServer;

/**
 * The game configs fetched from the server (GET_GAME_CONFIGS) are cached in the configs'
 * own prefs and read back: rate-it prompt, timelapse, ANR watchdog.
 */
@RunWith(RobolectricTestRunner.class)
public class GameConfigsRepositoryTest {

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
    public void fetchedConfigsAreCachedAndReadBack() throws Exception {
        GameConfigsRepository configs = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent())
                .gameConfigsRepositoryProvider.get();
        // Before any fetch, timelapse reads as off.
        assertFalse(configs.isTimelapseEnabled());

        configs.fetchGameConfigs();
        // A 10 s wall-clock limit. If the loop ends at the limit, the assertions below report
        // which value is missing.
        long deadline = System.currentTimeMillis() + 10000;
        // the ANR config is saved last (and the app's own start may save the answer again meanwhile)
        while ((configs.getRatePromptConfig() == null || configs.getAnrWatchdogTimeout() == 100)
                && System.currentTimeMillis() < deadline) {
            // Lets callbacks posted to the main thread run, so the answer can be saved.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        RateItPromptConfig rate = configs.getRatePromptConfig();
        assertNotNull("rate-it config saved from the server's answer", rate);
        assertTrue(rate.getRateItIsActive());
        assertTrue(configs.isTimelapseEnabled());
        assertFalse(configs.isAnrWatchdogActive());
        // The timeout must now differ from the 100 the loop waited to see replaced.
        assertEquals(5000, configs.getAnrWatchdogTimeout());
    }
}
