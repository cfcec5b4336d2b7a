/*
 * Exercises the coins bank opened from the top bar's coins counter. One test checks the listed
 * coin pack and its price, then taps the pack through the store's purchase flow. The other test
 * closes the bank with its close icon. Both start the app on home as a registered adult, tap
 * coins_root and wait for BuyCoinsFragment. The purchase test registers a PurchasesListener on
 * StoreBillingService only around the tap and expects a USER_CANCELED code. tearDown resets the
 * billing service so its state does not carry into the next test.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.coins;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoader;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;

import server.StandInServer;
import testing.Finger;

/**
 * The top bar's coins counter opens the coins bank, which lists the store's coin pack with its
 * price next to the free coins for a video; tapping the pack runs the store's purchase flow, which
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
        // The billing service is a singleton reached through getInstance, so its state is reset
        // after every test, before the server stops.
        StoreBillingService.getInstance().reset();
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void coinsCounterOpensBank() throws Exception {
        // the top bar's coins counter shows on home (the welcome screen has no top bar)
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        HomeScreen.open(activity);
        Finger.tap(activity.getTopBarFragment().requireView().findViewById(R.id.coins_root));
        BuyCoinsFragment bank = HomeScreen.await(() -> RunningApp.find(activity, BuyCoinsFragment.class));
        assertNotNull("coins bank shown", bank);
        BuyCoinsAdapter adapter = HomeScreen.await(() -> {
            BuyCoinsAdapter found = (BuyCoinsAdapter) findRecycler(bank.requireView()).getAdapter();
            // At least two items means both the coin pack and the free-coins row are in. Fewer
            // items return null, so the await keeps polling.
            return found.getItemCount() >= 2 ? found : null;
        });
        assertNotNull("coin pack and free coins listed", adapter);
        // The adapter's item list is private, so it is read reflectively to learn each item's id
        // and price and the pack's position.
        java.lang.reflect.Field field = BuyCoinsAdapter.class.getDeclaredField("bankCoinsItems");
        field.setAccessible(true);
        // Every item is appended as id=price; so the assertion message shows the whole list when
        // the pack is missing. pack stays -1 if no item has the id coins3.
        String listed = "";
        int pack = -1;
        java.util.List<BankCoinsItem> items = (java.util.List<BankCoinsItem>) field.get(adapter);
        for (int i = 0; i < items.size(); i++) {
            listed += items.get(i).getId() + "=" + items.get(i).getPrice() + ";";
            if ("coins3".equals(items.get(i).getId())) {
                pack = i;
            }
        }
        // The text match checks id and formatted price together: an item coins3 priced $4.99 adds
        // exactly coins3=$4.99; to the string.
        assertTrue("the store's coin pack with its price: " + listed, listed.contains("coins3=$4.99;"));
        RecyclerView list = findRecycler(bank.requireView());
        // The pack may lie below the visible rows. Scrolling first lets its view holder be laid
        // out, which the await below waits for.
        list.scrollToPosition(pack);
        // pack is reassigned in the loop, so it is copied into an effectively final local that the
        // lambda can capture.
        int position = pack;
        RecyclerView.ViewHolder row = HomeScreen.await(() -> list.findViewHolderForAdapterPosition(position));
        assertNotNull("the pack laid out", row);

        java.util.List<Integer> flows = new java.util.ArrayList<>();
        // Every result code the store reports is collected. The listener is connected before the
        // tap so the purchase's cancel reaches it.
        StoreBillingService.PurchasesListener store = (code, purchases) -> flows.add(code);
        StoreBillingService.getInstance().startConnection(store, null);
        try {
            Finger.tap(row.itemView.findViewById(R.id.button));
            // the click comes on the next frame
            assertTrue("the store's purchase flow ran, unpaid: " + flows,
                    HomeScreen.await(() -> flows.contains(StoreBillingService.USER_CANCELED)));
            assertTrue("bank closed", HomeScreen.await(() -> RunningApp.find(activity, BuyCoinsFragment.class) == null));
        } finally {
            // Disconnected in finally, so the listener is removed even when an assertion fails.
            StoreBillingService.getInstance().endConnection(store);
        }
    }

    /** The bank's close closes it, and starts no free-coins video (it lay under the first row's button). */
    @Test
    public void closeLeavesBank() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        HomeScreen.open(activity);
        Finger.tap(activity.getTopBarFragment().requireView().findViewById(R.id.coins_root));
        BuyCoinsFragment bank = HomeScreen.await(() -> RunningApp.find(activity, BuyCoinsFragment.class));
        assertNotNull("coins bank shown", bank);
        RecyclerView list = findRecycler(bank.requireView());
        // The close is tapped only once the list has children, so the first row's button is laid
        // out under it.
        assertNotNull("free coins listed", HomeScreen.await(() -> list.getChildCount() > 0 ? list : null));
        Finger.tap(bank.requireView().findViewById(R.id.closeIcon));
        assertTrue("bank closed", HomeScreen.await(() -> RunningApp.find(activity, BuyCoinsFragment.class) == null));
        // No DialogAdLoader means the close tap did not reach the free-coins row's button.
        assertNull("no video loader", RunningApp.find(activity, DialogAdLoader.class));
    }

    /**
     * Depth-first search that checks the view itself first and returns the first RecyclerView it
     * meets. Returns null if the tree holds none.
     */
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
