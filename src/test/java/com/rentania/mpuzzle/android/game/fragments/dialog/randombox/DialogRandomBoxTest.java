package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import testing.Finger;

/**
 * The home's random box tab opens the random box, which deals its eight cards.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogRandomBoxTest {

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
    public void tabOpensBoxWithItsCards() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        PackageSelectorFragment home = HomeScreen.open(activity);
        View tab = home.requireView().findViewById(R.id.navigation_tab_randombox);
        assertTrue("random box tab shown", HomeScreen.await(() -> tab.getVisibility() == View.VISIBLE));
        Finger.tap(tab);
        DialogRandomBox box = HomeScreen.await(() -> RunningApp.find(activity, DialogRandomBox.class));
        assertNotNull("random box shown", box);
        ViewGroup scene = box.requireView().findViewById(R.id.scene_root);
        // Passes with at least eight card fronts, counted over the whole scene on every poll,
        // since the cards are added over time.
        assertTrue("eight cards dealt", HomeScreen.await(() -> count(scene, R.id.front) >= 8));
    }

    /**
     * Recursively counts the views with the id, the given view included. For a root holding eight
     * cards with one front each, the root contributes 0 and its subtree 8.
     */
    private static int count(View view, int id) {
        int found = view.getId() == id ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found += count(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return found;
    }
}
