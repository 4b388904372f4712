// Stand-in for the host SDK (com.dorvivia.game): reads the application's manifest meta-data.
package com.dorvivia.game.compat;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dorvivia.game.Constants;

public class MetaCompat {

    private static final String KEY_PKG_ID = "com.dorvivia.game.package.id";

    /** The application's {@code <meta-data>} value for key as a string, or "" when absent. */
    public static String get(String key) {
        Application app = Constants.getApplication();
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPkgId() {
        return get(KEY_PKG_ID);
    }
}
