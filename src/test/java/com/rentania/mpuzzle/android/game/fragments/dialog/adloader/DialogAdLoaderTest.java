package com.rentania.mpuzzle.android.game.fragments.dialog.adloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mopub.network.Networking;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.constansts.AppBuildInfo;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.BankCoinsItem;
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsAdapter;
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency.CreditedCurrencyFragment;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.cn.R;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import navigation.NavigationAction;
import testing.Finger;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import server.StandInServer;

/**
 * The coins bank's free coins item opens the "watch a video" loader, which shows the
 * rewarded video (MoPub's ad requests answered by the stand-in server) and, once the video has been
 * watched and closed, tells the bank, which credits the video's coins and closes. The
 * credited-coins popup then shows the coins; the balance rises by just that many, synced with the
 * server, and the top bar shows it; skipped, the popup's coins fly into the top bar.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogAdLoaderTest {

    /**
     * Started after the request manager is cleared and before MoPub's queue is pointed at it.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // a fresh process has no request manager: this start logs in and syncs the coins
        Field requests = api.request.RequestManager.class.getDeclaredField("INSTANCE");
        requests.setAccessible(true);
        requests.set(null, null);
        server = StandInServer.start();
        // Clears any last tap time left by an earlier test, because the tap guard compares it with
        // this test's clock.
        clearLastTap();
        // MoPub's own request queue, made here first, sends its ad server's requests to the stand-in.
        Networking.clearForTesting();
        Networking.getRequestQueue(RuntimeEnvironment.getApplication(),
                url -> url.replace("https://ads.mopub.com/", AppBuildInfo.serverUrl));
    }

    /**
     * A tap is dropped within 0.5 s of the last one; the clock starts again in every test, so the
     * time a test's tap leaves behind is cleared before and after this one.
     */
    private static void clearLastTap() throws Exception {
        Field last = NavigationAction.class.getDeclaredField("lastActionTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @After
    public void tearDown() throws Exception {
        // Cleared again so this test's last tap does not hold back the next test's taps.
        clearLastTap();
        Networking.clearForTesting();
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void freeCoinsVideoCreditsCoins() throws Exception {
        // the top bar's coins counter shows on home (the welcome screen has no top bar)
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        HomeScreen.open(activity);
        // The bank opens from the coins counter in home's top bar.
        Finger.tap(activity.getTopBarFragment().requireView().findViewById(R.id.coins_root));
        BuyCoinsFragment bank = HomeScreen.await(() -> RunningApp.find(activity, BuyCoinsFragment.class));
        assertNotNull("coins bank shown", bank);
        // The bank's list is found as the first RecyclerView in a depth-first search of its view.
        RecyclerView list = findRecycler(bank.requireView());
        BuyCoinsAdapter adapter = (BuyCoinsAdapter) list.getAdapter();
        // The items are a private field, read by reflection, to find which position is the free
        // one.
        Field items = BuyCoinsAdapter.class.getDeclaredField("bankCoinsItems");
        items.setAccessible(true);
        // Returns the index of the first free item; null keeps await polling while the list is
        // empty or has no free item yet.
        Integer free = HomeScreen.await(() -> {
            List<BankCoinsItem> listed;
            try {
                listed = (List<BankCoinsItem>) items.get(adapter);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            for (int i = 0; i < listed.size(); i++) {
                if (listed.get(i).isFreeItem()) {
                    return i;
                }
            }
            return null;
        });
        assertNotNull("free coins by video offered", free);
        CoinsManager coins = CoinsManager.getInstance();
        // Waits until the first-launch reward has been given and no coin operations are pending
        // ("[]"), so the balance read next is settled.
        assertTrue("start's coins synced", HomeScreen.await(() -> GamePreferences.getInstance().isHaveFirstLaunchReward()
                && "[]".equals(coins.getOperationsJson())));
        int before = coins.getTotalCoins();

        // Scrolls first, so the row is laid out and findViewHolderForAdapterPosition can return
        // it.
        list.scrollToPosition(free);
        RecyclerView.ViewHolder row = HomeScreen.await(() -> list.findViewHolderForAdapterPosition(free));
        assertNotNull("free coins laid out", row);
        // the player taps the free coins' button a moment after the counter (a tap within 0.5 s
        // of the last is dropped); the click comes on the next frame
        HomeScreen.run(500);
        Finger.tap(row.itemView.findViewById(R.id.button));
        assertNotNull("loader opened", HomeScreen.await(() -> RunningApp.find(activity, DialogAdLoader.class)));
        // The ad shows as a dialog, found by the "Ad" text in its window.
        Dialog video = HomeScreen.await(DialogAdLoaderTest::shownAd);
        assertNotNull("rewarded video shown", video);
        // Dismissing the ad dialog stands for the player closing the watched video.
        video.dismiss();
        // the loader closes itself 2 s after the video
        HomeScreen.run(3000);

        // Only a rise is checked here; the exact amount is checked below against the popup.
        assertTrue("video coins credited", HomeScreen.await(() -> coins.getTotalCoins() > before));
        assertTrue("loader and bank closed", HomeScreen.await(() -> RunningApp.find(activity, DialogAdLoader.class) == null
                && RunningApp.find(activity, BuyCoinsFragment.class) == null));

        CreditedCurrencyFragment credited = HomeScreen.await(() -> RunningApp.find(activity, CreditedCurrencyFragment.class));
        assertNotNull("credited popup shown", credited);
        // The popup's count is parsed as an integer and is the expected rise.
        int shown = Integer.parseInt(((TextView) credited.requireView().findViewById(R.id.reward_count)).getText().toString());
        TextView bar = activity.getTopBarFragment().requireView().findViewById(R.id.coins_count);
        String total = String.valueOf(before + shown);
        // The balance must equal the starting balance plus the popup's amount with no operations
        // pending, and the top bar must show the same total.
        assertTrue("balance up by the popup's " + shown + ", synced, on the top bar: " + coins.getTotalCoins() + ", " + bar.getText(),
                HomeScreen.await(() -> "[]".equals(coins.getOperationsJson()) && coins.getTotalCoins() == before + shown
                        && total.contentEquals(bar.getText())));
        // The coin view is kept before skip, because the popup's view is gone once it closes.
        View coin = credited.requireView().findViewById(R.id.first_reward_icon);
        Finger.tap(credited.requireView().findViewById(R.id.skip));
        assertTrue("popup closed", RunningApp.step(() -> RunningApp.find(activity, CreditedCurrencyFragment.class) == null));
        // After the fly animation the coin is left INVISIBLE, not GONE.
        assertEquals("its coin flew into the top bar", View.INVISIBLE, coin.getVisibility());
        assertEquals(total, bar.getText().toString());
    }

    /** The showing placeholder ad (a dialog with the ad's "Ad" view), or null. */
    public static Dialog shownAd() {
        // Only dialogs still showing count, and the first one that holds an "Ad" text view is
        // returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && findAd(dialog.getWindow().getDecorView()) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static View findAd(View view) {
        // Depth-first search: the first TextView whose text is exactly "Ad", or null.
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
     * Depth-first search that returns the first RecyclerView, which may be the view itself.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
