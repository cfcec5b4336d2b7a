/*
 * Checks that a receiver registered with SimpleBroadcastReceiver's filter gets start, progress and
 * failure events with their extras, and gets nothing sent after it unregisters.
 */
package com.rentania.utils;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.download.BroadcastDownloadEvents;
import broadcast.BroadcastManager;

/**
 * A screen's receiver, registered the way DailyFragment/ProductFragment do, gets the download
 * events the pack downloader sends, with the item id and progress.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleBroadcastReceiverTest {

    @Test
    public void forwardsDownloadEventsToTheScreen() {
        List<Intent> received = new ArrayList<>();
        // The receiver only forwards each intent to the lambda, which collects them in order.
        SimpleBroadcastReceiver receiver = new SimpleBroadcastReceiver((context, intent) -> received.add(intent));
        BroadcastManager.getInstance().registerReceiver(receiver, SimpleBroadcastReceiver.createIntentFilter());

        BroadcastDownloadEvents events = new BroadcastDownloadEvents();
        events.sendStart("00000103");
        // Arguments are current 10, total 100, percent 42 and the item id; only the percent is
        // checked below.
        events.sendProgress(10, 100, 42, "00000103");
        events.sendFailure("00000103");
        // Idling the main looper delivers the queued broadcasts before the receiver is removed.
        ShadowLooper.idleMainLooper();
        BroadcastManager.getInstance().unregisterReceiver(receiver);
        // Sent after unregistering, so the finish event is never received and the count stays at
        // 3.
        events.sendFinish("00000103");
        ShadowLooper.idleMainLooper();

        assertEquals(3, received.size());
        assertEquals("com.ximad.mpuzzle.action.DOWNLOAD_START", received.get(0).getAction());
        assertEquals("com.ximad.mpuzzle.action.DOWNLOAD_UPDATE", received.get(1).getAction());
        // -1 is only the default if the progress extra is missing.
        assertEquals(42, received.get(1).getIntExtra("com.ximad.mpuzzle.extra.PROGRESS", -1));
        assertEquals("com.ximad.mpuzzle.action.FAIL_DOWNLOAD", received.get(2).getAction());
        // Every delivered event carries the same item id as its ID extra.
        for (Intent intent : received) {
            assertEquals("00000103", intent.getStringExtra("com.ximad.mpuzzle.extra.ID"));
        }
    }
}
