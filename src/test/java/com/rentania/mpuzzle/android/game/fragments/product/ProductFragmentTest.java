/*
 * Drives the running app through the pack page that a deep link opens, with a fresh StandInServer
 * for each test and the app set online. The first test checks which purchase buttons the page
 * shows, then lowers the coin balance below the price so the coins button routes to the coins
 * bank. The second test marks the pack a favourite and gets the mark back from the server. It then
 * buys the pack, runs the download service by hand, and follows the pack onto home and into its
 * puzzle list. Every wait uses a lambda that returns null until the awaited state appears.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadItem;
import app.user.FavoritesManager;
import com.rentania.mpuzzle.android.market.downloader.PackDownloaderService;
import broadcast.BroadcastManager;
import com.rentania.utils.SimpleBroadcastReceiver;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import testing.Finger;
import androidx.recyclerview.widget.RecyclerView;
import app.items.FileItem;
import app.items.ListItem;
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.InfoPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesAdapter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PuzzlesListAdapter;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import ui.menu.items.PuzzleMenuItem;
import app.di2.AppComponentHolder;
import com.rentania.mpuzzle.database.PackagesRepository;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The link "shoppack/00000102" opens that pack's page with its name and its price in
 * coins on the buy button, the only button its state calls for; a player short of coins is sent to
 * the coins bank; its favourite mark is kept on the server, and buying it for coins starts the
 * pack's download, which the page shows, and the pack is downloaded and installed; the page then
 * closes and the pack opens from home with its four puzzles.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductFragmentTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        RunningApp.online();
    }

    @After
    public void tearDown() {
        // JUnit runs @After methods even when the test fails, so the server is stopped either way.
        server.stop();
    }

    @Test
    public void packLinkShowsPackWithCoinsPrice() throws Exception {
        // Player state is set before launch, so the activity starts with it in place when it
        // handles the link.
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = RunningApp.launch("sampleapp://shoppack/00000102");
        // A null result means the page never appeared, and the next assertion reports that.
        ProductFragment page = RunningApp.pump(() -> RunningApp.find(activity, ProductFragment.class));
        assertNotNull("pack page shown", page);
        // The name arrives only after the pack is fetched, so the lambda returns null while the
        // text view is empty; an empty name never counts as shown.
        String name = RunningApp.pump(() -> {
            CharSequence text = ((TextView) page.requireView().findViewById(R.id.product_name)).getText();
            return text.length() > 0 ? text.toString() : null;
        });
        assertNotNull("pack name shown", name);
        assertTrue(name, name.contains("Landscapes"));
        // This checks for a substring, so any coins label that contains 150 passes.
        String price = ((TextView) page.requireView().findViewById(R.id.coinsPurchase)).getText().toString();
        assertTrue("coins price: " + price, price.contains("150"));
        // a pack for coins that the store does not list: only the coins button shows
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.coinsPurchase).getVisibility());
        assertEquals(View.GONE, page.requireView().findViewById(R.id.get).getVisibility());
        assertEquals(View.GONE, page.requireView().findViewById(R.id.moneyPurchase).getVisibility());
        // The progress panel is hidden at first because no purchase is under way yet.
        assertEquals(View.GONE, page.requireView().findViewById(R.id.buy_progress_panel).getVisibility());

        // a player with fewer coins than the price is sent to the coins bank, over the page
        CoinsManager coins = CoinsManager.getInstance();
        // The balance is changed only once the start's coin sync has settled: a total of 3100 and
        // an empty operations list "[]". Both conditions are checked together so the change below
        // starts from that known state.
        assertTrue("start's coins synced", RunningApp.pump(() -> coins.getTotalCoins() == 3100 && "[]".equals(coins.getOperationsJson())));
        // 120 is below the 150 price, so the tap that follows cannot pay and is expected to open
        // the coins bank instead.
        coins.setServerCoins(120);
        Finger.tap(page.requireView().findViewById(R.id.coinsPurchase));
        assertNotNull("coins bank opened", RunningApp.pump(() -> RunningApp.find(activity, BuyCoinsFragment.class)));
        // The bank opens over the page instead of replacing it, so the page must still be added
        // after the tap.
        assertTrue("the page stays", page.isAdded());
    }

    @Test
    public void favouriteIsKeptAndCoinsBuyDownloadsPack() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = RunningApp.launch("sampleapp://shoppack/00000102");
        ProductFragment page = RunningApp.pump(() -> RunningApp.find(activity, ProductFragment.class));
        assertNotNull("pack page shown", page);
        // The page itself is returned only once the name text is non-empty, which shows the pack's
        // details are in before any button is tapped.
        assertNotNull("pack fetched", RunningApp.pump(() ->
                ((TextView) page.requireView().findViewById(R.id.product_name)).getText().length() > 0 ? page : null));

        Finger.tap(page.requireView().findViewById(R.id.favorites));
        // the first favourite brings a note about the wish list, which the player closes
        InfoPopupFragment note = RunningApp.pump(() -> RunningApp.find(activity, InfoPopupFragment.class));
        assertNotNull("wish list note shown", note);
        // The note is closed before the mark is checked, as a player would close it.
        note.dismiss();
        FavoritesManager favorites = FavoritesManager.getInstance();
        // The mark is set on the device right after the tap.
        assertTrue(favorites.isFavorite("00000102"));
        // the device forgets its own list; the server's list brings the favourite back
        activity.getSharedPreferences("favorites", Context.MODE_PRIVATE).edit().clear().commit();
        RunningApp.settle(1000);
        // With the preferences cleared, loadFavorites can find the pack again only through the
        // server's list, and until waits for that.
        favorites.loadFavorites();
        assertTrue("favourite kept on the server", RunningApp.until(() -> favorites.isFavorite("00000102")));

        // Robolectric records started services without running them, so the download appears as a
        // started-service intent that is run by hand below.
        Finger.tap(page.requireView().findViewById(R.id.coinsPurchase));
        Application app = RuntimeEnvironment.getApplication();
        Intent download = RunningApp.pump(() -> {
            Intent next;
            // getNextStartedService removes intents in the order they were started. The loop drops
            // other services' intents until it finds one for PackDownloaderService carrying pack
            // 00000102, and returns null if the queue runs dry first.
            while ((next = Shadows.shadowOf(app).getNextStartedService()) != null) {
                if (PackDownloaderService.class.getName().equals(next.getComponent().getClassName())
                        && "00000102".equals(((DownloadItem) next.getBundleExtra("item").getSerializable("pack")).getItemId())) {
                    return next;
                }
            }
            return null;
        });
        assertNotNull("the bought pack's download started", download);
        // The receiver is registered before the service runs, so no broadcast from it is missed;
        // only events whose ID extra is the pack's code are kept.
        List<String> events = new ArrayList<>();
        BroadcastManager.getInstance().registerReceiver(new SimpleBroadcastReceiver((c, i) -> {
            if ("00000102".equals(i.getStringExtra("com.ximad.mpuzzle.extra.ID"))) {
                events.add(i.getAction());
            }
        }), SimpleBroadcastReceiver.createIntentFilter());
        // the box animation's shine turns endlessly: its frames follow the clock, as on home
        ShadowChoreographer.setPaused(true);
        // create() then startCommand(0, 1) runs the service's onCreate and then onStartCommand,
        // with the captured intent, flags 0 and start id 1.
        Robolectric.buildService(PackDownloaderService.class, download).create().startCommand(0, 1);
        assertNotNull("the page shows the download", HomeScreen.await(() ->
                page.requireView().findViewById(R.id.box_animation).getVisibility() == View.VISIBLE ? page : null));
        // The wait ends on either a finish or a failure action, so a failed download does not keep
        // it waiting. The outer && then requires the finish action, so a failure fails the
        // assertion with the collected events in its message.
        assertTrue("the pack downloaded and installed: " + events, HomeScreen.await(() ->
                events.contains("com.ximad.mpuzzle.action.DOWNLOAD_FINISH") || events.contains("com.ximad.mpuzzle.action.FAIL_DOWNLOAD"))
                && events.contains("com.ximad.mpuzzle.action.DOWNLOAD_FINISH"));
        // the installed pack is found by its code, so home lists it and the page counts it owned
        PackagesRepository packages = AppComponentHolder.getInstance().getAppComponent().getPackagesRepository();
        // The repository is queried on the io scheduler and blockingGet waits for the answer,
        // which keeps the lookup off the calling thread.
        assertNotNull("the bought pack is stored under its code", Single.fromCallable(
                () -> packages.getPackageByName("00000102")).subscribeOn(Schedulers.io()).blockingGet());

        // the page closes once the box is packed; on home the pack opens with its four puzzles
        assertTrue("the page closes", HomeScreen.await(() -> !page.isAdded()));
        PackageSelectorFragment home = HomeScreen.open(activity);
        RecyclerView shelf = home.requireView().findViewById(R.id.puzzle_selector_packages);
        PackagesAdapter shown = (PackagesAdapter) shelf.getAdapter();
        // Returns the index of the FileItem whose package id is the pack's code, or null while the
        // shelf does not list it yet.
        Integer tile = HomeScreen.await(() -> {
            for (ListItem item : shown.getElements()) {
                if (item instanceof FileItem && "00000102".equals(((FileItem) item).getData().getPackageId())) {
                    return shown.getElements().indexOf(item);
                }
            }
            return null;
        });
        assertNotNull("the bought pack is on home", tile);
        // Scrolling first lays out the tile's row before HomeScreen.row looks it up.
        shelf.scrollToPosition(tile);
        Finger.tap(HomeScreen.row(shelf, tile));
        PuzzleSelectorFragment selector = HomeScreen.await(() -> RunningApp.find(activity, PuzzleSelectorFragment.class));
        assertNotNull("the pack opened", selector);
        RecyclerView puzzles = selector.requireView().findViewById(R.id.puzzles_list);
        // Only PuzzleMenuItem entries are counted, since the list can hold other kinds of items. A
        // missing adapter or zero puzzles gives null, so an unfilled list is never read as zero.
        Integer count = HomeScreen.await(() -> {
            int found = 0;
            PuzzlesListAdapter listed = (PuzzlesListAdapter) puzzles.getAdapter();
            for (int i = 0; listed != null && i < listed.getItemCount(); i++) {
                if (listed.getItemAt(i) instanceof PuzzleMenuItem) {
                    found++;
                }
            }
            return found > 0 ? found : null;
        });
        // For example, a list of four PuzzleMenuItem rows and one other row counts 4.
        assertEquals("the pack's four puzzles", Integer.valueOf(4), count);
    }
}
