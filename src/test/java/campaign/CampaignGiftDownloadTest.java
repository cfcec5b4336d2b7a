package campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesAdapter;
import com.rentania.mpuzzle.android.market.downloader.PackDownloaderService;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import app.items.FileItem;
import app.items.ListItem;
import server.StandInServer;

/**
 * With the gift lookup by code: a first-time player starting the app is a launcher user of every
 * campaign; home asks for the campaigns' gift packages by code, queues them as free purchases,
 * downloads them from the shop and records them in each campaign, and lists the pack on home.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignGiftDownloadTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Started before each test and stopped after it, so the app's requests at start go to this
        // server.
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherUserGetsTheCampaignGiftPackOnHome() throws Exception {
        MainActivity activity = HomeScreen.start();
        HomeScreen.open(activity);

        // home asks for the gifts; each is queued as a free purchase, which starts the pack
        // download service (run here as the system would run it, with any other pack download the
        // start begins, such as the next level's pack)
        Application app = RuntimeEnvironment.getApplication();
        CampaignManager manager = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent())
                .bindings.getCampaignManager();
        // HomeScreen.await reruns this check. Each pass drains every started service intent, and
        // the drained intents that are not pack downloads are simply dropped.
        assertTrue("every campaign records the downloaded gift", HomeScreen.await(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                if (PackDownloaderService.class.getName().equals(next.getComponent().getClassName())) {
                    // Builds the service with the started intent and runs create, then
                    // onStartCommand with flags 0 and start id 1, on the test thread.
                    Robolectric.buildService(PackDownloaderService.class, next).create().startCommand(0, 1);
                }
            }
            for (Campaign campaign : manager.getCampaigns()) {
                if (!campaign.getNotDownloadedPackages().isEmpty()) {
                    return false;
                }
            }
            // An empty campaign list gives false here, so the wait cannot pass before the
            // campaigns have loaded.
            return !manager.getCampaigns().isEmpty();
        }));
        for (Campaign campaign : manager.getCampaigns()) {
            assertEquals(campaign.getName(), CampaignType.LAUNCHER, campaign.getCampaignType());
            // Every campaign lists the same single gift package, so one download completes all of
            // them.
            assertEquals(Collections.singletonList("00002111"), campaign.getPackages());
        }

        // back on home, the gift pack is on the shelf
        activity.getNavigation().openDetails(null);
        FileItem gift = HomeScreen.await(() -> {
            PackageSelectorFragment home = RunningApp.find(activity, PackageSelectorFragment.class);
            RecyclerView list = home.requireView().findViewById(R.id.puzzle_selector_packages);
            for (ListItem item : ((PackagesAdapter) list.getAdapter()).getElements()) {
                // Comparing from the literal side means an item whose package id is null simply
                // does not match.
                if (item instanceof FileItem && "00002111".equals(((FileItem) item).getData().getPackageId())) {
                    return (FileItem) item;
                }
            }
            // The search returns null while the gift pack is not in the adapter yet.
            return null;
        });
        assertNotNull("the campaign's gift pack is listed on home", gift);
        // The listed gift pack holds exactly one item.
        assertEquals(1, gift.getData().getItemCount());
    }
}
