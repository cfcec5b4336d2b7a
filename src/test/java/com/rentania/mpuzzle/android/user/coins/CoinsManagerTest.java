package com.rentania.mpuzzle.android.user.coins;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rentania.mpuzzle.android.activities.RunningApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.user.RewardValue;
import server.StandInServer;

/**
 * On the first launch MainActivity credits the first-launch bonus, the sync after login sends it
 * to the game server, and the server's balance (start coins 100 + the bonus of CoinsBonusRule,
 * 3000, which the stand-in holds too) becomes the player's balance with no operation left pending.
 * A second call grants nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinsManagerTest {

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
    public void firstLaunchBonusIsSyncedWithServerOnce() throws Exception {
        RunningApp.launch(null);

        CoinsManager coins = CoinsManager.getInstance();
        RunningApp.await(() -> coins.getTotalCoins() == 3100 && "[]".equals(coins.getOperationsJson()));
        assertEquals("server balance after the first-launch bonus", 3100, coins.getTotalCoins());
        assertEquals("no operation left pending after the sync", "[]", coins.getOperationsJson());
        assertEquals(3100, coins.getPrefs().getInt("server_count_key", 0));

        coins.addFirstLaunchReward();
        assertEquals("the first-launch bonus is granted once", 3100, coins.getTotalCoins());
    }

    @Test
    public void storedAfterPlayRewardKeepsItsCoins() {
        Gson gson = new GsonBuilder().registerTypeAdapter(CoinOperation.class, new CoinOperationDeserializer()).create();
        String stored = gson.toJson(CoinOperationFactory.createCheckpoint(new RewardValue(50)));
        assertEquals(50, gson.fromJson(stored, CoinOperation.class).getCoins());
    }
}
