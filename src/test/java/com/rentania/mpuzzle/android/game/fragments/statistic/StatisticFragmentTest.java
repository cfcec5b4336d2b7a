/*
 * Opens the statistics screen through the activity's navigation and checks that it shows the
 * player's account id, built from DeviceKeyStore, and that its loading view hides. It then
 * compares the played-time text with LevelManager's value once syncing ends. setUp clears the
 * request manager singleton before starting the server, so the screen's sync request goes to this
 * test's server.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.request.DeviceKeyStore;
import app.navigation.params.FragmentParams;
import server.StandInServer;

/**
 * The player statistics screen shows the player's account id (market key and account id)
 * and the played time; its loading hides once the level sync it asks for is over.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // a fresh process has no request manager; one left by an earlier test keeps that test's
        // login, so the level sync this screen asks for would not be answered
        java.lang.reflect.Field requests = api.request.RequestManager.class.getDeclaredField("INSTANCE");
        requests.setAccessible(true);
        requests.set(null, null);
        // The server starts after the reset, so the request manager made afresh for this test is
        // the only one that talks to it.
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsAccountIdAndLevel() throws Exception {
        MainActivity activity = RunningApp.mainActivity();
        // The fragment is placed directly by class on the back stack, with no navigation from
        // home.
        activity.getNavigation().placeFragment(new FragmentParams.FragmentParamsBuilder()
                .setFragmentClass(StatisticFragment.class).setAddToBackStack(true).build());
        StatisticFragment statistic = RunningApp.await(() -> RunningApp.find(activity, StatisticFragment.class));
        assertNotNull("statistics shown", statistic);
        StatisticFragment shown = statistic;
        // The id field starts empty; await keeps polling until it has text, which is then
        // compared.
        String id = RunningApp.await(() -> {
            String text = shown.mMagicPuzzlesIdTextView.getText().toString();
            return text.isEmpty() ? null : text;
        });
        DeviceKeyStore keys = DeviceKeyStore.getInstance(activity);
        // The expected id joins the market key and the account id with a dot.
        assertEquals(keys.getMarketKey() + "." + keys.getAccountId(), id);
        // until gives false if loading never becomes GONE, that is, if the sync never finishes.
        assertTrue("loading hidden once synced", RunningApp.until(() -> shown.mLoading.getVisibility() == android.view.View.GONE));
        // the played-time field, filled from LevelManager.getMaxLevel: the synced played seconds
        assertEquals("played time", String.valueOf(app.di2.AppComponentHolder.getInstance().getAppComponent().getLevelManager().getMaxLevel()),
                shown.mStatisticPlayedTime.getText().toString());
    }
}
