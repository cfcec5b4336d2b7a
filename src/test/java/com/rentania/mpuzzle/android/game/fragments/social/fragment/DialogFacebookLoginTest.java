/*
 * Drives the real app under Robolectric against a StandInServer made fresh for each test. A
 * registered, online player who has seen the start notices opens the community feed, finds the add
 * tile in the Best grid and taps its button. The Facebook login prompt must then appear with the
 * sign-in title and close after a tap on connect. The withText helper searches a dialog's view
 * tree for the TextView that shows a given string, so the prompt is checked by what it shows
 * rather than by view ids.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.FeedItem2;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedPuzzles;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import testing.Finger;

/**
 * Login prompt: a player who is not signed in taps the feed's add button; the feed asks
 * them to sign in with the Facebook login prompt, which closes on "connect".
 */
@RunWith(RobolectricTestRunner.class)
public class DialogFacebookLoginTest {

    /**
     * Started in setUp and stopped in tearDown, so each test talks to its own server.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addWithoutSignInAsksToLogIn() throws Exception {
        // The app's state is prepared before the activity is made; no Facebook token is set
        // anywhere in this test, so the player taps add while not signed in.
        RunningApp.online();
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = RunningApp.mainActivity();
        // the feed, as home's menu opens it (MainNavigator.openMainMenu)
        activity.getNavigation().openResults(null);
        FragmentFeedPuzzles best = RunningApp.await(() -> RunningApp.find(activity, FragmentFeedPuzzles.class));
        assertNotNull("feed's Best tab shown", best);
        RecyclerView grid = best.requireView().findViewById(R.id.feed_puzzles);
        // The add tile is found by item type, not by a fixed position. It is scrolled to first
        // because findViewHolderForAdapterPosition gives null for an item with no bound view, and
        // null here means the tile is not shown yet.
        View add = RunningApp.await(() -> {
            AdapterPuzzles adapter = (AdapterPuzzles) grid.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i).getType() == FeedItem2.ItemType.BUTTON_ADD) {
                    grid.scrollToPosition(i);
                    RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
                    return holder != null ? holder.itemView : null;
                }
            }
            return null;
        });
        assertNotNull("add button in the Best tab", add);
        // The tap goes to the btn_add view inside the tile, not to the tile itself.
        Finger.tap(add.findViewById(R.id.btn_add));

        DialogFacebookLogin login = RunningApp.await(() -> RunningApp.find(activity, DialogFacebookLogin.class));
        assertNotNull("login prompt shown", login);
        String text = activity.getString(R.string.feed_login_popup_title);
        // The text is compared with the string resource, so the check follows whatever locale the
        // app resolves.
        assertNotNull("asks to sign in", RunningApp.await(() -> withText(login.requireView(), text)));
        Finger.tap(withText(login.requireView(), activity.getString(R.string.connect)));
        // The dialog counts as closed once find no longer returns it from the activity.
        assertTrue("closed on connect", RunningApp.until(() -> RunningApp.find(activity, DialogFacebookLogin.class) == null));
    }

    /**
     * Depth-first, pre-order search: a view is tested before its children, and the first match in
     * child order wins. contentEquals compares the shown CharSequence whether it is styled or not.
     * A view that is neither a TextView nor a ViewGroup, or a tree with no match, gives null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
