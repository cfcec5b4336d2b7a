package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.MainActivityStartTest;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.constansts.AppBuildInfo;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.FeedItem2;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogConfirmDelete;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeed;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentUserPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedFragment;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedFragmentTest;
import com.rentania.mpuzzle.database.PackagesRepository;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import api.request.UserSession;
import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import server.StandInServer;
import testing.Finger;

/**
 * On a fresh install the community feed is the first screen; its tabs are Best, My puzzles
 * and Friends (Downloads only once a community puzzle is downloaded), and the Best tab lists the
 * puzzles other players shared, without storing them as downloads; a puzzle downloaded from its
 * detail brings the Downloads tab, which lists that puzzle only.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentFeedTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The feed's puzzle lists are a process-wide cache; a new process starts without the
        // previous test's puzzles.
        api.request.SoPuzzleCache.clear();
        // The request manager is a process singleton holding the app it was made in; an earlier
        // test's app must not receive this app's answers.
        java.lang.reflect.Field instance = api.request.RequestManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        com.facebook.AccessToken.setCurrentAccessToken(null);
        server.stop();
    }

    @Test
    public void bestTabListsSharedPuzzles() throws Exception {
        shareAs("other-player");
        shareAs("someone-else");
        RunningApp.online();
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = RunningApp.mainActivity();
        // the feed, as home's menu opens it (MainNavigator.openMainMenu)
        activity.getNavigation().openResults(null);
        FragmentFeed feed = RunningApp.await(() -> RunningApp.find(activity, FragmentFeed.class));
        assertNotNull("the feed shown", feed);

        androidx.recyclerview.widget.RecyclerView tabs = feed.requireView().findViewById(com.rentania.mpuzzle.cn.R.id.feed_tabs);
        assertEquals("Best, My puzzles, Friends", 3, tabs.getAdapter().getItemCount());

        FragmentFeedPuzzles best = RunningApp.await(() -> RunningApp.find(activity, FragmentFeedPuzzles.class));
        assertNotNull("best tab placed", best);
        String listed = RunningApp.await(() -> {
            for (FeedItem2 item : best.mAdapter.getData()) {
                if (item.getType() == FeedItem2.ItemType.PUZZLE && item.getPuzzle() != null) {
                    return item.getPuzzle().getUserId();
                }
            }
            return null;
        });
        // newest first, by the second of the share: either of the two may lead
        assertTrue("a shared puzzle is listed: " + listed, "other-player".equals(listed) || "someone-else".equals(listed));
        // a puzzle only looked at is not downloaded: Downloads stays empty and hidden
        PackagesRepository packages = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent()).getPackagesRepository();
        assertEquals(0, (int) Single.fromCallable(() -> packages.getSocialPuzzles().size()).subscribeOn(Schedulers.io()).blockingGet());
        assertEquals(3, tabs.getAdapter().getItemCount());

        // one of the two puzzles is downloaded from its detail (a tap on the picture shows Download)
        RecyclerView grid = best.requireView().findViewById(com.rentania.mpuzzle.cn.R.id.feed_puzzles);
        int first = best.mAdapter.getData().indexOf(RunningApp.await(() -> {
            for (FeedItem2 item : best.mAdapter.getData()) {
                if (item.getType() == FeedItem2.ItemType.PUZZLE) return item;
            }
            return null;
        }));
        String downloaded = best.mAdapter.getItem(first).getPuzzle().getId();
        Finger.tap(shownItem(grid, first));
        DetailFeedFragment detail = RunningApp.await(() -> RunningApp.find(activity, DetailFeedFragment.class));
        assertNotNull("the puzzle's detail shown", detail);
        RecyclerView list = detail.requireView().findViewById(com.rentania.mpuzzle.cn.R.id.list);
        int row = RunningApp.await(() -> {
            int centre = detail.getCenterItemPosition();
            return centre >= 0 ? centre : null;
        });
        Finger.tap(shownItem(list, row).findViewById(com.rentania.mpuzzle.cn.R.id.image_cover));
        RunningApp.settle(200);
        Finger.tap(shownItem(list, row).findViewById(com.rentania.mpuzzle.cn.R.id.btn_download));
        assertTrue("the download is stored", RunningApp.until(() -> Single.fromCallable(() -> packages.getSocialPuzzles().size())
                .subscribeOn(Schedulers.io()).blockingGet() == 1));
        activity.getOnBackPressedDispatcher().onBackPressed();

        // back in the feed (its view made again), the Downloads tab lists the downloaded puzzle only
        assertTrue("Downloads tab added", RunningApp.until(() -> RunningApp.find(activity, DetailFeedFragment.class) == null
                && ((RecyclerView) feed.requireView().findViewById(com.rentania.mpuzzle.cn.R.id.feed_tabs)).getAdapter().getItemCount() == 4));
        Finger.tap(shownItem(feed.requireView().findViewById(com.rentania.mpuzzle.cn.R.id.feed_tabs), 3));
        FragmentFeedPuzzles downloads = RunningApp.await(() -> {
            FragmentFeedPuzzles shown = RunningApp.find(activity, FragmentFeedPuzzles.class);
            return shown != null && shown != best && !shown.mAdapter.getData().isEmpty() ? shown : null;
        });
        assertNotNull("Downloads tab shown", downloads);
        RunningApp.settle(200);
        StringBuilder listedIds = new StringBuilder();
        for (FeedItem2 item : downloads.mAdapter.getData()) {
            if (item.getType() == FeedItem2.ItemType.PUZZLE) listedIds.append(item.getPuzzle().getId());
        }
        assertEquals(downloaded, listedIds.toString());
    }

    /**
     * A player signed in to Facebook (token and e-mail known at the start, so the
     * game session is a Facebook one) finds their own shared puzzle in My puzzles, and only it; a
     * long press selects it, and Delete with its confirmation unshares it.
     */
    @Test
    public void myPuzzlesListsAndDeletesOwnPuzzle() throws Exception {
        RunningApp.online();
        MainActivityStartTest.prepareDevice();
        DetailFeedFragmentTest.signInFacebook();
        AppComponentHolder.getInstance().getAppComponent().getSocialSession().setEmail("player@example.com");
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("session with the game server", RunningApp.until(() -> UserSession.getInstance().getToken2() != null));
        String me = UserSession.getInstance().getToken2();
        shareAs(me);
        shareAs("other-player");
        activity.getNavigation().openResults(null);
        FragmentFeed feed = RunningApp.await(() -> RunningApp.find(activity, FragmentFeed.class));
        FragmentFeedPuzzles best = RunningApp.await(() -> RunningApp.find(activity, FragmentFeedPuzzles.class));
        Finger.tap(shownItem(feed.requireView().findViewById(com.rentania.mpuzzle.cn.R.id.feed_tabs), 1));
        FragmentFeedPuzzles mine = RunningApp.await(() -> {
            FragmentFeedPuzzles shown = RunningApp.find(activity, FragmentFeedPuzzles.class);
            return shown != null && shown != best && ownPuzzles(shown, me) > 0 ? shown : null;
        });
        assertNotNull("My puzzles lists the player's puzzle", mine);
        assertEquals(1, ownPuzzles(mine, me));

        RecyclerView grid = mine.requireView().findViewById(com.rentania.mpuzzle.cn.R.id.feed_puzzles);
        int position = 0;
        while (mine.mAdapter.getItem(position).getType() != FeedItem2.ItemType.PUZZLE) position++;
        // a first No keeps the puzzle; a Yes offline only ends the selection, in the feed; the
        // third time it is confirmed
        for (int step = 0; step < 3; step++) {
            shownItem(grid, position).performLongClick();
            DialogConfirmDelete delete = RunningApp.await(() -> RunningApp.find(activity, DialogConfirmDelete.class));
            assertNotNull("delete mode offered", delete);
            Finger.tap(delete.requireView().findViewById(com.rentania.mpuzzle.cn.R.id.btnDelete));
            ConfirmPopupFragment confirm = RunningApp.await(() -> {
                for (androidx.fragment.app.Fragment shown : mine.getChildFragmentManager().getFragments()) {
                    if (shown instanceof ConfirmPopupFragment && shown.getView() != null) return (ConfirmPopupFragment) shown;
                }
                return null;
            });
            assertNotNull("deleting is confirmed first", confirm);
            if (step == 1) {
                android.net.ConnectivityManager manager = activity.getSystemService(android.net.ConnectivityManager.class);
                org.robolectric.Shadows.shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(),
                        org.robolectric.shadows.ShadowNetworkCapabilities.newInstance());
            }
            // the popup's buttons: No, then Yes
            Finger.tap(((android.view.ViewGroup) confirm.requireView().findViewById(com.rentania.mpuzzle.cn.R.id.buttons_container))
                    .getChildAt(step == 0 ? 0 : 1));
            assertTrue("the popup closes", RunningApp.until(() -> !confirm.isAdded()));
            RunningApp.online();
            assertTrue("still in the feed", feed.isAdded());
            assertEquals(step == 2 ? 0 : 1, ownPuzzles(mine, me));
        }
        assertTrue("the server no longer lists it", RunningApp.until(() -> !myServerPuzzles(me).contains(me)));
    }

    private static int ownPuzzles(FragmentFeedPuzzles tab, String me) {
        int count = 0;
        for (FeedItem2 item : tab.mAdapter.getData()) {
            if (item.getType() == FeedItem2.ItemType.PUZZLE && me.equals(item.getPuzzle().getUserId())) count++;
        }
        return count;
    }

    /** The player's shared puzzles, as the server lists them. */
    private static String myServerPuzzles(String token) {
        try {
            String data = "{\"commands\":[{\"command\":\"get_my_all_puzzles\",\"args\":{}}]}";
            return post("c2s", "application/x-www-form-urlencoded", "token=" + token + "&data=" + URLEncoder.encode(data, "UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The view of the list's item at position, scrolled into sight. */
    private static View shownItem(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        return RunningApp.await(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder != null ? holder.itemView : null;
        });
    }

    /**
     * The avatar on a feed puzzle's detail opens its author's screen, which lists that author's
     * puzzles only, 40 a page, the next page once the list is scrolled to its end.
     */
    @Test
    public void authorScreenListsTheAuthorsPuzzlesPageByPage() throws Exception {
        for (int i = 0; i < 41; i++) {
            shareAs("other-player");
        }
        shareAs("someone-else");
        RunningApp.online();
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = RunningApp.mainActivity();
        // the feed, as home's feed tab opens it (MainNavigator.openMainMenu)
        activity.getNavigation().openResults(null);
        FragmentFeedPuzzles best = RunningApp.await(() -> RunningApp.find(activity, FragmentFeedPuzzles.class));
        RecyclerView grid = best.requireView().findViewById(com.rentania.mpuzzle.cn.R.id.feed_puzzles);
        Integer position = RunningApp.await(() -> {
            for (int i = 0; i < best.mAdapter.getItemCount(); i++) {
                FeedItem2 item = best.mAdapter.getItem(i);
                if (item.getType() == FeedItem2.ItemType.PUZZLE && "other-player".equals(item.getPuzzle().getUserId())) {
                    return i;
                }
            }
            return null;
        });
        assertNotNull("a puzzle of the author is listed", position);
        // the Best tab shows no avatars: the puzzle's detail shows its author's
        Finger.tap(shownItem(grid, position));
        DetailFeedFragment detail = RunningApp.await(() -> RunningApp.find(activity, DetailFeedFragment.class));
        assertNotNull("the puzzle's detail shown", detail);
        RecyclerView rows = detail.requireView().findViewById(com.rentania.mpuzzle.cn.R.id.list);
        int row = RunningApp.await(() -> {
            int centre = detail.getCenterItemPosition();
            return centre >= 0 ? centre : null;
        });
        Finger.tap(shownItem(rows, row).findViewById(com.rentania.mpuzzle.cn.R.id.profile_image));

        FragmentUserPuzzles author = RunningApp.await(() -> RunningApp.find(activity, FragmentUserPuzzles.class));
        assertNotNull("the author's screen is shown", author);
        assertEquals("the first page", Integer.valueOf(40), RunningApp.await(() -> authorsPuzzles(author, 40)));
        RecyclerView list = author.requireView().findViewById(com.rentania.mpuzzle.cn.R.id.feed_puzzles);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertEquals("the next page", Integer.valueOf(41), RunningApp.await(() -> authorsPuzzles(author, 41)));
    }

    /** The count of puzzles listed once it reaches expected, all of them the author's; else null. */
    private static Integer authorsPuzzles(FragmentUserPuzzles author, int expected) {
        int count = 0;
        for (FeedItem2 item : author.mAdapter.getData()) {
            if (item.getType() == FeedItem2.ItemType.PUZZLE) {
                assertEquals("other-player", item.getPuzzle().getUserId());
                count++;
            }
        }
        return count >= expected ? count : null;
    }

    /**
     * Another player shares a puzzle image to the whole feed, the way the app does: the image is
     * uploaded (puzzle_create), then the share command gives it its title and share settings.
     */
    public static void shareAs(String token) throws Exception {
        String boundary = "----feedtest";
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"image\"; filename=\"p.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\njpeg\r\n--" + boundary + "--\r\n";
        JSONObject created = new JSONObject(post("api/social/puzzle_create/?token=" + token,
                "multipart/form-data; boundary=" + boundary, body));
        String share = "{\"commands\":[{\"command\":\"puzzle_share_friends\",\"args\":{\"identifier\":\""
                + created.getString("identifier") + "\",\"title\":\"Shared\",\"userinfo\":{\"name\":\"" + token
                + "\"},\"share\":{\"share_all\":true,\"share_world\":true,\"network\":\"so\"}}}]}";
        post("c2s", "application/x-www-form-urlencoded",
                "token=" + token + "&data=" + URLEncoder.encode(share, "UTF-8"));
    }

    private static String post(String path, String contentType, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppBuildInfo.serverUrl + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
