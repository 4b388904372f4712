/*
 * Submits a real name and ID number for the token from UserConfig.getToken(), after two local
 * checks. The presenter keeps the view that attach() sets and detach() clears. The request is
 * subscribed on Schedulers.io(), and its two handlers are observed on
 * AndroidSchedulers.mainThread(). One handler takes the parsed reply and the other a Throwable;
 * both hide loading and tell the caller the outcome.
 */
package com.dorvivia.game.plugin.channel.selfgame.component.realname;

import android.text.TextUtils;

import com.dorvivia.game.compat.TextCompat;
import com.dorvivia.game.compat.ToastCompat;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.UserConfig;
import com.dorvivia.game.plugin.channel.selfgame.http.HttpClient;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonCode;
import com.dorvivia.game.rxlite.scheduler.AndroidSchedulers;
import com.dorvivia.game.rxlite.scheduler.Schedulers;

/**
 * Presenter for real-name submission. Failed local checks only show a toast and return, so
 * onAction is never called for them. Once a request is sent, onAction gets true or false, unless
 * the view has been detached by the time the reply arrives.
 */
public class RealNamePresenter implements RealNameConstract.Presenter {
    /**
     * Set by attach() and cleared by detach(). Both handlers read it through view() when the reply
     * arrives, not at request time.
     */
    private RealNameConstract.View mView;

    @Override
    public void attach(RealNameConstract.View view) {
        mView = view;
    }

    @Override
    public void detach() {
        mView = null;
    }

    @Override
    public RealNameConstract.View view() {
        return mView;
    }

    @Override
    public void realName(final String name, String idCode, final Consumer<Boolean> onAction) {
        if (TextUtils.isEmpty(name)) {
            ToastCompat.shortShow("请输入真实姓名");
            return;
        }
        // Only exactly 18 characters pass, so a 17- or 19-character entry is rejected here.
        if (TextCompat.length(idCode) != 18) {
            ToastCompat.shortShow("请输入18位大陆身份证号码");
            return;
        }
        // view() is dereferenced here, so attach() must run before realName is called.
        view().showLoading("与服务器通讯中");
        HttpClient.manager().realName(name, idCode, UserConfig.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonCode>() {
                    @Override
                    public void accept(JsonCode json) {
                        // Returning here also skips hideLoading, the toast and onAction.
                        if (view() == null) {
                            return;
                        }
                        view().hideLoading();
                        if (json.success()) {
                            onAction.accept(true);
                        } else {
                            view().showToast(json.message());
                            onAction.accept(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view() == null) {
                            return;
                        }
                        view().hideLoading();
                        // A failed request reaches this handler instead of the first one. The
                        // throwable's message becomes the toast text and the caller gets false.
                        view().showToast(throwable.getMessage());
                        onAction.accept(false);
                    }
                });
    }
}
