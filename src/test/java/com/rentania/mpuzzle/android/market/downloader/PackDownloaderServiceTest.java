package com.rentania.mpuzzle.android.market.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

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
import app.config2.PackageFiles;
import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import app.download.DownloadItem;
import app.files.Puzzle;
import broadcast.BroadcastManager;
import com.rentania.mpuzzle.android.billing.PurchaseType;
import com.rentania.mpuzzle.android.constansts.AppBuildInfo;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.SimpleBroadcastReceiver;
import com.rentania.utils.UriUtils;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * A free pack is verified with the server (PACKAGE_VERIFY_AND_GET_URL gives its archive URL),
 * then the pack download service downloads and unpacks the archive, installs the pack into the
 * database with the puzzles of its numbered folders and broadcasts the finish.
 */
@RunWith(RobolectricTestRunner.class)
public class PackDownloaderServiceTest {

    private StandInServer server;
    /**
     * One worker thread for repository reads, so they run off the test thread; it is shut down
     * after each test so no thread outlives the test.
     */
    private final ExecutorService db = Executors.newSingleThreadExecutor();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        // shutdownNow interrupts any repository read still running before the server goes away.
        db.shutdownNow();
        server.stop();
    }

    @Test
    public void freePackIsVerifiedDownloadedAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MaskDownloaderTest.goOnline(app);
        // An AtomicReference because onResult runs on the runnable's thread while the test thread
        // polls the value; it gives visibility across the two threads.
        AtomicReference<DownloadItem> verified = new AtomicReference<>();
        DownloadRunnable verify = new DownloadRunnable(PackageFiles.getPackagesPath(),
                DownloadRunnable.newRequest("00000101", "00000101", PurchaseType.FREE),
                ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent()).signedDataStoreProvider.get()) {
            // Errors are dropped: a failed verification leaves verified null until the 10-second
            // deadline, and then the assertNotNull below fails.
            @Override void onError(String productId, Exception exception) { }
            @Override void onResult(DownloadItem downloadItem) { verified.set(downloadItem); }
        };
        // While the runnable works, the loop idles the main looper every 50 ms so anything posted
        // to the main thread can run; it stops at the first result or after 10 seconds.
        new Thread(verify).start();
        long deadline = System.currentTimeMillis() + 10000;
        while (verified.get() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        DownloadItem item = verified.get();
        assertNotNull("server gave the pack's download link", item);

        // The verify result holds only download data; the service also gets a Product: id 101,
        // category 1, the verified code and type "pack".
        Product product = new Product();
        product.setId(101);
        product.setCategoryId(1);
        product.setCode("00000101");
        product.setType("pack");
        product.setAddedTime(new Date());
        item.setProduct(product);
        List<String> events = new ArrayList<>();
        BroadcastManager.getInstance().registerReceiver(new SimpleBroadcastReceiver((c, i) -> events.add(i.getAction())),
                SimpleBroadcastReceiver.createIntentFilter());

        // startPackDownload only records a start intent on the shadow application, because
        // Robolectric does not run services itself; the test takes that intent and creates and
        // starts the service by hand.
        PackDownloaderService.startPackDownload(item);
        Intent start = shadowOf(app).getNextStartedService();
        Robolectric.buildService(PackDownloaderService.class, start).create().startCommand(0, 1);
        // The deadline continues from the verify deadline, allowing up to 15 more seconds; a
        // failure broadcast also ends the wait, so a failed download fails fast at the assertion
        // below.
        while (!events.contains("com.ximad.mpuzzle.action.DOWNLOAD_FINISH")
                && !events.contains("com.ximad.mpuzzle.action.FAIL_DOWNLOAD") && System.currentTimeMillis() < deadline + 15000) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        assertTrue(events.contains("com.ximad.mpuzzle.action.DOWNLOAD_FINISH"));
        PackagesRepository repository = AppComponentHolder.getInstance().getAppComponent().getPackagesRepository();
        ContentPackage installed = null;
        // get() blocks until the worker returns the list and rethrows any repository error as an
        // ExecutionException.
        for (ContentPackage pack : db.submit(repository::getAllPackages).get()) {
            // The pack is found by id 1, the product's category id, not by its product id 101.
            if (pack instanceof DownloadablePackage && Long.valueOf(1).equals(((DownloadablePackage) pack).getId())) {
                installed = pack;
            }
        }
        assertNotNull("pack installed under its product's category", installed);
        assertEquals("title from the archive's l10n.json", "Animals", installed.getTitle().get("en"));
        assertEquals("one puzzle per numbered folder of the archive", 4, installed.getPuzzles().size());
        Puzzle first = installed.getPuzzles().get(0);
        assertEquals("0000", first.getFolderName());
        assertEquals("Animals 1", first.getNameInfo().get("en"));
        // Puzzles come back in folder order, so the first one is folder "0000", and its preview
        // must exist as a real unpacked file.
        assertTrue("the puzzle's picture is unpacked", UriUtils.toFile(first.getPreviewUri()).isFile());
    }

    @Test
    public void packWhoseArchiveIsNotServedGivesNoContent() {
        MaskDownloaderTest.goOnline(RuntimeEnvironment.getApplication());
        DownloadItem item = new DownloadItem("Missing", "00009999", AppBuildInfo.serverUrl + "packs/00009999.tar",
                "1", "ok", PackageFiles.getPackagesPath(), PurchaseType.FREE.toString());

        assertNull("a failed download is no content to install", new PackContentDownloader().load(item, (cur, total, percent) -> { }));
    }
}
