/*
 * Checks under Robolectric that the featured popup from the server started by StandInServer ends
 * up in the ads popup repository and renders its title. Setup starts the server and clears
 * PurchaseManager's static instance, so the launched app does not reuse a manager from an earlier
 * test. The test waits for the content fragment, reaches the activity graph by reflection, reads
 * the popup off the main thread, places the dialog through the activity's navigation, and polls
 * until the title text appears.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigationFactory;
import com.rentania.mpuzzle.android.market.api.PurchaseManager;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Optional;

import app.di2.AppComponentHolder;
import app.di3.ActivityGraph;
import app.di3.DaggerActivityComponent;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import server.StandInServer;

/**
 * The featured popup the shop sends for a product (the stand-in's products.json) is stored
 * by the start's shop sync, read back by the home screen's popup source with its product, and shown
 * as the featured ads popup.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsPopupDialogFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // A fresh process starts without the shop's manager: an earlier test's one holds that
        // test's database.
        Field instance = PurchaseManager.class.getDeclaredField("instance");
        // The field is private and static: setAccessible lets reflection write it, and set with a
        // null target writes the static value.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // Runs even when an assertion fails, so each test's server is stopped before the next test
        // starts one.
        server.stop();
    }

    @Test
    public void featuredProductPopupIsShown() throws Exception {
        MainActivity activity = RunningApp.launch(null);
        RunningApp.await(activity::getContentFragment);

        // The graph field is read reflectively from the activity component held by
        // AppComponentHolder, to reach its AdsPopupRepository.
        Field graph = DaggerActivityComponent.class.getDeclaredField("graph");
        graph.setAccessible(true);
        AdsPopupRepository popups = ((ActivityGraph) graph.get(AppComponentHolder.getInstance().getActivityComponent()))
                .getAdsPopupRepository();
        // (The home screen asks for it once three tutorial puzzles are done.)
        AdsPopupModel model = RunningApp.await(() -> Single.fromCallable(() -> Optional.ofNullable(popups.getFeaturedPopup()))
                .subscribeOn(Schedulers.io()).blockingGet().orElse(null));
        // The lookup above runs on the io scheduler and is wrapped in Optional because a Single
        // may not emit null. orElse(null) turns "nothing stored yet" into null, so the await
        // retries until the shop sync has stored the popup.
        assertNotNull("featured popup stored by the shop sync", model);
        assertEquals("00000102", model.getProductCode());

        // The dialog is placed directly with the fetched model, so the test does not have to solve
        // three tutorial puzzles first.
        activity.getNavigation().placeDialog(new DialogNavigationFactory().forAdsDialog(model));
        AdsPopupDialogFragment popup = RunningApp.await(() -> RunningApp.find(activity, AdsPopupDialogFragment.class));
        assertNotNull("featured popup shown", popup);
        TextView title = popup.requireView().findViewById(R.id.ads_popup_title);
        // The title is bound after the view exists, so its text is polled with until rather than
        // read once.
        assertTrue("title shown", RunningApp.until(() -> "Landscapes".contentEquals(title.getText())));
    }
}
