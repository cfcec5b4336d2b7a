/*
 * Tests the cloud picture download for a stored pack. The test first stores pack 00000101 with
 * icon-only puzzle folders and reads it back. It then asks the pack downloader for the pack's
 * DownloadImagesPack and hands that to the download queue, which starts ImagesDownloaderService.
 * The test runs the service from the queued intent and waits until the pack and every image are
 * FINISHED. It then reloads the pack to check that each puzzle holds a picture and that the file
 * exists on disk. All blocking repository and Rx work goes through onWorker's single thread.
 */
package com.rentania.mpuzzle.android.market.downloader.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.config2.ContentPackage;
import app.config2.DownloadablePackage;
import app.config2.PackageFactory;
import app.config2.PackageFiles;
import app.di2.AppBindings;
import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import app.files.Puzzle;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.database.PackagesRepository;
import server.StandInServer;

/**
 * Puzzle image download service (Solnero): for a stored pack whose puzzles have no
 * picture yet, the pack's cloud pictures (from the shop's product pictures) are queued as the
 * package screen's cloud download does, the queue starts ImagesDownloaderService, and the service
 * downloads each picture into its puzzle's folder, stores it on the puzzle and reports the pack
 * finished.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagesDownloaderServiceTest {

    private StandInServer server;
    /**
     * One worker thread for blocking repository and Rx calls; it is shut down after each test.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        io.shutdownNow();
        server.stop();
    }

    /**
     * Submits the work to the worker and waits on RunningApp.until until the future is done. get()
     * then returns the value, or rethrows the work's failure wrapped in an ExecutionException.
     */
    private <T> T onWorker(Callable<T> work) throws Exception {
        Future<T> result = io.submit(work);
        RunningApp.until(result::isDone);
        return result.get();
    }

    @Test
    public void cloudPicturesOfAPackAreDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RunningApp.online();
        PackagesRepository repository = AppComponentHolder.getInstance().getAppComponent().getPackagesRepository();
        AppBindings graph = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent()).bindings;

        // The shop pack "00000101" stored with its puzzles' icons only.
        File packDir = new File(PackageFiles.getPackagesPath(), "00000101");
        // Builds puzzle folders 0000 to 0003, each with only icon.jpg copied from the stub data;
        // mkdirs returns false if a folder already exists, so the assertion also fails on leftover
        // files.
        for (int i = 0; i < 4; i++) {
            File puzzleDir = new File(packDir, "000" + i);
            assertTrue(puzzleDir.mkdirs());
            Files.copy(new File("stubs/server/data/packs/00000101/000" + i + "/icon.jpg").toPath(), new File(puzzleDir, "icon.jpg").toPath());
        }
        DownloadablePackage pack = PackageFactory.createExternalPackage(packDir);
        // The id is set by hand so that the lookup below can find the stored pack by id 101.
        pack.setId(101L);
        // Saving and reading back happen in one worker call; null comes back if no stored pack has
        // id 101, which the next line rejects.
        ContentPackage stored = onWorker(() -> {
            repository.savePackage(pack, new ArrayList<>());
            for (ContentPackage p : repository.getAllPackages()) {
                if (p instanceof DownloadablePackage && Long.valueOf(101).equals(((DownloadablePackage) p).getId())) return p;
            }
            return null;
        });
        assertNotNull(stored);

        // blockingGet waits for the Rx result, so it runs on the worker; one image per puzzle,
        // four in all.
        DownloadImagesPack images = onWorker(() -> graph.getPackDownloader().loadDownloadPack(stored).blockingGet());
        assertEquals("one cloud picture per puzzle", 4, images.getDownloadImages().size());
        graph.getDownloadImagesQueue().addPack(images);
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull("the queue starts the image download service", start);
        Robolectric.buildService(ImagesDownloaderService.class, start).create().startCommand(0, 1);

        // Waits for the pack state set by the service; each image must also end FINISHED.
        assertTrue("pack reported finished", RunningApp.until(() -> images.getDownloadState() == DownloadState.FINISHED));
        for (DownloadImage image : images.getDownloadImages()) {
            assertEquals(DownloadState.FINISHED, image.getState());
        }
        // The reload uses the stored pack's order value as the key for getPackageById.
        ContentPackage reloaded = onWorker(() -> repository.getPackageById(stored.getOrder()));
        for (Puzzle puzzle : reloaded.getPuzzles()) {
            assertNotNull("picture stored on puzzle " + puzzle.getFolderName(), puzzle.getImage());
        }
        // The picture is written as image.png beside the icon in the first puzzle's folder and
        // must hold at least one byte.
        File picture = new File(new File(packDir, "0000"), "image.png");
        assertTrue(picture.isFile());
        assertTrue(Files.readAllBytes(picture.toPath()).length > 0);
    }
}
