// Example host: the game's activity. It does the host SDK's part and no more: it starts the host,
// loads the channel plug-in (DelegateGame), calls init and then login, and forwards its lifecycle.
package com.dorvivia.game.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dorvivia.game.core.Host;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.DelegateGame;

import java.util.ArrayList;
import java.util.List;

/**
 * Every lifecycle override below calls super first and then hands the same event, with this
 * activity, to the plug-in.
 */
public class GameActivity extends Activity {

    /** Every callback the plug-in gave the game, in order, as printed. */
    public static final List<String> CALLBACKS = new ArrayList<>();

    /**
     * One plug-in entry point per activity instance; it is public, so code outside the class can
     * reach it.
     */
    public final DelegateGame sdk = new DelegateGame();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order is fixed: the host starts with the Application, then the plug-in gets
        // onCreate, then init.
        Host.start(getApplication());
        sdk.onCreate(this);
        // Login is only asked for from init's success, so a failed init records "init: failed
        // <message>" and never logs in.
        sdk.init(this, new SDKParam(), new Consumer<SDKParam>() {
            @Override
            public void accept(SDKParam param) {
                print("init", "succ " + param);
                // Both calls get a fresh, empty SDKParam; login's outcome is recorded under the
                // label "login".
                sdk.login(GameActivity.this, new SDKParam(), succ("login"), failed("login"));
            }
        }, failed("init"));
    }

    /**
     * Makes a success callback that records under the given label; for example, succ("login")
     * given param p records "login: succ " followed by p's text.
     */
    public static Consumer<SDKParam> succ(final String call) {
        return new Consumer<SDKParam>() {
            @Override
            public void accept(SDKParam param) {
                print(call, "succ " + param);
            }
        };
    }

    /**
     * The failure counterpart of succ: failed("init") given "timeout" records "init: failed
     * timeout".
     */
    public static Consumer<String> failed(final String call) {
        return new Consumer<String>() {
            @Override
            public void accept(String message) {
                print(call, "failed " + message);
            }
        };
    }

    /**
     * Each line goes into CALLBACKS, in call order, before it is printed with the "[game] "
     * prefix.
     */
    static void print(String call, String result) {
        String line = call + ": " + result;
        CALLBACKS.add(line);
        System.out.println("[game] " + line);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdk.onConfigurationChanged(this, newConfig);
    }

    /**
     * Results of activities started from this one reach the plug-in with the same request and
     * result codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Permission answers are forwarded the same way, unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdk.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
