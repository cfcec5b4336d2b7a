package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mopub.network.Networking;
import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.GameScreen;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.constansts.AppBuildInfo;
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoaderTest;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount.CollectionDiscountDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import testing.Finger;

/**
 * Home's guess card, which comes once the tutorial's pictures are stored, has its two
 * buttons worded; "choose" opens the random box, whose card, picked after its video, is credited.
 * The box closed, the next one waits its turn, so the card does not come back home.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogGuessCardTest {

    private StandInServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Clearing the request manager's static instance by reflection makes this start create a
        // new one rather than reuse one left by an earlier test.
        java.lang.reflect.Field requests = api.request.RequestManager.class.getDeclaredField("INSTANCE");
        requests.setAccessible(true);
        requests.set(null, null);
        server = StandInServer.start();
        RunningApp.online();
        RunningApp.registeredAdult();
        // MoPub's own request queue, made here first, sends its ad server's requests to the stand-in.
        Networking.clearForTesting();
        Networking.getRequestQueue(RuntimeEnvironment.getApplication(),
                url -> url.replace("https://ads.mopub.com/", AppBuildInfo.serverUrl));
    }

    @After
    public void tearDown() {
        GameScreen.stop(activity);
        // Cleared again so the queue built with the URL-rewriting function does not carry into
        // later tests.
        Networking.clearForTesting();
        server.stop();
    }

    @Test
    public void chooseOpensTheBoxWhoseCardIsCredited() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = HomeScreen.start();
        // the welcome's Play stores the tutorial's pictures
        Finger.tap(HomeScreen.await(() -> RunningApp.find(activity, WelcomeFragment.class)).requireView().findViewById(R.id.btn_play));
        assertNotNull("tutorial started", HomeScreen.await(() -> RunningApp.find(activity, GameFragment.class)));
        HomeScreen.open(activity);
        // the new player's discount offer comes first
        DialogGuessCard card = HomeScreen.await(() -> {
            HomeScreen.runPackDownloads();
            DialogFragment offer = RunningApp.find(activity, CollectionDiscountDialogFragment.class);
            if (offer != null && !offer.isRemoving()) {
                offer.dismiss();
            }
            return RunningApp.find(activity, DialogGuessCard.class);
        });
        assertNotNull("guess card shown at home", card);
        TextView choose = card.requireView().findViewById(R.id.choosePresent);
        // The labels are compared with English literals, so the test relies on the resources
        // resolving to English.
        assertEquals("Choose", choose.getText().toString());
        assertEquals("Skip", ((TextView) card.requireView().findViewById(R.id.skip)).getText().toString());
        CoinsManager coins = CoinsManager.getInstance();
        assertTrue("start's coins synced", RunningApp.synced(coins));
        // The balance is read only after the sync, so the later increase is the card's credit and
        // not the start's coins.
        int before = coins.getTotalCoins();

        Finger.tap(choose);
        DialogRandomBox box = HomeScreen.await(() -> RunningApp.find(activity, DialogRandomBox.class));
        assertNotNull("random box opened", box);
        // The button is looked up once it is shown; the clock then runs so it has slid into place
        // before the tap.
        View watch = shown(box, R.id.btn_video);
        // the video button slides in from the bottom as the cards are dealt: the player taps it in place
        HomeScreen.run(1000);
        Finger.tap(watch);
        Dialog video = HomeScreen.await(DialogAdLoaderTest::shownAd);
        assertNotNull("its video shown", video);
        // the player closes it by its close, which stands over the app's "watch a video" loader
        java.util.ArrayList<View> close = new java.util.ArrayList<>();
        // Views are matched by a content description containing "close". get(0) takes the first
        // match and throws if there is none.
        video.getWindow().getDecorView().findViewsWithText(close, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Finger.tap(close.get(0));
        ViewGroup scene = box.requireView().findViewById(R.id.scene_root);
        // coinsCard searches the scene again on every poll, since the cards are added to it as
        // they are dealt.
        View coinsCard = HomeScreen.await(() -> coinsCard(scene));
        assertNotNull("cards offered face down", coinsCard);
        // the player picks once the cards are dealt: a scene change while the deal's transition is
        // still pending goes without its transition, whose listeners carry the pick on to the reward
        HomeScreen.run(1000);
        Finger.tap(coinsCard);
        // Strictly greater than the earlier balance, so any positive credit passes without knowing
        // the card's amount.
        assertTrue("its coins credited", HomeScreen.await(() -> coins.getTotalCoins() > before));

        // the box deals again for another video; the player closes it
        Finger.tap(shown(box, R.id.ads_close));
        assertTrue("box closed", HomeScreen.await(() -> RunningApp.find(activity, DialogRandomBox.class) == null));
        View tab = HomeScreen.open(activity).requireView().findViewById(R.id.navigation_tab_randombox);
        assertTrue("home's box tab gone till the next box", HomeScreen.await(() -> tab.getVisibility() == View.GONE));
        // Two seconds of app time pass before a single check, which gives a returning card time to
        // appear.
        HomeScreen.run(2000);
        assertNull("guess card not back", RunningApp.find(activity, DialogGuessCard.class));
    }

    /**
     * Polls for a view of the box that exists and is shown. getView is null once the box's view is
     * gone, and the check handles that instead of throwing.
     */
    private static View shown(DialogRandomBox box, int id) throws InterruptedException {
        return HomeScreen.await(() -> {
            View found = box.getView() == null ? null : box.getView().findViewById(id);
            return found != null && found.isShown() ? found : null;
        });
    }

    /** A card to pick whose face (still hidden) holds coins. */
    private static View coinsCard(View view) {
        // Pre-order search: a view qualifies if it has a click listener and it or a descendant
        // carries the coins content id. The outermost such view is therefore returned before its
        // children are tried.
        if (view.hasOnClickListeners() && view.findViewById(R.id.coins_content) != null) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = coinsCard(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
