/*
 * Robolectric test that takes the running MainActivity's ad provider as MopubAdApi and waits for
 * it to initialise, with MoPub's requests answered by the StandInServer. The interstitial and the
 * rewarded video are each awaited, shown, and closed by dismissing their placeholder dialog. The
 * Recorder's open, rewarded and close events must arrive in exact order. A banner is then shown in
 * a container attached to the window, and its placeholder is looked up.
 */
package app.ads.mopub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrito.mopub.advertisement.AdFormat;
import com.evrito.mopub.advertisement.BannerOrientation;
import com.evrito.mopub.advertisement.BannerSize;
import com.evrito.mopub.advertisement.adapter.AdAdapter;
import com.evrito.mopub.advertisement.listeners.AdAdapterListener;
import com.mopub.network.Networking;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.constansts.AppBuildInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * MainActivity starts the MoPub mediation (MopubAdManager on MopubSdkImpl) after its first
 * draw; with MoPub's ad requests answered by the stand-in server, the interstitial and the rewarded
 * video load, show their placeholder and report open, close and reward to the app's listeners, and
 * a banner is placed in the given container.
 */
@RunWith(RobolectricTestRunner.class)
public class MopubAdManagerTest {

    private StandInServer server;
    /**
     * Filled by the Recorder in callback order and compared as one string.
     */
    private final List<String> events = new ArrayList<>();
    /** MoPub holds its listeners weakly: the test keeps its own, like the app's listeners are kept. */
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // MoPub's own request queue, made here first, sends its ad server's requests to the stand-in.
        Networking.clearForTesting();
        Networking.getRequestQueue(RuntimeEnvironment.getApplication(),
                url -> url.replace("https://ads.mopub.com/", AppBuildInfo.serverUrl));
    }

    @After
    public void tearDown() {
        // Clears MoPub's request queue so the next test creates it again with its own URL
        // rewriting.
        Networking.clearForTesting();
        server.stop();
    }

    @Test
    public void interstitialRewardedAndBannerAreServed() throws Exception {
        MainActivity activity = RunningApp.mainActivity();
        // adProvider is private, so it is read by reflection and cast to MopubAdApi.
        Field field = MainActivity.class.getDeclaredField("adProvider");
        field.setAccessible(true);
        MopubAdApi ads = (MopubAdApi) field.get(activity);
        assertTrue("MoPub started", RunningApp.until(ads::isInitialize));
        ads.addListener(recorder);

        assertTrue("interstitial loaded", RunningApp.until(() -> ads.isReady(AdFormat.INTERSTITIAL)));
        assertTrue(ads.showInterstitial(false, "game", "test"));
        closePlaceholder();
        assertTrue("rewarded video loaded", RunningApp.until(() -> ads.isReady(AdFormat.REWARDED_VIDEO)));
        assertTrue(ads.showRewarded(false, null, 0));
        closePlaceholder();
        // consumeRewarded(true) is expected to return true for the reward just earned by the
        // closed video.
        assertTrue("reward earned once", ads.consumeRewarded(true));
        // The result of this wait is not asserted; the exact list below fails if fewer than five
        // events arrived.
        RunningApp.until(() -> events.size() >= 5);
        assertEquals("[INTERSTITIAL open, INTERSTITIAL close, REWARDED_VIDEO open, REWARDED_VIDEO rewarded 1, REWARDED_VIDEO close]",
                events.toString());

        FrameLayout container = new FrameLayout(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container, 1080, 150);
        ads.showBanner(container, BannerSize.HEIGHT_50, BannerOrientation.HORIZONTAL);
        assertNotNull("banner placeholder placed", RunningApp.await(() -> findAd(container)));
    }

    private static void closePlaceholder() throws InterruptedException {
        // Polls until Robolectric's latest dialog exists and is showing; that dialog is taken as
        // the ad's placeholder.
        Dialog dialog = RunningApp.await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() ? latest : null;
        });
        assertNotNull("placeholder ad shown", dialog);
        dialog.dismiss();
        // The pause gives the close callbacks time to run before the next ad is awaited.
        RunningApp.settle(200);
    }

    /**
     * Depth-first search for the first TextView whose text is exactly Ad; returns it, or null when
     * none is found.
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

    /**
     * Records only open, rewarded and close events, as the format plus a word, e.g. REWARDED_VIDEO
     * rewarded 1. Requests, loads, failures and clicks are ignored, so they cannot change the
     * list.
     */
    private final class Recorder implements AdAdapterListener {
        @Override public void onAdRequest(AdAdapter adapter) { }
        @Override public void onAdFailed(AdAdapter adapter, String error) { }
        @Override public void onAdLoaded(AdAdapter adapter) { }
        @Override public void onAdOpen(AdAdapter adapter) { events.add(adapter.getFormat() + " open"); }
        @Override public void onAdClose(AdAdapter adapter, boolean rewarded) { events.add(adapter.getFormat() + " close"); }
        @Override public void onAdClick(AdAdapter adapter) { }
        @Override public void onAdRewarded(AdAdapter adapter, int amount) { events.add(adapter.getFormat() + " rewarded " + amount); }
    }
}
