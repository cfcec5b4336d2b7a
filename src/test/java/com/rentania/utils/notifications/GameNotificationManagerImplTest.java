/*
 * Builds the notifications inbox over a real activity, a preferences store and the app's data
 * controller. It then loads server events, reads the inbox list and the unread state, and removes
 * one entry. Results arrive asynchronously on two observables, so each emission is collected into
 * a list and waitFor polls while idling the main looper. The second load repeats one message id to
 * check duplicates, and the removal uses an item read before that load.
 */
package com.rentania.utils.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage;
import com.rentania.mpuzzle.android.entities.PromoItem;
import com.rentania.mpuzzle.android.social.objects.SoResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.di2.AppComponent;
import app.di2.AppComponentHolder;

/**
 * The notifications inbox: social events from the server (comments, likes on the player's
 * puzzles) become stored inbox notifications, shown newest first and marked unread; an event
 * already stored or of an unknown kind is dropped; a removed notification leaves the inbox. Built
 * as MainActivityModule builds it, over the app's preferences and database.
 */
@RunWith(RobolectricTestRunner.class)
public class GameNotificationManagerImplTest {

    /**
     * Parses JSON with Gson so the SoResponse is filled the way a server reply would fill it; only
     * the message id and type vary, and every event points at the same puzzle "p1" owned by "me".
     */
    private static SoResponse event(String msgId, String type) {
        return new Gson().fromJson("{\"msg_id\":\"" + msgId + "\",\"msg\":{\"type\":\"" + type + "\",\"content\":"
                + "{\"puzzle\":{\"identifier\":\"p1\",\"user_id\":\"me\",\"network\":\"device\"}}}}", SoResponse.class);
    }

    @Test
    public void serverEventsBecomeUnreadInboxNotifications() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppComponent app = AppComponentHolder.getInstance().getAppComponent();
        GameNotificationManager inbox = new GameNotificationManagerImpl(
                Robolectric.buildActivity(MainActivity.class).get(),
                new NotificationRepository(new SharedPrefsStorage(context, "notify_prefs"), app.getDataController()),
                app.getPackagesRepository());
        List<List<PromoItem>> published = new ArrayList<>();
        List<Boolean> unread = new ArrayList<>();
        // Subscribing before the first load captures every emission; each emission holds the items
        // one load added, not the whole inbox.
        inbox.getNotificationsObservable().subscribe(published::add);
        inbox.getEnabledObservable().subscribe(unread::add);

        // Of these three events, the one with an unknown type should be dropped, leaving two.
        inbox.loadSoNotifications(Arrays.asList(event("1700000000_1", "comment"),
                event("1700000500_2", "puzzle_like"), event("1700000600_3", "no_such_kind")));
        // Loading completes away from the test thread, so the first batch has to be awaited.
        waitFor(() -> !published.isEmpty());
        assertEquals(2, published.get(0).size());

        List<PromoItem> shown = inbox.getNotifications();
        assertEquals(2, shown.size());
        assertEquals("newest first", PromoItem.PromoType.SO_LIKE_WAS_ADDED, shown.get(0).getPromoType());
        assertEquals(PromoItem.PromoType.SO_COMMENT_WAS_ADDED, shown.get(1).getPromoType());
        // The unread state is published only after this call, which is why a second wait follows.
        inbox.refreshEnabledState();
        waitFor(() -> !unread.isEmpty());
        assertTrue("unread badge", unread.get(0));

        // The same event again adds nothing; only the new one is added.
        inbox.loadSoNotifications(Arrays.asList(event("1700000000_1", "comment"), event("1700000700_4", "comment")));
        waitFor(() -> published.size() == 2);
        // A second emission with one item shows the repeated id was skipped and only the new
        // comment was stored, taking the inbox from 2 to 3 entries.
        assertEquals(1, published.get(1).size());
        assertEquals(3, inbox.getNotifications().size());

        // shown.get(0) is the like read before the second load; removing it leaves the three
        // comments minus none, so two... only the comments remain.
        inbox.removeNotification(shown.get(0));
        List<PromoItem> left = inbox.getNotifications();
        assertEquals(2, left.size());
        assertTrue(left.stream().noneMatch(n -> n.getPromoType() == PromoItem.PromoType.SO_LIKE_WAS_ADDED));
    }

    /**
     * Checks the condition every 20 ms for up to 10 s, running pending main-looper tasks each
     * round so posted callbacks can fire; the final assertion fails if the condition never held.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("done in time", done.getAsBoolean());
    }
}
