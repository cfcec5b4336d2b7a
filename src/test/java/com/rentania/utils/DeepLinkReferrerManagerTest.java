/*
 * Checks that an install referrer link is replayed once on first start. setUp installs a fake Play
 * Store package whose referrer service is bound to a local stub answering a fixed referrer. The
 * test launches the app and polls the campaign manager until the campaign named in that link
 * exists with type LINK, then checks the received flag in preferences.
 */
package com.rentania.utils;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.rentania.mpuzzle.android.activities.RunningApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import campaign.Campaign;
import campaign.CampaignManager;
import campaign.CampaignType;
import server.StandInServer;

/**
 * On the first start after install, MainActivity reads the Play install referrer through the
 * install-referrer library; the link it carries (here a campaign link) is replayed through the
 * deep-link router, which carries it out, and the install is marked so the referrer is not replayed
 * again.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkReferrerManagerTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The deeplink query value holds the URL-encoded link; the campaign "marvel" checked below
        // comes from it.
        playStoreWithReferrer("utm_source=google-play&deeplink=sampleapp%3A%2F%2Fmarvel");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The device's Play Store, with its install-referrer service answering the given referrer. */
    private static void playStoreWithReferrer(String referrer) {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        store.setLongVersionCode(80837300);
        Shadows.shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        Shadows.shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // With this mapping, binding to the component hands back the stub instead of starting a
        // real service.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle answer = new Bundle();
                        answer.putString("install_referrer", referrer);
                        answer.putLong("referrer_click_timestamp_seconds", 1);
                        answer.putLong("install_begin_timestamp_seconds", 2);
                        return answer;
                    }
                });
    }

    @Test
    public void referrerLinkIsReplayedOnce() throws Exception {
        RunningApp.launch(null);
        CampaignManager campaigns = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent())
                .bindings.getCampaignManager();
        // The first campaign named "marvel" decides: any type other than LINK gives false, and
        // polling goes on until RunningApp.until gives up.
        assertTrue("the referrer's campaign link activated its campaign", RunningApp.until(() -> {
            for (Campaign campaign : campaigns.getCampaigns()) {
                if (campaign.getName().equals("marvel")) {
                    return campaign.getCampaignType() == CampaignType.LINK;
                }
            }
            return false;
        }));
        // The flag set after the replay is what keeps a later start from replaying the referrer.
        assertTrue("marked as received", GamePreferences.getInstance().isWasReceiveInstallReferrer());
    }
}
