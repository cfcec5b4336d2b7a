/*
 * Waits for the start to store the server's catalogue, then opens the shop through its deep link.
 * It collects the product codes the list shows and checks that the visible packs are present and
 * that no code beginning 00002 is listed. A StandInServer runs for each test and the app is set
 * online.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopRecyclerAdapter;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The shop catalogue, opened by the shop deep link (sampleapp://shop), lists the visible
 * packs of the server's catalogue and none of its hidden gift packs, though the start has fetched
 * the campaign's gift pack.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopListFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        RunningApp.online();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void catalogueListsServerPacks() throws Exception {
        // the shop loads the catalogue the start fetches: the player follows the link once it is in
        // (a shop opened before then lists what was stored, here nothing)
        RunningApp.mainActivity();
        // The catalogue check asks the DataController for pack 00000102 on the io scheduler and
        // blocks for the answer. It becomes true once the start's fetch has stored the pack.
        data.DataController products = app.di2.AppComponentHolder.getInstance().getAppComponent().getDataController();
        assertTrue("catalogue fetched", RunningApp.until(() -> io.reactivex.Single.fromCallable(
                () -> products.getProduct("00000102") != null).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()));
        MainActivity activity = RunningApp.launch("sampleapp://shop");
        ShopListFragment shop = RunningApp.pump(() -> RunningApp.find(activity, ShopListFragment.class));
        assertNotNull("shop shown", shop);
        // A one-element array is used because a lambda can only capture effectively final locals,
        // and it must keep the last listing for the failure message.
        String[] last = {""};
        String listed = RunningApp.pump(() -> {
            RecyclerView list = shop.requireView().findViewById(R.id.recyclerView);
            ShopRecyclerAdapter adapter = (ShopRecyclerAdapter) list.getAdapter();
            StringBuilder codes = new StringBuilder();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ShopItem item = adapter.getItem(i);
                if (item.product != null) {
                    codes.append(item.product.getCode()).append(';');
                }
            }
            // For example, "00000101;00000102; of 3" means a third row carries no product.
            last[0] = codes + " of " + adapter.getItemCount();
            return codes.toString().contains("00000102;") ? codes.toString() : null;
        });
        assertNotNull("the catalogue's packs listed: " + last[0], listed);
        assertTrue(listed, listed.contains("00000101;"));
        // Putting ';' in front means every code starts after a ';', so ";00002" matches only codes
        // that begin 00002, such as 00002111, and not those digits inside another code.
        assertFalse("hidden gift packs left out: " + listed, (";" + listed).contains(";00002"));
    }
}
