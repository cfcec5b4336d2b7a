/*
 * Drives the free pack page against a StandInServer that is started before each test and stopped
 * after it. Each test opens the page by the shoppack deep link for pack 00000210. download() then
 * taps Get, picks the matching PackDownloaderService intent out of the services the app asked
 * Robolectric to start, and runs that service itself. The tests then check three things: the page
 * leaves after the box animation, back pressed while the cap drops stops the later animation
 * stages, and a download that ends while the activity is stopped closes the page on return.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.MainActivityStartTest;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.market.downloader.PackDownloaderService;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadItem;
import broadcast.BroadcastManager;
import com.rentania.utils.SimpleBroadcastReceiver;
import server.StandInServer;
import testing.Finger;

/**
 * The link "shoppack/00000210" opens the free Garden pack's page; its Get downloads
 * the pack, and the page closes once the box is packed, as after a buy for coins.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductFragmentFreeDownloadTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        RunningApp.online();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void freePackDownloadClosesPage() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        // The pack id in the link is the same id that download() matches in the service intent's
        // DownloadItem.
        MainActivity activity = HomeScreen.launch("sampleapp://shoppack/00000210");
        ProductFragment page = download(activity);
        // await polls until the lambda holds; the page is removed only after its box animation has
        // run.
        assertTrue("the page closes", HomeScreen.await(() -> !page.isAdded()));
    }

    /**
     * Back while the box's cap drops (a stage whose end starts the next ones) leaves the page for
     * home, and no stage runs on.
     */
    @Test
    public void backDuringBoxAnimationLeavesPage() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.launch("sampleapp://shoppack/00000210");
        ProductFragment page = download(activity);
        // All three views are fetched while the page's view exists, because shine is read again
        // after the page has gone.
        View cap = page.requireView().findViewById(R.id.cap_container);
        View name = page.requireView().findViewById(R.id.animation_product_name);
        View shine = page.requireView().findViewById(R.id.shine);
        // This matches the middle of the drop: the cap is shown and has moved down far enough that
        // part of it is on screen, while the product name, a later stage, is not yet visible. For
        // example, with a cap bottom of 200, a translation of -250 keeps the cap fully above view,
        // while -150 satisfies the check.
        assertNotNull("the cap drops", HomeScreen.await(() ->
                cap.isShown() && cap.getTranslationY() > -cap.getBottom() && name.getVisibility() != View.VISIBLE ? cap : null));
        activity.onBackPressed();
        assertTrue("the page left", HomeScreen.await(() -> !page.isAdded()));
        assertNotNull("home shown", HomeScreen.await(() -> RunningApp.find(activity, PackageSelectorFragment.class)));
        // the shine's endless turn, a stage the cap's end starts, does not run on
        float turned = shine.getRotation();
        HomeScreen.run(1000);
        assertEquals(turned, shine.getRotation(), 0f);
    }

    /**
     * The pack's download ends while the app is in the background: back in it, the page closes at
     * once, and does not pack the box again.
     */
    @Test
    public void downloadEndedInBackgroundClosesPageOnReturn() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivityStartTest.prepareDevice();
        ShadowChoreographer.setPaused(true);
        // Building through an ActivityController lets the test pause, stop, restart and resume the
        // activity itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("sampleapp://shoppack/00000210"), RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        List<String> events = new ArrayList<>();
        // Every broadcast action seen through BroadcastManager is recorded, so the download's
        // finish can be observed while the activity is stopped.
        BroadcastManager.getInstance().registerReceiver(new SimpleBroadcastReceiver((c, i) -> events.add(i.getAction())),
                SimpleBroadcastReceiver.createIntentFilter());
        ProductFragment page = download(controller.get());
        View box = page.requireView().findViewById(R.id.box_animation);
        // The box must be visible before the activity is stopped, so the download was already
        // under way on screen.
        assertNotNull("the download shown", HomeScreen.await(() -> box.getVisibility() == View.VISIBLE ? box : null));
        // After pause and stop, the download finishes with the activity in the background.
        controller.pause().stop();
        // The recorded actions go into the failure message, to show what arrived instead.
        assertTrue("the pack downloaded: " + events, HomeScreen.await(() -> events.contains("com.ximad.mpuzzle.action.DOWNLOAD_FINISH")));
        controller.restart().resume();
        // One second is enough for the page to close at once, but not long enough for a box
        // animation to run again.
        HomeScreen.run(1000);
        assertFalse("the page closed", page.isAdded());
    }

    /** Takes the page's free pack (Get) and runs its download; the box animation starts. */
    private static ProductFragment download(MainActivity activity) throws Exception {
        // await gives null if the page never appears, which the assertion then reports.
        ProductFragment page = HomeScreen.await(() -> RunningApp.find(activity, ProductFragment.class));
        assertNotNull("pack page shown", page);
        // The Get button is returned only once it is visible, so the tap below reaches a shown
        // button.
        View get = HomeScreen.await(() -> {
            View button = page.requireView().findViewById(R.id.get);
            return button.getVisibility() == View.VISIBLE ? button : null;
        });
        assertNotNull("Get offered", get);
        Finger.tap(get);
        Application app = RuntimeEnvironment.getApplication();
        // Each getNextStartedService call removes one recorded intent. Intents for other services
        // or other packs are dropped, and the first intent for PackDownloaderService carrying pack
        // 00000210 is kept.
        Intent download = HomeScreen.await(() -> {
            Intent next;
            while ((next = Shadows.shadowOf(app).getNextStartedService()) != null) {
                if (PackDownloaderService.class.getName().equals(next.getComponent().getClassName())
                        && "00000210".equals(((DownloadItem) next.getBundleExtra("item").getSerializable("pack")).getItemId())) {
                    return next;
                }
            }
            return null;
        });
        assertNotNull("the free pack's download started", download);
        // Robolectric only records service starts, so the service is created and given the matched
        // intent here (flags 0, start id 1) to actually run the download.
        Robolectric.buildService(PackDownloaderService.class, download).create().startCommand(0, 1);
        return page;
    }
}
