/*
 * Presenter behind a login and registration screen: it loads saved accounts from the local
 * database, chooses which page the view shows, and runs token login, password login, name or
 * mobile registration, password reset and third-party auth login through HttpClient. Each request
 * runs on the io scheduler, and its result is handled on the Android main thread, which then calls
 * back into the attached view. The saved account lists, the auto-login timer and its started flag
 * are shared across these methods. attach must come before init or any request method, because
 * they reach the view without a null check, and detach cancels a pending auto-login.
 */
package com.dorvivia.game.plugin.channel.selfgame.component.login;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.dorvivia.game.Constants;
import com.dorvivia.game.channel.json.CJInit;
import com.dorvivia.game.compat.ApkCompat;
import com.dorvivia.game.compat.DateCompat;
import com.dorvivia.game.compat.MetaCompat;
import com.dorvivia.game.compat.TextCompat;
import com.dorvivia.game.function.Action;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.jackson.JacksonManager;
import com.dorvivia.game.plugin.channel.selfgame.db.DBGame;
import com.dorvivia.game.plugin.channel.selfgame.http.HttpClient;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonCode;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonUser;
import com.dorvivia.game.preference.Preferences;
import com.dorvivia.game.rxlite.scheduler.AndroidSchedulers;
import com.dorvivia.game.rxlite.scheduler.Schedulers;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginPresenter implements LoginContract.Presener {

    private LoginContract.View mView;
    /**
     * Saved accounts without a complete openId/userType pair but with a non-empty name, in
     * database order; index 0 is the account the auto-login timer signs in. Filled only by
     * initAccounts and never cleared here.
     */
    private List<LoginContract.User> mNameAccounts = new ArrayList<>();
    /**
     * Saved accounts that carry both an openId and a userType; a non-empty list makes init open
     * the role login page instead of the name pages.
     */
    private List<LoginContract.User> mAuthAccounts = new ArrayList<>();
    /**
     * Becomes true once the auto-login countdown finishes and is not reset in this class, so after
     * that point cancelAutoLogin does nothing and returns false.
     */
    private boolean mAutoLoginStarted = false;
    private CountDownTimer mAutoLoginCountDownTimer;


    /**
     * Package ids compared with the app's package id meta-data value in canLogin and canRegister;
     * only builds with version code 10000 or lower are checked against this list.
     */
    private static List<String> blackPackages = Arrays.asList(
            "pkg-543bcb646ef414b5",
            "pkg-acf31e7674e77870",
            "pkg-3318ee763ec3c73a",
            "pkg-75296bfe005a8b0f"
    );

    @Override
    public void attach(LoginContract.View view) {
        mView = view;
    }

    @Override
    public void detach() {
        // Cancelling the timer here keeps onFinish from running after the view reference has been
        // cleared.
        mView = null;
        if (mAutoLoginCountDownTimer != null) {
            mAutoLoginCountDownTimer.cancel();
        }
    }

    @Override
    public LoginContract.View view() {
        return mView;
    }

    @Override
    public void init(Context context) {
        // Choose the first page by account type. Saved auth accounts go to the role page, saved
        // name accounts go to the auto-login page, and anything else goes to the first-login page.
        // Each of the last two branches also reports its page through HttpClient listen. The null
        // checks never fail because both lists are created with the presenter.
        initAccounts();
        if (mAuthAccounts != null && mAuthAccounts.size() > 0) {
            mView.showRoleLoginPage();
            mView.fillAuthLoginPageUserInfo(mAuthAccounts);
        } else {
            if (mNameAccounts != null && mNameAccounts.size() > 0) {
                mView.fillNameLoginPageUserInfo(mNameAccounts);
                mView.showAutoLoginPage();
                HttpClient.manager().listen("show_auto_login_page", "1", "");
            } else {
                HttpClient.manager().listen("show_login_page", "1", "");
                mView.showFirstLoginPage();

            }
        }
    }

    @Override
    public void doAutoLogin(final LoginContract.User user) {
        // Fires onFinish once, 4000 ms after start, with no work per tick. The countdown signs in
        // the first saved name account, not the user argument, so mNameAccounts must be non-empty
        // when the timer ends. Toast is set to false so that any failure sends the view back to
        // the name login page rather than showing a message.
        mAutoLoginCountDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                mAutoLoginStarted = true;
                mView.onAutoLoginStart();
                doNameLogin(new LoginContract.User()
                        .setName(mNameAccounts.get(0).getName())
                        .setPassword(mNameAccounts.get(0).getPassword())
                        .setUid(mNameAccounts.get(0).getUid())
                        .setToken(mNameAccounts.get(0).getToken())
                        .setToast(false)
                );
            }
        };
        mAutoLoginCountDownTimer.start();
    }

    @Override
    public boolean cancelAutoLogin() {
        if (!mAutoLoginStarted) {
            try {
                // The catch also covers a null timer, which occurs when doAutoLogin was never
                // called.
                mAutoLoginCountDownTimer.cancel();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            mView.showNameLoginPage();
        }
        // True means the auto-login was stopped in time and the name login page is now shown.
        // False means the login request has already been sent.
        return !mAutoLoginStarted;
    }

    /**
     * A null uid on user1, or a null argument, throws inside the try and yields false. Two
     * accounts that both lack a uid therefore never count as the same.
     */
    private boolean isSameUid(LoginContract.User user1, LoginContract.User user2) {
        try {
            return user1.getUid().equals(user2.getUid());
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void doNameLogin(final LoginContract.User loginUser) {

        // When the package check fails, a manual attempt only gets the toast from canLogin. An
        // automatic attempt (toast false) also reports an event and falls back to the name login
        // page.
        if (!canLogin()) {
            if (!loginUser.isToast()) {
                HttpClient.manager().listen("show_login_page_old_package", "1", "");
                view().showNameLoginPage();
            }
            return;
        }

        // Length checks apply only to manual attempts. Automatic attempts use stored credentials
        // and skip them.
        if (loginUser.isToast()) {
            if (TextCompat.length(loginUser.getName()) < 6) {
                view().showToast("请输入6-20位用户名或11位手机号");
                return;
            }
            if (TextCompat.length(loginUser.getPassword()) < 6) {
                view().showToast("请输入6-20位登录密码");
                return;
            }
        }

        String uid = loginUser.getUid();
        String ssoToken = loginUser.getToken();
        final String name = loginUser.getName();
        final String password = loginUser.getPassword();
        final boolean toast = loginUser.isToast();

        // Token login is only allowed for a saved account with the same name, password and uid
        if (mNameAccounts != null) {
            // pwdEquals starts true and uidEquals starts false, so when no saved account has this
            // name, the uid check fails and the token is dropped. Example: a saved
            // "player1"/"abc123" with uid 42 keeps its token only if the same name, password and
            // uid are passed in. If the typed password differs, uid and token are cleared and a
            // plain password login follows.
            boolean pwdEquals = true;
            boolean uidEquals = false;
            for (LoginContract.User user : mNameAccounts) {
                // Only the first saved account with a matching name is compared. Names are
                // non-null here because initAccounts keeps only non-empty names.
                if (!user.getName().equals(name)) {
                    continue;
                }
                pwdEquals = user.getPassword().equals(password);
                uidEquals = isSameUid(user, loginUser);
                break;
            }
            if (!pwdEquals || !uidEquals) {
                uid = "";
                ssoToken = "";
            }
        }

        // Token login needs both uid and token. Without them, the method falls through to password
        // login.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(ssoToken)) {

            if (toast) {

                view().showLoading("与服务器通讯中");
            }
            HttpClient.manager().auto(uid, ssoToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonUser>() {
                        @Override
                        public void accept(JsonUser user) {
                            // hideLoading is called even on automatic attempts where no loading
                            // dialog was shown.
                            view().hideLoading();
                            if (user.success()) {
                                HttpClient.manager().listen("login", "1", "");
                                // The server's user name is reported together with the locally
                                // entered password, so the view receives the credentials it will
                                // keep for later token checks.
                                view().onLoginSuccess(
                                        user.getUserName(),
                                        password,
                                        user.getUserId(),
                                        user.getToken());

                            } else {
                                // A rejected or failed token login falls back to password login
                                // with the same toast mode. Without a name and password, only
                                // automatic attempts get sent back to the name login page.
                                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
                                    doNameLogin(name, password, toast);
                                } else {
                                    if (!toast) {
                                        view().showNameLoginPage();
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            view().hideLoading();
                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
                                doNameLogin(name, password, toast);
                            } else {
                                if (!toast) {
                                    view().showNameLoginPage();
                                }
                            }
                        }
                    });
        } else {
            // With no usable token and an empty name or password, nothing is sent or shown. This
            // can only happen for automatic attempts, because manual ones passed the length
            // checks.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
                doNameLogin(name, password, toast);
            }
        }


    }

    /**
     * Password login. It reports a login event with status "1" on success, "0" plus the server
     * code on rejection, and "2" on a transport error. Manual attempts show the server or
     * exception message as a toast; automatic attempts return to the name login page instead.
     */
    private void doNameLogin(final String name, final String password, final boolean toast) {

        if (toast) {
            view().showLoading("与服务器通讯中");
        }

        HttpClient.manager().login(name, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonUser>() {
                    @Override
                    public void accept(JsonUser user) {
                        view().hideLoading();

                        if (user.success()) {
                            HttpClient.manager().listen("login", "1", "");
                            // Unlike the token path, the name passed to the view is the one
                            // entered, not the one returned by the server.
                            view().onLoginSuccess(name, password, user.getUserId(), user.getToken());

                        } else {
                            HttpClient.manager().listen("login", "0", "code:" + user.code());
                            if (toast) {
                                view().showToast(user.message());
                            } else {
                                view().showNameLoginPage();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        view().hideLoading();
                        HttpClient.manager().listen("login", "2", "http error");

                        if (toast) {
                            view().showToast(e.getMessage());
                        } else {
                            view().showNameLoginPage();
                        }
                    }
                });
    }

    @Override
    public void doQuickRegister(final LoginContract.User user) {
        // canRegister shows its own toast when it refuses, so this simply returns.
        if (!canRegister()) {
            return;
        }
        if (TextCompat.length(user.getName()) < 6) {
            view().showToast("请输入6-20位用户名");
            return;
        }
        if (TextCompat.length(user.getPassword()) < 6) {
            view().showToast("请输入6-20位注册密码");
            return;
        }
        // Quick registration uses the same nameRegister call as doAccountRegister and differs only
        // in the event names it reports.
        HttpClient.manager().listen("start_regist", "1", "");
        view().showLoading("与服务器通讯中");
        HttpClient.manager().nameRegister(user.getName(), user.getPassword())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonUser>() {
                    @Override
                    public void accept(JsonUser result) {
                        // The loading dialog is hidden only by the Action passed as the third
                        // subscribe argument, not by the result or error handlers.
                        if (result.success()) {
                            HttpClient.manager().listen("register", "1", "");
                            view().onRegisterSuccess(
                                    user.getName(),
                                    user.getPassword(),
                                    result.getUserId(),
                                    result.getToken());
                        } else {
                            HttpClient.manager().listen("register", "0", "code:" + result.code());
                            view().showToast(result.message());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        HttpClient.manager().listen("register", "2", "http error");
                        view().showToast(e.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        view().hideLoading();
                    }
                });
    }

    @Override
    public void doMobileRegister(final LoginContract.User user) {
        if (!canRegister()) {
            return;
        }
        // The mobile number must be exactly 11 characters. The code only needs to be at least 6,
        // although the toast asks for 6 digits.
        if (TextCompat.length(user.getMobile()) != 11) {
            view().showToast("请输入11位手机号");
            return;
        }
        if (TextCompat.length(user.getCode()) < 6) {
            view().showToast("请输入6位手机验证码");
            return;
        }
        if (TextCompat.length(user.getPassword()) < 6) {
            view().showToast("请输入6-20位注册密码");
            return;
        }
        HttpClient.manager().listen("start_mobile_regist", "1", "");
        view().showLoading("与服务器通讯中");
        HttpClient.manager().mobileRegister(user.getMobile(), user.getCode(), user.getPassword())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonUser>() {

                    @Override
                    public void accept(JsonUser result) {
                        if (result.success()) {
                            HttpClient.manager().listen("mobile_register", "1", "");
                            // The mobile number is passed as the account name for the new user.
                            view().onRegisterSuccess(user.getMobile(),
                                    user.getPassword(),
                                    result.getUserId(),
                                    result.getToken());
                        } else {
                            view().showToast(result.message());
                            HttpClient.manager().listen("mobile_register", "0", "code:" + result.code());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        view().showToast(e.getMessage());
                        HttpClient.manager().listen("mobile_register", "2", "http error");
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        view().hideLoading();
                    }
                });
    }

    /**
     * Requests an SMS code for mobile registration. It does not go through canRegister, so a
     * blocked package can still request codes. On success the view disables the request button.
     */
    @Override
    public void getMobileRegisterCode(final LoginContract.User user) {

        if (TextCompat.length(user.getMobile()) != 11) {
            view().showToast("请输入11位手机号");
            return;
        }
        view().showLoading("与服务器通讯中");
        HttpClient.manager().getMobileRegisterPhoneCheckCode(user.getMobile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonCode>() {
                    @Override
                    public void accept(JsonCode jsonCode) {
                        if (jsonCode.success()) {
                            view().showToast("验证码获取成功");
                            view().disableGetMobileRegisterCodeButton();
                        } else {
                            view().showToast(jsonCode.message());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        view().showToast(e.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        view().hideLoading();
                    }
                });
    }

    /**
     * Same flow as doQuickRegister, reporting start_name_regist and name_register events.
     */
    @Override
    public void doAccountRegister(final LoginContract.User user) {
        if (!canRegister()) {
            return;
        }
        if (TextCompat.length(user.getName()) < 6) {
            view().showToast("请输入6-20位用户名");
            return;
        }
        if (TextCompat.length(user.getPassword()) < 6) {
            view().showToast("请输入6-20位注册密码");
            return;
        }
        HttpClient.manager().listen("start_name_regist", "1", "");
        view().showLoading("与服务器通讯中");
        HttpClient.manager().nameRegister(user.getName(), user.getPassword())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonUser>() {
                    @Override
                    public void accept(JsonUser result) {
                        if (result.success()) {
                            HttpClient.manager().listen("name_register", "1", "");
                            view().onRegisterSuccess(user.getName(),
                                    user.getPassword(),
                                    result.getUserId(),
                                    result.getToken());
                        } else {
                            HttpClient.manager().listen("name_register", "0", "code:" + result.code());
                            view().showToast(result.message());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        HttpClient.manager().listen("name_register", "2", "http error");
                        view().showToast(e.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        view().hideLoading();
                    }
                });
    }

    /**
     * Resets a password using mobile number, SMS code and new password, with no package check. On
     * success it shows a toast and returns to the name login page so the user can sign in with the
     * new password.
     */
    @Override
    public void doResetAccountPassword(LoginContract.User user) {
        if (TextCompat.length(user.getMobile()) != 11) {
            view().showToast("请输入11位手机号");
            return;
        }
        if (TextCompat.length(user.getCode()) < 6) {
            view().showToast("请输入6位手机验证码");
            return;
        }
        if (TextCompat.length(user.getPassword()) < 6) {
            view().showToast("请输入6-20位新密码");
            return;
        }
        view().showLoading("与服务器通讯中");
        HttpClient.manager().resetPasswordByMobile(user.getMobile(), user.getCode(), user.getPassword())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonCode>() {
                    @Override
                    public void accept(JsonCode jsonCode) {
                        if (jsonCode.success()) {
                            view().showToast("密码修改成功");
                            view().showNameLoginPage();
                        } else {
                            view().showToast(jsonCode.message());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        view().showToast(e.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        view().hideLoading();
                    }
                });
    }

    /**
     * Requests the SMS code for a password reset and, on success, disables the matching button in
     * the view.
     */
    @Override
    public void getResetAccountPasswordCode(LoginContract.User user) {

        if (TextCompat.length(user.getMobile()) != 11) {
            view().showToast("请输入11位手机号");
            return;
        }
        view().showLoading("与服务器通讯中");
        HttpClient.manager().getResetPasswordPhoneCheckCode(user.getMobile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonCode>() {
                    @Override
                    public void accept(JsonCode jsonCode) {
                        if (jsonCode.success()) {
                            view().showToast("验证码获取成功");
                            view().disableGetResetPasswordCodeButton();
                        } else {
                            view().showToast(jsonCode.message());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        view().showToast(e.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        view().hideLoading();
                    }
                });
    }

    @Override
    public void getUserAgentInfo() {
        try {
            // Reads the user agreement URL from the parsed init config. Any failure, such as
            // missing config, is printed and shows nothing, as does an empty URL.
            String url = JacksonManager.manager().get(CJInit.class).getUserProtocalUrl();
            if (!TextUtils.isEmpty(url)) {
                view().showUserAgentWindow(url);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<LoginContract.User> getNameAccounts() {
        // Returns the live list, so callers that change it also change what the auto-login and
        // token checks see.
        return mNameAccounts;
    }

    @Override
    public String makeAccount() {
        // Builds a name from the current time in milliseconds; a time of 123456789 gives
        // "BD123456789". Two calls in the same millisecond return the same name.
        return "BD" + System.currentTimeMillis();
    }

    @Override
    public String makePassword() {
        // Concatenates six independent digits 0-9 from SecureRandom, for example "041937". A
        // leading zero is kept because the result is a string.
        String res = "";
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 6; i++) {
            res += random.nextInt(10);
        }
        return res;
    }

    @Override
    public boolean needShowBindMobileActivity() {

        try {
            // The stored day starts at 0, so the first call returns true. The current day is
            // written before returning, so later calls return false until DateCompat.today()
            // changes. Any preference error gives false.
            if (Preferences.system().getLong(0, "show_mobile_tip_time") != DateCompat.today()) {
                Preferences.system().setLong(DateCompat.today(), "show_mobile_tip_time");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void doAuthLogin(final LoginContract.User user) {
        // Both the user type and the openId are required before the auth request is sent; a
        // missing value only produces a toast.
        if (TextUtils.isEmpty(user.getUserType())) {
            view().showToast("无法获取用户归属渠道");
            return;
        }
        if (TextUtils.isEmpty(user.getOpenId())) {
            view().showToast("无法获取用户OPENID");
            return;
        }
        view().showLoading("登录中");
        HttpClient.manager().auth(user.getUserType(), user.getOpenId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonUser>() {
                    @Override
                    public void accept(JsonUser result) {
                        view().hideLoading();
                        if (result.success()) {

                            // On success the view gets the server's user name and password, plus
                            // the openId and userType of the request, so the account can be saved
                            // as an auth account.
                            view().onLoginSuccess(
                                    result.getUserName(),
                                    result.getPassword(),
                                    result.getUserId(),
                                    result.getToken(),
                                    user.getOpenId(),
                                    user.getUserType()
                            );

                        } else {
                            view().showToast(result.message());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        view().hideLoading();
                        view().showToast(e.getMessage());
                    }
                });

    }

    /**
     * Sorts each stored user into one list only. An openId together with a userType makes it an
     * auth account, even if it also has a name. A name alone makes it a name account, and a user
     * with neither is skipped. Calling this twice would add every user again.
     */
    private void initAccounts() {
        List<LoginContract.User> users = DBGame.getChannelUserInfoFromDataBase();
        for (LoginContract.User user : users) {
            if (!TextUtils.isEmpty(user.getOpenId()) && !TextUtils.isEmpty(user.getUserType())) {
                mAuthAccounts.add(user);
            } else {
                if (!TextUtils.isEmpty(user.getName())) {
                    mNameAccounts.add(user);
                }
            }
        }
    }

    private boolean canLogin() {

        try {
            // The package id comes from manifest meta-data. If reading it or the version code
            // throws, the empty catch lets the method return true.
            String id = MetaCompat.get("com.dorvivia.game.package.id");
            if (ApkCompat.getVersionCode(Constants.getApplication()) <= 10000 && blackPackages.contains(id)) {
                view().showToast("因版本过低无法登陆，请添加官方Q群:100000001下载最新资源包！");
                return false;
            }
        } catch (Throwable e) {
        }
        return true;
    }

    private boolean canRegister() {

        try {
            // Same rule as canLogin, with a registration-specific toast.
            String id = MetaCompat.get("com.dorvivia.game.package.id");
            if (ApkCompat.getVersionCode(Constants.getApplication()) <= 10000 && blackPackages.contains(id)) {
                view().showToast("当前无法注册，请联系客服Q号:100000002下载最新资源包！");
                return false;
            }
        } catch (Throwable e) {
        }
        return true;
    }
}
