package com.rentania.mpuzzle.android;

import static org.junit.Assert.assertNotNull;

import com.rentania.mpuzzle.android.activities.RunningApp;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mopub.network.Networking;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.constansts.AppBuildInfo;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Job L1: in a game, the banner (MoPub's placeholder, its ad requests answered by the stand-in
 * server) is placed in the game screen's ad strip, which shows once the game scene has started.
 */
@RunWith(RobolectricTestRunner.class)
public class GameBannerTest {

    private StandInServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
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
        GameScreen.stop(activity);
        Networking.clearForTesting();
        server.stop();
    }

    @Test
    public void gameShowsBannerInItsStrip() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = HomeScreen.start();
        GameFragment game = GameScreen.start(activity);
        ViewGroup strip = game.requireView().findViewById(R.id.adContainer);
        assertNotNull("placeholder banner shown in the ad strip", GameScreen.await(activity, () -> {
            View ad = findAd(strip);
            return ad != null && ad.isShown() ? ad : null;
        }));
    }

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
