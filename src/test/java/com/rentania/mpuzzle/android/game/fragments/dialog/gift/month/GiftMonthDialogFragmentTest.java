/*
 * Stores a downloaded month pack in the app's repository, has the activity's navigation place the
 * dialog tagged daily, and reads the month's name off the popup's card. Because choreographer
 * frames are paused, every wait goes through RunningApp.step. In turn, each wait names one
 * condition: the content fragment, then the dialog, then filled text.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.month;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigationFactory;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.Supplier;

import app.config2.ContentPackage;
import app.config2.DownloadablePackage;
import app.config2.PackageSource;
import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import app.files.LocalizedText;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import server.StandInServer;

/**
 * The monthly gift popup, placed as the home popups place it for the month's daily pack,
 * shows the pack's month on its card.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftMonthDialogFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The card's shine turns for ever: frames come only as pump moves the clock on.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void giftShowsTheMonthPack() throws Exception {
        MainActivity activity = RunningApp.launch(null);
        // step rather than await, since frames only advance as it moves the clock; polls until the
        // content fragment exists.
        RunningApp.step(() -> activity.getContentFragment() != null);
        // The month's pack as a downloaded pack is stored.
        ContentPackage month = new DownloadablePackage(new LocalizedText("December"), Uri.parse("file:///daily/icon.png"),
                Uri.parse("file:///daily"), PackageSource.EXTERNAL);
        // The id is the same string as the tag name given to forTagName below.
        month.setPackageId("daily");
        // Blocking on the io save finishes it before the dialog is placed.
        Completable.fromAction(() -> ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent())
                        .bindings.getPackagesRepository().savePackage(month))
                .subscribeOn(Schedulers.io()).blockingAwait();

        activity.getNavigation().placeDialog(new DialogNavigationFactory().forTagName("daily"));
        assertTrue("gift shown", RunningApp.step(() -> RunningApp.find(activity, GiftMonthDialogFragment.class) != null));
        // Looked up again after the wait succeeded, so it is non-null here.
        TextView monthName = RunningApp.find(activity, GiftMonthDialogFragment.class).requireView().findViewById(R.id.month_name_txt);
        // The text view exists before its text is filled, so the length is waited on first; the
        // exact name is then compared with the LocalizedText stored above.
        assertTrue("month named", RunningApp.step(() -> monthName.getText().length() > 0));
        assertEquals("December", monthName.getText().toString());
    }
}
