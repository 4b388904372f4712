// Stand-in for the host SDK (com.dorvivia.game): a plug-in's context, assets and resources (here this application's own).
package com.dorvivia.game.pm;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.dorvivia.game.Constants;

public class AppPlugin {

    public static Context getPluginContext(String pkg) {
        return Constants.getApplication();
    }

    public static AssetManager getPluginAssets(String pkg) {
        return Constants.getApplication().getAssets();
    }

    public static Resources getPluginResources(String pkg) {
        return Constants.getApplication().getResources();
    }
}
