/*
 * Walks from home's top bar through the settings menu into the support screen and taps its contact
 * button. It then inspects the mail intent that the activity tries to start. The mail goes to
 * AppInfo's support address, its text holds "Build: ", and its attached stream reads as a tar
 * archive. That archive must contain a non-empty log file with a date-shaped name.
 */
package com.rentania.mpuzzle.android.game.fragments.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuFragment;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.AppInfo;
import com.ice.tar.TarEntry;
import com.ice.tar.TarInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.StandInServer;
import testing.Finger;

/**
 * The settings menu's support item opens the support screen, whose contact button writes
 * a mail to the support address with the app's id and build; the log archive it attaches holds
 * the day's log file.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportFragmentTest {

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
    public void contactWritesMailToSupport() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        HomeScreen.open(activity);
        Finger.tap(activity.getTopBarFragment().requireView().findViewById(R.id.settings_root));
        // The menu is only usable once its view exists, so await returns it only when getView is
        // non-null.
        TopBarMenuFragment menu = HomeScreen.await(() -> {
            TopBarMenuFragment shown = RunningApp.find(activity, TopBarMenuFragment.class);
            return shown != null && shown.getView() != null ? shown : null;
        });
        Finger.tap(menu.requireView().findViewById(R.id.menu_support_container));
        SupportFragment support = HomeScreen.await(() -> RunningApp.find(activity, SupportFragment.class));
        assertNotNull("support shown", support);
        // Earlier starts are cleared, so the next started activity read below is the one from the
        // contact tap.
        Shadows.shadowOf(activity).clearNextStartedActivities();
        Finger.tap(support.requireView().findViewById(R.id.support_contact_btn));

        // The started intent is a chooser; EXTRA_INTENT holds the mail intent inside it.
        Intent chooser = HomeScreen.await(() -> Shadows.shadowOf(activity).getNextStartedActivity());
        assertNotNull("mail started", chooser);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        // For a mailto URI the scheme-specific part is the bare address.
        assertEquals(AppInfo.getSupportEmail(), mail.getData().getSchemeSpecificPart());
        // The mail text doubles as the failure message, so a mismatch shows the whole body.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("Build: "));
        StringBuilder archived = new StringBuilder();
        // The attachment URI from EXTRA_STREAM is opened through the content resolver and read as
        // a tar stream.
        try (TarInputStream tar = new TarInputStream(activity.getContentResolver()
                .openInputStream(mail.getParcelableExtra(Intent.EXTRA_STREAM)))) {
            // Each entry is recorded as "name size;", which is what the pattern below is matched
            // against.
            for (TarEntry entry = tar.getNextEntry(); entry != null; entry = tar.getNextEntry()) {
                archived.append(entry.getName()).append(' ').append(entry.getSize()).append(';');
            }
        }
        // The pattern wants a name shaped like dd_Month_yyyy.txt followed by a size starting with
        // 1 to 9, so an empty log file does not pass.
        assertTrue("the day's log file archived: " + archived, archived.toString().matches(".*\\d\\d_[A-Z][a-z]+_\\d{4}\\.txt [1-9].*"));
    }
}
