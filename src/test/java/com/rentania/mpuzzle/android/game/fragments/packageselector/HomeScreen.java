/*
 * Drives the app's home screen in Robolectric tests without waiting in real time. start and launch
 * pause the choreographer and bring up the main activity. open then places and returns the package
 * selector fragment. Every wait goes through await, which polls a supplier between steps of the
 * main looper's clock, so row and run move time the same way. runPackDownloads and presenter reach
 * state the views don't show: the queued service intents and the fragment's private presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.market.downloader.PackDownloaderService;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;

/**
 * Opens the home screen the way the program returns to it (the app navigator's openDetails(null),
 * as the deep links' navigation reset does). The home's tabs run endless shimmer animations, so the
 * choreographer is paused and the clock is moved on in frame steps instead of idling the looper
 * until nothing is left.
 */
public final class HomeScreen {

    private HomeScreen() {
    }

    /**
     * Makes at most two tries and returns null if neither finds the fragment.
     */
    public static PackageSelectorFragment open(MainActivity activity) throws Exception {
        activity.getNavigation().openDetails(null);
        PackageSelectorFragment home = await(() -> RunningApp.find(activity, PackageSelectorFragment.class));
        if (home == null) {
            // the start's own navigation may replace home before it is found (seldom, in long runs):
            // what was shown instead is printed, and home is opened once more
            System.out.println("home not placed; content " + activity.getContentFragment()
                    + ", fragments " + activity.getSupportFragmentManager().getFragments());
            activity.getNavigation().openDetails(null);
            home = await(() -> RunningApp.find(activity, PackageSelectorFragment.class));
        }
        return home;
    }

    /** Starts the app with a link (the choreographer paused as in start). */
    public static MainActivity launch(String uri) throws Exception {
        ShadowChoreographer.setPaused(true);
        return RunningApp.launch(uri);
    }

    public static MainActivity start() throws Exception {
        ShadowChoreographer.setPaused(true);
        MainActivity activity = RunningApp.launch(null);
        // Only null is rejected here, so any first screen passes, not just home.
        if (await(activity::getContentFragment) == null) {
            throw new AssertionError("no first screen");
        }
        return activity;
    }

    /** Moves the clock on in 50 ms steps until the supplier gives a non-null, non-false value. */
    public static <T> T await(Supplier<T> condition) throws InterruptedException {
        return RunningApp.step(condition);
    }

    /**
     * The list's row at the position, once it has stood shown for a quarter second, as a player looks before a tap
     * (a list's rows are bound again as its data comes); the player scrolls to it again where the list has moved, and
     * brings its middle into view.
     */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        // A one-element array, because the lambda may only capture effectively final locals; it
        // remembers the row seen on the previous poll.
        View[] seen = new View[1];
        return await(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            View now = holder != null && holder.itemView.isShown() ? holder.itemView : null;
            // The row's vertical middle in list coordinates: top 100 and bottom 300 give 200. The
            // row counts as in view only when this falls from 0 up to the list's height.
            int middle = now == null ? 0 : (now.getTop() + now.getBottom()) / 2;
            // A row that is new, gone or off-centre restarts the wait. It is remembered and null
            // is returned, so await steps the clock and polls again.
            if (now == null || now != seen[0] || middle < 0 || middle >= list.getHeight()) {
                seen[0] = now;
                // With no shown row, the list jumps to the position. With the middle off the list,
                // it scrolls by the top when the row sticks out above, else by the lesser of top
                // and overhang: height 1000, top 900 and bottom 1300 scroll 300, so the bottom
                // meets the edge.
                if (now == null) {
                    list.scrollToPosition(position);
                } else if (middle < 0 || middle >= list.getHeight()) {
                    // its middle under the list's edge: the player brings it into view
                    list.scrollBy(0, now.getTop() < 0 ? now.getTop() : Math.min(now.getTop(), now.getBottom() - list.getHeight()));
                }
                return null;
            }
            // Only a row seen unchanged on two polls in a row reaches this point.
            run(250);
            // If the row detached or another holder now has the position, seen is cleared and null
            // returned, so the quarter second starts over.
            return now.isAttachedToWindow() && list.findViewHolderForAdapterPosition(position) == holder ? now : (seen[0] = null);
        });
    }

    /** Moves the clock on by the given time in 50 ms steps. */
    public static void run(long millis) {
        // Rounds up to whole steps: 120 ms runs three steps, 150 ms in all, and zero or less runs
        // none.
        for (long t = 0; t < millis; t += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the pack download service for every pack download started so far (Robolectric starts no service). */
    public static void runPackDownloads() {
        // Each getNextStartedService call takes one intent off the queue, so the loop ends once
        // all are consumed. Intents for other services are dropped, not run.
        for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (PackDownloaderService.class.getName().equals(next.getComponent().getClassName())) {
                Robolectric.buildService(PackDownloaderService.class, next).create().startCommand(0, 1);
            }
        }
    }

    public static PackageSelectorPresenter presenter(PackageSelectorFragment home) throws Exception {
        // Reads the private field by its name, so renaming it makes this throw
        // NoSuchFieldException.
        Field field = PackageSelectorFragment.class.getDeclaredField("mPackageSelectorPresenter");
        field.setAccessible(true);
        return (PackageSelectorPresenter) field.get(home);
    }
}
