/*
 * Checks two routes into the shop category screen. One opens category 1 through a deep link; the
 * other taps Purchased in the shop's side menu. Both read the pack codes from the category's list
 * through the listed helper, which returns them only once an expected code appears, and assert
 * which codes must be absent. findText is shared with the shop menu test to locate a label in the
 * menu's view tree.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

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
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopRecyclerAdapter;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.menu.ShopMenuFragment;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import testing.Finger;

/**
 * The link "shopcategory/1" opens that shop category, which lists the category's packs and
 * no pack of another category; the shop menu's Purchased lists the packs the player owns (the
 * campaign's gift pack the start fetched) and none of the catalogue's other packs.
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
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = RunningApp.launch("sampleapp://shopcategory/1");
        ShopCategoryFragment category = RunningApp.pump(() -> RunningApp.find(activity, ShopCategoryFragment.class));
        assertNotNull("category shown", category);
        // listed returns the codes only once 00000102 is among them, so the absence check below
        // runs on a filled list. An empty list would lack 00000103 and pass without showing
        // anything.
        String listed = RunningApp.pump(() -> listed(category, "00000102;"));
        assertNotNull("the category's packs listed", listed);
        // Each code is followed by ';', so a match cannot stop partway into a longer code that
        // starts with the same digits.
        assertFalse(listed, listed.contains("00000103;"));
    }

    @Test
    public void purchasedListsOwnedPacksOnly() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = RunningApp.launch("sampleapp://shop");
        ShopListFragment shop = RunningApp.pump(() -> RunningApp.find(activity, ShopListFragment.class));
        assertNotNull("shop shown", shop);
        Finger.tap(shop.requireView().findViewById(R.id.menu_button));
        ShopMenuFragment menu = RunningApp.pump(() -> RunningApp.find(activity, ShopMenuFragment.class));
        assertNotNull("menu shown", menu);
        // the menu lists its entries once more when the catalogue's sections come; the player taps
        // the entry shown once the drawer has slid open. The drawer slides as it is drawn
        // (DrawerLayout.computeScroll), and the host draws no frames, so the wait draws the window
        // as a device's frames do while the clock moves on
        Canvas frame = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        // Each step draws the whole window into the 720 by 1280 bitmap, which moves the drawer's
        // slide on. It returns the Purchased label only when the drawer is open and the label is
        // shown, and null otherwise.
        TextView purchased = RunningApp.step(() -> {
            activity.getWindow().getDecorView().draw(frame);
            TextView found = findText(menu.requireView(), activity.getString(R.string.shop_category_purchased));
            // The DrawerLayout is the parent of menu_container, and it is looked up again at every
            // step.
            boolean open = ((DrawerLayout) activity.findViewById(R.id.menu_container).getParent()).isDrawerOpen(GravityCompat.START);
            return open && found != null && found.isShown() ? found : null;
        });
        assertNotNull("Purchased in the menu", purchased);
        // The tap goes to the row that holds the label, not to the label itself.
        Finger.tap((View) purchased.getParent());
        ShopCategoryFragment tab = RunningApp.pump(() -> RunningApp.find(activity, ShopCategoryFragment.class));
        assertNotNull("Purchased shown", tab);
        // The gift pack 00002111 must be listed, and none of the three catalogue packs may appear.
        String listed = RunningApp.pump(() -> listed(tab, "00002111;"));
        assertNotNull("the owned gift pack listed", listed);
        assertFalse(listed, listed.contains("00000101;") || listed.contains("00000102;") || listed.contains("00000103;"));
    }

    /** The pack codes the list shows, once it shows the expected one; else null. */
    private static String listed(ShopCategoryFragment category, String expected) {
        RecyclerView list = category.requireView().findViewById(R.id.recyclerView);
        ShopRecyclerAdapter adapter = (ShopRecyclerAdapter) list.getAdapter();
        StringBuilder codes = new StringBuilder();
        // Rows without a product add nothing to the string.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ShopItem item = adapter.getItem(i);
            if (item.product != null) {
                codes.append(item.product.getCode()).append(';');
            }
        }
        // For example, items 00000102 and 00000101 give "00000102;00000101;", returned whole
        // because it contains "00000102;"; a list without the expected code gives null.
        return codes.toString().contains(expected) ? codes.toString() : null;
    }

    /** The text view reading the text, under the view; else null (also for ShopMenuFragmentTest). */
    public static TextView findText(View view, String text) {
        // contentEquals compares characters with any CharSequence, so styled or spanned text still
        // matches the plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The search is depth-first with children in order, so when two views read the same text,
        // the one earlier in the tree is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
