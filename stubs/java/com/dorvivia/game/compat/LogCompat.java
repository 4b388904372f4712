// Stand-in for the host SDK (com.dorvivia.game): logging.
package com.dorvivia.game.compat;

import android.util.Log;

public class LogCompat {

    private static final String TAG = "dorvivia";

    /** Logs the calling method as Class.method(File:line). */
    public static void printMethod() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 1) {
            StackTraceElement caller = trace[1];
            Log.d(TAG, caller.getClassName() + "." + caller.getMethodName()
                    + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")");
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
