/*
 * Builds an Error that describes a stalled main thread as a cause chain of ThreadTrace objects,
 * one per captured thread, each carrying that thread's frames as its stack trace. forTimeout
 * captures the main thread only. forPrefix collects the matching threads into a sorted TreeMap and
 * folds them into the chain with the main thread outermost. Printing the error then lists each
 * thread's title and frames in cause order.
 */
package com.rentania.utils.anrwatchdog;

import android.os.Looper;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reports an application-not-responding state. Its stack trace is empty; the stack of each
 * dumped thread hangs on the cause chain, the main thread first.
 */
public class ANRError extends Error {

    /**
     * Dumps the stack of one thread; the next dumped thread is its cause.
     */
    private static class ThreadTrace extends Throwable {
        private ThreadTrace(String threadTitle, ThreadTrace other) {
            // The cause argument links each trace to the one captured before it.
            super(threadTitle, other);
        }
    }

    /**
     * How long the main thread was blocked, in milliseconds.
     */
    public final long duration;

    private ANRError(ThreadTrace trace, long duration) {
        super("Application Not Responding for at least " + duration + " ms.", trace);
        this.duration = duration;
    }

    /**
     * Throwable's constructor calls this, so the error itself records no frames of the code that
     * built it; only the chained ThreadTrace causes carry frames.
     */
    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[]{});
        return this;
    }

    /**
     * Dumps the main thread and every other thread whose name starts with the prefix (an empty
     * prefix takes all threads). Threads with no stack frames are dumped only when
     * includeAllThreads is set.
     */
    public static ANRError forPrefix(long duration, String prefix, boolean includeAllThreads) {
        final Thread mainThread = Looper.getMainLooper().getThread();

        // The main thread sorts first, the others by name.
        final Map<Thread, StackTraceElement[]> stackTraces = new TreeMap<>(new Comparator<Thread>() {
            // Returns 1 for the main thread, so it sorts after every other thread. The rest
            // compare by name with the operands swapped, which gives descending names. Equal names
            // fall back to descending id, so distinct threads with the same name still get
            // separate TreeMap keys.
            @Override
            public int compare(Thread lhs, Thread rhs) {
                if (lhs == rhs) {
                    return 0;
                }
                if (lhs == mainThread) {
                    return 1;
                }
                if (rhs == mainThread) {
                    return -1;
                }
                int byName = rhs.getName().compareTo(lhs.getName());
                return byName != 0 ? byName : Long.compare(rhs.getId(), lhs.getId());
            }
        });

        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            if (thread == mainThread
                    || (thread.getName().startsWith(prefix)
                    && (includeAllThreads || entry.getValue().length > 0))) {
                stackTraces.put(thread, entry.getValue());
            }
        }

        // The main thread may be missing from getAllStackTraces; it is always reported.
        if (!stackTraces.containsKey(mainThread)) {
            stackTraces.put(mainThread, mainThread.getStackTrace());
        }

        // The map iterates from the last thread to the main thread, so each trace wraps the
        // previous one and the main thread ends up at the top of the chain.
        ThreadTrace trace = null;
        for (Map.Entry<Thread, StackTraceElement[]> entry : stackTraces.entrySet()) {
            // With threads A and B besides main, iteration yields B, A, main, so the chain reads
            // main, then A, then B.
            trace = new ThreadTrace(titleOf(entry.getKey()), trace);
            trace.setStackTrace(entry.getValue());
        }

        return new ANRError(trace, duration);
    }

    /**
     * Dumps only the main thread.
     */
    public static ANRError forTimeout(long duration) {
        final Thread mainThread = Looper.getMainLooper().getThread();
        ThreadTrace trace = new ThreadTrace(titleOf(mainThread), null);
        trace.setStackTrace(mainThread.getStackTrace());
        return new ANRError(trace, duration);
    }

    private static String titleOf(Thread thread) {
        return thread.getName() + " (state = " + thread.getState() + ")";
    }
}
