package com.rentania.mpuzzle.android.sound.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.music.model.MusicItem;
import com.rentania.mpuzzle.android.constansts.AppBuildInfo;
import com.rentania.mpuzzle.android.market.downloader.MaskDownloaderTest;
import com.rentania.utils.music.MusicRepository;
import com.rentania.utils.music.MusicStorage;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The music service started as MainActivity starts it asks the server for the track list
 * (GET_MUSIC), downloads each track from the file host into the private music dir as <id>.mp3 and
 * stores the list with each track's version.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicDownloaderServiceTest {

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
    public void downloadsServerTracksAndStoresTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MaskDownloaderTest.goOnline(app);
        // Companion.start only records a start intent on the shadow application, and Robolectric
        // does not run the service by itself, so the test builds it from that intent on the next
        // lines.
        MusicDownloaderService.Companion.start();
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        // create() is followed by startCommand with flags 0 and start id 1, which runs
        // onStartCommand once, the way the system would after the start call.
        Robolectric.buildService(MusicDownloaderService.class, start).create().startCommand(0, 1);

        File musicDir = app.getDir("music", Context.MODE_PRIVATE);
        long deadline = System.currentTimeMillis() + 15000;
        // A fresh storage reads the saved list (each MusicStorage reads its prefs once).
        MusicRepository repository = new MusicStorage();
        // The loop ends at the first non-empty list or at the deadline; on timeout the list stays
        // empty and the size assertion below fails.
        while (repository.getItems().isEmpty() && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs any callbacks the service posts back to the main thread
            // while the downloads run.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            repository = new MusicStorage();
        }
        List<MusicItem> items = repository.getItems();
        assertEquals(3, items.size());
        for (MusicItem item : items) {
            // getUpdated_at is passed as the version, so this checks that each stored entry is
            // marked available at the version saved in the list.
            assertTrue(repository.isAvailable(item.getId(), item.getUpdated_at()));
            File track = new File(musicDir, item.getId() + ".mp3");
            // The path is relative to the test's working directory; the track was saved as .mp3
            // yet must equal the served .wav bytes, so the download is checked as a plain byte
            // copy.
            File served = new File("stubs/server/data/files/upload/music/track_" + item.getId() + ".wav");
            assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(track.toPath()));
        }
    }

    @Test
    public void keepsStoredTracksWhenDownloadingNewOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MaskDownloaderTest.goOnline(app);
        // Track 1 is stored at the server's version, so only tracks 2 and 3 download.
        File served = new File("stubs/server/data/files/upload/music/track_1.wav");
        Files.copy(served.toPath(), new File(app.getDir("music", Context.MODE_PRIVATE), "1.mp3").toPath());
        new MusicStorage().saveItems(Collections.singletonList(
                new MusicItem(1, AppBuildInfo.serverUrl + "upload/music/track_1.wav", 1764000000L, 1)));
        MusicDownloaderService.Companion.start();
        MusicDownloaderService service = Robolectric.buildService(MusicDownloaderService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();

        long deadline = System.currentTimeMillis() + 15000;
        // isStoppedBySelf turns true once the service calls stopSelf, which this test takes as the
        // end of its work.
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Three entries means the seeded track 1 stayed in the stored list alongside the two new
        // downloads rather than being replaced by them.
        assertEquals(3, new MusicStorage().getItems().size());
    }
}
