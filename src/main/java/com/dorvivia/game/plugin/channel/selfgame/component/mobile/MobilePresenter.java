/*
 * Implements the phone-binding presenter. Each method checks input lengths, shows a loading
 * message on the attached view and sends the request with the stored user token on an IO thread.
 * The outcome comes back on the main thread through the Boolean callback. attach() must be called
 * before either method, since both call view() without checking it.
 */
package com.dorvivia.game.plugin.channel.selfgame.component.mobile;

import com.dorvivia.game.compat.TextCompat;
import com.dorvivia.game.compat.ToastCompat;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.UserConfig;
import com.dorvivia.game.plugin.channel.selfgame.http.HttpClient;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonCode;
import com.dorvivia.game.rxlite.scheduler.AndroidSchedulers;
import com.dorvivia.game.rxlite.scheduler.Schedulers;

public class MobilePresenter implements MobileConstract.Presenter {

    /**
     * Set by attach() and cleared by detach(); view() just returns it.
     */
    private MobileConstract.View mView;

    @Override
    public void getBindMobileCode(String phone, final Consumer<Boolean> onAction) {
        // Only a minimum length is checked, so a 12-character input passes. A shorter one shows a
        // toast through ToastCompat, which needs no view, and returns without ever calling
        // onAction.
        if (TextCompat.length(phone) < 11) {
            ToastCompat.shortShow("请输入11位手机号");
            return;
        }

        view().showLoading("与服务器通讯中");
        HttpClient.manager().getBindMobileCode(phone, UserConfig.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonCode>() {
                    @Override
                    public void accept(JsonCode code) {

                        view().hideLoading();

                        // A reply that reports failure shows the server's message and yields
                        // false, so the caller sees true only when code.success() holds.
                        if (code.success()) {
                            onAction.accept(true);
                        } else {
                            view().showToast(code.message());
                            onAction.accept(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // A transport error hides the loading message, shows the exception text
                        // and yields false, so onAction is called exactly once for every request
                        // that was sent.
                        view().hideLoading();
                        view().showToast(t.getMessage());
                        onAction.accept(false);
                    }
                });
    }

    @Override
    public void bindMobile(String mobile, String code, final Consumer<Boolean> onAction) {

        if (TextCompat.length(mobile) < 11) {
            ToastCompat.shortShow("请输入11位手机号");
            return;
        }

        // Both checks must pass before any request: the number needs at least 11 characters and
        // the code at least 6. For example, a 5-character code stops here with a toast and no
        // callback.
        if (TextCompat.length(code) < 6) {
            ToastCompat.shortShow("请输入6位手机验证码");
            return;
        }

        view().showLoading("与服务器通讯中");
        HttpClient.manager().bindMobile(mobile, code, UserConfig.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonCode>() {
                    @Override
                    public void accept(JsonCode result) {
                        view().hideLoading();

                        if (result.success()) {
                            onAction.accept(true);
                        } else {
                            view().showToast(result.message());
                            onAction.accept(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        view().hideLoading();
                        view().showToast(t.getMessage());
                        onAction.accept(false);
                    }
                });
    }

    @Override
    public void attach(MobileConstract.View view) {
        mView = view;
    }

    @Override
    public void detach() {
        mView = null;
    }

    @Override
    public MobileConstract.View view() {
        return mView;
    }
}
