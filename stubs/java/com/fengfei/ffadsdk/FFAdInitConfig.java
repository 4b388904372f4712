// Stand-in for the fengfei ad SDK's FFAdInitConfig (an ad service: plain stand-in, no video).
package com.fengfei.ffadsdk;

import android.app.Activity;

public final class FFAdInitConfig {
    private static String sAppId;

    private FFAdInitConfig() {
    }

    public static void init(Activity activity, String appId) {
        sAppId = appId;
    }
}
