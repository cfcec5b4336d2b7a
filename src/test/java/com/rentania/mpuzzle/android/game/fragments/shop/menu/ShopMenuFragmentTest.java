/*
 * Waits for the catalogue, places the shop through navigation and opens its side menu. It reads
 * every label in the menu to check the categories, Purchased and the wish-list count. It then
 * draws the window step by step so the drawer slides open, picks Nature, draws more frames so the
 * drawer slides shut, and taps the Landscapes pack to reach its page. The helpers position and
 * texts read the category list and the menu's labels.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.menu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.product.ProductFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopRecyclerAdapter;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryFragmentTest;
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
 * The shop's menu button opens the side menu with the Wish list and its count, Purchased
 * and the catalogue's categories; a category chosen there opens with the menu closed, and a pack
 * tapped in it opens its page.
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
        // The content fragment must exist before navigation is used below.
        RunningApp.pump(activity::getContentFragment);
        // the menu lists the catalogue the start fetches: the player opens the shop once it is in
        // (a menu opened before then lists the categories stored, here none, and keeps them)
        data.DataController products = app.di2.AppComponentHolder.getInstance().getAppComponent().getDataController();
        // The same catalogue wait as in the shop list test: true once pack 00000102 is stored.
        assertTrue("catalogue fetched", RunningApp.until(() -> io.reactivex.Single.fromCallable(
                () -> products.getProduct("00000102") != null).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()));
        FragmentParams.FragmentParamsBuilder params = new FragmentParams.FragmentParamsBuilder();
        params.setFragmentClass(ShopListFragment.class);
        // The shop is placed through navigation directly, with no deep link.
        activity.getNavigation().placeFragment(params.build());
        ShopListFragment shop = RunningApp.pump(() -> RunningApp.find(activity, ShopListFragment.class));
        assertNotNull("shop shown", shop);
        Finger.tap(shop.requireView().findViewById(R.id.menu_button));
        ShopMenuFragment menu = RunningApp.pump(() -> RunningApp.find(activity, ShopMenuFragment.class));
        assertNotNull("menu shown", menu);
        String titles = RunningApp.pump(() -> {
            // The categories arrive with the catalogue, so the lambda waits until both Nature and
            // Colors are among the joined labels.
            String found = texts(menu.requireView().findViewById(R.id.navigation_list));
            return found.contains("Nature;") && found.contains("Colors;") ? found : null;
        });
        assertNotNull("categories listed", titles);
        assertTrue(titles, titles.contains(activity.getString(R.string.shop_category_purchased) + ";"));
        // the wish list shows how many packs it holds (none yet)
        String wishes = activity.getString(R.string.shop_category_wishes_amount, 0);
        // shop_category_wishes_amount takes the count as its format argument, so the formatted
        // text must show the 0 passed in.
        assertTrue(wishes, wishes.contains("0"));
        assertTrue(titles, titles.contains(wishes + ";"));

        // a category chosen in the menu opens with the menu closed: the player waits for the drawer
        // to slide open and, once the category is in, for it to slide shut (the drawer slides as it
        // is drawn, and the host draws no frames), then taps a pack, which opens its page
        Canvas frame = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.menu_container).getParent();
        // The same draw-and-check loop as the Purchased test in ShopCategoryFragmentTest: Nature
        // is returned only once the drawer is open and the label is shown.
        TextView nature = RunningApp.step(() -> {
            activity.getWindow().getDecorView().draw(frame);
            TextView found = ShopCategoryFragmentTest.findText(menu.requireView(), "Nature");
            return drawer.isDrawerOpen(GravityCompat.START) && found != null && found.isShown() ? found : null;
        });
        assertNotNull("Nature in the menu", nature);
        // The row holding the label receives the tap.
        Finger.tap((View) nature.getParent());
        ShopCategoryFragment category = RunningApp.pump(() -> RunningApp.find(activity, ShopCategoryFragment.class));
        assertNotNull("category shown", category);
        RecyclerView list = category.requireView().findViewById(R.id.recyclerView);
        // Returns the pack's index once the category lists it.
        Integer landscapes = RunningApp.pump(() -> position(list, "00000102"));
        assertNotNull("the category's pack listed", landscapes);
        // Thirty rounds of drawing the window, each followed by HomeScreen.run(50), give the
        // drawer frames to slide shut while the clock moves on. Only after this is the pack row
        // tapped.
        for (int i = 0; i < 30; i++) {
            activity.getWindow().getDecorView().draw(frame);
            HomeScreen.run(50);
        }
        Finger.tap(HomeScreen.row(list, landscapes));
        ProductFragment page = RunningApp.pump(() -> RunningApp.find(activity, ProductFragment.class));
        assertNotNull("pack page shown", page);
        String name = RunningApp.pump(() -> {
            CharSequence text = ((TextView) page.requireView().findViewById(R.id.product_name)).getText();
            return text.length() > 0 ? text.toString() : null;
        });
        // name is checked for null inside the assertion, so a missing name fails the test instead
        // of throwing.
        assertTrue(name, name != null && name.contains("Landscapes"));
    }

    /** The list's position of the pack with the code, once listed; else null. */
    private static Integer position(RecyclerView list, String code) {
        // A missing adapter gives null, the same as a pack not yet listed. For example, a code
        // held by the item at index 2 gives 2.
        ShopRecyclerAdapter adapter = (ShopRecyclerAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            ShopItem item = adapter.getItem(i);
            if (item.product != null && code.equals(item.product.getCode())) {
                return i;
            }
        }
        return null;
    }

    /**
     * A TextView gives its text followed by ';' without looking further. A group joins its
     * children's results in order, and any other view gives "". For example, a group holding
     * "Nature" and "Colors" gives "Nature;Colors;".
     */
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
