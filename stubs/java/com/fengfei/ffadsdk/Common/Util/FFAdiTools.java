// Stand-in for the fengfei ad SDK's FFAdiTools (an ad service: plain stand-in, no video): screen size in pixels.
package com.fengfei.ffadsdk.Common.Util;

import android.app.Activity;

public final class FFAdiTools {
    private FFAdiTools() {
    }

    public static int getDeviceWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
