package com.rentania.mpuzzle.android.game.fragments.topbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsFragment;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.cn.R;

import launcher.AppStart;
import server.StandInServer;

/**
 * A8: the top bar over the first screen shows the player's coin balance, and its coins button
 * opens the coins bank.
 */
@RunWith(RobolectricTestRunner.class)
public class TopBarFragmentTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static boolean hasBuyCoins(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof BuyCoinsFragment || hasBuyCoins(f.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsCoinsAndOpensCoinsBank() throws Exception {
        MainActivity activity = AppStart.mainActivity();
        TopBarFragment topBar = activity.getTopBarFragment();
        TextView coins = topBar.getView().findViewById(R.id.coins_count);
        assertEquals(String.valueOf(CoinsManager.getInstance().getTotalCoins()), coins.getText().toString());

        topBar.getView().findViewById(R.id.coins_root).performClick();
        assertTrue("coins bank shown", AppStart.until(() -> hasBuyCoins(activity.getSupportFragmentManager())));
    }
}
