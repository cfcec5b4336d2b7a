/*
 * Robolectric tests of the home's popup queue. The presenter, read out by HomeScreen.presenter,
 * queues extra dialogs behind the collection discount offer that home shows. shown lists the
 * dialog fragments that are added and not being removed, RunningDialog.of picks the single one of
 * a type, and button finds a dialog's button by its text. Each test sets the activity field before
 * these helpers run.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigationFactory;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragmentTest;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount.CollectionDiscountDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupArgsBuilder;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.navigation.params.DialogParams;
import server.StandInServer;
import testing.Finger;

/**
 * The home's popups come one at a time (the home queues the collection discount offer of a
 * new player; the presenter's own popups wait behind it), and a popup whose action the player
 * takes clears the popups still waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupControllerImplTest {

    private StandInServer server;
    /**
     * Set by each test from HomeScreen.start, and read by shown and offerWithOneWaiting, so
     * neither may run before that.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The isRemoving check leaves out a dialog on its way out, so a dismissed popup stops
     * counting.
     */
    private List<BaseDialogFragment> shown() {
        List<BaseDialogFragment> list = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseDialogFragment && f.isAdded() && !f.isRemoving()) {
                list.add((BaseDialogFragment) f);
            }
        }
        return list;
    }

    /**
     * Depth-first search of the view tree for a Button whose text equals the given text exactly.
     * Returns the first match in child order, or null.
     */
    private Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void oneAtATimeAndATakenActionClearsTheRest() throws Exception {
        RunningApp.registeredAdult();
        // today's maintenance notice seen; home's own popups are what this test is about
        com.rentania.mpuzzle.android.constansts.GamePreferences.getInstance().setMaintenanceScheduledPopupShowedTime(System.currentTimeMillis());
        activity = HomeScreen.start();
        PackageSelectorFragment home = HomeScreen.open(activity);
        PackageSelectorPresenter presenter = HomeScreen.presenter(home);
        // RunningDialog.of gives the offer only while it is the one dialog shown, so a second
        // dialog on screen keeps the wait going.
        assertNotNull("home's offer popup",
                HomeScreen.await(() -> RunningDialog.of(shown(), CollectionDiscountDialogFragment.class)));

        DialogParams confirm = new DialogParams.Builder().setClass(ConfirmPopupFragment.class)
                .setBundle(new ConfirmPopupArgsBuilder().setTitle("first").setPositiveButtonText("Go").build()).build();
        // Two popups are queued behind the offer. Two seconds later only one dialog may be on
        // screen.
        presenter.showPopupInQueue(3, confirm);
        presenter.showPopupInQueue(1, new DialogNavigationFactory().createInfoPopupParams("later", "text"));
        HomeScreen.run(2000);
        assertEquals("one popup at a time", 1, shown().size());

        // Dismisses the only dialog, the offer. The confirm popup must then follow as the sole
        // dialog.
        shown().get(0).dismiss();
        ConfirmPopupFragment next = HomeScreen.await(() -> RunningDialog.of(shown(), ConfirmPopupFragment.class));
        assertNotNull("next popup after the offer was closed", next);
        // Tapping Go takes the confirm popup's action, after which the info popup still queued
        // must never show.
        Finger.tap(button(next.requireView(), "Go"));
        assertTrue("the waiting popup is dropped", HomeScreen.await(() -> shown().isEmpty()));
        // Two more seconds confirm that the dropped popup doesn't appear late.
        HomeScreen.run(2000);
        assertTrue(shown().isEmpty());
    }

    /**
     * Home's popups stay with home. A popup still waiting when the player leaves home for
     * the daily calendar (a daily link opened while the offer shows) is dropped: closing the one
     * shown does not open it over the calendar, where the daily games start.
     */
    @Test
    public void waitingPopupsStayWithHome() throws Exception {
        DailyFragmentTest.validatedNetwork();
        RunningApp.registeredAdult();
        // today's maintenance notice seen; home's own popups are what this test is about
        com.rentania.mpuzzle.android.constansts.GamePreferences.getInstance().setMaintenanceScheduledPopupShowedTime(System.currentTimeMillis());
        activity = HomeScreen.start();
        PackageSelectorFragment home = HomeScreen.open(activity);
        CollectionDiscountDialogFragment offer = offerWithOneWaiting(home);

        // A new view intent for the daily link arrives while the offer is still shown.
        activity.onNewIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("sampleapp://365")));
        // Waits both for the calendar as content and for home's view to be gone, so home has truly
        // left before the offer is closed.
        assertNotNull("calendar opened", HomeScreen.await(() -> activity.getContentFragment() instanceof DailyFragment
                && home.getView() == null ? true : null));
        offer.dismiss();
        HomeScreen.run(2000);
        // (the server's maintenance notice, not a home popup, may show there)
        assertTrue("home's waiting popup not opened", shown().stream().noneMatch(f -> f.getClass() == ConfirmPopupFragment.class));
    }

    /**
     * A home that opens over home (as the missions list's close does) keeps home's waiting
     * popups: the one behind the offer still comes after it.
     */
    @Test
    public void waitingPopupsStayWhenHomeOpensAgain() throws Exception {
        RunningApp.registeredAdult();
        // today's maintenance notice seen; home's own popups are what this test is about
        com.rentania.mpuzzle.android.constansts.GamePreferences.getInstance().setMaintenanceScheduledPopupShowedTime(System.currentTimeMillis());
        activity = HomeScreen.start();
        PackageSelectorFragment home = HomeScreen.open(activity);
        CollectionDiscountDialogFragment offer = offerWithOneWaiting(home);

        // Opens home over home. The wait requires the first home's view destroyed and a package
        // selector as content, which is then the new one.
        activity.getNavigation().openDetails(null);
        assertNotNull("a new home", HomeScreen.await(() -> home.getView() == null
                && activity.getContentFragment() instanceof PackageSelectorFragment ? true : null));
        offer.dismiss();
        // RunningApp.find is used rather than RunningDialog.of, so other dialogs on screen don't
        // matter here.
        assertNotNull("the waiting popup after the offer", HomeScreen.await(() -> RunningApp.find(activity, ConfirmPopupFragment.class)));
    }

    /** Home's offer popup, once shown, with a popup queued behind it. */
    private CollectionDiscountDialogFragment offerWithOneWaiting(PackageSelectorFragment home) throws Exception {
        // The offer must be on screen before the confirm popup is queued behind it.
        CollectionDiscountDialogFragment offer = HomeScreen.await(() -> RunningApp.find(activity, CollectionDiscountDialogFragment.class));
        assertNotNull("home's offer popup", offer);
        HomeScreen.presenter(home).showPopupInQueue(1, new DialogParams.Builder().setClass(ConfirmPopupFragment.class)
                .setBundle(new ConfirmPopupArgsBuilder().setTitle("later").setPositiveButtonText("Go").build()).build());
        return offer;
    }

    private static final class RunningDialog {
        /**
         * Gives null unless exactly one dialog is shown and it is of the type. The cast is then
         * checked by isInstance.
         */
        static <T> T of(List<BaseDialogFragment> shown, Class<T> type) {
            return shown.size() == 1 && type.isInstance(shown.get(0)) ? type.cast(shown.get(0)) : null;
        }
    }
}
