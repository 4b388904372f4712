// Stand-in for the fengfei ad SDK's FFAdLogger (an ad service: plain stand-in, no video).
package com.fengfei.ffadsdk.Common.Util;

import android.util.Log;

public final class FFAdLogger {
    private static boolean sDebug;

    private FFAdLogger() {
    }

    public static void openDebugLog() {
        sDebug = true;
        Log.d("FFAdSdk", "debug log on");
    }
}
