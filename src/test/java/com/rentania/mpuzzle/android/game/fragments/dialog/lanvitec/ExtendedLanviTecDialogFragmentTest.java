/*
 * Launches the app against StandInServer and checks two sides of the extended cross-promotion
 * popup. The first test records fragment lifecycle events in a list, places the popup through the
 * activity's navigation and waits for it to be destroyed. The second uses the app's
 * LanviTecDataSource directly. It chains the calls in the order the popup would: the actions
 * first, then the pack of the first extended action.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigationFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import com.rentania.utils.lanvitec.LanviTecDataSource;
import io.reactivex.schedulers.Schedulers;
import packtype.LanviTecModel;
import promo.ActionsResponse;
import server.StandInServer;

/**
 * The extended cross-promotion popup, placed as the home popups place it, closes itself
 * while no promo is loaded (LanviTec starts switched off and its state holds no promo action); the
 * game server's promo action, when asked for, loads into the popup's slides.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtendedLanviTecDialogFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void popupWithoutPromoClosesItself() throws Exception {
        MainActivity activity = RunningApp.launch(null);
        RunningApp.await(activity::getContentFragment);
        // Filled by the callbacks below; the order of its entries is what the last assertion
        // checks.
        List<String> seen = new ArrayList<>();
        // The true flag also reports fragments nested inside other fragments, so the popup is seen
        // wherever it is added.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle state) {
                if (f instanceof ExtendedLanviTecDialogFragment) {
                    seen.add("shown");
                }
            }

            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof ExtendedLanviTecDialogFragment) {
                    seen.add("closed");
                }
            }
        }, true);

        activity.getNavigation().placeDialog(new DialogNavigationFactory().forCancelled());
        // The list goes into the message so a failure shows which events did occur.
        assertTrue("popup shown, then closed: " + seen, RunningApp.until(() -> seen.contains("closed")));
        // shown at index 0 means the view was created before anything else was recorded, so the
        // close came after the popup appeared.
        assertTrue(seen.indexOf("shown") == 0);
    }

    @Test
    public void serverPromoLoadsIntoSlides() throws Exception {
        MainActivity activity = RunningApp.launch(null);
        RunningApp.await(activity::getContentFragment);
        LanviTecDataSource source = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent())
                .bindings.getLanviTecDataSource();
        // What LanviTec asks for once switched on: the actions, then the first extended one's pack.
        ActionsResponse actions = source.getCachedCounts().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("promo1", actions.partnerActions.get(0).actionId);
        // The promo's gift pack is named by the shop's catalogue, which the start's sync stores.
        LanviTecModel model = RunningApp.await(() -> {
            // blockingFirst with a fresh LanviTecModel returns that model if the stream ends
            // empty; it is not visible, so the wait goes on.
            LanviTecModel loaded = source.loadPromoPack(actions.extendedActions.get(0))
                    .subscribeOn(Schedulers.io()).blockingFirst(new LanviTecModel());
            return loaded.isPromoVisible() ? loaded : null;
        });
        // The null check comes first, so a wait that gave up fails the assertion instead of
        // throwing.
        assertTrue("promo visible and timed", model != null && model.isPromoReady());
        assertEquals(4, model.getSettings().getSlides().size());
        assertEquals("A gift pack for you", model.getSettings().getSlides().get(0).title);
    }
}
