/*
 * Drives the inbox end to end. It resets RequestManager's singleton, starts StandInServer and
 * launches a registered adult's app. The test opens home, waits for the top bar's bell to become
 * visible, taps it and waits for NotificationsDialogFragment. The list's texts are polled until
 * both the Welcome and Landscapes messages appear. Then the close view in the row holding
 * Landscapes is tapped, and the list is polled until Welcome alone remains. Because setUp pauses
 * the Choreographer, frame callbacks run only as RunningApp steps the clock.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import server.StandInServer;
import testing.Finger;

/**
 * The top bar's bell, shown on home, opens the inbox, which lists the server's messages;
 * a row's delete removes its message.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsDialogFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A request manager left by an earlier test keeps that test's login controller, so this
        // start's post-login setup (the messages sync among it) would never run.
        java.lang.reflect.Field requests = api.request.RequestManager.class.getDeclaredField("INSTANCE");
        requests.setAccessible(true);
        requests.set(null, null);
        server = StandInServer.start();
        RunningApp.online();
        // The bell's unread badge pulses for ever: frames come only as the clock is moved on.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bellOpensInboxWithMessages() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = RunningApp.launch(null);
        RunningApp.step(activity::getContentFragment);
        HomeScreen.open(activity);
        View bell = activity.getTopBarFragment().requireView().findViewById(R.id.notifications);
        assertTrue("bell shown on home", RunningApp.until(() -> bell.getVisibility() == View.VISIBLE));
        Finger.tap(bell);
        NotificationsDialogFragment inbox = RunningApp.step(() -> RunningApp.find(activity, NotificationsDialogFragment.class));
        assertNotNull("inbox shown", inbox);
        View list = inbox.requireView().findViewById(R.id.notifications_list);
        // The lambda returns the flattened text only once both labels are in it, and null
        // otherwise; the assertNotNull below treats a null result as the messages never being
        // listed.
        String shown = RunningApp.step(() -> {
            String found = texts(list);
            return found.contains("Welcome;") && found.contains("Landscapes;") ? found : null;
        });
        assertNotNull("messages listed: " + texts(list), shown);

        // the player deletes the Landscapes message by its row's delete
        View row = null;
        // Every child is scanned without stopping at the first hit, so the last row whose texts
        // contain a label ending in "Landscapes" is the one kept.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (texts(((ViewGroup) list).getChildAt(i)).contains("Landscapes;")) {
                row = ((ViewGroup) list).getChildAt(i);
            }
        }
        // R.id.close is looked up inside the chosen row, so the tap reaches that message's own
        // delete and not a close control elsewhere in the dialog.
        Finger.tap(row.findViewById(R.id.close));
        // Both parts must hold, so emptying the whole list or removing the wrong row fails the
        // check just as a row that stays would.
        assertNotNull("its row removed, the others kept: " + texts(list), RunningApp.step(() -> {
            String left = texts(list);
            return left.contains("Welcome;") && !left.contains("Landscapes;") ? left : null;
        }));
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + ";";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
