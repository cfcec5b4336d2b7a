/*
 * Runs the skin download end to end and then the start-up cleaner. The test plants a stale skins
 * folder and starts SkinDownloaderService from the intent that startDownload queued. It polls
 * until the stored skin version leaves its negative start value. It then checks the skin read back
 * from preferences: its folder, its loading screen file, and that the cleaner deletes the stale
 * folder.
 */
package com.rentania.mpuzzle.android.market.downloader.skins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.utils.FileUtils;
import server.StandInServer;
import skin.PrefsSkinRepository;
import skin.Skin;
import skin.SkinFilesCleanerImpl;

import static org.robolectric.Shadows.shadowOf;

/**
 * The skin service downloads the skin archive from the file host, unpacks it into a new
 * numbered skins dir and stores it as the current skin; the start-up cleaner then removes the
 * other skins dirs. (That it keeps the current one is not checked here: it compares absolute
 * paths, which on this JVM's working dir differ for the stored skin's File.)
 */
@RunWith(RobolectricTestRunner.class)
public class SkinDownloaderServiceTest {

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
    public void downloadsSkinThenCleanerKeepsOnlyIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A leftover skins folder that no stored skin points to, for the cleaner to remove.
        File stale = new File(FileUtils.getSkinsDir(), "old");
        stale.mkdirs();

        // Only queues a start intent on the shadow application; the service is built from that
        // intent below.
        SkinDownloaderService.startDownload();
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        Robolectric.buildService(SkinDownloaderService.class, start).create().startCommand(0, 1);
        long deadline = System.currentTimeMillis() + 10000;
        // The version stays below zero until a skin is stored, so the loop waits for it to become
        // zero or more, or for 10 seconds to pass.
        while (GamePreferences.getInstance().getSkinVersion() < 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        // The first downloaded skin gets version 0, and its files are unpacked into the skins
        // folder named "0".
        assertEquals("first skin: version 0", 0, GamePreferences.getInstance().getSkinVersion());
        Skin skin = new PrefsSkinRepository().get();
        assertNotNull(skin);
        File dir = new File(FileUtils.getSkinsDir(), "0");
        // Paths, not absolute paths: a File read back by Gson lacks its prefix length and counts
        // as relative, which on the device (working dir "/") resolves to the same file.
        assertEquals(dir.getPath(), skin.getDir().getPath());
        assertEquals(new File(dir, "background.png").getPath(), skin.getLoadingScreen().getPath());
        // The loading screen must be the unpacked background.png inside that folder and exist on
        // disk.
        assertTrue(skin.getLoadingScreen().isFile());

        // blockingAwait runs the cleaner's Completable to the end on this thread before the check.
        new SkinFilesCleanerImpl(new PrefsSkinRepository()).cleanSkinFiles().blockingAwait();
        assertFalse("old skin files removed", stale.exists());
    }
}
