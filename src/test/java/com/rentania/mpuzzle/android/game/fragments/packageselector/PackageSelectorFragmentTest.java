package com.rentania.mpuzzle.android.game.fragments.packageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesAdapter;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.items.AssetItem;
import app.items.ListItem;
import app.items.UserAlbumsFolder;
import server.StandInServer;

/**
 * Job B1: the home ("My collection") loads the shelf from the local database: the built-in pack
 * with its four puzzles and the folder of the player's photo albums, shown in the package list.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageSelectorFragmentTest {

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
    public void homeShowsTheBuiltInPackAndTheAlbums() throws Exception {
        MainActivity activity = HomeScreen.start();
        PackageSelectorFragment home = HomeScreen.open(activity);
        assertNotNull("home shown", home);
        RecyclerView list = home.requireView().findViewById(R.id.puzzle_selector_packages);
        PackagesAdapter adapter = (PackagesAdapter) list.getAdapter();
        assertTrue("shelf loaded", HomeScreen.await(() -> !adapter.getElements().isEmpty()));
        assertEquals(View.VISIBLE, list.getVisibility());

        List<AssetItem> builtIn = new ArrayList<>();
        boolean albums = false;
        for (ListItem item : adapter.getElements()) {
            if (item instanceof AssetItem) {
                builtIn.add((AssetItem) item);
            }
            albums |= item instanceof UserAlbumsFolder;
        }
        assertEquals("one built-in pack", 1, builtIn.size());
        assertEquals(4, builtIn.get(0).getData().getItemCount());
        assertTrue("photo albums folder", albums);
    }
}
