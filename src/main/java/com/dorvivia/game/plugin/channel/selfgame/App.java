/*
 * Android Application subclass that stores itself in a static field when it is created. It also
 * hands out the plugin Context, AssetManager and Resources that AppPlugin looks up by this app's
 * package name.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import com.dorvivia.game.pm.AppPlugin;

public class App extends Application {

    private static App sApp;

    /**
     * Returns null until onCreate has run.
     */
    public static App app() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        Log.e("App","初始化app");
    }
    public Context getPluginContext(){
        return AppPlugin.getPluginContext(this.getPackageName());
    }
    public AssetManager getPluginAssets(){
        return AppPlugin.getPluginAssets(this.getPackageName());
    }
    public Resources getPluginResources(){
        return AppPlugin.getPluginResources(this.getPackageName());
    }
}
