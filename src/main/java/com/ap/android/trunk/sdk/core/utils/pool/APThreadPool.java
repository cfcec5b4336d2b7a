/*
 * Holds one fixed pool of three threads, created when the class loads and shared by the whole
 * process. exec only queues work, so a fourth task at the same time waits for a free thread.
 * Nothing here ever shuts the pool down.
 */
package com.ap.android.trunk.sdk.core.utils.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's shared background pool for short device and network reads.
 */
public class APThreadPool {
    private static final APThreadPool INSTANCE = new APThreadPool();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static APThreadPool getInstance() {
        return INSTANCE;
    }

    public void exec(Runnable task) {
        executor.execute(task);
    }
}
