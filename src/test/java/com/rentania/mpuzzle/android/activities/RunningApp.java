/*
 * Static helpers for Robolectric tests that run the whole app. launch starts MainActivity after
 * MainActivityStartTest.prepareDevice. Other helpers write stored preferences or network state
 * that the start reads, so they belong before a launch. await, pump and step differ only in what
 * one round does; all of them go through waitFor, which applies the shared limits MIN_ROUNDS,
 * TIMEOUT_MS and MAX_MS. find walks the fragment tree and is what most waits check.
 */
package com.rentania.mpuzzle.android.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.Supplier;

/**
 * Test plumbing: starts MainActivity the way the launcher or a link does, and runs the main looper
 * until what a test waits for is there.
 */
public final class RunningApp {
    /**
     * Wall-clock limit that ends a wait only after MIN_ROUNDS rounds. Example: await sleeps at
     * least 50 ms a round, so round 1000 comes after at least 50 s, well past this limit. The wait
     * then stops there, or at MAX_MS if the rounds themselves are slow.
     */
    private static final long TIMEOUT_MS = 20000;
    /**
     * Rounds a wait runs at the least before it gives up, within MAX_MS: each round moves the
     * app's clock on, so a slow machine gets as much of it as a fast one.
     */
    private static final int MIN_ROUNDS = 1000;
    /**
     * A wait gives up after this time whatever the rounds: on a screen with an endless animation
     * each round runs up to a thousand frames, so a thousand rounds of a condition that never holds
     * took tens of minutes on a loaded machine.
     */
    private static final long MAX_MS = 60000;

    private RunningApp() {
    }

    /** Starts MainActivity; uri (may be null) is the link it is opened with. */
    public static MainActivity launch(String uri) throws Exception {
        // Device preparation has to happen before the activity is created, because the app's start
        // reads what it sets up.
        MainActivityStartTest.prepareDevice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (uri != null) {
            // Only a link gets ACTION_VIEW and data. Without one, the intent just names
            // MainActivity.
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * The player has registered as an adult with the anti-addiction form before, so the start
     * shows no intro over the screen.
     */
    public static void registeredAdult() {
        // The prefs come from the app's Dagger component through its generated provider field.
        zenvario.ZenvaRioPrefs prefs = ((app.di2.DaggerAppComponent) app.di2.AppComponentHolder.getInstance()
                .getAppComponent()).zenvaRioPrefsProvider.get();
        prefs.setUserInfo(new zenvario.ZenvaRioUserInfo("Han Meimei",
                new zenvario.IdCardNumber("110105199001010010"), "13800000000"));
        prefs.setState(zenvario.ZenvaRioState.REGISTERED);
    }

    /**
     * The player has just seen the maintenance notice (the start shows it once a day while the
     * stand-in server plans one) and the discount offer (home shows it at most every 15 minutes
     * while none runs), and the stand-in catalogue's featured popup (home shows it, once, when the catalogue is in
     * before its popups are gathered), so that none covers the screens a test taps.
     */
    public static void startNoticesSeen() {
        // One timestamp for all three records, so every notice counts as shown at the same moment.
        long now = System.currentTimeMillis();
        com.rentania.mpuzzle.android.constansts.GamePreferences.getInstance().setMaintenanceScheduledPopupShowedTime(now);
        new com.rentania.mpuzzle.android.game.fragments.offers.big.OfferPreferences(RuntimeEnvironment.getApplication())
                .setNonPayedDiscountLastShownTime(now);
        RuntimeEnvironment.getApplication().getSharedPreferences("ads_popups", android.content.Context.MODE_PRIVATE).edit()
                .putStringSet("shown_ads_popups_ids", java.util.Collections.singleton("fp-00000102")).commit();
    }

    /** Starts MainActivity from the launcher and waits for its first screen. */
    public static MainActivity mainActivity() throws Exception {
        MainActivity activity = launch(null);
        // await returns null when it gives up, and that becomes a failure here rather than a null
        // activity screen later.
        if (await(activity::getContentFragment) == null) {
            throw new AssertionError("no first screen");
        }
        return activity;
    }

    /** The device has a network with internet access (Robolectric's default network has none). */
    public static void online() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A fresh instance has no capabilities. Adding INTERNET and assigning it to the active
        // network makes that network count as online.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Only the currently active network is changed.
        Shadows.shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Asks for a coin sync and waits for its answer; a new account's first sync brings the server's start coins. */
    public static boolean synced(com.rentania.mpuzzle.android.user.coins.CoinsManager coins) throws InterruptedException {
        // A one-element array lets the anonymous callback set a value the enclosing method can
        // read. Success and failure both count as an answer, so the result says that an answer
        // came, not that the sync worked.
        boolean[] answered = {false};
        coins.sync(new api.request.ResponseCallback() {
            @Override
            public void onSuccess(app.net.requests.Request request) {
                answered[0] = true;
            }

            @Override
            public void onFailure(app.net.requests.Request request) {
                answered[0] = true;
            }
        });
        return until(() -> answered[0]);
    }

    /** Runs the main looper until condition holds (at most the timeout); returns whether it held. */
    public static boolean until(Supplier<Boolean> condition) throws InterruptedException {
        // A wait that gives up returns null or FALSE, and both become false here.
        return Boolean.TRUE.equals(await(condition));
    }

    /** Runs the main looper until the supplier gives a non-null, non-false value; returns the last one. */
    public static <T> T await(Supplier<T> condition) throws InterruptedException {
        // at most 1000 due tasks a round: an endless animation, whose frames move the clock on,
        // would never let the looper idle
        return waitFor(() -> runDueTasks(1000), 50, condition);
    }

    /**
     * Like await, for screens with endless animations, whose main looper is never idle: runs at
     * most 300 queued main-looper tasks per round.
     */
    public static <T> T pump(Supplier<T> condition) throws InterruptedException {
        return waitFor(() -> runDueTasks(300), 50, condition);
    }

    /**
     * Like await, for screens whose choreographer a test has paused: moves the main looper's clock
     * on in 50 ms steps.
     */
    public static <T> T step(Supplier<T> condition) throws InterruptedException {
        // Each round moves the main looper's clock on 50 ms and runs what then becomes due, with
        // 20 ms sleeps between rounds.
        return waitFor(() -> Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)),
                20, condition);
    }

    private static void runDueTasks(int most) {
        ShadowLooper looper = Shadows.shadowOf(android.os.Looper.getMainLooper());
        // A round stops as soon as the looper is idle. The cap keeps a round bounded when frames
        // keep posting new tasks.
        for (int i = 0; i < most && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /** Runs a round, then asks the supplier, until it gives a non-null, non-false value or the wait gives up. */
    private static <T> T waitFor(Runnable round, long pauseMillis, Supplier<T> condition) throws InterruptedException {
        long start = System.currentTimeMillis();
        for (int rounds = 1; ; rounds++) {
            round.run();
            T value;
            try {
                value = condition.get();
            } catch (RuntimeException notYet) {
                value = null;
            }
            // There are three exits: a real answer; the round minimum reached and TIMEOUT_MS
            // passed; or MAX_MS passed regardless of rounds.
            if ((value != null && !Boolean.FALSE.equals(value))
                    || (rounds >= MIN_ROUNDS && System.currentTimeMillis() - start > TIMEOUT_MS)
                    || System.currentTimeMillis() - start > MAX_MS) {
                // When the wait gives up, this is the last value, null or FALSE, which callers
                // treat as failure.
                return value;
            }
            Thread.sleep(pauseMillis);
        }
    }

    /** Runs the main looper for the given time, letting background answers arrive. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Unlike the waits, settle always runs for the full time given.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // A final pass runs what was posted during the last sleep.
        ShadowLooper.idleMainLooper();
    }

    /** The added fragment of the given class anywhere in the activity's fragment tree, or null. */
    public static <T extends androidx.fragment.app.Fragment> T find(MainActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends androidx.fragment.app.Fragment> T find(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        // Depth first: each added fragment is tested, then its children are searched before the
        // next sibling, and the first match wins. Fragments that are not added, and their
        // children, are skipped.
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
