/*
 * Checks the activity's popup queue, which the test reads from a private field by reflection.
 * Three dialogs are queued with priorities 0, 1 and 5. The first one queued shows at once because
 * nothing is showing; the other two wait and then follow highest priority first, each after the
 * one shown is dismissed. shown lists the dialog fragments actually on screen in the activity's
 * top-level fragment manager. showing waits until exactly one dialog, of the given class, is
 * shown.
 */
package com.rentania.mpuzzle.android.activities.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.GDPRFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupArgsBuilder;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.InfoPopupFragment;

import app.navigation.params.DialogParams;
import com.rentania.mpuzzle.android.activities.RunningApp;
import server.StandInServer;

/**
 * The activity's popup queue shows one dialog at a time; queued dialogs follow, highest
 * priority first, each once the shown one is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupQueueImplTest {

    private StandInServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        // Set before the launch, so no anti-addiction intro is among the dialogs that shown()
        // counts.
        RunningApp.registeredAdult();
        activity = RunningApp.mainActivity();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private List<BaseDialogFragment> shown() {
        List<BaseDialogFragment> list = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // isRemoving leaves out a dismissed dialog that is still in the manager until its
            // removal completes.
            if (f instanceof BaseDialogFragment && f.isAdded() && !f.isRemoving()) {
                list.add((BaseDialogFragment) f);
            }
        }
        return list;
    }

    private boolean showing(Class<?> dialogClass) throws InterruptedException {
        return RunningApp.until(() -> {
            List<BaseDialogFragment> list = shown();
            // Compares classes exactly, so a subclass of the expected dialog does not count.
            return list.size() == 1 && list.get(0).getClass() == dialogClass;
        });
    }

    @Test
    public void showsOneDialogAtATimeByPriority() throws Exception {
        // The field is declared on FragmentLikeActivity, not on MainActivity, so the lookup goes
        // through that class. setAccessible opens it for reading.
        Field field = FragmentLikeActivity.class.getDeclaredField("mPopupQueue");
        field.setAccessible(true);
        PopupQueue queue = (PopupQueue) field.get(activity);

        queue.enqueue(new DialogParams.Builder().setClass(ConfirmPopupFragment.class)
                .setBundle(new ConfirmPopupArgsBuilder().setTitle("first").build()).build(), 0);
        queue.enqueue(new DialogParams.Builder().setClass(GDPRFragment.class).build(), 1);
        queue.enqueue(new DialogNavigationFactory().createInfoPopupParams("high", "text"), 5);
        assertTrue(showing(ConfirmPopupFragment.class));
        // Two entries are still waiting: the ones queued with priority 1 and priority 5.
        assertEquals(2, queue.getQueue().size());

        shown().get(0).dismiss();
        // Priority 5 comes before priority 1, even though it was queued later.
        assertTrue("higher priority next", showing(InfoPopupFragment.class));
        shown().get(0).dismiss();
        assertTrue(showing(GDPRFragment.class));
        shown().get(0).dismiss();
        assertTrue(RunningApp.until(() -> shown().isEmpty()));
        // With the queue empty and the last dialog closed, nothing is current.
        assertNull(queue.getCurrent());
    }
}
