/*
 * Sends account requests through HttpClient.manager() and turns each reply into view updates and a
 * callback to the caller. Every request is subscribed on Schedulers.io(), and its two handlers are
 * observed on AndroidSchedulers.mainThread(): one takes the parsed reply and the other a
 * Throwable. The view set by attach() is the only shared state, and the handlers that use it read
 * it again when the reply arrives. Methods that show loading dereference view() before sending, so
 * attach() must come first. Some requests take the token from the caller and others read
 * UserConfig.getToken().
 */
package com.dorvivia.game.plugin.channel.selfgame.component.user;

import android.text.TextUtils;

import com.dorvivia.game.compat.TextCompat;
import com.dorvivia.game.compat.ToastCompat;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.UserConfig;
import com.dorvivia.game.plugin.channel.selfgame.http.HttpClient;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonClient;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonCode;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonCoinBalance;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonOrderList;
import com.dorvivia.game.rxlite.scheduler.AndroidSchedulers;
import com.dorvivia.game.rxlite.scheduler.Schedulers;

/**
 * Most methods follow one pattern: validate input, show loading, request on the io scheduler, then
 * handle the result on the main thread. When a local check fails, a toast is shown and onAction is
 * not called. A reply that arrives after detach() is dropped by the methods that use the view.
 */
public class UserPresenter implements UserConstract.Presenter {
    /**
     * Null before attach() and after detach(). Handlers read it through view() when the reply
     * arrives and never keep a copy taken at request time.
     */
    private UserConstract.View mView;

    @Override
    public void attach(UserConstract.View view) {
        mView = view;
    }

    @Override
    public void detach() {
        mView = null;
    }

    @Override
    public UserConstract.View view() {
        return mView;
    }

    @Override
    public void loadPayHistory(String token, String page, final Consumer<Boolean> onAction) {
        HttpClient.manager().orderHistory(token, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonOrderList>() {
                    @Override
                    public void accept(JsonOrderList json) {
                        if (json.success()) {
                            onAction.accept(true);
                        } else {
                            onAction.accept(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onAction.accept(false);
                    }
                });
    }

    @Override
    public void cancelPay(String token, String orderId, final Consumer<Void> onAction) {
        // view() is dereferenced before the request, so cancelPay needs an attached view. Loading
        // then stays up until a handler running on an attached view hides it.
        view().showLoading("正在取消订单");
        HttpClient.manager().cancelOrder(token, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonCode>() {
                    @Override
                    public void accept(JsonCode json) {
                        // If detach() ran while the cancel was in flight, the reply is dropped and
                        // this presenter does not hide the loading.
                        if (view() == null) return;
                        view().hideLoading();
                        if (json.success()) {
                            onAction.accept(null);
                        } else {
                            view().showToast(json.message());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view() == null) return;
                        view().hideLoading();
                        // The error's message becomes the toast text, and onAction stays uncalled,
                        // the same as for a failed reply.
                        view().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadClientMessage(String token, String page, final Consumer<Boolean> onAction) {
        HttpClient.manager().clientMessageList(token, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonClient>() {
                    @Override
                    public void accept(JsonClient json) {
                        if (json.success()) {
                            onAction.accept(true);
                        } else {
                            onAction.accept(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onAction.accept(false);
                    }
                });
    }

    @Override
    public void sendMessage(String content, String token, final Consumer<Boolean> onAction) {
        // A null or empty content returns silently: no toast, no loading and no onAction call.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        view().showLoading("与服务器通讯中");
        HttpClient.manager().sendMessage(content, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonCode>() {
                    @Override
                    public void accept(JsonCode jsonCode) {
                        if (view() == null) return;
                        view().hideLoading();
                        // A failed reply shows no toast here, unlike sendPicture and the other
                        // sends, so the caller sees only false and decides what to show.
                        if (jsonCode.success()) {
                            onAction.accept(true);
                        } else {
                            onAction.accept(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error path also stays silent: it hides loading and passes false to
                        // onAction, but does not show the message.
                        if (view() == null) return;
                        view().hideLoading();
                        onAction.accept(false);
                    }
                });
    }

    @Override
    public void sendPicture(String imagePath, String token, final Consumer<Boolean> onAction) {
        // There is no local check, so imagePath and token are sent as given.
        view().showLoading("与服务器通讯中");
        // Takes the token from the caller. The handlers below show the server message or the error
        // text as a toast before reporting false.
        HttpClient.manager().sendPicture(imagePath, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonCode>() {
                    @Override
                    public void accept(JsonCode jsonCode) {
                        if (view() == null) return;
                        view().hideLoading();
                        if (jsonCode.success()) {
                            onAction.accept(true);
                        } else {
                            view().showToast(jsonCode.message());
                            onAction.accept(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view() == null) return;
                        view().hideLoading();
                        view().showToast(throwable.getMessage());
                        onAction.accept(false);
                    }
                });
    }

    @Override
    public void bindMobile(String mobile, String vcode, final Consumer<Boolean> onAction) {
        // Both checks are minimums and run in order. A 10-character mobile shows the mobile toast
        // and the code is never checked, while an 11-character mobile with a 5-character code
        // shows the code toast.
        if (TextCompat.length(mobile) < 11) {
            ToastCompat.shortShow("请输入11位手机号");
            return;
        }
        if (TextCompat.length(vcode) < 6) {
            ToastCompat.shortShow("请输入6位手机验证码");
            return;
        }
        view().showLoading("与服务器通讯中");
        // The token is read from UserConfig at call time, so the caller passes only the mobile and
        // the code.
        HttpClient.manager().bindMobile(mobile, vcode, UserConfig.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonCode>() {
                    @Override
                    public void accept(JsonCode json) {
                        if (view() == null) return;
                        view().hideLoading();
                        if (json.success()) {
                            onAction.accept(true);
                        } else {
                            view().showToast(json.message());
                            // The server's message is shown as a toast before false is reported,
                            // so the caller does not have to show the reason itself.
                            onAction.accept(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view() == null) return;
                        view().hideLoading();
                        view().showToast(throwable.getMessage());
                        onAction.accept(false);
                    }
                });
    }

    @Override
    public void getBindMobileCode(String mobile, final Consumer<Boolean> onAction) {
        // Only the mobile is checked, with the same 11-character minimum as bindMobile, and the
        // code request also uses the UserConfig token.
        if (TextCompat.length(mobile) < 11) {
            ToastCompat.shortShow("请输入11位手机号");
            return;
        }
        view().showLoading("与服务器通讯中");
        // On success onAction gets only true, and nothing from the reply beyond its message
        // reaches the caller.
        HttpClient.manager().getBindMobileCode(mobile, UserConfig.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonCode>() {
                    @Override
                    public void accept(JsonCode json) {
                        if (view() == null) return;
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
                        if (view() == null) return;
                        view().hideLoading();
                        view().showToast(throwable.getMessage());
                        onAction.accept(false);
                    }
                });
    }

    @Override
    public void resetPassword(String oldpwd, String newPwd, String confirmNewPwd, final Consumer<Boolean> onAction) {
        // Checks run in order and the first failure wins: with a 5-character oldpwd, the
        // old-password toast shows even if the two new passwords differ.
        if (TextCompat.length(oldpwd) < 6) {
            ToastCompat.shortShow("请输入6-20位旧密码");
            return;
        } else if (TextCompat.length(newPwd) < 6) {
            ToastCompat.shortShow("请输入6-20位新密码");
            return;
        } else if (!newPwd.equals(confirmNewPwd)) {
            ToastCompat.shortShow("两次新密码输入不一致");
            return;
        }
        view().showLoading("与服务器通讯中");
        // Only oldpwd and newPwd are sent, with the UserConfig token; confirmNewPwd serves only
        // the local match above.
        HttpClient.manager().resetPasswordWithOldPassword(oldpwd, newPwd, UserConfig.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonCode>() {
                    @Override
                    public void accept(JsonCode json) {
                        if (view() == null) return;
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
                        if (view() == null) return;
                        view().hideLoading();
                        view().showToast(throwable.getMessage());
                        onAction.accept(false);
                    }
                });
    }

    @Override
    public void realName(final String name, String idCode, final Consumer<Boolean> onAction) {
        if (TextUtils.isEmpty(name)) {
            ToastCompat.shortShow("请输入真实姓名");
            return;
        }
        if (TextCompat.length(idCode) != 18) {
            ToastCompat.shortShow("请输入18位大陆身份证号码");
            return;
        }
        view().showLoading("与服务器通讯中");
        HttpClient.manager().realName(name, idCode, UserConfig.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonCode>() {
                    @Override
                    public void accept(JsonCode json) {
                        if (view() == null) return;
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
                        if (view() == null) return;
                        view().hideLoading();
                        view().showToast(throwable.getMessage());
                        onAction.accept(false);
                    }
                });
    }

    @Override
    public void getZyCoin(String token, final Consumer<JsonCoinBalance> onAction) {
        HttpClient.manager().getZyCoin(UserConfig.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonCoinBalance>() {
                    @Override
                    public void accept(JsonCoinBalance jsonCoinBalance) {
                        if (view() == null) return;
                        // onAction runs before hideLoading here, the reverse of the other
                        // handlers, so an exception thrown from onAction would skip hideLoading.
                        onAction.accept(jsonCoinBalance);
                        view().hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view() == null) return;
                        view().hideLoading();
                        view().showToast(throwable.getMessage());
                    }
                });
    }
}
