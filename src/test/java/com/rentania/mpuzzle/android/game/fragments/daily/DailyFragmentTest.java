/*
 * Tests the daily puzzle calendar as the "365" deep link opens it. setUp makes the device report a
 * validated internet connection and pauses the choreographer, so frames only advance as the test's
 * helpers step the clock. The test checks the month label, taps buy, and runs the pack download
 * service by hand through downloadStartedPack, because Robolectric runs no services itself. It
 * then waits for the day grid to fill and taps another month in the carousel. The two public
 * static helpers are shared with other daily tests, which call them in the same order:
 * validatedNetwork in setUp, and downloadStartedPack after the buy tap.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.market.downloader.PackDownloaderService;
import com.rentania.mpuzzle.android.market.downloader.PackType;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

import app.daily2.DailyDay;
import app.download.DownloadItem;
import server.StandInServer;
import testing.Finger;

/**
 * The "365" deep link opens the daily puzzle calendar as the screen in place (the device
 * is online, so the daily router does not show the no-internet page); it offers the month's daily
 * pack, and downloading it fills the day grid with the month's days. A player who has had the month
 * panel (DailyPackManager shows a first-time player only the current month) moves to November in
 * the month carousel.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyFragmentTest {

    /**
     * Started before the network is set up and before the app launches, and stopped after each
     * test.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Must come before launch, because the daily router reads the capabilities when it decides
        // which page to show.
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
        // Has to be set before launch; otherwise the player counts as first-time and the carousel
        // holds only the current month.
        GamePreferences.getInstance().markDailyShowMonthPanel();
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = RunningApp.launch("sampleapp://365");
        // step keeps pumping until the content fragment in place is the calendar.
        assertTrue("daily calendar opened", RunningApp.step(() -> activity.getContentFragment() instanceof DailyFragment));
        View calendar = activity.getContentFragment().requireView();
        TextView month = calendar.findViewById(R.id.label_central);
        // The label is empty until the month data arrives, so the test waits for text before it
        // compares it.
        assertTrue("month shown", RunningApp.step(() -> month.getText().length() > 0));
        assertEquals("December 2026", month.getText().toString());

        Finger.tap(calendar.findViewById(R.id.buy_button));
        // The buy tap only records the service start, and this runs it until the daily pack's
        // download has started.
        downloadStartedPack();
        RecyclerView days = calendar.findViewById(R.id.daysRecycler);
        // The grid holds one item per day once the pack is in, so 31 items means the whole month
        // is shown.
        assertTrue("the month's days shown", RunningApp.step(() -> days.getAdapter().getItemCount() == 31));

        RecyclerView months = calendar.findViewById(R.id.monthRecycler);
        assertEquals(View.VISIBLE, months.getVisibility());
        // Reads the carousel's month list from its adapter to find where the earlier month sits.
        List<DailyDay> carousel = ((MonthsAdapter) months.getAdapter()).getMonths();
        int november = -1;
        // The scan keeps the last matching index and leaves -1 if no subtitle matches.
        for (int i = 0; i < carousel.size(); i++) {
            if ("November 2026".equals(carousel.get(i).getSubtitle())) {
                november = i;
            }
        }
        assertTrue("November in the carousel", november >= 0);
        // Copied into an effectively final local, because the lambda below cannot capture the
        // reassigned november.
        int position = november;
        // findViewByPosition returns null until that row is laid out, so step keeps polling.
        View novemberView = RunningApp.step(() -> months.getLayoutManager().findViewByPosition(position));
        Finger.tap(novemberView);
        // contentEquals compares the CharSequence directly, so the label's text needs no toString.
        assertTrue("November shown", RunningApp.step(() -> "November 2026".contentEquals(month.getText())));
    }

    /**
     * Runs the pack download service for each pack the app has started downloading (Robolectric
     * starts no service itself; home's campaign gifts may come first) until the daily pack's.
     */
    public static void downloadStartedPack() throws InterruptedException {
        // A Boolean lets the lambda return null, which means keep stepping, while the download
        // intents are still being queued.
        Boolean daily = RunningApp.step(() -> {
            // Each getNextStartedService call removes one recorded intent, so the loop drains
            // every start made so far.
            for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                // Other started services are skipped; only PackDownloaderService intents are run.
                if (PackDownloaderService.class.getName().equals(next.getComponent().getClassName())) {
                    // Builds the service with the recorded intent and runs its create and start
                    // command, as the system would.
                    Robolectric.buildService(PackDownloaderService.class, next).create().startCommand(0, 1);
                    // The pack is read from the "pack" entry inside the "item" bundle of the same
                    // intent.
                    DownloadItem pack = (DownloadItem) next.getBundleExtra("item").getSerializable("pack");
                    // Packs downloaded earlier, such as campaign gifts, are run but do not end the
                    // wait.
                    if (pack.getPackType() == PackType.DAILY) {
                        return true;
                    }
                }
            }
            // null makes step call the lambda again, so a daily download started later is still
            // picked up.
            return null;
        });
        assertNotNull("daily pack download started", daily);
    }

    /** The device's network reaches the internet and the system has validated it (the daily router asks). */
    public static void validatedNetwork() {
        // Casting to ConnectivityManager is what lets Robolectric's shadow set the capabilities
        // below.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // Both the internet and validated capabilities are added, because the router reads both.
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to the active network, which is the one the app asks
        // about.
        Shadows.shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }
}
