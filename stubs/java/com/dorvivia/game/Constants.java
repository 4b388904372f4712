// Stand-in for the host SDK (com.dorvivia.game): the running application, the game's activity and the host settings.
package com.dorvivia.game;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class Constants {
    private static Application sApplication;
    private static Application sTracked;
    private static WeakReference<Activity> sActivity = new WeakReference<>(null);

    /**
     * Called by the host at start: remembers the application and, once per application,
     * registers the callbacks that track the game's current activity.
     */
    public static synchronized void attach(Application app) {
        if (app == null) {
            return;
        }
        sApplication = app;
        if (sTracked != app) {
            sTracked = app;
            sActivity = new WeakReference<>(null);
            app.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
    }

    /** The running Application (ActivityThread's current one, else the one the host attached). */
    public static Application getApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                return (Application) app;
            }
        } catch (Throwable ignored) {
            // falls back to the attached application
        }
        return sApplication;
    }

    /** The game's current activity (the host's own proxy activities excluded), or null. */
    public static Activity getActivity() {
        Activity activity = sActivity.get();
        if (activity == null || activity.isDestroyed() || activity.getApplication() != getApplication()) {
            return null;
        }
        return activity;
    }

    private static boolean isGameActivity(Activity activity) {
        return !activity.getClass().getName().startsWith("com.dorvivia.game.app.");
    }

    private static void track(Activity activity) {
        if (isGameActivity(activity)) {
            sActivity = new WeakReference<>(activity);
        }
    }

    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            track(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            track(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            track(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (sActivity.get() == activity) {
                sActivity = new WeakReference<>(null);
            }
        }
    }

    public static class Channel {
        /** Channel API base URL, from system property "dorvivia.channel.host" (ends with "/"). */
        public static String getHost() {
            return System.getProperty("dorvivia.channel.host");
        }

        /** Channel display name, from system property "dorvivia.channel.name"; "" when unset. */
        public static String getName() {
            return System.getProperty("dorvivia.channel.name", "");
        }

        /** System property "dorvivia.channel.hard" ("true" hides the user-centre tabs). */
        public static boolean isHardGame() {
            return Boolean.getBoolean("dorvivia.channel.hard");
        }
    }

    public static class Publish {
        /** Publish host, from system property "dorvivia.publish.host" (no trailing "/"). */
        public static String getHost() {
            return System.getProperty("dorvivia.publish.host");
        }
    }
}
