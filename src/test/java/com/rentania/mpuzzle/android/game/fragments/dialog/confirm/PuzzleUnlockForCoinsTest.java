/*
 * Walks the coin unlock of a user-album photo puzzle end to end under Robolectric. It covers the
 * starting balance, album navigation, a photo saved into the album, its locked row in the puzzle
 * selector, the confirm popup and the coin spend. Shelf rows are located by item type through
 * indexOf and tapped through HomeScreen.row, because positions move as the shelf loads. The album
 * is tracked by its order value rather than by position. buttonWithText finds the confirm button
 * by its formatted label, and the final checks read the listed puzzle's variant and the coin
 * total.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesAdapter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PuzzlesListAdapter;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.maintenance.MaintenanceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.config2.ContentPackage;
import app.config2.PackageFiles;
import app.config2.PackageSource;
import app.di2.AppComponentHolder;
import app.files.Puzzle;
import app.items.AlbumItem;
import app.items.ListItem;
import app.items.UserAlbumsFolder;
import server.StandInServer;
import testing.Finger;
import ui.menu.items.PuzzleMenuItem;

/**
 * Unlock for coins: a photo puzzle of a user album is locked until bought; its tap in the album's
 * puzzle selector asks to confirm the price (190 coins), and the confirmation spends the coins on
 * the server and unlocks the puzzle.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleUnlockForCoinsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the position of the first shelf element of the given type, or -1 when none is there
     * yet, which the awaits treat as not loaded.
     */
    private static int indexOf(PackagesAdapter adapter, Class<?> type) {
        List<ListItem> elements = adapter.getElements();
        for (int i = 0; i < elements.size(); i++) {
            if (type.isInstance(elements.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Depth-first search for a Button whose text equals the given label, checking the view itself
     * first. Returns null when no button matches.
     */
    private static Button buttonWithText(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = buttonWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void confirmedCoinsUnlockAPhotoPuzzle() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        CoinsManager coins = CoinsManager.getInstance();
        // Waits for the first-launch balance of 3100 coins and an empty operations log, so the
        // later total reflects only this purchase.
        assertTrue("first-launch coins", HomeScreen.await(() -> coins.getTotalCoins() == 3100 && "[]".equals(coins.getOperationsJson())));
        // the stand-in's maintenance notice would send the tap elsewhere: none now
        MaintenanceManager.getInstance().reset();
        // Waits until the maintenance LiveData holds null, so no notice is pending when rows are
        // tapped.
        HomeScreen.await(() -> MaintenanceManager.getInstance().getLiveData().getValue() == null);

        PackageSelectorFragment home = HomeScreen.open(activity);
        RecyclerView list = home.requireView().findViewById(R.id.puzzle_selector_packages);
        PackagesAdapter adapter = (PackagesAdapter) list.getAdapter();
        assertTrue("shelf loaded", HomeScreen.await(() -> indexOf(adapter, UserAlbumsFolder.class) >= 0));
        // Tapping the user albums folder adds its albums to the same adapter, which the next await
        // polls for.
        Finger.tap(HomeScreen.row(list, indexOf(adapter, UserAlbumsFolder.class)));
        assertTrue("albums shown", HomeScreen.await(() -> indexOf(adapter, AlbumItem.class) >= 0));
        // a photo saved into the first album shown, as the puzzle editor saves it (off the main thread)
        int albumPosition = indexOf(adapter, AlbumItem.class);
        // found by its row (order): the start's albums are named by the clock and may share a name
        long albumOrder = ((AlbumItem) adapter.getElements().get(albumPosition)).getData().getOrder();
        // The save runs on the io scheduler and is blocked on, so the photo puzzle exists before
        // the shelf is searched again.
        Puzzle photo = io.reactivex.Single.fromCallable(() -> {
            ContentPackage album = null;
            for (ContentPackage pack : AppComponentHolder.getInstance().getAppComponent()
                    .getPackagesRepository().getPackagesBySources(PackageSource.USER)) {
                // Each USER package is compared by order, and the last match is kept.
                if (pack.getOrder() == albumOrder) {
                    album = pack;
                }
            }
            // A plain 64x64 ARGB_8888 bitmap filled with blue serves as the saved photo.
            Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            image.eraseColor(Color.BLUE);
            return PackageFiles.saveCommunityPackage(album, image);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
        assertFalse("a new photo puzzle is locked", photo.hasVariant());

        // the shelf may have changed meanwhile (gift packs arriving): the album is found again by its row
        Integer albumNow = HomeScreen.await(() -> {
            List<ListItem> elements = adapter.getElements();
            for (int i = 0; i < elements.size(); i++) {
                if (elements.get(i) instanceof AlbumItem
                        && albumOrder == ((AlbumItem) elements.get(i)).getData().getOrder()) {
                    return i;
                }
            }
            return null;
        });
        Finger.tap(HomeScreen.row(list, albumNow));

        PuzzleSelectorFragment selector = HomeScreen.await(() -> RunningApp.find(activity, PuzzleSelectorFragment.class));
        assertNotNull("album's puzzles opened", selector);
        RecyclerView puzzles = selector.requireView().findViewById(R.id.puzzles_list);
        // Searches the selector's adapter for the menu item whose puzzle id equals the saved
        // photo's. While the adapter is null or not yet filled, this gives null and another poll.
        Integer position = HomeScreen.await(() -> {
            PuzzlesListAdapter listed = (PuzzlesListAdapter) puzzles.getAdapter();
            for (int i = 0; listed != null && i < listed.getItemCount(); i++) {
                if (listed.getItemAt(i) instanceof PuzzleMenuItem
                        && ((PuzzleMenuItem) listed.getItemAt(i)).getPuzzle().getId() == photo.getId()) {
                    return i;
                }
            }
            return null;
        });
        assertNotNull("photo puzzle listed", position);
        // The listed Puzzle object is kept because the unlock is later observed on it, not on the
        // object the save returned.
        Puzzle listedPhoto = ((PuzzleMenuItem) ((PuzzlesListAdapter) puzzles.getAdapter()).getItemAt(position)).getPuzzle();
        assertFalse("listed locked", listedPhoto.hasVariant());
        Finger.tap(HomeScreen.row(puzzles, position));

        PuzzleUnlockForCoinsConfirmPopupFragment confirm = HomeScreen.await(() -> RunningApp.find(activity, PuzzleUnlockForCoinsConfirmPopupFragment.class));
        assertNotNull("price asked to confirm", confirm);
        // The confirm button is found by its label: the product_buy_for_coins string formatted
        // with the 190-coin price.
        String buy = ResourceUtils.getInstance().getFormattedString(R.string.product_buy_for_coins, 190);
        Finger.tap(buttonWithText(confirm.requireView(), buy));

        // The unlock shows as the listed puzzle's variant becoming 2. It is polled because it
        // changes after the tap returns.
        assertTrue("puzzle unlocked", HomeScreen.await(() -> listedPhoto.getVariant() == 2));
        // 3100 starting coins minus the 190-coin price leaves 2910.
        assertEquals("price spent", 2910, coins.getTotalCoins());
    }
}
