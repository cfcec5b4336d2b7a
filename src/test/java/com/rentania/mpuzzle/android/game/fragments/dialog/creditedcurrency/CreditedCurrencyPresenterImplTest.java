/*
 * Checks the credited-currency presenter that CreditedCurrencyModule builds over the app's own
 * CoinsManager, with recording proxies in place of the coins counter, router and view. Every call
 * on a proxy lands as text in the shared calls list, so the assertions compare strings. The calls
 * must come in order: the first sync finishes, then attachView, collectCoins and onRewardClosed.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di.credits.CreditedCurrencyModule;
import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import app.user.RewardValue;
import reward.PlayAction;
import reward.RewardInfo;
import server.StandInServer;

/**
 * The credited-currency dialog, built by CreditedCurrencyModule over the app's coins: it shows
 * the credited amount, collecting puts the video reward (10 coins times the reward's ratio) on the
 * player's balance, and closing moves on to the reward screen when asked to.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditedCurrencyPresenterImplTest {

    /**
     * One entry per proxy call, written as name plus Arrays.toString of the arguments, e.g.
     * showReward[reward, 20, true]; "[]" marks a call with no arguments.
     */
    private final List<String> calls = new ArrayList<>();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        // Null when StandInServer.start threw, so the check keeps teardown from hiding that
        // failure.
        if (server != null) server.stop();
    }

    /**
     * Builds a java.lang.reflect.Proxy of the interface: methods declared by Object, such as
     * toString, run on this test object, so printing or comparing a proxy adds no entry; every
     * other call is recorded and answers null.
     */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            calls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
            return null;
        });
    }

    @Test
    public void collectingCreditsCoinsAndOpensReward() throws InterruptedException {
        CoinsManager coins = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent())
                .bindings.getCoinsManager();
        // the new account's first sync brings the server's start coins: the balance is read after it
        assertTrue("first sync answered", RunningApp.synced(coins));
        int before = coins.getTotalCoins();
        RewardInfo reward = new RewardInfo(PlayAction.COINS, null);
        CreditedCurrencyPresenter presenter = new CreditedCurrencyModule(new androidx.fragment.app.Fragment(), reward, new RewardValue(10, 2f), true)
                .providePresenter(recorder(CoinsCounter.class), recorder(CreditedCurrencyRouter.class), coins);
        CreditedCurrencyView view = recorder(CreditedCurrencyView.class);

        presenter.attachView(view);
        // 10 coins times the 2f ratio gives the 20; the trailing true is the flag passed to the
        // module.
        assertEquals("showReward[" + reward + ", 20, true]", calls.get(0));

        presenter.collectCoins();
        assertEquals(before + 20, coins.getTotalCoins());

        // Cleared so the next assertion sees only the closing calls, in order: touch is enabled
        // before the reward screen is reached.
        calls.clear();
        presenter.onRewardClosed();
        assertEquals(Arrays.asList("enableTouch[]", "navigateToReward[" + reward + "]"), calls);
    }
}
