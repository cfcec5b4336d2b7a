package com.rentania.mpuzzle.android.game.fragments.packageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesAdapter;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.items.AssetItem;
import app.items.ListItem;
import app.items.UserAlbumsFolder;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragmentTest;

import server.StandInServer;
import testing.Finger;

/**
 * The home ("My collection"), opened by its link sampleapp://myCollection, loads the shelf from the local database: the built-in pack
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
        MainActivity activity = HomeScreen.launch("sampleapp://myCollection");
        assertTrue("shelf loaded", HomeScreen.await(() -> {
            PackageSelectorFragment shown = RunningApp.find(activity, PackageSelectorFragment.class);
            return shown != null && shown.getView() != null && shown == activity.getContentFragment()
                    && !((PackagesAdapter) ((RecyclerView) shown.requireView().findViewById(R.id.puzzle_selector_packages))
                    .getAdapter()).getElements().isEmpty();
        }));
        PackageSelectorFragment home = RunningApp.find(activity, PackageSelectorFragment.class);
        RecyclerView list = home.requireView().findViewById(R.id.puzzle_selector_packages);
        PackagesAdapter adapter = (PackagesAdapter) list.getAdapter();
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

    /**
     * From home, its daily tab opens the calendar (the presenter keeps the feed tab hidden on
     * this screen; the feed opens from the inbox).
     */
    @Test
    public void homeDailyTabOpensTheCalendar() throws Exception {
        DailyFragmentTest.validatedNetwork();
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        PackageSelectorFragment home = HomeScreen.open(activity);
        View daily = home.requireView().findViewById(R.id.navigation_tab_daily);
        assertEquals(View.VISIBLE, daily.getVisibility());
        Finger.tap(daily);
        assertNotNull("calendar opened", HomeScreen.await(() -> activity.getContentFragment() instanceof DailyFragment ? true : null));
        HomeScreen.run(1000);
    }

    /**
     * The daily tab's attention pulse, shown again during its pause between pulses and then hidden
     * (the day's picture played), stops without the earlier pulse crashing home when it ends.
     */
    @Test
    public void dailyAttentionShownTwiceThenHiddenStopsItsPulse() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        PackageSelectorFragment home = HomeScreen.open(activity);
        home.showAttentionAnimationTabDaily(true);
        HomeScreen.run(1500);
        home.showAttentionAnimationTabDaily(true);
        home.showAttentionAnimationTabDaily(false);
        HomeScreen.run(5000);
        assertEquals(View.GONE, home.requireView().findViewById(R.id.navigation_tab_daily_attention).getVisibility());
    }

    /**
     * The collect event's tab shows its pressed icon while pressed (the icons here are told apart
     * by their widths: normal 1, hover 2, pressed 3).
     */
    @Test
    public void eventTabShowsItsPressedIconWhilePressed() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        PackageSelectorFragment home = HomeScreen.open(activity);
        File[] icons = new File[3];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = File.createTempFile("event_tab", ".png");
            ImageIO.write(new BufferedImage(i + 1, 1, BufferedImage.TYPE_INT_ARGB), "png", icons[i]);
        }
        home.displayEventButton(icons[0], icons[1], icons[2], 60000);
        ImageView image = home.requireView().findViewById(R.id.event_button_image);
        image.setPressed(true);
        BitmapDrawable shown = (BitmapDrawable) ((LayerDrawable) image.getDrawable()).getDrawable(0).getCurrent();
        assertEquals(3, shown.getBitmap().getWidth());
    }
}
