package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.InfoPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.FeedItem2;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedFragmentTest;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import testing.Finger;

/**
 * The feed's Friends tab shows the friends strip to a player signed in with Facebook.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentFeedFriendsTest {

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
        AccessToken.setCurrentAccessToken(null);
        server.stop();
    }

    @Test
    public void friendsTabShowsStripWhenSignedIn() throws Exception {
        RunningApp.online();
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = RunningApp.mainActivity();
        // the feed, as home's menu opens it (MainNavigator.openMainMenu)
        activity.getNavigation().openResults(null);
        assertTrue("session with the game server", RunningApp.until(() -> api.request.UserSession.getInstance().getToken2() != null));
        FragmentFeed feed = RunningApp.await(() -> RunningApp.find(activity, FragmentFeed.class));
        assertNull("no strip before the Friends tab", RunningApp.find(activity, FragmentFeedFriends.class));
        DetailFeedFragmentTest.signInFacebook();

        RecyclerView tabs = feed.requireView().findViewById(R.id.feed_tabs);
        // Best, My puzzles, Friends
        tabs.scrollToPosition(2);
        RecyclerView.ViewHolder friendsTab = RunningApp.await(() -> tabs.findViewHolderForAdapterPosition(2));
        Finger.tap(friendsTab.itemView);

        FragmentFeedFriends strip = RunningApp.await(() -> RunningApp.find(activity, FragmentFeedFriends.class));
        assertNotNull("friends strip shown", strip);
        assertNotNull(strip.requireView().findViewById(R.id.feed_friends));

        // the empty friends feed offers an invitation: a tap shows its text, the account's e-mail kept
        social2.SocialSession session = app.di2.AppComponentHolder.getInstance().getAppComponent().getSocialSession();
        session.setEmail("player@example.com");
        RecyclerView grid = strip.requireParentFragment().requireView().findViewById(R.id.feed_puzzles);
        Integer invite = RunningApp.await(() -> {
            for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
                if (((AdapterPuzzles) grid.getAdapter()).getItem(i).getType() == FeedItem2.ItemType.FOOTER_INVITE_FRIENDS_FACEBOOK) return i;
            }
            return null;
        });
        grid.scrollToPosition(invite);
        Finger.tap(RunningApp.await(() -> grid.findViewHolderForAdapterPosition(invite)).itemView.findViewById(R.id.buttonInvite));
        assertNotNull("invitation shown", RunningApp.await(() -> RunningApp.find(activity, InfoPopupFragment.class)));
        assertEquals("player@example.com", session.getEmail());
    }

    @Test
    public void openingFeedKeepsPlayerWithLoadedFriendsSignedIn() throws Exception {
        RunningApp.online();
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = RunningApp.mainActivity();
        DetailFeedFragmentTest.signInFacebook();
        // the friends the Graph API gave this session before the feed opens
        java.lang.reflect.Method setFriends = social2.FacebookSession.class.getDeclaredMethod("setFriends", java.util.List.class);
        setFriends.setAccessible(true);
        setFriends.invoke(app.di2.AppComponentHolder.getInstance().getAppComponent().getSocialSession(), java.util.Collections.emptyList());
        activity.getNavigation().openResults(null);
        assertNotNull("feed shown", RunningApp.await(() -> RunningApp.find(activity, FragmentFeed.class)));
        assertNotNull("still signed in with Facebook", AccessToken.getCurrentAccessToken());
    }
}
