package com.rentania.mpuzzle.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;
import android.view.ViewGroup;

import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config2.ContentPackage;
import app.download.PackageNotification;
import app.config2.PackageSource;
import app.di2.AppComponentHolder;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment;
import com.rentania.mpuzzle.database.PackagesLoader;
import com.rentania.mpuzzle.database.PackagesRepository;

import server.StandInServer;

/**
 * The program starts: MainActivity, built through the manifest with MPApplication, reaches RESUMED,
 * shows the host layout with its top bar and places a first screen in the content container (the
 * welcome screen on a fresh install), which stays when the app comes back. The app's server calls
 * go to the stand-in server of stubs/server.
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
        // setup() runs create, start, postCreate, resume and visible, so the activity is already
        // RESUMED here. The content fragment can still be missing, which is why the next step
        // waits for it rather than reading it at once.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // placed once the launch campaign and intent are processed off the main thread
        Fragment first = RunningApp.await(activity::getContentFragment);

        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A child in android.R.id.content means the host layout was set as the content view.
        assertTrue(content.getChildCount() > 0);
        assertNotNull("top bar placed", activity.getTopBarFragment());
        assertNotNull("first screen placed in the content container", first);
        assertTrue(first.isAdded());
        // nothing to continue on a fresh install: the welcome screen
        assertTrue("welcome first: " + first, first instanceof WelcomeFragment);

        // coming back to the app leaves the screen in place
        controller.pause().stop().restart().resume();
        // Lets anything posted by the resume run, including answers from background work, before
        // the screen is compared.
        RunningApp.settle(500);
        assertSame(first, activity.getContentFragment());
    }

    /**
     * What the intent handling rejects, sent to the running app (a link it does not open,
     * a reminder to continue when no puzzle is in progress), leaves the player on the screen shown.
     */
    @Test
    public void rejectedIntentsLeaveTheRunningAppOnItsScreen() throws Exception {
        prepareDevice();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Fragment first = RunningApp.await(activity::getContentFragment);
        // on a device, an exception left uncaught on the main thread ends the app
        java.util.List<Throwable> uncaught = new java.util.ArrayList<>();
        // Exceptions that escape on the test thread land in this list instead of ending the run,
        // so each intent can be checked for crashing the app.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            // The first intent is a VIEW link with a scheme the app does not open. The second is a
            // local-notification extra asking the player to continue when no puzzle is in
            // progress.
            Intent[] rejected = {
                    new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("sampleapp://feed")),
                    new Intent().putExtra("local_notification",
                            new notification.LocalNotificationData(app.download.PuzzleEventType.COMPLETE_FIRST_PUZZLE, null))};
            for (Intent intent : rejected) {
                controller.newIntent(intent);
                RunningApp.settle(500);
                // The message names both the intent and the caught exceptions, so a failure shows
                // which intent crashed and how.
                assertEquals(intent + " " + uncaught, 0, uncaught.size());
                assertSame(first, activity.getContentFragment());
                assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
            }
        } finally {
            // Clearing the handler puts the thread back on its thread group's default handling, so
            // later code on this thread no longer feeds this test's list.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }

    /**
     * A start continues the package last opened (saved as its order): its puzzles are shown
     * over home.
     */
    @Test
    public void continuesSavedPackage() throws Exception {
        ContentPackage pack = storedPackage();
        // The continue flag and the package's order must both be set; the saved id is the
        // package's order, the same value assertPackageShown later expects.
        GamePreferences.getInstance().setNeedPackageContinue(true);
        GamePreferences.getInstance().setPackageIdForContinue(pack.getOrder());

        MainActivity activity = HomeScreen.launch(null);
        assertPackageShown(activity, pack);
    }

    /**
     * The "download complete" notification of a package opens that package's puzzles.
     */
    @Test
    public void packageNotificationOpensItsPackage() throws Exception {
        ContentPackage pack = storedPackage();
        prepareDevice();
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("package_notification", new PackageNotification(pack.getOrder(), true));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertPackageShown(activity, pack);
    }

    /** The built-in package, stored as a first visit to home stores it. */
    public static ContentPackage storedPackage() throws Exception {
        PackagesRepository packages = AppComponentHolder.getInstance().getAppComponent().getPackagesRepository();
        // Loading and the query run on one worker thread. Each get() blocks until its step is
        // done, so the packages are stored before they are read, and the main test thread does no
        // database work.
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            io.submit(() -> PackagesLoader.getInstance().initPackages()).get();
            // get(0) expects at least one internal package once initPackages has run. A failure
            // inside either task comes back from get() as an ExecutionException.
            return io.submit(() -> packages.getPackagesBySource(PackageSource.INTERNAL, false).get(0)).get();
        } finally {
            // Shutting down in finally ends the worker thread even when a step throws.
            io.shutdown();
        }
    }

    /** The package's puzzles are shown over home, back leading to home. */
    private static void assertPackageShown(MainActivity activity, ContentPackage pack) throws Exception {
        // find also searches the child fragment managers. The wait keeps running the looper until
        // find stops returning null, or until it gives up, in which case the next assertion fails.
        PuzzleSelectorFragment selector = HomeScreen.await(() -> RunningApp.find(activity, PuzzleSelectorFragment.class));
        assertNotNull("the package's puzzles shown", selector);
        // The selector must have been opened for this package: its argument holds the package's
        // order as a long.
        assertEquals(pack.getOrder(), selector.requireArguments().getLong(PuzzleSelectorFragment.ARG_PACKAGE));
        // Exactly one back-stack entry means the selector sits over home, so back returns to home.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * What the device does before the app's code runs and the host leaves out: the device has an
     * ANDROID_ID, and the providers the manifest declares are created at process start (the
     * Facebook SDK starts through its provider). The app's files path is lower case on a device
     * (MaskDownloader unpacks into its lower-cased form); the host's is not (the test's name,
     * "-dataDir"), so each folder of it that differs gets a lower-case link beside it. Shown
     * SurfaceViews get their surfaces.
     */
    @SuppressWarnings("unchecked")
    public static void prepareDevice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's secure settings start with no ANDROID_ID, so one is written before any app
        // code reads it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a1b9d8e7f60");
        testing.DeviceSurfaces.install((android.app.Application) app);
        // GET_PROVIDERS fills info.providers from the manifest. Each provider class is then loaded
        // by name and created with its ProviderInfo, as the system would do at process start.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        // The walk starts at the filesystem root. For each name in the files path, it adds a
        // lower-cased sibling beside that name, then moves into the name as written.
        Path folder = app.getFilesDir().toPath().toAbsolutePath().getRoot();
        for (Path part : app.getFilesDir().toPath().toAbsolutePath()) {
            // Locale.US makes the lower-casing independent of the machine's default locale.
            Path link = folder.resolve(part.toString().toLowerCase(Locale.US));
            // The check does not follow links, so an existing link is not made again. Also, a name
            // that is already lower case resolves to itself and is skipped. Example: for
            // /tmp/Robo/files, nothing is made at /tmp, but /tmp/robo is made as a link to "Robo".
            if (!Files.exists(link, LinkOption.NOFOLLOW_LINKS)) {
                // The link's target is the bare name, which resolves against the link's own folder
                // and so points to the original-case sibling. Each link is removed when the JVM
                // exits.
                Files.createSymbolicLink(link, part).toFile().deleteOnExit();
            }
            folder = folder.resolve(part);
        }
        // A device's working directory is "/": a File restored by Gson (GsonEventSkinCache), which
        // loses its transient prefix length, resolves its absolute path against it to the same file.
        Path data = app.getDataDir().toPath().toAbsolutePath();
        // This is where the data path would point if read relative to the working directory.
        // Example: data /x/Data with working directory /w gives /w/x/Data.
        Path seen = Paths.get(System.getProperty("user.dir")).resolve(data.getRoot().relativize(data));
        if (!Files.exists(seen, LinkOption.NOFOLLOW_LINKS)) {
            // Walks up from the parent of that path and marks each folder that does not yet exist
            // for deletion at exit, stopping at the first one that exists.
            for (Path dir = seen.getParent(); !Files.exists(dir); dir = dir.getParent()) {
                dir.toFile().deleteOnExit();
            }
            Files.createDirectories(seen.getParent());
            // The link makes the relative form of the data path lead to the real data directory.
            Files.createSymbolicLink(seen, data).toFile().deleteOnExit();
        }
    }
}
