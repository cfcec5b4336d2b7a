package com.rentania.mpuzzle.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The program starts: MainActivity, built through the manifest with MPApplication, reaches RESUMED,
 * shows the host layout with its top bar and places a first screen in the content container. The
 * app's server calls go to the stand-in server of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void startsAndShowsFirstScreen() throws Exception {
        prepareDevice();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // placed once the launch campaign and intent are processed off the main thread
        Fragment first = RunningApp.await(activity::getContentFragment);

        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildCount() > 0);
        assertNotNull("top bar placed", activity.getTopBarFragment());
        assertNotNull("first screen placed in the content container", first);
        assertTrue(first.isAdded());
    }

    /**
     * What the device does before the app's code runs and the host leaves out: the device has an
     * ANDROID_ID, and the providers the manifest declares are created at process start (the
     * Facebook SDK starts through its provider); shown SurfaceViews get their surfaces.
     */
    @SuppressWarnings("unchecked")
    public static void prepareDevice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a1b9d8e7f60");
        testing.DeviceSurfaces.install((android.app.Application) app);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }
}
