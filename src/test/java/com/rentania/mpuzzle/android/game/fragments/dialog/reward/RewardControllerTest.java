/*
 * Checks that RewardController credits picked reward cards, and that the reward chart never draws
 * a prize amount without a bonus type. The first test builds the controller from the app's
 * dependency graph and waits for CoinsManager's first sync. It then compares the balance right
 * before and right after each pick. The second test walks the chart that RewardPresenterImpl
 * loads. A StandInServer runs around each test so that syncs get an answer.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.user.coins.CardBonusTypes;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;

import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import app.level.LevelManager;
import app.user.RewardValue;
import server.StandInServer;

/**
 * A picked reward card pays out: a coin card adds its coins (scaled by the reward ratio) to
 * the balance, a stars card adds stars to the level progress; a card count with no bonus type pays
 * nothing, so every coins amount that the cards' chart draws has one.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardControllerTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pickedCardsPayOut() throws InterruptedException {
        // The graph is cast to the generated DaggerAppComponent because the reward calculator is
        // reached through its bindings field, not through the component interface.
        DaggerAppComponent graph = (DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent();
        LevelManager levels = graph.getLevelManager();
        RewardController controller = new RewardController(graph.getPackagesRepository(), levels,
                graph.bindings.getRewardCalculator());
        // CoinsManager is a singleton held outside the graph, and the controller's credits show up
        // in its total.
        CoinsManager coins = CoinsManager.getInstance();

        // the new account's first sync brings the server's start coins: the balance is read after it
        assertTrue("first sync answered", RunningApp.synced(coins));
        int before = coins.getTotalCoins();
        // Worked example: 50 coins at ratio 1.5 credits 50 × 1.5 = 75, so the new total must be
        // before + 75.
        controller.onRewardReceived(new RewardCard(RewardType.COINS_BAG, new RewardValue(50, 1.5f)));
        assertEquals(before + 75, coins.getTotalCoins());

        // (the balance is read right around each pick: the server's sync answer may land between)
        before = coins.getTotalCoins();
        // No bonus type exists for 40, so this pick leaves the balance exactly as it was read just
        // before it.
        controller.onRewardReceived(new RewardCard(RewardType.FEW_COINS, new RewardValue(40)));
        assertEquals("no bonus type for 40", before, coins.getTotalCoins());

        float stars = levels.getStars();
        controller.onRewardReceived(new RewardCard(RewardType.STARS, new RewardValue(5)));
        // Only a rise is checked, not how many stars the value 5 becomes.
        assertTrue(levels.getStars() > stars);
    }

    /**
     * The presenter is built with null collaborators only to load its chart; each amount is a pair
     * whose first value is the count looked up.
     */
    @Test
    public void everyCoinsAmountTheCardsDrawPays() {
        // the random box's cards are drawn from the chart: a coins amount without a bonus type would credit nothing
        for (Map.Entry<RewardType, RewardPresenterImpl.BonusEntry> bonus : new RewardPresenterImpl(null, null).loadChart().entrySet()) {
            for (Pair<Integer, Integer> amount : bonus.getValue().getAmounts()) {
                // Non-prize keys pass at once; for a prize key, a null bonus type fails with the
                // key and the amount in the message.
                assertTrue(bonus.getKey() + " " + amount.first,
                        !bonus.getKey().isPrize() || CardBonusTypes.getTypeByCount(amount.first) != null);
            }
        }
    }
}
