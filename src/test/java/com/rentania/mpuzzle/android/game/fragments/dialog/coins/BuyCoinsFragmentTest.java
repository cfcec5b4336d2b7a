package com.rentania.mpuzzle.android.game.fragments.dialog.coins;

import static org.junit.Assert.assertNotNull;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * D7: the top bar's coins counter opens the coins bank.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyCoinsFragmentTest {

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
    public void coinsCounterOpensBank() throws Exception {
        MainActivity activity = RunningApp.launch(null);
        RunningApp.await(activity::getContentFragment);
        activity.getTopBarFragment().requireView().findViewById(R.id.coins_root).performClick();
        BuyCoinsFragment bank = RunningApp.await(() -> RunningApp.find(activity, BuyCoinsFragment.class));
        assertNotNull("coins bank shown", bank);
    }
}
