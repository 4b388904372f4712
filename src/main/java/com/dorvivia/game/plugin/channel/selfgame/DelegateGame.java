/*
 * Implements the ChannelSdk contract for a self-run game channel. It covers init, login, role
 * submission, pay, exit and the activity lifecycle hooks. Login either opens a LoginActivity
 * screen or, for "singlePlayGame" calls, runs a guest, quick or WeChat account flow against
 * HttpClient. Every successful login goes through a success wrapper that calls the caller's
 * callback and then starts the user-info prompts, the minor-limit check, a one-minute heartbeat
 * and an update check. The update check downloads the target APK into the external cache under its
 * MD5 name and passes it to small consumer classes that report state, verify the hash, install or
 * retry. The constructor stores the instance statically, and static callback fields keep login and
 * pay results reachable after the calling method has returned.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dorvivia.game.Constants;
import com.dorvivia.game.app.Alert;
import com.dorvivia.game.app.AlertAndroid;
import com.dorvivia.game.app.AlertApple;
import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.bus.BaseReceiver;
import com.dorvivia.game.channel.json.CJInit;
import com.dorvivia.game.compat.ApkCompat;
import com.dorvivia.game.compat.DateCompat;
import com.dorvivia.game.compat.LogCompat;
import com.dorvivia.game.compat.ToastCompat;
import com.dorvivia.game.core.interfaces.ChannelSdk;
import com.dorvivia.game.core.param.RoleParam;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.core.param.UserParam;
import com.dorvivia.game.function.Action;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.jackson.JacksonManager;
import com.dorvivia.game.permission.AndPermission;
import com.dorvivia.game.plugin.channel.selfgame.alert.AlertUpdate;
import com.dorvivia.game.plugin.channel.selfgame.app.LoginActivity;
import com.dorvivia.game.plugin.channel.selfgame.app.MobileActivity;
import com.dorvivia.game.plugin.channel.selfgame.app.PayActivity;
import com.dorvivia.game.plugin.channel.selfgame.app.RealNameActivity;
import com.dorvivia.game.plugin.channel.selfgame.db.DBGame;
import com.dorvivia.game.plugin.channel.selfgame.dialog.AlertLoad;
import com.dorvivia.game.plugin.channel.selfgame.dialog.AlertMsg;
import com.dorvivia.game.plugin.channel.selfgame.floater.FloaterIcon;
import com.dorvivia.game.plugin.channel.selfgame.http.HttpClient;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonBind;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonCode;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonHeartBeat;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonUser;
import com.dorvivia.game.plugin.channel.selfgame.notify.Notify;
import com.dorvivia.game.plugin.channel.selfgame.reward.RewardManager;
import com.dorvivia.game.plugin.channel.selfgame.update.Update;
import com.dorvivia.game.plugin.channel.selfgame.update.UpdateDialog;
import com.dorvivia.game.preference.Preferences;
import com.dorvivia.game.reflect.Reflect;
import com.dorvivia.game.rxlite.scheduler.AndroidSchedulers;
import com.dorvivia.game.rxlite.scheduler.Schedulers;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DelegateGame implements ChannelSdk {
    /**
     * Instance recorded by the most recent constructor call; defaultSdk returns it and it is null
     * until some instance has been built.
     */
    private static DelegateGame selfChannelGame;
    /**
     * Set to the SDKParam of each login call before any routing decision, including when the
     * single-play branch is taken.
     */
    public SDKParam mSdkParam;
    /**
     * Wall-clock milliseconds captured by each init call; this class writes it but does not read
     * it.
     */
    public static long mDuration;
    /**
     * init sets this to 1 and showIdentity sets it to 2 when it opens the RealName screen. Heartbeat
     * responses reopen the identity screen only while it is 1 or 3.
     */
    public static int heartbeat;
    /**
     * Logged-in user, set by saveUserWithRoleInfo and cleared by logout. isLogined, pay and the
     * heartbeat read its id and token, and the login flows here do not set it, so the heartbeat
     * sends nothing until saveUserWithRoleInfo has stored a user.
     */
    private UserParam mUserParam;

    /**
     * Created lazily by registerToWechat and reused afterwards; loginWechat and bindWechat do
     * nothing while it is still null.
     */
    private IWXAPI mWxApi;

    private Timer mTimer;
    private TimerTask mTimerTask;

    final int REQUEST_CODE_LOGIN          = 0x00003001;
    final int REQUEST_CODE_PAY            = 0x00003002;

    /**
     * Static so the results outlive the call that set them: login and pay store them before
     * starting their screens, and each account flow replaces sOnLoginSucc with a wrapper that it
     * then calls itself.
     */
    public static Consumer<SDKParam> sOnLoginSucc;
    public static Consumer<String>   sOnLoginFailed;
    public static Consumer<SDKParam> sOnPaySucc;
    public static Consumer<String>   sOnPayFailed;
    /**
     * Heartbeat timer; startHeartBeat cancels any previous one before replacing it, and
     * stopHeartBeat cancels it and sets it to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Last age-limit dialog; checkUnderAgeLimit returns early while it is showing, so heartbeats
     * every minute do not stack copies of it.
     */
    private AlertMsg mAlertMsg;

    /**
     * Returns the instance stored by the latest constructor, or null if none has been constructed.
     */
    public static DelegateGame defaultSdk(){
        return selfChannelGame;
    }

    /**
     * Each construction overwrites the static instance, so when several instances exist defaultSdk
     * returns the newest one.
     */
    public DelegateGame() {
        selfChannelGame = this;
    }

    @Override
    public void init(final Activity activity,
                     final SDKParam sdkParam,
                     final Consumer<SDKParam> succ,
                     final Consumer<String> failed) {
        LogCompat.printMethod();

        // Each init resets the identity-prompt state to 1, which lets heartbeat responses open the
        // identity screen again.
        mDuration = System.currentTimeMillis();
        heartbeat = 1;

        // This event is sent before any setup; the second event, "active", is sent only after succ
        // has returned inside the wrapper below.
        HttpClient.manager().listen("active_start", "1", "");

        // The reward player is set up inside its own try, so a failure there is only printed and
        // succ is still called.
        Consumer<SDKParam> initCallback = new Consumer<SDKParam>() {
            @Override
            public void accept(SDKParam param) {
                try {
                    RewardManager.player().init(activity);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                succ.accept(param);
                HttpClient.manager().listen("active", "1", "");
            }
        };

        // Database creation and floater binding share one try: if the database step throws, the
        // floater is not bound, yet init still reports success below.
        try {
            DBGame.createDataBase();
            FloaterIcon.bind(activity);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Success is reported synchronously and unconditionally; init has no path that calls
        // failed.
        initCallback.accept(sdkParam);


        try {
            // Reads the mContainer list of BaseReceiver by reflection. A null or empty list shows
            // a long toast rather than failing, and succ has already fired by this point.
            List list = Reflect.on(BaseReceiver.class).get("mContainer");
            if (list == null || list.size() == 0) {
                ToastCompat.longShow("内存不足，游戏初始化失败!");
            } else {
                Log.e("TAG", "Receiver Count:" + list.size());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    private boolean isErrorPkgId(Activity activity) {
        return false;
    }

    /**
     * Starts an update only when the init config gives a URL, an MD5 and a target versionCode
     * higher than the installed one. For example, a target of 12 with 11 installed proceeds, while
     * 12 installed returns at once. Because getVersionCode falls back to 1, an unreadable config
     * stops here for any installed versionCode of 1 or more.
     */
    private void startCheckUpdate(Activity activity) {
        try {
            if (TextUtils.isEmpty(getUrl()) || TextUtils.isEmpty(getMd5()) || getVersionCode() <= ApkCompat.getVersionCode(activity)) {
                return;
            }
            // The APK is saved as <external cache>/<md5>.f.apk, so each target hash gets its own
            // file and isDownloadExits can find it by name.
            File file = new File(activity.getExternalCacheDir(), getMd5() + ".f.apk");
            // The user id is read once here; the start report and the install report both send
            // this value even if the user changes later.
            String uid = UserConfig.getUserId();
            // Stored in a field because DownloadAction, InstallRetryRunnable and
            // RetryDownloadRunnable call download() on game.mUpdate when they run, so they always
            // start the downloader built by the latest check. Start goes to the state-1 report,
            // success to the MD5 check and install, and failure to a one-minute retry.
            mUpdate = new Update(file, getUrl())
                    .onStart(new ReportDownloadConsumer(this, uid))
                    .onSucc(new InstallCheckConsumer(this, file, uid, activity))
                    .onFail(new RetryDownloadConsumer(this));
            // A non-empty cached file skips the tip dialog and downloads straight away; any file,
            // cached or new, is still checked by MD5 afterwards in InstallCheckConsumer.
            if (isDownloadExits(activity)) {
                mUpdate.download();
                return;
            }
            showTip(activity, new DownloadAction(this));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The network choice is made when the update dialog is dismissed. On Wi-Fi the action runs at
     * once. Otherwise an alert that ignores back presses and outside touches asks for
     * confirmation, and only its positive button runs the action.
     */
    private void showTip(Activity activity,Action action) {
        UpdateDialog updateDialog = new UpdateDialog(activity);
        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isWifi(activity)) {
                    action.run();
                } else {
                    AlertAndroid alertAndroid = new AlertAndroid();
                    alertAndroid.setTitle("温馨提示");
                    alertAndroid.setContent("当前检测为4G网络，建议切换Wifi，4G下载请\"确认\"");
                    alertAndroid.setPositiveButton("确认", new Alert.OnAlertClickListener() {
                        @Override
                        public void onClick(View view, Alert alert) {
                            action.run();
                        }
                    }).setNegativeButton("", new Alert.OnAlertClickListener() {
                        @Override
                        public void onClick(View view, Alert alert) {

                        }
                    }).setBackPressable(false)
                            .setCanceledOnTouchOutside(false)
                            .show(activity, "4g_tip_update");
                }
            }
        });
        updateDialog.show();
    }

    /**
     * Hashes the file on an AsyncTask background thread and passes the result to listener in
     * onPostExecute on the UI thread. The result is true only when the hex digest equals md5
     * exactly; any exception, including a missing file, gives false.
     */
    final void checkMd5(final File file, final String md5, final Consumer<Boolean> listener) {
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Boolean> md5Task = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    String fileMd5 = getFileMD5(file);
                    Log.e("TAG", fileMd5);
                    Log.e("TAG", md5);
                    // Comparison is case-sensitive, and bytesToHexString produces lowercase hex,
                    // so the configured md5 must be lowercase to match. A null digest from
                    // getFileMD5 throws here and ends up as false.
                    return fileMd5.equals(md5);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                listener.accept(aBoolean);
            }

            public String getFileMD5(File file) {

                // A path that is not a regular file returns null; the equals call above then
                // throws and the task reports false.
                if (!file.isFile()) {
                    return null;
                }
                MessageDigest digest;
                FileInputStream in = null;
                byte buffer[] = new byte[1024];
                int len;
                try {
                    digest = MessageDigest.getInstance("MD5");
                    in = new FileInputStream(file);
                    // Reads in 1024-byte chunks until read returns -1, feeding only the len bytes
                    // actually read into the digest.
                    while ((len = in.read(buffer, 0, 1024)) != -1) {
                        digest.update(buffer, 0, len);
                    }
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a read or digest error the stream is closed here, with close errors
                    // ignored, and null is returned so the check fails.
                    try {
                        if (in != null) in.close();
                    } catch (Exception e2) {
                    }
                    return null;
                }
                return bytesToHexString(digest.digest());
            }

            // Each byte is masked to 0..255 and written as two lowercase hex digits, with a
            // leading zero added for single-digit values. For example, 0x0A becomes "0a" and 0xFF
            // becomes "ff", so a 16-byte MD5 digest gives 32 characters.
            public String bytesToHexString(byte[] src) {
                StringBuilder stringBuilder = new StringBuilder("");
                // A null or empty array returns null instead of an empty string.
                if (src == null || src.length <= 0) {
                    return null;
                }
                for (int i = 0; i < src.length; i++) {
                    int v = src[i] & 0xFF;
                    String hv = Integer.toHexString(v);
                    if (hv.length() < 2) {
                        stringBuilder.append(0);
                    }
                    stringBuilder.append(hv);
                }
                return stringBuilder.toString();
            }

        };
        md5Task.execute();
    }

    /**
     * Reads data.package.md5 from CJInit when it is loaded, or otherwise from a PJInit class
     * loaded by name through the same JacksonManager. Any exception, such as PJInit not being on
     * the classpath, gives an empty string, which makes startCheckUpdate and isDownloadExits stop.
     * Package-private because InstallCheckConsumer reads the expected hash through it.
     */
    final String getMd5() {
        try {
            CJInit cjInit = JacksonManager.manager().get(CJInit.class);
            if (cjInit != null) {
                return cjInit.get("", "data", "package", "md5");
            }
            Class pjInitClass = Class.forName("com.dorvivia.game.publish.json.PJInit");
            return (String) JacksonManager.manager().get(pjInitClass).get("", "data", "package", "md5");
        } catch (Throwable t) {

        }
        return "";
    }

    /**
     * CJInit supplies the URL through getTargetVersionDownload, while the PJInit fallback reads
     * data.package.url. Any exception leaves the empty default.
     */
    private String getUrl() {
        String url = "";
        try {
            CJInit cjInit = JacksonManager.manager().get(CJInit.class);
            if (cjInit != null) {
                url = cjInit.getTargetVersionDownload();
            } else {
                Class pjInitClass = Class.forName("com.dorvivia.game.publish.json.PJInit");
                url = (String) JacksonManager.manager().get(pjInitClass).get("", "data", "package", "url");
            }
        } catch (Throwable t) {

        }
        Log.e("TAG", url);
        return url;
    }

    /**
     * CJInit gives getTargetVersionCode directly, and the fallback reads data.package.versionCode
     * with a default of 1. Any exception also returns 1, which startCheckUpdate treats as no newer
     * version.
     */
    private int getVersionCode() {
        try {
            CJInit cjInit = JacksonManager.manager().get(CJInit.class);
            if (cjInit != null) {
                return cjInit.getTargetVersionCode();
            }
            Class pjInitClass = Class.forName("com.dorvivia.game.publish.json.PJInit");
            return (Integer) JacksonManager.manager().get(pjInitClass).get(1, "data", "package", "versionCode");
        } catch (Throwable t) {
            return 1;
        }
    }

    Update mUpdate;

    @Override
    public void login(final Activity activity,
                      final SDKParam sdkParam,
                      final Consumer<SDKParam> succ,
                      final Consumer<String> failed) {
        LogCompat.printMethod();

        mSdkParam = sdkParam;

        HttpClient.manager().listen("click_game_login", "1", "");

        try {
            if (sdkParam != null) {
                // Single-play requests go to the account flows instead of the login screen. A null
                // sdkFunction throws here, the exception is swallowed and the call falls through
                // to LoginActivity.
                if (sdkParam.getSdkFunction().equals("singlePlayGame")) {
                    doDanJiLogin(activity, sdkParam, succ, failed);
                    return;
                }
            }
        } catch (Throwable t) {

        }
        try {
            sOnLoginSucc = succ;
            // This wrapper replaces the plain callback just stored. It calls the caller's succ
            // first, then the mobile and identity prompts and the minor-limit check, each in its
            // own try so one failure does not skip the rest, and finally starts the heartbeat and
            // the update check.
            sOnLoginSucc = new Consumer<SDKParam>() {
                @Override
                public void accept(SDKParam sdkParam) {
                    succ.accept(sdkParam);
                    try {
                        checkUserInfo(activity);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    try {
                        checkUnderAgeLimit(activity, JacksonManager.manager().get(JsonUser.class), null);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    startHeartBeat(activity);
                    startCheckUpdate(activity);
                }
            };
            // Only the stored callbacks report the outcome of the login screen; this method itself
            // calls failed only when starting the activity throws.
            sOnLoginFailed = failed;
            activity.startActivity(Dctivity.dynamicIntent(activity, LoginActivity.class));
        } catch (Throwable t) {
            t.printStackTrace();
            // If startActivity throws, failed gets the exception message while the stored
            // callbacks stay in place.
            failed.accept(t.getMessage());
        }
    }

    /**
     * Routes on the "singlePlayGame.way" value. An empty or unknown value matches no case, so
     * neither succ nor failed is called. The WeChat case registers the API first because
     * loginWechat does nothing while mWxApi is null.
     */
    private void doDanJiLogin(final Activity activity,
                              final SDKParam sdkParam,
                              final Consumer<SDKParam> succ,
                              final Consumer<String> failed) {
        try {
            String way = sdkParam.get("singlePlayGame.way", "");
            switch (way) {
                case "guest":
                    loginGuest(activity, sdkParam, succ, failed);
                    break;
                case "quick":
                    loginQuick(activity, sdkParam, succ, failed);
                    break;
                case "wechat":
                    registerToWechat();
                    loginWechat(activity, sdkParam, succ, failed);
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Shows a loading dialog that ignores back presses and outside touches. It is returned so both
     * the result and the error callback of a request can dismiss it.
     */
    private AlertLoad showLoading(Activity activity, String message) {
        return (AlertLoad) new AlertLoad(activity).setTitle(message)
                .setBackPressedOnTouchOutside(false)
                .setBackPressable(false)
                .showAlert();
    }

    /**
     * Dismissal errors, for example on a null or already dismissed dialog, are printed and not
     * rethrown, so the login callbacks still go on.
     */
    private void hideLoading(AlertLoad alertLoad) {
        try {
            alertLoad.dismissAlert();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Logs in with stored credentials. A saved WeChat union id takes precedence and uses the
     * union-id request; otherwise the saved user name and password are used, and with neither
     * failed is called at once. Both requests run on the io scheduler and deliver on the main
     * thread.
     */
    private void loginQuick(final Activity activity,
                            final SDKParam sdkParam,
                            final Consumer<SDKParam> succ,
                            final Consumer<String> failed) {
        String user = Preferences.system().getString("", "danji.game.user");
        String pawd = Preferences.system().getString("", "danji.game.pawd");
        String unionId = Preferences.system().getString("", "danji.game.union.id");

        if (!TextUtils.isEmpty(unionId) || (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pawd))) {
            final AlertLoad alertLoad = showLoading(activity, "正在获取用户信息");
            // The password path runs only when no union id is stored; loginGuest clears the union
            // id before calling here so that a saved account goes this way.
            if (TextUtils.isEmpty(unionId)) {
                HttpClient.manager().login(user, pawd)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JsonUser>() {
                            @Override
                            public void accept(final JsonUser jsonUser) {
                                hideLoading(alertLoad);
                                if (jsonUser.success()) {
                                    // The success wrapper is rebuilt for each response so it
                                    // captures this jsonUser. It saves any union id from the
                                    // response, which makes the next quick login take the union-id
                                    // path.
                                    sOnLoginSucc = new Consumer<SDKParam>() {
                                        @Override
                                        public void accept(SDKParam sdkParam) {
                                            try {
                                                String unionId = jsonUser.getWechatUnionId();
                                                if (!TextUtils.isEmpty(unionId)) {
                                                    Preferences.system().setString(unionId, "danji.game.union.id");
                                                }
                                            } catch (Throwable t) {
                                                t.printStackTrace();
                                            }
                                            succ.accept(sdkParam);
                                            try {
                                                checkUserInfo(activity);
                                            } catch (Throwable t) {
                                                t.printStackTrace();
                                            }
                                            try {
                                                checkUnderAgeLimit(activity, JacksonManager.manager().get(JsonUser.class), null);
                                            } catch (Throwable t) {
                                                t.printStackTrace();
                                            }

                                            startHeartBeat(activity);
                                            startCheckUpdate(activity);
                                        }
                                    };
                                    // Only the response's user id and token are passed to the
                                    // wrapper. mUserParam is not set here, so isLogined stays
                                    // false until saveUserWithRoleInfo stores a user.
                                    UserParam userParam = new UserParam();
                                    userParam.setUserId(jsonUser.getUserId())
                                            .setUserToken(jsonUser.getToken());
                                    try {
                                        // The floater is shown before success is reported, and a
                                        // failure to show it does not block login.
                                        FloaterIcon.show(activity);
                                    } catch (Throwable t) {
                                        t.printStackTrace();
                                    }
                                    sOnLoginSucc.accept(userParam);
                                } else {
                                    failed.accept(jsonUser.message());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                hideLoading(alertLoad);
                                failed.accept(throwable.getMessage());
                            }
                        });
            } else {
                // The union-id path does not store the union id again, since it was read from
                // preferences.
                HttpClient.manager().unionIdLogin(unionId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JsonUser>() {
                            @Override
                            public void accept(final JsonUser jsonUser) {
                                hideLoading(alertLoad);
                                if (jsonUser.success()) {
                                    sOnLoginSucc = new Consumer<SDKParam>() {
                                        @Override
                                        public void accept(SDKParam sdkParam) {
                                            succ.accept(sdkParam);
                                            try {
                                                checkUserInfo(activity);
                                            } catch (Throwable t) {
                                                t.printStackTrace();
                                            }
                                            try {
                                                checkUnderAgeLimit(activity, JacksonManager.manager().get(JsonUser.class), null);
                                            } catch (Throwable t) {
                                                t.printStackTrace();
                                            }

                                            startHeartBeat(activity);
                                            startCheckUpdate(activity);
                                        }
                                    };

                                    UserParam userParam = new UserParam();
                                    userParam.setUserId(jsonUser.getUserId())
                                            .setUserToken(jsonUser.getToken());
                                    try {
                                        FloaterIcon.show(activity);
                                    } catch (Throwable t) {
                                        t.printStackTrace();
                                    }
                                    sOnLoginSucc.accept(userParam);
                                } else {
                                    failed.accept(jsonUser.message());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                hideLoading(alertLoad);
                                failed.accept(throwable.getMessage());
                            }
                        });
            }
        } else {
            // Reached when there is no union id and either the user name or the password is empty.
            failed.accept("快速进入游戏失败");
        }
    }

    /**
     * With a saved user name and password, this clears the stored union id and defers to
     * loginQuick, which then takes the password path. Otherwise it registers a generated account;
     * the new credentials are saved only inside the success wrapper, so a failed registration
     * stores nothing.
     */
    private void loginGuest(final Activity activity,
                            final SDKParam sdkParam,
                            final Consumer<SDKParam> succ,
                            final Consumer<String> failed) {
        String user = Preferences.system().getString("", "danji.game.user");
        String pawd = Preferences.system().getString("", "danji.game.pawd");
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pawd)) {
            // Writes an empty string over the union id so loginQuick's union-id check sees it as
            // empty.
            Preferences.system().setString("", "danji.game.union.id");
            loginQuick(activity, sdkParam, succ, failed);
            return;
        }
        final String newUser = makeAccount();
        final String newPawd = makePassword();
        final AlertLoad alertLoad = showLoading(activity, "正在获取用户信息");
        HttpClient.manager().nameRegister(newUser, newPawd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonUser>() {
                    @Override
                    public void accept(final JsonUser jsonUser) {
                        hideLoading(alertLoad);
                        if (jsonUser.success()) {
                            sOnLoginSucc = new Consumer<SDKParam>() {
                                @Override
                                public void accept(SDKParam sdkParam) {
                                    try {
                                        String unionId = jsonUser.getWechatUnionId();
                                        if (!TextUtils.isEmpty(unionId)) {
                                            Preferences.system().setString(unionId, "danji.game.union.id");
                                        }
                                    } catch (Throwable t) {
                                        t.printStackTrace();
                                    }
                                    // Credentials are persisted only after a successful
                                    // registration, just before succ runs, so the next guest or
                                    // quick login reuses this account.
                                    Preferences.system().setString(newUser, "danji.game.user");
                                    Preferences.system().setString(newPawd, "danji.game.pawd");
                                    succ.accept(sdkParam);
                                    try {
                                        checkUserInfo(activity);
                                    } catch (Throwable t) {
                                        t.printStackTrace();
                                    }
                                    try {
                                        checkUnderAgeLimit(activity, JacksonManager.manager().get(JsonUser.class), null);
                                    } catch (Throwable t) {
                                        t.printStackTrace();
                                    }

                                    startHeartBeat(activity);
                                    startCheckUpdate(activity);
                                }
                            };
                            UserParam userParam = new UserParam();
                            userParam.setUserId(jsonUser.getUserId())
                                    .setUserToken(jsonUser.getToken());
                            try {
                                FloaterIcon.show(activity);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                            sOnLoginSucc.accept(userParam);
                        } else {
                            failed.accept(jsonUser.message());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading(alertLoad);
                        failed.accept(throwable.getMessage());
                    }
                });
    }

    /**
     * The name is "BD" followed by the current epoch milliseconds, so two calls within the same
     * millisecond produce the same name.
     */
    public String makeAccount() {
        return "BD" + System.currentTimeMillis();
    }

    /**
     * Builds six decimal digits from SecureRandom, each 0..9, as a string, so leading zeros are
     * kept; "042917" is a possible result, out of 10^6 values.
     */
    public String makePassword() {
        String password = "";
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 6; i++) {
            password += random.nextInt(10) + "";
        }
        return password;
    }

    /**
     * Reads data.package.appId from CJInit; any exception, such as no CJInit being loaded, returns
     * an empty string after printing the stack trace.
     */
    public static String getWxAppId() {
        try {
            CJInit cjInit = JacksonManager.manager().get(CJInit.class);
            return cjInit.get("", "data", "package", "appId");
        } catch (Throwable t) {
            t.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the cached user's WeChat nickname, or an empty string when no user is cached or the
     * lookup throws.
     */
    public static String getWxNickName() {
        try {
            JsonUser jsonUser = JacksonManager.manager().get(JsonUser.class);
            if (jsonUser != null) {
                return jsonUser.getWxNickName();
            }
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Unlike getWxNickName, this has no try, so an exception from the JSON lookup reaches the
     * caller. A missing user gives an empty string.
     */
    public static String getWxHeadImageUrl() {
        JsonUser jsonUser = JacksonManager.manager().get(JsonUser.class);
        if (jsonUser != null) {
            return jsonUser.getWxHeadImageUrl();
        }
        return "";
    }

    /**
     * Reads data.package.shareUrl from CJInit, with an empty string on any exception.
     */
    public static String getWxShareUrl() {
        try {
            CJInit cjInit = JacksonManager.manager().get(CJInit.class);
            return cjInit.get("", "data", "package", "shareUrl");
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    /**
     * True only when CJInit holds a non-empty app id; a missing config or a null app id throws
     * inside the try and gives false.
     */
    public static boolean isDanJiGame() {
        try {
            CJInit cjInit = JacksonManager.manager().get(CJInit.class);
            String appId = cjInit.get("", "data", "package", "appId");
            return appId.length() > 0;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * Creates and registers the API once per instance with the application context; later calls
     * reuse it even if the app id has changed. Returns false when no app id is configured or
     * creation throws, and true otherwise.
     */
    private boolean registerToWechat() {
        try {
            String appId = getWxAppId();
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            if (mWxApi == null) {
                mWxApi = WXAPIFactory.createWXAPI(Constants.getApplication(), appId, true);
                mWxApi.registerApp(appId);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Pending handlers for the login and bind requests; processWechatResp chooses one by the
     * response's state tag, and each new request replaces the previous handler of its kind.
     */
    Consumer<SendAuth.Resp> onWechatLogin;
    Consumer<SendAuth.Resp> onWechatBind;

    /**
     * Sends an auth request and stores the response handler afterwards. The response arrives later
     * through execute with "WXEntryActivity" and "onResp". When mWxApi is null, or WeChat is not
     * installed (a toast is shown), neither succ nor failed is called, and exceptions are
     * swallowed silently.
     */
    private void loginWechat(final Activity activity,
                             final SDKParam sdkParam,
                             final Consumer<SDKParam> succ,
                             final Consumer<String> failed) {
        try {
            if (mWxApi != null) {
                if (!mWxApi.isWXAppInstalled()) {
                    ToastCompat.longShow("您还未安装微信客户端");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // This state tag must equal the literal that processWechatResp checks; otherwise
                // the response is dropped.
                req.state = "diandi_wx_login";
                mWxApi.sendReq(req);
                onWechatLogin = new Consumer<SendAuth.Resp>() {
                    @Override
                    public void accept(SendAuth.Resp resp) {
                        final AlertLoad alertLoad = showLoading(activity, "正在获取用户信息");
                        // Exchanges the auth code from the response for a user, sending an empty
                        // second argument.
                        HttpClient.manager().wechat(resp.code, "")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<JsonUser>() {
                                    @Override
                                    public void accept(final JsonUser jsonUser) {
                                        hideLoading(alertLoad);
                                        if (jsonUser.success()) {
                                            // Unlike the quick and guest flows, the union id is
                                            // stored as soon as the response succeeds, before the
                                            // success wrapper runs.
                                            String unionId = jsonUser.getWechatUnionId();
                                            if (!TextUtils.isEmpty(unionId)) {
                                                Preferences.system().setString(unionId, "danji.game.union.id");
                                            }
                                            sOnLoginSucc = new Consumer<SDKParam>() {
                                                @Override
                                                public void accept(SDKParam sdkParam) {
                                                    succ.accept(sdkParam);
                                                    try {
                                                        checkUserInfo(activity);
                                                    } catch (Throwable t) {
                                                        t.printStackTrace();
                                                    }
                                                    try {
                                                        checkUnderAgeLimit(activity, JacksonManager.manager().get(JsonUser.class), null);
                                                    } catch (Throwable t) {
                                                        t.printStackTrace();
                                                    }

                                                    startHeartBeat(activity);
                                                    startCheckUpdate(activity);
                                                }
                                            };
                                            UserParam userParam = new UserParam();
                                            userParam.setUserId(jsonUser.getUserId())
                                                    .setUserToken(jsonUser.getToken());
                                            try {
                                                FloaterIcon.show(activity);
                                            } catch (Throwable t) {
                                                t.printStackTrace();
                                            }
                                            sOnLoginSucc.accept(userParam);
                                        } else {
                                            failed.accept(jsonUser.message());
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        hideLoading(alertLoad);
                                        failed.accept(throwable.getMessage());
                                    }
                                });
                    }
                };
            }
        } catch (Throwable t) {

        }
    }

    /**
     * An already bound user gets succ at once with "wechat.isBind" set. Otherwise it sends a bind
     * auth request whose handler posts the code with the current UserConfig token. On success the
     * WeChat profile is copied into the cached user; on failure "error" is put into sdkParam. A
     * null mWxApi calls neither callback.
     */
    private void bindWechat(final Activity activity,
                            final SDKParam sdkParam,
                            final Consumer<SDKParam> succ,
                            final Consumer<String> failed) {
        try {
            // A missing cached user throws here and is reported through failed with the exception
            // message.
            if (JacksonManager.manager().get(JsonUser.class).isWechatUser()) {
                JsonUser jsonUser = JacksonManager.manager().get(JsonUser.class);
                sdkParam.put("wechat.isBind", jsonUser.isWechatUser());
                succ.accept(sdkParam);
                return;
            }
            if (mWxApi != null) {
                if (!mWxApi.isWXAppInstalled()) {
                    ToastCompat.longShow("您还未安装微信客户端");
                    failed.accept("您还未安装微信客户端");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_bind";
                mWxApi.sendReq(req);
                onWechatBind = new Consumer<SendAuth.Resp>() {
                    @Override
                    public void accept(SendAuth.Resp resp) {
                        final AlertLoad alertLoad = showLoading(activity, "正在获取用户信息");
                        HttpClient.manager().wechatBind(resp.code, UserConfig.getToken())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<JsonBind>() {
                                    @Override
                                    public void accept(final JsonBind jsonBind) {
                                        hideLoading(alertLoad);
                                        if (jsonBind.success()) {
                                            insertWxUserInfoToJsonUser(jsonBind);
                                            succ.accept(sdkParam);
                                        } else {
                                            sdkParam.put("error", jsonBind.message());
                                            failed.accept(jsonBind.message());
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        hideLoading(alertLoad);
                                        sdkParam.put("error", throwable.getMessage());
                                        failed.accept(throwable.getMessage());
                                    }
                                });
                    }
                };
            }
        } catch (Throwable t) {
            failed.accept(t.getMessage());
        }
    }

    /**
     * Writes a map with the keys nickname and headimgurl under data.wechatUserInfo in the cached
     * user's container. This relies on data being a mutable map; any failure is only printed.
     */
    private void insertWxUserInfoToJsonUser(JsonBind jsonBind) {
        try {
            Map<String, Object> wechatUserInfo = new HashMap<>();
            wechatUserInfo.put("nickname", jsonBind.getWxNickName());
            wechatUserInfo.put("headimgurl", jsonBind.getWxHeadImageUrl());
            Map<String, Object> data = (Map<String, Object>) JacksonManager.manager().get(JsonUser.class).getContainer().get("data");
            data.put("wechatUserInfo", wechatUserInfo);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Finishes the callback activity first, then sends a successful response to the stored handler
     * that matches its state tag. A tag matching neither does nothing, and a non-OK error code
     * passes errStr to failed. If the matching handler was never set, the resulting exception's
     * message goes to failed.
     */
    private void processWechatResp(Activity activity,
                                   SDKParam sdkParam,
                                   Consumer<SDKParam> succ,
                                   Consumer<String> failed) {
        try {
            activity.finish();
            BaseResp resp = sdkParam.get("wx.resp");
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            if (authResp.errCode == BaseResp.ErrCode.ERR_OK) {
                if (authResp.state.equals("diandi_wx_login")) {
                    onWechatLogin.accept(authResp);
                } else if (authResp.state.equals("diandi_wx_bind")) {
                    onWechatBind.accept(authResp);
                }
            } else {
                failed.accept(resp.errStr);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            failed.accept(t.getMessage());
        }
    }

    /**
     * Built once and reused, so its buttons keep the activity and file from the first
     * startInstallDialog call.
     */
    private Alert installDialog;

    /**
     * Requests install permission through AndPermission. When granted, the install dialog is
     * shown; when denied, it is shown only if isAuto. With isAuto the dialog is also shown right
     * away, without waiting for the permission result.
     */
    final void install(final Activity activity, final File file, boolean isAuto) {
        AndPermission.with(activity)
                .install()
                .file(file)
                .onGranted(new Consumer<File>() {
                    @Override
                    public void accept(File data) {
                        startInstallDialog(activity, data, isAuto);
                    }
                }).onDenied(new Consumer<File>() {
            @Override
            public void accept(File data) {
                if (isAuto) {
                    startInstallDialog(activity, data, isAuto);
                }
            }
        })
                .start();

        if (isAuto) {
            startInstallDialog(activity, file, isAuto);
        }
    }

    /**
     * The positive button calls install again with isAuto false, and the negative button finishes
     * the activity. The dialog ignores back presses and outside touches, so the user must pick one
     * of them.
     */
    private void startInstallDialog(final Activity activity, final File file, boolean isAuto) {
        if (installDialog == null) {
            installDialog = new AlertUpdate();
            installDialog.setTitle("提示");
            installDialog.setContent("游戏已下载完成，是否安装最新版？\n\n");
            installDialog.setPositiveButton("立即安装", new Alert.OnAlertClickListener() {
                @Override
                public void onClick(View view, Alert alert) {
                    install(activity, file, false);
                }
            })
                    .setNegativeButton("退出游戏", new Alert.OnAlertClickListener() {
                        @Override
                        public void onClick(View view, Alert alert) {
                            activity.finish();
                        }
                    })
                    .setCanceledOnTouchOutside(false)
                    .setBackPressable(false);
        }
        installDialog.show(activity, "user_splash_install_dialog");
    }

    /**
     * Returns true only when the active network's type is Wi-Fi. With no active network, getType
     * throws on the null info and the catch returns false, so the caller shows the confirmation
     * alert.
     */
    @SuppressLint("MissingPermission")
    private boolean isWifi(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();
            return networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * True only when the md5-named APK exists with a nonzero length and the installed versionCode
     * is at most 10000. For example, with 10001 installed a cached file is ignored and the tip
     * dialog is shown. The file's hash is not checked here.
     */
    private boolean isDownloadExits(Activity activity) {
        try {
            if (TextUtils.isEmpty(getMd5()) || TextUtils.isEmpty(getUrl())) {
                return false;
            }
            String name = getMd5() + ".f.apk";
            File file = new File(activity.getExternalCacheDir(), name);
            if (file.exists() && file.length() > 0 && ApkCompat.getVersionCode(activity) <= 10000) {
                return true;
            }
            return false;
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * A once-per-day gate: the first call on a new DateCompat.today value stores that day and
     * returns true, and later calls that day return false. Calling it uses up the day's prompt,
     * and any exception returns false.
     */
    public boolean needShowIdentityCardActivity() {
        try {
            if (Preferences.system().getLong(0, "show_identity_tip_time") !=
                    DateCompat.today()) {
                Preferences.system().setLong(DateCompat.today(), "show_identity_tip_time");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same daily gate as needShowIdentityCardActivity, with its own preference key, so the mobile
     * and identity prompts count their days separately.
     */
    public boolean needShowBindMobileActivity() {
        try {
            if (Preferences.system().getLong(0, "show_mobile_tip_time") !=
                    DateCompat.today()) {
                Preferences.system().setLong(DateCompat.today(), "show_mobile_tip_time");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks identity first, and checks mobile binding only when an identity card is already
     * stored or real-name is not required. A forced real-name opens RealNameActivity on every
     * login. An optional one opens at most once a day, because the daily gate is consulted only
     * when forcing is off.
     */
    private void checkUserInfo(final Activity activity) {
        Action checkMobileAction = new Action() {
            @Override
            public void run() {
                // The daily gate is consulted only when no mobile is stored, because && stops at
                // the first false operand, so a bound user never uses up the day's prompt.
                if (TextUtils.isEmpty(UserConfig.getMobile()) && needShowBindMobileActivity()) {
                    try {
                        Intent intent = Dctivity.dynamicIntent(activity, MobileActivity.class);
                        activity.startActivity(intent);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        };
        Action checkIdentityAction = new Action() {
            @Override
            public void run() {
                try {
                    CJInit cjInit = JacksonManager.manager().get(CJInit.class);
                    boolean hasIdentity = !TextUtils.isEmpty(UserConfig.getIdentityCard());
                    boolean needRealName = cjInit.needRealName();
                    boolean forceRealName = cjInit.forceRealName();
                    try {
                        // showIdentity runs on every check, based on the server's showIdentify
                        // flag, before the config-driven decision below; both can start
                        // RealNameActivity.
                        showIdentity(activity);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    if (hasIdentity || !needRealName) {
                        checkMobileAction.run();
                        return;
                    }
                    if (!forceRealName && !needShowIdentityCardActivity()) {
                        return;
                    }
                    try {
                        Intent intent = Dctivity.dynamicIntent(activity, RealNameActivity.class);
                        intent.putExtra("forceIntent", forceRealName);
                        activity.startActivity(intent);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        };
        checkIdentityAction.run();
    }

    /**
     * heartbeat is set to 2 only when the RealName screen is started, so a user who needed none
     * stays promptable by the heartbeat. A showIdentify of 0 shows nothing, 2 shows a forced screen,
     * and any other value an optional one.
     */
    public void showIdentity(Activity activity) {
        try {
            // A stored identity card returns without starting the screen, so heartbeat keeps its
            // current value.
            if (!TextUtils.isEmpty(UserConfig.getIdentityCard())) {
                return;
            }
            JsonUser jsonUser = JacksonManager.manager().get(JsonUser.class);
            // Reads data.user.showIdentify with a default of 0; the heartbeat handler overwrites
            // this value in the cached user.
            int status = jsonUser.get(0, "data", "user", "showIdentify");
            if (status != 0) {
                Intent intent = Dctivity.dynamicIntent(activity, RealNameActivity.class);
                intent.putExtra("forceIntent", status == 2);
                heartbeat = 2;
                activity.startActivity(intent);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Takes its values from jsonuser when it is non-null, or else from jsonHeartBeat; with both
     * null nothing is shown. The minor notice takes priority over the forbidden-hours notice when
     * both flags are set. For example, limitTime 3 puts 3 in the hour count, and forbiddenStart 22
     * with forbiddenEnd 8 gives "22:00至8:00".
     */
    public void checkUnderAgeLimit(final Activity activity, JsonUser jsonuser, JsonHeartBeat jsonHeartBeat) {
        try {
            // Returns while the previous dialog is still showing, so the per-minute heartbeat
            // shows at most one at a time.
            if (mAlertMsg != null && mAlertMsg.isShowing()) {
                return;
            }
            int limitTime = 0;
            int forbiddenStart = 0;
            int forbiddenEnd = 0;
            boolean showMinorNotice = false;
            boolean showForbiddenNotice = false;
            if (jsonuser != null) {
                showMinorNotice = jsonuser.showMinorNotice();
                showForbiddenNotice = jsonuser.showForbiddenNotice();
                limitTime = jsonuser.getLimitTime();
                forbiddenStart = jsonuser.getForbiddenStart();
                forbiddenEnd = jsonuser.getForbiddenEnd();
            } else if (jsonHeartBeat != null) {
                showMinorNotice = jsonHeartBeat.showMinorNotice();
                showForbiddenNotice = jsonHeartBeat.showForbiddenNotice();
                limitTime = jsonHeartBeat.getLimitTime();
                forbiddenStart = jsonHeartBeat.getForbiddenStart();
                forbiddenEnd = jsonHeartBeat.getForbiddenEnd();
            }
            if (showMinorNotice || showForbiddenNotice) {
                mAlertMsg = (AlertMsg) new AlertMsg(activity)
                        .setTitle("温馨提示")
                        .setContent(showMinorNotice ? "您已经累计登陆" + limitTime + "小时" :
                                forbiddenStart + ":00至" + forbiddenEnd + ":00时间段禁止登陆游戏")
                        .setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                try {
                                    dialogInterface.dismiss();
                                    activity.finish();
                                    // The positive button is the dialog's only action; it
                                    // dismisses the dialog, finishes the activity and ends the
                                    // process with System.exit(0). Back presses and outside
                                    // touches are ignored.
                                    System.exit(0);
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                        }).setNegativeButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .setBackPressable(false)
                        .setBackPressedOnTouchOutside(false)
                        .showAlert();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Stops the heartbeat and clears the user, so isLogined turns false and onResume and onPause
     * stop toggling the floater. succ is optional and checked for null, and failed is not used.
     */
    @Override
    public void logout(final Activity activity,
                       final SDKParam sdkParam,
                       final Consumer<SDKParam> succ,
                       final Consumer<String> failed) {
        LogCompat.printMethod();
        stopHeartBeat();
        mUserParam = null;
        FloaterIcon.hide(activity);
        if (succ != null)
            succ.accept(sdkParam);
    }

    /**
     * An invalid role shows the validation error as a toast and returns without calling either
     * callback. A valid role is sent with the user id and token from UserConfig, not from
     * mUserParam, and the caller's sdkParam is returned on success.
     */
    @Override
    public void role(final Activity activity,
                     final SDKParam sdkParam,
                     final Consumer<SDKParam> succ,
                     final Consumer<String> failed) {
        LogCompat.printMethod();

        RoleParam param = new RoleParam().putAll(sdkParam);

        if (!param.check()) {
            ToastCompat.shortShow(param.getError());
            return;
        }

        HttpClient.manager().submitRole(UserConfig.getUserId(),
                UserConfig.getToken(),
                param.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonCode>() {
                    @Override
                    public void accept(JsonCode jsonCode) {
                        if (jsonCode.success()) {
                            if (succ != null) {
                                succ.accept(sdkParam);
                            }
                        } else {
                            failed.accept(jsonCode.message());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        failed.accept(throwable.getMessage());
                    }
                });
    }

    /**
     * Passes the payment params and mUserParam's id and token to PayActivity as extras. These
     * reads happen outside the try, so mUserParam must be set before pay is called. The stored
     * success wrapper ignores what it receives and returns the caller's original sdkParam.
     */
    @Override
    public void pay(final Activity activity,
                    final SDKParam sdkParam,
                    final Consumer<SDKParam> succ,
                    final Consumer<String> failed) {
        LogCompat.printMethod();

        Intent intent = Dctivity.dynamicIntent(activity, PayActivity.class);
        intent.putExtra("paymentBundle", sdkParam);
        intent.putExtra("uidBundle", mUserParam.getUserId());
        intent.putExtra("tokenBundle", mUserParam.getUserToken());
        try {
            sOnPaySucc = new Consumer<SDKParam>() {
                @Override
                public void accept(SDKParam payParam) {
                    succ.accept(sdkParam);
                }
            };
            sOnPayFailed = failed;
            activity.startActivity(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void execute(final Activity activity,
                        final SDKParam sdkParam,
                        final Consumer<SDKParam> succ,
                        final Consumer<String> failed) {
        LogCompat.printMethod();
        // Each log call has its own try, so a null sdkParam only prints stack traces and the
        // routing below still runs.
        try {
            LogCompat.e(sdkParam.toString());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            LogCompat.e(sdkParam.getSdkFunction());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            // WeChat callback messages are handled and return early. Single-play queries answer
            // through succ but do not return, so they also reach RewardManager, like every other
            // call. A null "way" makes the switch throw, and the catch lets the reward call still
            // run.
            if (sdkParam != null && sdkParam.getSdkFunction() != null) {
                if (sdkParam.getSdkFunction().equals("WXEntryActivity")) {
                    String way = sdkParam.get("wx.msg");
                    switch (way) {
                        case "handIntent":
                            if (mWxApi != null) {
                                // The calling activity is cast to IWXAPIEventHandler, so it must
                                // implement that interface; otherwise the cast throws and is
                                // caught below.
                                mWxApi.handleIntent(activity.getIntent(), (IWXAPIEventHandler) activity);
                            }
                            break;
                        case "onResp":
                            BaseResp resp = sdkParam.get("wx.resp");
                            // Only auth responses are processed; other response types are ignored
                            // without calling either callback.
                            if (resp != null && resp instanceof SendAuth.Resp) {
                                processWechatResp(activity, sdkParam, succ, failed);
                            }
                            break;
                        case "onBind":
                            // Registers first because bindWechat does nothing while mWxApi is
                            // null.
                            registerToWechat();
                            bindWechat(activity, sdkParam, succ, failed);
                            break;
                    }
                    return;
                } else if (sdkParam.getSdkFunction().equals("singlePlayGame")) {
                    String way = sdkParam.get("singlePlayGame.way");
                    switch (way) {
                        case "getWxUserInfo":
                            sdkParam.put("wechat.icon", getWxHeadImageUrl());
                            sdkParam.put("wechat.nickname", getWxNickName());
                            succ.accept(sdkParam);
                            break;
                        case "wechat.bind":
                            JsonUser jsonUser = JacksonManager.manager().get(JsonUser.class);
                            sdkParam.put("wechat.isBind", jsonUser.isWechatUser());
                            succ.accept(sdkParam);
                            break;
                        case "getWxShareUrl":
                            sdkParam.put("wechat.shareUrl", getWxShareUrl());
                            succ.accept(sdkParam);
                            break;
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        RewardManager.player().exec(activity, sdkParam, succ, failed);
    }

    /**
     * Asks for confirmation. Confirming stops the heartbeat, sends an exit request with the
     * current token, and calls succ whether the request succeeds or fails. Cancelling, or the
     * cancel listener firing, calls failed with a cancel message.
     */
    @Override
    public void exit(final Activity activity,
                     final SDKParam sdkParam,
                     final Consumer<SDKParam> succ,
                     final Consumer<String> failed) {
        LogCompat.printMethod();
        new AlertApple()
                .setTitle("退出游戏")
                .setAlpha(0.5f)
                .setContent("确定要离开我吗?")
                .setPositiveButton("确定", new Alert.OnAlertClickListener() {
                    @Override
                    public void onClick(View view, Alert alert) {
                        stopHeartBeat();
                        String token = UserConfig.getToken();
                        HttpClient
                                .manager()
                                .exit(token)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<JsonCode>() {
                                    @Override
                                    public void accept(JsonCode jsonCode) {
                                        succ.accept(sdkParam);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        succ.accept(sdkParam);
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", new Alert.OnAlertClickListener() {
                    @Override
                    public void onClick(View view, Alert alert) {
                        failed.accept("用户取消");
                    }
                })
                .setOnAlertCancelListener(new Alert.OnAlertCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface, Alert alert) {
                        failed.accept("用户取消");
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setBackPressable(false)
                .show(activity, "game_activity_exit_dialog_fragment");
    }

    @Override
    public void onCreate(Activity activity) {
        LogCompat.printMethod();
    }

    /**
     * The floater is shown on resume and hidden on pause only while isLogined is true.
     */
    @Override
    public void onResume(Activity activity) {
        LogCompat.printMethod();
        if (isLogined()) {
            FloaterIcon.show(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        LogCompat.printMethod();
    }

    @Override
    public void onStart(Activity activity) {
        LogCompat.printMethod();
    }

    @Override
    public void onPause(Activity activity) {
        LogCompat.printMethod();
        if (isLogined()) {
            FloaterIcon.hide(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        LogCompat.printMethod();
    }

    /**
     * Stops the heartbeat so its timer does not keep firing against a destroyed activity.
     */
    @Override
    public void onDestroy(Activity activity) {
        LogCompat.printMethod();
        stopHeartBeat();
    }

    @Override
    public void onNewIntent(Activity activity, Intent newIntent) {
        LogCompat.printMethod();
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        LogCompat.printMethod();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogCompat.printMethod();
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        LogCompat.printMethod();
    }

    /**
     * Stores the user even when it is null, which makes isLogined false. A database row is written
     * only when the user has both a user id and an "openId". A null role writes empty role and
     * server names.
     */
    public void saveUserWithRoleInfo(UserParam user, RoleParam role) {
        this.mUserParam = user;
        try {
            if (this.mUserParam != null &&
                    !TextUtils.isEmpty(this.mUserParam.getUserId()) &&
                    !TextUtils.isEmpty(this.mUserParam.get("openId"))) {
                DBGame.writeChannelUserInfoToDataBase(this.mUserParam.getUserId(),
                        this.mUserParam.get("openId"),
                        "",
                        this.mUserParam.getUserId(),
                        this.mUserParam.getUserToken(),
                        this.mUserParam.get("userName"),
                        this.mUserParam.get("password"),
                        role == null ? "" : role.getRoleName(),
                        role == null ? "" : role.getServerName(),
                        this.mUserParam.getUserType(),
                        "",
                        "",
                        "",
                        "");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * Requires a stored user with a non-empty id and token; any exception gives false.
     */
    public boolean isLogined() {
        try {
            return mUserParam != null &&
                    !TextUtils.isEmpty(mUserParam.getUserId()) &&
                    !TextUtils.isEmpty(mUserParam.getUserToken());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * Replaces any running timer with a CountDownTimer of 1000*60*60*24*7 = 604,800,000 ms, which
     * fits in an int, ticking every 60,000 ms. CountDownTimer fires its first tick as soon as it
     * starts, so that tick is skipped and the first request goes out about a minute later. After
     * seven days onFinish does nothing and the heartbeat stops.
     */
    private void startHeartBeat(final Activity activity) {
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            countDownTimer = new CountDownTimer(1000 * 60 * 60 * 24 * 7, 1000 * 60) {
                boolean first = true;

                @Override
                public void onTick(long l) {
                    if (first) {
                        first = false;
                        return;
                    }
                    LogCompat.e("心跳检测===============================1");
                    // No request is sent while the user is missing or lacks an id or token, but
                    // the timer keeps ticking and tries again on the next tick.
                    if (mUserParam != null &&
                            !TextUtils.isEmpty(mUserParam.getUserId()) &&
                            !TextUtils.isEmpty(mUserParam.getUserToken())) {
                        LogCompat.e("心跳检测===============================2");
                        String uid = mUserParam.getUserId();
                        String token = mUserParam.getUserToken();
                        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
                            HttpClient.manager().heartBeat(uid, token)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<JsonHeartBeat>() {
                                        @Override
                                        public void accept(JsonHeartBeat jsonHeartBeat) {
                                            if (!jsonHeartBeat.success()) {
                                                // A 401 reply opens a login-expired dialog. Restart
                                                // schedules the launch intent one-shot through
                                                // AlarmManager about 1000 ms ahead, then finishes
                                                // the activity and exits the process. Cancel only
                                                // finishes the activity. Other failure codes are
                                                // ignored.
                                                if (jsonHeartBeat.code() == 401) {
                                                    new AlertApple()
                                                            .setTitle("登录失效")
                                                            .setAlpha(0.5f)
                                                            .setContent("您的账号已经过期或失效!")
                                                            .setPositiveButton("重启游戏", new Alert.OnAlertClickListener() {
                                                                @Override
                                                                public void onClick(View view, Alert alert) {
                                                                    Intent mStartActivity = activity.getPackageManager()
                                                                            .getLaunchIntentForPackage(activity.getPackageName());
                                                                    int mPendingIntentId = 0;
                                                                    PendingIntent mPendingIntent = PendingIntent.getActivity(activity, mPendingIntentId, mStartActivity, PendingIntent.FLAG_ONE_SHOT);
                                                                    AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                                                                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
                                                                    activity.finish();
                                                                    System.exit(0);
                                                                }
                                                            })
                                                            .setNegativeButton("取消", new Alert.OnAlertClickListener() {
                                                                @Override
                                                                public void onClick(View view, Alert alert) {
                                                                    activity.finish();
                                                                }
                                                            })
                                                            .setCanceledOnTouchOutside(false)
                                                            .setBackPressable(false)
                                                            .show(activity, "game_activity_exit_heart_beat_dialog_fragment");
                                                }
                                                return;
                                            }
                                            // On success the reply is passed to Notify before the
                                            // age-limit and identity checks.
                                            Notify.show(activity, jsonHeartBeat);

                                            try {
                                                checkUnderAgeLimit(activity, null, jsonHeartBeat);
                                            } catch (Throwable t) {
                                                t.printStackTrace();
                                            }
                                            // A nonzero showIdentify is copied into the cached
                                            // user's data.user map so that showIdentity reads it.
                                            // The screen is reopened only while heartbeat is 1 or
                                            // 3.
                                            if (jsonHeartBeat.showIdentify() != 0) {
                                                try {
                                                    Map<String, Object> data = (Map<String, Object>) JacksonManager.manager().get(JsonUser.class).getContainer().get("data");
                                                    Map<String, Object> user = (Map<String, Object>) data.get("user");
                                                    user.put("showIdentify", jsonHeartBeat.showIdentify());

                                                    if (heartbeat == 1 || heartbeat == 3) {
                                                        showIdentity(activity);
                                                    }
                                                } catch (Throwable t) {
                                                    t.printStackTrace();
                                                }
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            // Network errors are only logged; the timer continues
                                            // and the next tick sends a new request.
                                            try {
                                                Log.e("TAG", throwable.getMessage());
                                            } catch (Throwable t) {
                                            }
                                        }
                                    });
                        }
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * With no timer, cancel throws on null and the catch prints the trace, so calling stop twice
     * changes nothing.
     */
    private void stopHeartBeat() {
        try {
            countDownTimer.cancel();
            countDownTimer = null;
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }
}
