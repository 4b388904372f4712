// Stand-in for AndPermission's install request (com.yanzhenjie.permission), with the host's Consumer as callback type.
package com.dorvivia.game.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.dorvivia.game.function.Consumer;

import java.io.File;

public final class AndPermission {
    private final Activity mActivity;

    private AndPermission(Activity activity) {
        mActivity = activity;
    }

    public static AndPermission with(Activity activity) {
        return new AndPermission(activity);
    }

    public InstallRequest install() {
        return new InstallRequest(mActivity);
    }

    /**
     * start(): with the install permission (PackageManager.canRequestPackageInstalls(), always held
     * below API 26) it opens the package installer for the file and calls onGranted(file); without
     * it, it opens the "install unknown apps" settings page of this app and calls onDenied(file).
     */
    public static final class InstallRequest {
        private static final String APK_MIME = "application/vnd.android.package-archive";

        private final Activity mActivity;
        private File mFile;
        private Consumer<File> mGranted;
        private Consumer<File> mDenied;

        InstallRequest(Activity activity) {
            mActivity = activity;
        }

        public InstallRequest file(File file) {
            mFile = file;
            return this;
        }

        public InstallRequest onGranted(Consumer<File> granted) {
            mGranted = granted;
            return this;
        }

        public InstallRequest onDenied(Consumer<File> denied) {
            mDenied = denied;
            return this;
        }

        public void start() {
            if (canInstall()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(mFile), APK_MIME);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    mActivity.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    if (mDenied != null) {
                        mDenied.accept(mFile);
                    }
                    return;
                }
                if (mGranted != null) {
                    mGranted.accept(mFile);
                }
            } else {
                try {
                    Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            Uri.parse("package:" + mActivity.getPackageName()));
                    mActivity.startActivity(settings);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // Here onDenied runs at once, unlike AndPermission, which waits until the user
                // returns from the settings page and checks the permission again.
                if (mDenied != null) {
                    mDenied.accept(mFile);
                }
            }
        }

        private boolean canInstall() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return true;
            }
            return mActivity.getPackageManager().canRequestPackageInstalls();
        }
    }
}
