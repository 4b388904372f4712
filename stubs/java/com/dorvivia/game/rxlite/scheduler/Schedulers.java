// Stand-in for the host SDK (com.dorvivia.game): the background scheduler.
package com.dorvivia.game.rxlite.scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class Schedulers {
    private static final ExecutorService IO = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "rxlite-io-" + mCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private static final Scheduler IO_SCHEDULER = new Scheduler() {
        @Override
        public void execute(Runnable task) {
            IO.execute(task);
        }
    };

    private Schedulers() {
    }

    /** A background thread pool. */
    public static Scheduler io() {
        return IO_SCHEDULER;
    }
}
