/*
 * Base for plugin screens that resolves assets, resources, layouts and view ids by name against
 * the plugin context from App.app() instead of the host's own. setContentView(String) inflates the
 * layout and binds the subclass's annotated fields to it, so subclasses must call it before
 * touching bound views. Timers started through timer() are tracked, and onDestroy cancels them and
 * releases the bindings.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.butterknife.ButterKnife;
import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.compat.ResourceCompat;
import com.dorvivia.game.plugin.channel.selfgame.App;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Dctivity.Dynamic {

    private Unbinder mUnbinder;
    /**
     * Holds every timer started via timer(), so onDestroy can cancel any that are still running.
     */
    private List<CountDownTimer> mTimers = new ArrayList<>();
    
    protected Context getPluginContext(){
        return App.app().getPluginContext();
    }

    public AssetManager getAssets() {
        return App.app().getPluginAssets();
    }

    public Resources getResources() {
        return App.app().getPluginResources();
    }

    /**
     * If inflation or binding fails, the error is logged and the screen finishes rather than
     * staying open without content; mUnbinder then stays null.
     */
    public void setContentView(String layoutName) {
        try {
            // 使用插件上下文加载布局
            View view = LayoutInflater.from(that).cloneInContext(getPluginContext())
                    .inflate(ResourceCompat.getLayout(getPluginContext(), layoutName), null);
            super.setContentView(view);
            mUnbinder = ButterKnife.bind(this, view);
        }catch (Throwable ignored){
            ignored.printStackTrace();
            finish();
        }
    }

    public <T extends View> T findViewById(String idName) {
        return that
                .findViewById(ResourceCompat.getId(getPluginContext(), idName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending tick or finish callback from reaching a destroyed screen.
        try {
            for (CountDownTimer timer : mTimers) {
                timer.cancel();
            }
        }catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        try {
            // Null when setContentView(String) was never called or failed before binding.
            if (mUnbinder != null) {
                mUnbinder.unbind();
            }
        }catch (Throwable ignored) {}
    }

    /**
     * The timer starts immediately and its callbacks are forwarded to timerEvent; for example,
     * 3000 and 1000 give ticks about once a second, then onFinish.
     */
    protected void timer(final TimerEvent timerEvent, long millisInFuture, long countDownInterval) {
        CountDownTimer timer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                timerEvent.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timerEvent.onFinish();
            }
        };
        timer.start();
        mTimers.add(timer);
    }

    public interface TimerEvent {
        void onTick(long millisUntilFinished);
        void onFinish();
    }
}
