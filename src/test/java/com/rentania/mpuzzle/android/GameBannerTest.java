/*
 * Runs two game-screen scenarios against a StandInServer, with MoPub's Networking queue set to
 * rewrite its ad URLs onto AppBuildInfo.serverUrl. setUp drops the RequestManager singleton and
 * MoPub's request queue so neither carries over from an earlier test. tearDown stops the game's
 * engine thread, clears the queue again and stops the server. The first test searches the ad strip
 * for a shown "Ad" label. The second plays the tutorial, starts a regular game and reads the
 * interstitial request from the ad provider by reflection.
 */
package com.rentania.mpuzzle.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.rentania.mpuzzle.android.activities.RunningApp;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mopub.network.Networking;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.constansts.AppBuildInfo;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoaderTest;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.InfoPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import placement.InterstitialPlacement;
import server.StandInServer;
import testing.Finger;

/**
 * In a game, the banner (MoPub's placeholder, its ad requests answered by the stand-in
 * server) is placed in the game screen's ad strip, which shows once the game scene has started.
 * A new player's game after the tutorial asks the ad manager for the interstitial before it, with
 * the placement "Game" and the game's reason as its source: MoPub's placeholder shows over the
 * game, and no notice stands in its place.
 */
@RunWith(RobolectricTestRunner.class)
public class GameBannerTest {

    private StandInServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Sets RequestManager's static INSTANCE to null by reflection before the server starts,
        // dropping whatever manager an earlier test left there.
        java.lang.reflect.Field requests = api.request.RequestManager.class.getDeclaredField("INSTANCE");
        requests.setAccessible(true);
        requests.set(null, null);
        server = StandInServer.start();
        Networking.clearForTesting();
        Networking.getRequestQueue(RuntimeEnvironment.getApplication(),
                url -> url.replace("https://ads.mopub.com/", AppBuildInfo.serverUrl));
    }

    @After
    public void tearDown() {
        // activity stays null if a test failed before launching, and GameScreen.stop returns
        // without doing anything in that case.
        GameScreen.stop(activity);
        Networking.clearForTesting();
        server.stop();
    }

    @Test
    public void gameShowsBannerInItsStrip() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = HomeScreen.start();
        // GameScreen.start returns only after the scene has loaded and no popup is current, so the
        // fragment's view and its ad strip already exist here.
        GameFragment game = GameScreen.start(activity);
        ViewGroup strip = game.requireView().findViewById(R.id.adContainer);
        // The supplier returns null until an "Ad" label is found and isShown, which also requires
        // every ancestor to be visible, so the wait keeps polling until the strip itself shows.
        assertNotNull("placeholder banner shown in the ad strip", GameScreen.await(activity, () -> {
            View ad = findAd(strip);
            return ad != null && ad.isShown() ? ad : null;
        }));
    }

    @Test
    public void newGameAsksTheAdManagerForItsInterstitial() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = HomeScreen.start();
        // the welcome's Play: the tutorial puzzle, its package stored
        WelcomeFragment welcome = HomeScreen.await(() -> RunningApp.find(activity, WelcomeFragment.class));
        Finger.tap(welcome.requireView().findViewById(R.id.btn_play));
        assertNotNull("tutorial started", HomeScreen.await(() -> RunningApp.find(activity, GameFragment.class)));
        // a player who opened the random box a moment ago: home offers no present over the packs
        GamePreferences.getInstance().setRandomBoxLastOpenedTime(System.currentTimeMillis());
        GameScreen.start(activity);
        // Polled through GameScreen.await, so any home popup that comes up during the wait is
        // closed before the dialog is looked for.
        Dialog ad = GameScreen.await(activity, DialogAdLoaderTest::shownAd);
        assertNotNull("the interstitial shown over the game", ad);
        // Follows MainActivity's private adProvider field to its interstitialInfo field, which
        // holds the placement the ad manager was last asked for.
        InterstitialPlacement asked = (InterstitialPlacement) GameScreen.field(GameScreen.field(activity, "adProvider"), "interstitialInfo");
        assertEquals("Game", asked.getPlacement());
        assertEquals("BeforeGame", asked.getSource());
        // Every fragment in the activity is checked: an InfoPopupFragment that has "Game" among
        // its argument values fails the test.
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            assertFalse("no \"Game\" notice", shown instanceof InfoPopupFragment
                    && shown.requireArguments().keySet().stream().anyMatch(key -> "Game".equals(shown.requireArguments().get(key))));
        }
    }

    /**
     * Depth-first search that returns the first TextView whose text is exactly "Ad", visiting a
     * group's children in index order, and null if there is none. contentEquals compares any
     * CharSequence, not only a String.
     */
    private static View findAd(View view) {
        if (view instanceof TextView && "Ad".contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findAd(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
