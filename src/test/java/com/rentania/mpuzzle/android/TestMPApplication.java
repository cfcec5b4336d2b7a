/*
 * Before MPApplication's own onCreate runs, this resets process state an earlier test in the same
 * JVM left behind. ResourceUtils is pointed at this application, eight singleton classes have
 * their static instance fields cleared, leftover worker threads are ended, and the download queue,
 * FileProvider's root cache and the last-tap time are emptied. A RequestManager with a dead thread
 * is dropped. A fresh Rx main-thread scheduler is then installed, and Retrofit's Platform is
 * loaded under the Dalvik VM name. onTerminate clears the scheduler's Handler, and any reflection
 * failure aborts the start with an IllegalStateException.
 */
package com.rentania.mpuzzle.android;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;

/**
 * Test plumbing: Robolectric builds this subclass in place of MPApplication for every test. All
 * tests share one JVM, while on a device each start is a fresh process, so the process singletons
 * that hold the previous test's application are dropped before the program's own start runs.
 * Retrofit picks its platform by the VM's name once; on a device (Dalvik) its callbacks run on the
 * main thread, so it is set up as there before the program's own start makes a client.
 */
public class TestMPApplication extends MPApplication {

    /**
     * Holds the current test's Handler. It is static so that a Handler made in an earlier onCreate
     * can compare itself with it and find out it has been replaced or cleared.
     */
    private static android.os.Handler mainThread;

    @Override
    public void onCreate() {
        try {
            // the dropped singletons read their context from ResourceUtils when next made: it names
            // this application before they are dropped, as the previous test's background work
            // still running (home's package load, on a loaded machine) made GamePreferences anew in
            // between, over that test's preferences (its tutorial done, so Play here led home)
            com.rentania.utils.ResourceUtils.getInstance().setContext(this);
            // Each listed class must declare a static field named exactly "instance"; a missing
            // one throws NoSuchFieldException, which is turned into an IllegalStateException
            // below.
            for (Class<?> type : new Class<?>[] {GamePreferences.class, CoinsManager.class,
                    com.rentania.mpuzzle.android.user.stats.StatsManager.class, com.rentania.mpuzzle.database.PackagesLoader.class,
                    com.rentania.mpuzzle.android.market.api.PurchaseManager.class,
                    com.rentania.utils.maintenance.MaintenanceManager.class, behaviour.BehaviourManager.class,
                    app.logging.FileLogger.class}) {
                java.lang.reflect.Field field = type.getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null);
            }
            // a fresh process has none of the previous tests' threads: their ANR watchdogs poll every
            // millisecond and an edit screen's drawing loop ends only with its surface, which
            // Robolectric never destroys, so they slowed each later test; they end quietly here. So
            // does a pack download's worker where it waits: its server gone, it retries for 40 s,
            // then clears the download queue's current item and pending mark and sends its failure
            // into a later test
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Threads are recognised only by their names.
                if ("|ANR-WatchDog|".equals(thread.getName()) || "EditPuzzleDrawThread".equals(thread.getName())) {
                    thread.setUncaughtExceptionHandler((ended, death) -> { });
                    thread.stop();
                } else if ("PackDownloaderService".equals(thread.getName())) {
                    // Download workers are ended only when they are idle; endWhereWaiting leaves a
                    // busy one running.
                    endWhereWaiting(thread);
                }
            }
            // the download queue is process state: a pack download an earlier test left current or
            // pending would count as owned or on its way, and its Get would start nothing
            app.download.DownloadQueue.setCurrent(null);
            app.download.DownloadQueue.getActive().clear();
            // pendingIds is a private static list, so it is reached by reflection and cleared in
            // place.
            java.lang.reflect.Field pending = app.download.DownloadQueue.class.getDeclaredField("pendingIds");
            pending.setAccessible(true);
            ((java.util.List<?>) pending.get(null)).clear();
            // FileProvider keeps each authority's roots, which name the previous test's directories
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // the tap-interval guard remembers the previous test's last tap
            java.lang.reflect.Field lastTap = navigation.NavigationAction.class.getDeclaredField("lastActionTime");
            lastTap.setAccessible(true);
            // Setting the stored time to zero puts this test's first tap far beyond any interval
            // since the last one.
            lastTap.setLong(null, 0L);
            // a request manager whose thread died on a late answer between two tests (when no
            // activity thread exists) is made anew, as the next process would; so is one whose
            // thread is still dying of it (its uncaught exception being handled, which on a loaded
            // machine can outlast this test's set-up): kept, it took this test's requests, the
            // shop's catalogue among them, and lost them when the thread ended
            java.lang.reflect.Field requests = api.request.RequestManager.class.getDeclaredField("INSTANCE");
            requests.setAccessible(true);
            java.lang.reflect.Field handler = api.request.RequestManager.class.getDeclaredField("handler");
            handler.setAccessible(true);
            Object manager = requests.get(null);
            // In the first test no manager exists yet, so there is nothing to check.
            if (manager != null) {
                // The manager's thread is found through its handler's looper. The manager is
                // dropped if that thread is dead or has dispatchUncaughtException on its stack.
                Thread thread = ((android.os.Handler) handler.get(manager)).getLooper().getThread();
                if (!thread.isAlive() || java.util.Arrays.stream(thread.getStackTrace())
                        .anyMatch(frame -> "dispatchUncaughtException".equals(frame.getMethodName()))) {
                    requests.set(null, null);
                }
            }
            // Robolectric destroys no test's activity: the previous test's screens stay, and their
            // background work still running delivers on the main thread in the next test (a late
            // package load of home started its random box shimmer, which restarts itself at each
            // end and so never let the looper idle). Each test gets its own Rx main thread; the
            // previous one's deliveries are dropped, as a process that ended delivers nothing.
            mainThread = new android.os.Handler(android.os.Looper.getMainLooper()) {
                @Override
                public void dispatchMessage(android.os.Message message) {
                    // After a newer onCreate or onTerminate, this Handler is no longer the current
                    // one, so its messages are consumed without being dispatched.
                    if (this == mainThread) {
                        super.dispatchMessage(message);
                    }
                }
            };
            // RxAndroid's HandlerScheduler is package-private, so its (Handler, async) constructor
            // is reached by reflection; false means the messages it posts are not asynchronous.
            java.lang.reflect.Constructor<?> scheduler = Class.forName("io.reactivex.android.schedulers.HandlerScheduler")
                    .getDeclaredConstructor(android.os.Handler.class, boolean.class);
            scheduler.setAccessible(true);
            io.reactivex.Scheduler main = (io.reactivex.Scheduler) scheduler.newInstance(mainThread, false);
            // Every request for the main-thread scheduler gets this test's scheduler, whatever the
            // default would have been.
            io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(any -> main);
            // Class.forName with initialisation runs Platform's static initialiser now, while the
            // name reads "Dalvik". The finally block restores the real name even if loading
            // throws.
            String vmName = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, getClassLoader());
            } finally {
                System.setProperty("java.vm.name", vmName);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Runs last so that the program's start makes its singletons against the cleared state.
        super.onCreate();
    }

    /**
     * The test has ended: its Rx main thread delivers nothing more. The next test's set-up idles the
     * main looper before its application is made, and ran this test's late intro animation there,
     * with no activity thread.
     */
    @Override
    public void onTerminate() {
        mainThread = null;
        super.onTerminate();
    }

    /**
     * Ends a previous test's thread if it waits (for its queue, a timer or the network); one busy in
     * the program's work is left to finish it and is ended at a later start: stopped there, a thread
     * left a preferences write unfinished, and every later apply waited for it for good.
     */
    private static void endWhereWaiting(Thread thread) {
        // The stack is taken once. A thread counts as waiting if it is WAITING or TIMED_WAITING,
        // or if its top frame is a native method of sun.nio.ch.Net or of a java.net class. That
        // second case is needed because a thread blocked in socket I/O reports RUNNABLE.
        StackTraceElement[] stack = thread.getStackTrace();
        if (thread.getState() == Thread.State.WAITING || thread.getState() == Thread.State.TIMED_WAITING
                || (stack.length > 0 && stack[0].isNativeMethod() && ("sun.nio.ch.Net".equals(stack[0].getClassName())
                        || stack[0].getClassName().startsWith("java.net.")))) {
            thread.setUncaughtExceptionHandler((ended, death) -> { });
            thread.stop();
        }
    }
}
