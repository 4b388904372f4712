// Stand-in for the host SDK (com.dorvivia.game): the interface a channel plug-in implements; the host forwards game calls to it.
package com.dorvivia.game.core.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.function.Consumer;

public interface ChannelSdk {
    void init(Activity activity, SDKParam param, Consumer<SDKParam> succ, Consumer<String> failed);

    void login(Activity activity, SDKParam param, Consumer<SDKParam> succ, Consumer<String> failed);

    void logout(Activity activity, SDKParam param, Consumer<SDKParam> succ, Consumer<String> failed);

    void role(Activity activity, SDKParam param, Consumer<SDKParam> succ, Consumer<String> failed);

    void pay(Activity activity, SDKParam param, Consumer<SDKParam> succ, Consumer<String> failed);

    void execute(Activity activity, SDKParam param, Consumer<SDKParam> succ, Consumer<String> failed);

    void exit(Activity activity, SDKParam param, Consumer<SDKParam> succ, Consumer<String> failed);

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
