// Stand-in for the host SDK (com.dorvivia.game): runs work on the main looper.
package com.dorvivia.game.compat;

import android.os.Handler;
import android.os.Looper;

public class UiThreadCompat {

    /** Runs at once on the main thread, otherwise posts to the main looper. */
    public static void runNow(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void runDelay(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
