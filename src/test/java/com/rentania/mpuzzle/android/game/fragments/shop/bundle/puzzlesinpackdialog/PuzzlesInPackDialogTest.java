/*
 * Places PuzzlesInPackDialog for pack 00000102 directly through the activity's navigation. It then
 * checks that the grid holds four cells and the title reads "Landscapes", both filled from the
 * server's answer because the pack is not stored on the device. A StandInServer runs for each test
 * and the app is set online.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.puzzlesinpackdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.cn.R;
import app.navigation.params.DialogParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The puzzles-in-pack preview of a pack fills its title and its grid, one cell per picture
 * of the pack, from the server's answer for the pack. Nothing in the program places the preview
 * yet, so the test places it.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzlesInPackDialogTest {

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
    public void previewGridShowsEveryPictureOfThePack() throws Exception {
        // The pack is not stored yet: the preview fills from the server's answer for it.
        MainActivity activity = RunningApp.launch(null);
        // The dialog is placed only after the content fragment exists, so the navigation is ready
        // to place it.
        RunningApp.pump(activity::getContentFragment);
        DialogParams.Builder params = new DialogParams.Builder();
        params.setClass(PuzzlesInPackDialog.class);
        // newInstance serves only to build the argument bundle; the navigation receives the class
        // and these arguments, not the instance.
        params.setBundle(PuzzlesInPackDialog.newInstance("00000102").getArguments());
        activity.getNavigation().placeDialog(params.build());
        PuzzlesInPackDialog preview = RunningApp.pump(() -> RunningApp.find(activity, PuzzlesInPackDialog.class));
        assertNotNull("preview shown", preview);
        RecyclerView grid = preview.requireView().findViewById(R.id.puzzles_recycle_view);
        // A missing or empty adapter gives null, so a grid still waiting on the server is not
        // counted as zero cells.
        Integer cells = RunningApp.pump(() -> {
            RecyclerView.Adapter<?> adapter = grid.getAdapter();
            return adapter != null && adapter.getItemCount() > 0 ? adapter.getItemCount() : null;
        });
        assertNotNull("grid filled", cells);
        assertEquals(4, (int) cells);
        TextView title = preview.requireView().findViewById(R.id.title);
        // The title must match exactly, not just contain the name.
        assertEquals("Landscapes", title.getText().toString());
    }
}
