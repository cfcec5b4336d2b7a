/*
 * Follows the collect event from its start to the boost dialog and checks that an unpaid buy
 * changes nothing. Three store products are registered first. Then the home is started, the game
 * config is awaited, and the event session is resumed until the event waits on its begin popup.
 * The begin popup leads to the progress popup, whose accelerate button brings up the boost dialog,
 * and its three cards must show the registered prices. A buy on the top card must then leave the
 * event progress at zero, all three boosts listed and nothing owned.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventStorage;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di2.AppBindings;
import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import server.StandInServer;
import storebilling.StoreBillingService;
import testing.Finger;

/**
 * While the collect event runs (named by the stand-in's game config, its skin downloaded
 * from the file host), the event popup's accelerate button queues the boost dialog on the home. Its
 * cards offer the config's boosts at the store's prices; a buy goes to the store, which answers
 * unpaid, so no boost is added and the card stays on offer.
 */
@RunWith(RobolectricTestRunner.class)
public class SyvoRiaDialogFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh process has no request manager yet; one left by an earlier test keeps that
        // test's login controller, so this start's post-login setup (the game config fetch) would
        // never run.
        java.lang.reflect.Field requests = api.request.RequestManager.class.getDeclaredField("INSTANCE");
        requests.setAccessible(true);
        requests.set(null, null);
        server = StandInServer.start();
        RunningApp.online();
    }

    @After
    public void tearDown() {
        // Clears the products this test added to the shared store instance, so the next test does
        // not see them.
        StoreBillingService.getInstance().reset();
        server.stop();
    }

    /**
     * Returns the popup only once its view exists and its dialog name matches, and null otherwise,
     * so a waiting caller keeps polling past any other event popup.
     */
    private static CollectEventDialogFragment eventPopup(MainActivity activity, String name) {
        CollectEventDialogFragment popup = RunningApp.find(activity, CollectEventDialogFragment.class);
        return popup != null && popup.getView() != null && name.equals(popup.getDialogName()) ? popup : null;
    }

    private static String price(View dialog, int card) {
        // Reads the purchase button label inside the given card, so each card's price is read
        // separately.
        return ((TextView) dialog.findViewById(card).findViewById(R.id.purchase_button)).getText().toString();
    }

    @Test
    public void boostCardsShowAndAnUnpaidBuyGrantsNothing() throws Exception {
        StoreBillingService store = StoreBillingService.getInstance();
        store.addProduct(new StoreBillingService.StoreProduct("event_boost_1", "$0.99", 990000, "USD", "Boost", "", 0));
        // This product id does not follow the event_boost_ pattern, yet the central card must
        // still show its $0.49.
        store.addProduct(new StoreBillingService.StoreProduct("cheapboost", "$0.49", 490000, "USD", "Boost", "", 0));
        store.addProduct(new StoreBillingService.StoreProduct("event_boost_3", "$1.99", 1990000, "USD", "Boost", "", 0));

        MainActivity activity = HomeScreen.start();
        AppBindings bindings = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent()).bindings;
        // Everything after this reads the fetched config, so nothing below starts before the
        // config arrives.
        assertNotNull("event config fetched", HomeScreen.await(() -> bindings.getGameConfigsRepository().getCollectEventsConfig()));
        CollectEventController event = bindings.getCollectEventController();
        CollectEventStorage storage = bindings.getCollectEventStorage();
        // CollectEventController.update, which the program calls on every start, starts an event
        // only when its switch isEventEnabled is on (the first commit keeps it off); resuming the
        // session is the step update then takes.
        bindings.getCollectEventSession().resume();
        assertTrue("event started, skin loaded", HomeScreen.await(() -> "WaitBeginPopup".equals(storage.getEventState())));
        // The event name comes from StandInServer's config, so a different name there fails this
        // line.
        assertEquals("autumn", event.getEventName());

        // the home's popups: the event's begin popup, then its progress popup
        HomeScreen.open(activity);
        CollectEventDialogFragment begin = HomeScreen.await(() -> eventPopup(activity, "EventStart"));
        assertNotNull("begin popup", begin);
        // Advances the home by 500 ms before the tap, and does the same again before the
        // accelerate tap.
        HomeScreen.run(500);
        Finger.tap(begin.requireView().findViewById(R.id.main_button));
        CollectEventDialogFragment progress = HomeScreen.await(() -> eventPopup(activity, "EventDialogFromButton"));
        assertNotNull("progress popup", progress);
        HomeScreen.run(500);
        Finger.tap(progress.requireView().findViewById(R.id.accelerate));

        // Waiting on the bottom card's price, not only on the fragment, makes sure the store
        // prices were bound before the other cards are checked.
        SyvoRiaDialogFragment boosts = HomeScreen.await(() -> {
            SyvoRiaDialogFragment found = RunningApp.find(activity, SyvoRiaDialogFragment.class);
            return found != null && found.getView() != null && "$1.99".equals(price(found.requireView(), R.id.bottom_card)) ? found : null;
        });
        assertNotNull("boost dialog with its cards", boosts);
        View root = boosts.requireView();
        assertEquals("$0.99", price(root, R.id.top_card));
        assertEquals("$0.49", price(root, R.id.central_card));
        // top_card is a BoostCardView, which exposes the boost id it sells.
        BoostCardView first = root.findViewById(R.id.top_card);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("event_boost_1", first.getBoostId());

        Finger.tap(first.findViewById(R.id.purchase_button));
        // Gives the store a second to answer the buy before the checks run.
        HomeScreen.run(1000);
        assertSame("boost dialog still open", boosts, RunningApp.find(activity, SyvoRiaDialogFragment.class));
        // Zero progress means no boost was applied.
        assertEquals("no boost added", 0, event.getProgress());
        // The presenter's state still holds all three boosts.
        assertEquals("every card still on offer", 3, boosts.presenter.getState().getBoostList().size());
        assertTrue("nothing owned", store.queryOwnedPurchases().isEmpty());
    }
}
