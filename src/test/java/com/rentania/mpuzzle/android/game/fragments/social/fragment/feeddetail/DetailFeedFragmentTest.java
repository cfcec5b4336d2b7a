/*
 * Covers liking a puzzle from its detail. Another player's puzzle is shared through
 * FragmentFeedTest.shareAs, the app opens the feed, and the player is signed in with Facebook. A
 * tap on the puzzle's card opens DetailFeedFragment, where a tap on the likes button must show 1
 * at once, and the server's best-puzzles list must then report 1 like. signInFacebook sets a
 * Facebook token directly in the SDK and is shared with the other feed tests. serverLikes reads
 * the like count back with a raw c2s request that carries no token.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.constansts.AppBuildInfo;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.FeedItem2;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderPuzzle;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedTest;
import com.rentania.mpuzzle.cn.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import server.StandInServer;
import testing.Finger;

/**
 * A tap on a feed puzzle opens the detail list; a signed-in player's like is shown at once
 * and reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailFeedFragmentTest {

    /**
     * Started in setUp and stopped in tearDown, so the only shared puzzle on the server is this
     * test's.
     */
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
        // Writing null to the private static INSTANCE drops the request manager left by an earlier
        // test.
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // signInFacebook set the SDK's process-wide token, so it is cleared before the next test.
        AccessToken.setCurrentAccessToken(null);
        server.stop();
    }

    @Test
    public void likeFromDetailReachesServer() throws Exception {
        FragmentFeedTest.shareAs("other-player");
        RunningApp.online();
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = RunningApp.mainActivity();
        // the feed, as home's menu opens it (MainNavigator.openMainMenu)
        activity.getNavigation().openResults(null);
        // The player signs in after the feed opens. The like is tapped only after the wait below
        // sees a game-server session token.
        signInFacebook();
        assertTrue("session with the game server", RunningApp.until(() -> api.request.UserSession.getInstance().getToken2() != null));

        FragmentFeedPuzzles best = RunningApp.await(() -> RunningApp.find(activity, FragmentFeedPuzzles.class));
        RecyclerView grid = best.requireView().findViewById(R.id.feed_puzzles);
        // Position of the first PUZZLE item in the Best grid, or null while none is listed.
        Integer position = RunningApp.await(() -> {
            AdapterPuzzles adapter = (AdapterPuzzles) grid.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i).getType() == FeedItem2.ItemType.PUZZLE) {
                    return i;
                }
            }
            return null;
        });
        assertNotNull("shared puzzle listed", position);
        grid.scrollToPosition(position);
        // Only a HolderPuzzle counts, so a holder of another item type at that position is never
        // tapped.
        View card = RunningApp.await(() -> {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
            return holder instanceof HolderPuzzle ? holder.itemView : null;
        });
        assertNotNull("shared puzzle in the grid", card);
        Finger.tap(card);

        DetailFeedFragment detail = RunningApp.await(() -> RunningApp.find(activity, DetailFeedFragment.class));
        assertNotNull("detail list shown", detail);
        RecyclerView list = detail.requireView().findViewById(R.id.list);
        // The first laid-out child of the detail list is taken as the tapped puzzle's row; with
        // one shared puzzle it is the only row.
        View row = RunningApp.await(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        assertNotNull("the puzzle's row shown", row);
        Finger.tap(row.findViewById(R.id.btn_likes));
        // A short settle lets the tap be handled before the count is read. The row is then looked
        // up again as list.getChildAt(0).
        RunningApp.settle(200);
        android.widget.TextView count = list.getChildAt(0).findViewById(R.id.text_likes);
        assertEquals("like shown at once", "1", count.getText().toString());
        // The server is polled until it reports exactly 1 like, because the like reaches it after
        // the count is already shown.
        assertEquals("like kept by the server", Integer.valueOf(1), RunningApp.await(() -> {
            int liked = serverLikes();
            return liked == 1 ? liked : null;
        }));
    }

    /**
     * Builds a token for the app id found in resources, granting public_profile, email and
     * user_friends with no declined or expired permissions. It expires 3600000 ms (one hour) from
     * now and was refreshed now. setCurrentAccessToken makes it the process-wide token, which each
     * test's tearDown clears.
     */
    public static void signInFacebook() {
        String appId = RuntimeEnvironment.getApplication().getString(R.string.facebook_app_id);
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", appId, "fb-user-1",
                Arrays.asList("public_profile", "email", "user_friends"), Collections.emptyList(),
                Collections.emptyList(), AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 3600000L), new Date(), null));
    }

    /** Likes of the most-liked shared puzzle, as the server keeps them. */
    private static int serverLikes() {
        // Sends get_world_best_puzzles without a token and reads
        // returns[0].return.puzzless[0].likes. Only the first listed puzzle is read, which is the
        // one shared here because the test shares a single puzzle. Any failure, including a
        // missing key, is rethrown unchecked.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppBuildInfo.serverUrl + "c2s").openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String data = "{\"commands\":[{\"command\":\"get_world_best_puzzles\",\"args\":{}}]}";
            try (OutputStream out = c.getOutputStream()) {
                out.write(("data=" + URLEncoder.encode(data, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return answer.getJSONArray("returns").getJSONObject(0).getJSONObject("return")
                        .getJSONArray("puzzless").getJSONObject(0).getInt("likes");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
