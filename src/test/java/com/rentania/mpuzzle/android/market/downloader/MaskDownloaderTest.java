package com.rentania.mpuzzle.android.market.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import api.request.RequestManager;
import atlas.Atlas;
import com.rentania.mpuzzle.android.PuzzleDataLoader;
import difficulty.Difficulty;
import api.request.ServerCommand;
import app.di2.AppComponentHolder;
import app.files.PuzzleData;
import com.rentania.mpuzzle.database.PackagesRepository;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The server's mask list (GET_MASKS) is stored and every mask not yet downloaded is handed to
 * MaskDownloader, which fetches each from the file host into files/masks/<id>/ and marks it
 * downloaded in the database; the game reads each unpacked mask (atlas and piece page).
 */
@RunWith(RobolectricTestRunner.class)
public class MaskDownloaderTest {

    private StandInServer server;
    private final ExecutorService db = Executors.newSingleThreadExecutor();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // The request manager is a process singleton holding the database of the app it was made
        // in; an earlier test's app must not receive this app's mask list.
        Field instance = RequestManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() throws Exception {
        db.shutdownNow();
        server.stop();
        for (Path link : links) {
            Files.deleteIfExists(link);
        }
    }

    private final List<Path> links = new ArrayList<>();

    /**
     * MaskDownloader unpacks into the lower-cased path of files/masks/<id>, as on a device, where
     * the app's files path is lower case. Robolectric's is not (the test's name, "-dataDir"), so
     * each folder of it that differs gets a lower-case link beside it.
     */
    private void linkLowerCasePath(File filesDir) throws Exception {
        Path folder = filesDir.toPath().toAbsolutePath().getRoot();
        for (Path part : filesDir.toPath().toAbsolutePath()) {
            String name = part.toString();
            Path link = folder.resolve(name.toLowerCase(Locale.US));
            if (!Files.exists(link, LinkOption.NOFOLLOW_LINKS)) {
                links.add(Files.createSymbolicLink(link, Paths.get(name)));
            }
            folder = folder.resolve(name);
        }
    }

    private <T> T onDbThread(Callable<T> query) throws Exception {
        return db.submit(query).get();
    }

    private static <T> T waitFor(Callable<T> value, long timeoutMs) throws Exception {
        long deadline = System.currentTimeMillis() + timeoutMs;
        T result;
        while ((result = value.call()) == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return result;
    }

    /** The device is online: its active network reaches the internet. */
    public static void goOnline(Application app) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    @Test
    public void serverMasksAreDownloadedAndMarkedLocal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        goOnline(app);
        linkLowerCasePath(app.getFilesDir());
        PackagesRepository repository = AppComponentHolder.getInstance().getAppComponent().getPackagesRepository();

        RequestManager.getInstance().request(ServerCommand.GET_MASKS);
        List<Intent> found = new ArrayList<>();
        List<Intent> starts = waitFor(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) found.add(next);
            return found.size() == 3 ? found : null;
        }, 10000);
        assertNotNull("one MaskDownloader start per mask of the server's list", starts);
        assertEquals(3, onDbThread(() -> repository.getAllPuzzleData(false)).size());

        MaskDownloader service = Robolectric.buildService(MaskDownloader.class, starts.get(0)).create().get();
        for (Intent start : starts) {
            service.onStartCommand(start, 0, 1);
        }
        service.onStartCommand(starts.get(0), 0, 2);
        List<PuzzleData> local = waitFor(() -> {
            List<PuzzleData> done = onDbThread(() -> repository.getAllPuzzleData(true));
            return done.size() == 3 ? done : null;
        }, 10000);

        assertNotNull("all three masks marked downloaded", local);
        for (PuzzleData mask : local) {
            assertEquals("masks/" + mask.getId() + "/", mask.getLocalPath());
            File dir = new File(app.getFilesDir(), "masks/" + mask.getId());
            assertTrue(dir.isDirectory());
            assertFalse("the downloaded archive is removed", new File(dir, "temp.tar").exists());
            // The game reads the unpacked mask: its atlas of one tile per piece and the page it names.
            Difficulty difficulty = null;
            for (Difficulty d : Difficulty.values()) {
                if (d.getDimensions() != null && d.getWidth() == mask.getColumns() && d.getDimensions()[1] == mask.getRows()) difficulty = d;
            }
            assertNotNull("mask " + mask.getId() + " fits a difficulty", difficulty);
            Atlas atlas = PuzzleDataLoader.loadCoordinatesFromFile(difficulty, mask.getLocalPath());
            assertNotNull(atlas);
            assertEquals(difficulty.getPieceCount(), atlas.get(0).size());
            assertTrue(new File(dir, "pieces/" + atlas.get(0).getFileName()).isFile());
        }
        assertTrue(onDbThread(() -> repository.getAllPuzzleData(false)).isEmpty());
    }
}
