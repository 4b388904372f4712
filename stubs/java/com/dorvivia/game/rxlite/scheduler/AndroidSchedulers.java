// Stand-in for the host SDK (com.dorvivia.game): the main-thread scheduler.
package com.dorvivia.game.rxlite.scheduler;

import android.os.Handler;
import android.os.Looper;

public final class AndroidSchedulers {
    private static final Scheduler MAIN = new Scheduler() {
        @Override
        public void execute(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    };

    private AndroidSchedulers() {
    }

    /** Posts to the main Looper (always posted, even from the main thread). */
    public static Scheduler mainThread() {
        return MAIN;
    }
}
