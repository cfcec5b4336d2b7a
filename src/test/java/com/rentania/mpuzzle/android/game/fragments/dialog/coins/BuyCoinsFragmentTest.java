package com.rentania.mpuzzle.android.game.fragments.dialog.coins;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.cn.R;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import storebilling.StoreBillingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * D7: the top bar's coins counter opens the coins bank, which lists the store's coin pack with its
 * price next to the free coins for a video, though the store listed it only after the start; tapping the pack runs the store's purchase flow, which
 * the billing stand-in ends unpaid (cancelled), and the bank closes with no error.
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
        StoreBillingService.getInstance().reset();
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void coinsCounterOpensBank() throws Exception {
        MainActivity activity = RunningApp.launch(null);
        RunningApp.await(activity::getContentFragment);
        // the store lists the pack only after the start has connected to it
        StoreBillingService.getInstance().addProduct(
                new StoreBillingService.StoreProduct("coins3", "$0.99", 990000, "USD", "500", "", 0));
        activity.getTopBarFragment().requireView().findViewById(R.id.coins_root).performClick();
        BuyCoinsFragment bank = RunningApp.await(() -> RunningApp.find(activity, BuyCoinsFragment.class));
        assertNotNull("coins bank shown", bank);
        BuyCoinsAdapter adapter = RunningApp.await(() -> {
            BuyCoinsAdapter found = (BuyCoinsAdapter) findRecycler(bank.requireView()).getAdapter();
            return found.getItemCount() >= 2 ? found : null;
        });
        assertNotNull("coin pack and free coins listed", adapter);
        java.lang.reflect.Field field = BuyCoinsAdapter.class.getDeclaredField("bankCoinsItems");
        field.setAccessible(true);
        String listed = "";
        BankCoinsItem pack = null;
        for (BankCoinsItem item : (java.util.List<BankCoinsItem>) field.get(adapter)) {
            listed += item.getId() + "=" + item.getPrice() + ";";
            if ("coins3".equals(item.getId())) {
                pack = item;
            }
        }
        assertTrue("the store's coin pack with its price: " + listed, listed.contains("coins3=$0.99;"));
        RecyclerView list = findRecycler(bank.requireView());
        assertNotNull("packs laid out as rows", RunningApp.await(() -> list.getChildCount() >= 2 ? list : null));

        java.util.List<Integer> flows = new java.util.ArrayList<>();
        StoreBillingService.PurchasesListener store = (code, purchases) -> flows.add(code);
        StoreBillingService.getInstance().startConnection(store, null);
        try {
            adapter.getOnItemClickListener().invoke(pack);
            assertTrue("the store's purchase flow ran, unpaid: " + flows,
                    flows.contains(StoreBillingService.USER_CANCELED));
            assertTrue("bank closed", RunningApp.until(() -> RunningApp.find(activity, BuyCoinsFragment.class) == null));
        } finally {
            StoreBillingService.getInstance().endConnection(store);
        }
    }

    static RecyclerView findRecycler(View view) {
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
