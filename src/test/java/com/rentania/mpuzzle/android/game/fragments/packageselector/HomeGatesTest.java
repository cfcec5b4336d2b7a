/*
 * Reaches the home screen's gated popups through the running app. setUp clears the static
 * RequestManager and PurchaseManager singletons, starts StandInServer, goes online and registers
 * an adult player. tearDown stops the game screen and the server. The featured test records two
 * earlier solves, solves one more and closes the card reward before going home. The gift test
 * plays the tutorial from the welcome screen and goes home twice, counting gift fragment creations
 * through a lifecycle callback. The await helper keeps pack downloads running and clears unrelated
 * popups until the wanted fragment is found.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.GameScreen;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount.CollectionDiscountDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.InfoPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.month.GiftMonthDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.DialogGuessCard;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.DialogRandomBox;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.DialogCardReward;
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment;
import com.rentania.mpuzzle.android.market.api.PurchaseManager;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.StandInServer;
import testing.Finger;

/**
 * The home popups that wait on the tutorial counts, reached as a player does: the monthly gift
 * once the tutorial's pictures are stored (the welcome's Play imports them) and the month's daily
 * pack is fetched for a player with two solves; the featured popup once three puzzles besides
 * the tutorial are solved. The guess card that the stored pictures bring is tested in
 * DialogGuessCardTest (its random box's video needs a JVM of its own).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGatesTest {

    private StandInServer server;
    /**
     * Kept as a field so tearDown can stop the game screen of the activity that the test launched.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Clearing the static INSTANCE through reflection keeps an earlier test's request manager,
        // and the login controller it holds, out of this run.
        java.lang.reflect.Field requests = api.request.RequestManager.class.getDeclaredField("INSTANCE");
        requests.setAccessible(true);
        requests.set(null, null);
        // nor the shop's manager, which an earlier test's start made over that test's database
        java.lang.reflect.Field shop = PurchaseManager.class.getDeclaredField("instance");
        shop.setAccessible(true);
        shop.set(null, null);
        server = StandInServer.start();
        RunningApp.online();
        RunningApp.registeredAdult();
    }

    @After
    public void tearDown() {
        GameScreen.stop(activity);
        server.stop();
    }

    /**
     * Waits as HomeScreen.await, running the pack downloads the app starts; the player closes the
     * other popups that come first (a notice, the discount offer, the guess card and its random box)
     * until the wanted one shows.
     */
    private <T extends Fragment> T await(Class<T> wanted) throws InterruptedException {
        // Each poll lets pending pack downloads run, then clears any blocking popup of another
        // type, and finally looks the wanted fragment up. A null result keeps the wait going.
        return HomeScreen.await(() -> {
            HomeScreen.runPackDownloads();
            for (Class<? extends Fragment> other : Arrays.asList(InfoPopupFragment.class, CollectionDiscountDialogFragment.class,
                    DialogGuessCard.class, DialogRandomBox.class)) {
                // Skipping the wanted class stops the helper from closing the very popup it waits
                // for, as with await(DialogGuessCard.class).
                Fragment shown = other.equals(wanted) ? null : RunningApp.find(activity, other);
                // A random box is closed through closeWindow only once resumed. Other dialogs are
                // dismissed only when not already being removed, so a dismissal in progress is not
                // issued again.
                if (shown instanceof DialogRandomBox && shown.isResumed()) {
                    ((DialogRandomBox) shown).closeWindow();
                } else if (shown instanceof DialogFragment && !shown.isRemoving()) {
                    ((DialogFragment) shown).dismiss();
                }
            }
            return RunningApp.find(activity, wanted);
        });
    }

    /** Welcome's Play: the tutorial puzzle starts, its package imported. */
    private void playTutorial() throws Exception {
        WelcomeFragment welcome = HomeScreen.await(() -> RunningApp.find(activity, WelcomeFragment.class));
        Finger.tap(welcome.requireView().findViewById(R.id.btn_play));
        assertNotNull("tutorial started", HomeScreen.await(() -> RunningApp.find(activity, GameFragment.class)));
    }

    @Test
    public void featuredPopupAfterThreeSolves() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        // the featured popup itself not yet seen
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("ads_popups", 0).edit().clear().commit();
        activity = HomeScreen.start();
        HomeScreen.open(activity);
        // Two recorded solves plus the one below make the three that the featured popup waits for.
        GameScreen.solvedBefore(2);
        GameFragment game = GameScreen.start(activity);
        // Checked before the solve, so the popup found later follows the third solve.
        assertNull("no featured popup before", RunningApp.find(activity, AdsPopupDialogFragment.class));
        GameScreen.solve(game);
        DialogCardReward cards = GameScreen.await(activity, () -> RunningApp.find(activity, DialogCardReward.class));
        View close = GameScreen.await(activity, () -> {
            View found = cards.getView() == null ? null : cards.getView().findViewById(R.id.close);
            return found != null && found.isShown() ? found : null;
        });
        Finger.tap(close);

        HomeScreen.open(activity);
        AdsPopupDialogFragment popup = await(AdsPopupDialogFragment.class);
        assertNotNull("featured popup shown at home", popup);
        TextView title = popup.requireView().findViewById(R.id.ads_popup_title);
        // Polled because the title text can be filled in after the dialog's view already exists.
        assertTrue("its title", HomeScreen.await(() -> "Landscapes".contentEquals(title.getText())));
    }

    /**
     * The month's pack, fetched while home shows, brings the month's gift there (no notice of the
     * pack's id in its place); once closed, a later visit home brings it no more.
     */
    @Test
    public void monthlyGiftOnceTheMonthsPackIsFetched() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = HomeScreen.start();
        playTutorial();
        HomeScreen.open(activity);
        GameScreen.solvedBefore(2);
        // A one-element array lets the anonymous callback change a count the test reads
        // afterwards, which a captured local int could not be.
        int[] gifts = {0};
        // Passing true registers the callback recursively, so gifts created in child fragment
        // managers are counted too.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                if (f instanceof GiftMonthDialogFragment) {
                    gifts[0]++;
                }
            }
        }, true);
        HomeScreen.open(activity);
        GiftMonthDialogFragment gift = GameScreen.await(activity, () -> {
            HomeScreen.runPackDownloads();
            // Checked on every poll rather than once at the end, so a notice that appears and
            // leaves before the gift still fails the test.
            for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
                assertFalse("no notice of the pack's id", shown instanceof InfoPopupFragment
                        && shown.requireArguments().keySet().stream().anyMatch(key -> "00001912".equals(shown.requireArguments().get(key))));
            }
            GiftMonthDialogFragment shown = RunningApp.find(activity, GiftMonthDialogFragment.class);
            // The view is required as well, since the close button is looked up in it next.
            return shown != null && shown.getView() != null ? shown : null;
        });
        assertNotNull("monthly gift shown at home", gift);
        // Ties the gift to this fetch: the preference holds the same product id that the notice
        // check above watches for.
        assertEquals(GamePreferences.getInstance().getLastAutoDownloadedMonthProduct(), "00001912");
        Finger.tap(gift.requireView().findViewById(R.id.gift_close));
        assertTrue("gift closed", HomeScreen.await(() -> RunningApp.find(activity, GiftMonthDialogFragment.class) == null));

        HomeScreen.open(activity);
        // Keeps the app running with home open, giving a second gift the chance to be created
        // before the count is checked.
        HomeScreen.run(3000);
        assertEquals("the gift came once", 1, gifts[0]);
    }
}
