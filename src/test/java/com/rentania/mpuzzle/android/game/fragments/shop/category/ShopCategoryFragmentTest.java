package com.rentania.mpuzzle.android.game.fragments.shop.category;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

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
 * Job D2: the link "shopcategory/1" opens that shop category, which lists the category's packs and
 * no pack of another category.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCategoryFragmentTest {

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
    public void categoryLinkListsItsPacks() throws Exception {
        MainActivity activity = RunningApp.launch("sampleapp://shopcategory/1");
        ShopCategoryFragment category = RunningApp.pump(() -> RunningApp.find(activity, ShopCategoryFragment.class));
        assertNotNull("category shown", category);
        String listed = RunningApp.pump(() -> {
            RecyclerView list = category.requireView().findViewById(R.id.recyclerView);
            ShopRecyclerAdapter adapter = (ShopRecyclerAdapter) list.getAdapter();
            StringBuilder codes = new StringBuilder();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ShopItem item = adapter.getItem(i);
                if (item.product != null) {
                    codes.append(item.product.getCode()).append(';');
                }
            }
            return codes.toString().contains("landscapes;") ? codes.toString() : null;
        });
        assertNotNull("the category's packs listed", listed);
        assertFalse(listed, listed.contains("flowers;"));
    }
}
