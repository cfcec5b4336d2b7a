package com.rentania.mpuzzle.android.game.fragments.dialog.completepack;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rentania.mpuzzle.android.GameDialogs;
import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigationFactory;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import server.StandInServer;

/**
 * Job C8: when the last puzzle of a package is solved, the game's dialogs queue the congratulation
 * popup with the package icon; it stays on a back press and closes with its OK button.
 */
@RunWith(RobolectricTestRunner.class)
public class CompletePackageDialogFragmentTest {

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
    public void completedPackagePopupClosesOnlyWithOk() throws Exception {
        MainActivity activity = RunningApp.mainActivity();
        Field field = FragmentLikeActivity.class.getDeclaredField("mPopupQueue");
        field.setAccessible(true);
        PopupQueue queue = (PopupQueue) field.get(activity);
        // as the game screen's presenter reaches it when a package's last puzzle is solved
        GameDialogs dialogs = new GameDialogs(new GameFragment(), activity.getNavigation(), queue, new DialogNavigationFactory());
        dialogs.showCompletePackage("file:///android_asset/pk/architecture/icon.jpg");

        CompletePackageDialogFragment popup = RunningApp.await(() -> RunningApp.find(activity, CompletePackageDialogFragment.class));
        assertNotNull("congratulation shown", popup);
        assertFalse(popup.isCancelable());
        activity.onBackPressed();
        RunningApp.settle(300);
        assertNotNull("stays on back", RunningApp.find(activity, CompletePackageDialogFragment.class));

        popup.requireView().findViewById(com.rentania.mpuzzle.android.R.id.button_ok).performClick();
        assertTrue("closed by OK", RunningApp.until(() -> RunningApp.find(activity, CompletePackageDialogFragment.class) == null));
    }
}
