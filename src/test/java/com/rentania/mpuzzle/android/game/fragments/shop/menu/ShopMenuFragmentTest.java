package com.rentania.mpuzzle.android.game.fragments.shop.menu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragment;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.navigation.params.FragmentParams;
import server.StandInServer;
import testing.Finger;

/**
 * Job D3: the shop's menu button opens the side menu with the Wish list and its count, Purchased
 * and the catalogue's categories.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopMenuFragmentTest {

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
    public void menuButtonListsSections() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = RunningApp.launch(null);
        RunningApp.pump(activity::getContentFragment);
        // the menu lists the catalogue the start fetches: the player opens the shop once it is in
        // (a menu opened before then lists the categories stored, here none, and keeps them)
        data.DataController products = app.di2.AppComponentHolder.getInstance().getAppComponent().getDataController();
        assertTrue("catalogue fetched", RunningApp.until(() -> io.reactivex.Single.fromCallable(
                () -> products.getProduct("00000102") != null).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()));
        FragmentParams.FragmentParamsBuilder params = new FragmentParams.FragmentParamsBuilder();
        params.setFragmentClass(ShopListFragment.class);
        activity.getNavigation().placeFragment(params.build());
        ShopListFragment shop = RunningApp.pump(() -> RunningApp.find(activity, ShopListFragment.class));
        assertNotNull("shop shown", shop);
        Finger.tap(shop.requireView().findViewById(R.id.menu_button));
        ShopMenuFragment menu = RunningApp.pump(() -> RunningApp.find(activity, ShopMenuFragment.class));
        assertNotNull("menu shown", menu);
        String titles = RunningApp.pump(() -> {
            String found = texts(menu.requireView().findViewById(R.id.navigation_list));
            return found.contains("nature;") && found.contains("colors;") ? found : null;
        });
        assertNotNull("categories listed", titles);
        assertTrue(titles, titles.contains(activity.getString(R.string.shop_category_purchased) + ";"));
        // the wish list shows how many packs it holds (none yet)
        String wishes = activity.getString(R.string.shop_category_wishes_amount, 0);
        assertTrue(wishes, wishes.contains("0"));
        assertTrue(titles, titles.contains(wishes + ";"));
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + ";";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
