/*
 * Drives a multi-page login screen for the self-run game channel. All pages live as children of
 * one container, and show(int) keeps exactly one of them visible. Button handlers read the input
 * fields into LoginContract.User objects and pass them to the presenter. The presenter answers
 * through the LoginContract.View callbacks here, which switch pages, fill saved accounts, run code
 * countdowns and show loading. A successful login or registration ends in onLoginSuccess: it saves
 * the user, sets the activity result, finishes, and passes a UserParam to
 * DelegateGame.sOnLoginSucc.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvivia.game.Constants;
import com.dorvivia.game.animation.AnimatorCreator;
import com.dorvivia.game.app.AlertLoading;
import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.app.Rctivity;
import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.butterknife.OnClick;
import com.dorvivia.game.channel.json.CJInit;
import com.dorvivia.game.compat.BitmapCompat;
import com.dorvivia.game.compat.DateCompat;
import com.dorvivia.game.compat.KeyBoardCompat;
import com.dorvivia.game.compat.ResourcesCompat;
import com.dorvivia.game.compat.ToastCompat;
import com.dorvivia.game.compat.UiThreadCompat;
import com.dorvivia.game.core.param.UserParam;
import com.dorvivia.game.function.Action;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.jackson.JacksonManager;
import com.dorvivia.game.plugin.channel.selfgame.DelegateGame;
import com.dorvivia.game.plugin.channel.selfgame.R;
import com.dorvivia.game.plugin.channel.selfgame.UserConfig;
import com.dorvivia.game.plugin.channel.selfgame.component.login.LoginContract;
import com.dorvivia.game.plugin.channel.selfgame.component.login.LoginPresenter;
import com.dorvivia.game.plugin.channel.selfgame.util.ListUtils;
import com.dorvivia.game.plugin.channel.selfgame.widget.AndroidBug5497Workaround;
import com.dorvivia.game.plugin.channel.selfgame.widget.CheckedTextView;
import com.dorvivia.game.plugin.channel.selfgame.widget.InputLayout;
import com.dorvivia.game.preference.Preferences;
import com.dorvivia.game.rv.LinearLayoutManager;
import com.dorvivia.game.rv.RecyclerView;

import java.util.List;

/**
 * Serves as the View half of the login contract, and createPresenter supplies a LoginPresenter
 * whose init is called at the end of onCreate.
 */
public class LoginActivity extends PresenterActivity<LoginContract.Presener> implements LoginContract.View {

    @BindView("R.id.layoutLoginContainer")
    ViewGroup mContainer;
    @BindView("R.id.shadowLayout")
    View mShadowLayout;
    @BindView("R.id.edtNameLoginName")
    InputLayout mEdtLoginAccount;
    @BindView("R.id.edtNameLoginPassword")
    InputLayout mEdtLoginPassword;
    @BindView("R.id.tvAutoUserName")
    TextView mTvAutoLoginUserName;
    @BindView("R.id.btnOpenNameLoginPage")
    View mBtnOpenNameLoginPage;
    @BindView("R.id.edtNameRegisterAccount")
    InputLayout mEdtNameRegisterAccount;
    @BindView("R.id.edtNameRegisterPassword")
    InputLayout mEdtNameRegisterPassword;
    @BindView("R.id.edtMobileRegisterPhone")
    InputLayout mEdtMobileRegisterPhone;
    @BindView("R.id.edtMobileRegisterPhoneCheckCode")
    InputLayout mEdtMobileRegisterPhoneCheckCode;
    @BindView("R.id.edtMobileRegisterPassword")
    InputLayout mEdtMobileRegisterPassword;
    @BindView("R.id.edtMissPasswordMobile")
    InputLayout mEdtMissPasswordMobile;
    @BindView("R.id.edtMissPasswordMobileCheckCode")
    InputLayout mEdtMissPasswordMobileCheckCode;
    @BindView("R.id.edtMissPasswordNewPassword")
    InputLayout mEdtMissPasswordNewPassword;
    @BindView("R.id.roleRecyclerView")
    RecyclerView mRoleRecyclerView;
    private AlertLoading mDialog;
    public static final String USER_NAME = "userName";
    public static final String PASSWORD = "password";
    public static final String OPEN_ID = "openId";


    /**
     * These page numbers are child indexes inside mContainer, so show() and onBackPressed only
     * work if the layout's children stay in this order: name login, mobile register, name
     * register, forgot password, auto login, first login, role login.
     */
    private final int PAGE_NAME_LOGIN = 0;
    private final int PAGE_MOBILE_REGISTER = 1;
    private final int PAGE_NAME_REGISTER = 2;
    private final int PAGE_MISS_PASSWORD = 3;
    private final int PAGE_AUTO_LOGIN = 4;
    private final int PAGE_FIRST_LOGIN = 5;
    private final int PAGE_AUTH_LOGIN = 6;

    @Override
    protected LoginContract.Presener createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Set to true by show(PAGE_FIRST_LOGIN) and to false by show(PAGE_NAME_LOGIN); other pages
     * leave it alone, so the register and forgot-password pages remember which of those two pages
     * led to them when going back.
     */
    private boolean mFromFirstLoginPageClick = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView("R.layout.act_login");
        try {
            // The layout helper is wrapped in a catch-all so a failure there only logs and never
            // stops the screen from opening.
            AndroidBug5497Workaround.assistActivity(that);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The account dropdown arrow starts hidden; fillNameLoginPageUserInfo shows it only when
        // more than one saved account exists, and the presenter's init below runs after this so
        // the bound views are ready before it gets the activity.
        mEdtLoginAccount.imageView().setVisibility(View.GONE);
        /*
        登录Activity的初始化方法，请先调用
         */
        getPresenter().init(that);
    }


    /**
     * 取消自动登录按钮
     */
    @OnClick("R.id.btnOpenNameLoginPage")
    void onBtnSkipAutoLoginClicked() {
        // The page switches only when the presenter reports that cancelling succeeded; on false
        // the auto-login page stays visible.
        if (getPresenter().cancelAutoLogin()) {
            show(PAGE_NAME_LOGIN);
        }
    }

    /**
     * 登录页面返回按钮
     */
    @OnClick("R.id.btnNameLoginBack")
    void onBtnNameLoginBackClicked() {
        show(PAGE_FIRST_LOGIN);
    }

    /**
     * 立即注册按钮
     */
    @OnClick("R.id.btnQuickRegisterInNameLoginPage")
    void onBtnQuickRegisterInNameLoginPageClicked() {
        show(PAGE_NAME_REGISTER);
        // The generated account and password are first written into the register fields and then
        // read back from them, so the user sees exactly the values that are sent to
        // doQuickRegister.
        mEdtNameRegisterAccount.editText().setText(getPresenter().makeAccount());
        mEdtNameRegisterPassword.editText().setText(getPresenter().makePassword());
        getPresenter().doQuickRegister(
                new LoginContract.User()
                        .setName(mEdtNameRegisterAccount.editText().getText().toString())
                        .setPassword(mEdtNameRegisterPassword.editText().getText().toString())
                        .setToast(true));
    }

    /**
     * 忘记密码跳转
     */
    @OnClick("R.id.btnOpenMissPasswordPage")
    void onBtnOpenMissPasswordPageClicked() {
        show(PAGE_MISS_PASSWORD);
    }


    /**
     * 手机注册跳转
     */
    @OnClick("R.id.btnOpenMobileRegisterPage")
    void onBtnOpenMobileRegisterPageClicked() {
        show(PAGE_MOBILE_REGISTER);
    }

    /**
     * 账号密码登录按钮
     */
    @OnClick("R.id.btnStartNameLogin")
    void onBtnStartNameLoginClicked() {
        // The uid and token come from the view tags set by fillNameLoginPageUserInfo or by picking
        // an entry in the account popup; the casts assume those tags hold Strings or null.
        getPresenter().doNameLogin(new LoginContract.User()
                .setName(mEdtLoginAccount.editText().getText().toString())
                .setPassword(mEdtLoginPassword.editText().getText().toString())
                .setUid((String) mEdtLoginAccount.getTag())
                .setToken((String) mEdtLoginPassword.getTag())
                .setToast(true));
    }

    /**
     * 登录页面打开隐私政策按钮
     */
    @OnClick("R.id.btnOpenUserAgent")
    void onBtnOpenUserAgentClicked() {
        getPresenter().getUserAgentInfo();
    }


    /**
     * 注册页面返回按钮
     */
    @OnClick("R.id.btnNameRegisterBack")
    void onBtnNameRegisterBackClicked() {
        show(mFromFirstLoginPageClick ? PAGE_FIRST_LOGIN : PAGE_NAME_LOGIN);
        show(PAGE_NAME_LOGIN);
    }


    /**
     * 注册页打开隐私政策按钮
     */
    @OnClick("R.id.btnOpenUserAgentInNameRegister")
    void onBtnOpenUserAgentInNameRegisterClicked() {
        getPresenter().getUserAgentInfo();
    }


    /**
     * 账号密码注册
     */
    @OnClick("R.id.btnNameRegister")
    void onBtnNameRegisterClicked() {
        getPresenter().doAccountRegister(new LoginContract.User()
                .setName(mEdtNameRegisterAccount.editText().getText().toString())
                .setPassword(mEdtNameRegisterPassword.editText().getText().toString())
                .setToast(true));
    }


    /**
     * 手机注册界面返回按钮
     */
    @OnClick("R.id.btnMobileRegisterBack")
    void onBtnMobileRegisterBackClicked() {
        show(mFromFirstLoginPageClick ? PAGE_FIRST_LOGIN : PAGE_NAME_LOGIN);
        show(PAGE_NAME_LOGIN);
    }


    /**
     * 获取手机注册验证码按钮
     */
    @OnClick("R.id.edtMobileRegisterPhoneCheckCode")
    void onBtnGetMobileRegisterPhoneCheckCodeClicked() {
        getPresenter().getMobileRegisterCode(new LoginContract.User()
                .setMobile(mEdtMobileRegisterPhone.editText().getText().toString()));
    }


    /**
     * 手机注册按钮
     */
    @OnClick("R.id.btnMobileRegister")
    void onBtnMobileRegisterClicked() {
        getPresenter().doMobileRegister(new LoginContract.User()
                .setMobile(mEdtMobileRegisterPhone.editText().getText().toString())
                .setCode(mEdtMobileRegisterPhoneCheckCode.editText().getText().toString())
                .setPassword(mEdtMobileRegisterPassword.editText().getText().toString())
                .setToast(true));
    }


    /**
     * 手机注册页打开隐私政策
     */
    @OnClick("R.id.btnOpenUserAgentInMobileRegister")
    void onBtnOpenUserAgentInMobileRegisterClicked() {
        getPresenter().getUserAgentInfo();
    }

    /**
     * 修改密码获取验证码按钮
     */
    @OnClick("R.id.edtMissPasswordMobileCheckCode")
    void onBtnGetMissPasswordPhoneCheckCodeClicked() {
        getPresenter().getResetAccountPasswordCode(
                new LoginContract.User()
                        .setMobile(mEdtMissPasswordMobile.editText().getText().toString())
        );
    }


    /**
     * 修改密码按钮
     */
    @OnClick("R.id.btnResetPassword")
    void onBtnResetPasswordClicked() {
        getPresenter().doResetAccountPassword(new LoginContract.User()
                .setMobile(mEdtMissPasswordMobile.editText().getText().toString())
                .setCode(mEdtMissPasswordMobileCheckCode.editText().getText().toString())
                .setPassword(mEdtMissPasswordNewPassword.editText().getText().toString())
                .setToast(true));
    }


    /**
     * 修改密码界面返回按钮
     */
    @OnClick("R.id.btnMissPasswordBack")
    void onBtnMissPasswordBackClicked() {
        show(mFromFirstLoginPageClick ? PAGE_FIRST_LOGIN : PAGE_NAME_LOGIN);
        show(PAGE_NAME_LOGIN);
    }

    /**
     * 初始页面立即注册按钮
     */
    @OnClick("R.id.btnQuickRegisterInFirstLoginPage")
    void onBtnQuickRegisterInFirstLoginPageClicked() {
        show(PAGE_NAME_REGISTER);
        mEdtNameRegisterAccount.editText().setText(getPresenter().makeAccount());
        mEdtNameRegisterPassword.editText().setText(getPresenter().makePassword());
        getPresenter().doQuickRegister(new LoginContract.User()
                .setName(mEdtNameRegisterAccount.editText().getText().toString())
                .setPassword(mEdtNameRegisterPassword.editText().getText().toString())
                .setToast(true));
    }


    @OnClick("R.id.btnOpenMobileRegisterPageInFirstLoginPage")
    void onBtnOpenMobileRegisterPageInFirstLoginPageClicked() {
        // The name-register fields are emptied before the mobile register page opens.
        mEdtNameRegisterAccount.editText().setText("");
        mEdtNameRegisterPassword.editText().setText("");
        show(PAGE_MOBILE_REGISTER);
    }

    @OnClick("R.id.btnOpenNameLoginPageInFirstLoginPage")
    void onBtnOpenNameLoginPageInFirstLoginPageClicked() {
        show(PAGE_NAME_LOGIN);
    }

    @OnClick("R.id.btnOpenUserAgentInFirstLoginPage")
    void onBtnOpenUserAgentInFirstLoginPageClicked() {
        getPresenter().getUserAgentInfo();
    }

    @Override
    public void onBackPressed() {
        // Finds the first visible child of the container; because show() keeps one child visible,
        // this index equals the current page constant, and it stays -1 when nothing is visible.
        int index = -1;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            if (mContainer.getChildAt(i).getVisibility() == View.VISIBLE) {
                index = i;
                break;
            }
        }
        // Example: from the forgot-password page (3), having come from the first login page, back
        // goes to page 5; from name login (0) it always goes to the first login page; index -1
        // falls through to default and does nothing.
        switch (index) {
            case PAGE_NAME_LOGIN:
                show(PAGE_FIRST_LOGIN);
                break;
            // Only the first login page and the role login page let the system back action close
            // the activity.
            case PAGE_FIRST_LOGIN:
            case PAGE_AUTH_LOGIN:
                super.onBackPressed();
                break;
            case PAGE_NAME_REGISTER:
            case PAGE_MOBILE_REGISTER:
            case PAGE_MISS_PASSWORD:
                this.show(mFromFirstLoginPageClick ? PAGE_FIRST_LOGIN : PAGE_NAME_LOGIN);
                break;
            // Back is ignored while auto login is in progress.
            case PAGE_AUTO_LOGIN:
                break;
            default:
                break;
        }
    }

    @Override
    public void fillNameLoginPageUserInfo(final List<LoginContract.User> users) {
        // The dropdown arrow and its popup are enabled only for two or more accounts; with one
        // account the field is filled but no list is offered.
        if (users != null && users.size() > 1) {
            mEdtLoginAccount.imageView().setVisibility(View.VISIBLE);
            mEdtLoginAccount.imageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAccountList(users);
                }
            });
        }
        // The first entry fills both the auto-login name label and the name-login fields.
        mTvAutoLoginUserName.setText(users.get(0).getName());
        //fill
        mEdtLoginAccount.editText().setText(users.get(0).getName());
        // The uid and token are kept as tags on the two inputs rather than as text, and
        // onBtnStartNameLoginClicked reads them back from there.
        mEdtLoginAccount.setTag(users.get(0).getUid());
        mEdtLoginPassword.editText().setText(users.get(0).getPassword());
        mEdtLoginPassword.setTag(users.get(0).getToken());
    }

    @Override
    public void showFirstLoginPage() {
        show(PAGE_FIRST_LOGIN);
    }


    @Override
    public void onAutoLoginStart() {
        // Disables the button that leaves auto login, so the user cannot switch pages once the
        // presenter has started the auto login.
        mBtnOpenNameLoginPage.setEnabled(false);
    }

    @Override
    public void showAutoLoginPage() {
        // The page switches before the request starts, and the login always uses the first entry
        // of the presenter's name accounts.
        show(PAGE_AUTO_LOGIN);
        //login
        getPresenter().doAutoLogin(getPresenter().getNameAccounts().get(0));
    }

    @Override
    public void showNameLoginPage() {
        show(PAGE_NAME_LOGIN);
    }

    @Override
    public void showNameRegisterPage() {
        show(PAGE_NAME_REGISTER);
    }

    @Override
    public void showMobileRegisterPage() {
        show(PAGE_MOBILE_REGISTER);
    }

    @Override
    public void showMisspasswordPage() {
        show(PAGE_MISS_PASSWORD);
    }

    @Override
    public void showUserAgentWindow(String userAgentUrl) {
        // The legal-text screen is opened through Dctivity.dynamicIntent and receives the URL
        // under the extra key "userAgentUrl".
        Intent intent = Dctivity.dynamicIntent(that, UserAgentActivity.class);
        intent.putExtra("userAgentUrl", userAgentUrl);
        startActivity(intent);
    }

    @Override
    public void showLoading(String tip) {
        try {
            // The dialog is built once and reused, so its title stays the tip given on the first
            // call; it is half transparent and cannot be dismissed by back or by touching outside
            // it.
            if (mDialog == null) {
                mDialog = new AlertLoading().setTitle(tip)
                        .setAlpha(0.5f)
                        .setBackPressable(false)
                        .setCanceledOnTouchOutside(false);
            }
            // Any failure while showing the dialog is only logged, so a request can go ahead
            // without a visible loading indicator.
            mDialog.show(that, "login_activity_loading_dialog");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void showToast(String msg) {
        // A null or empty message becomes 未知的错误 ("unknown error"), so a toast never shows blank.
        ToastCompat.longShow(TextUtils.isEmpty(msg) ? "未知的错误" : msg);
    }

    @Override
    public void onLoginSuccess(String name, String password, String uid, String token) {
        // Passes empty openId and userType; the six-argument overload skips empty values, so
        // neither is written into the saved UserParam.
        onLoginSuccess(name, password, uid, token, "", "");
    }

    @Override
    public void finish() {
        // Every finish, whether from back, from closeWindow or from elsewhere, logs this line and
        // then reports 用户取消 ("user cancelled") to DelegateGame.sOnLoginFailed.
        Log.e("LoginActivity","关闭finish");
        super.finish();
        try {
            // Errors thrown by the callback are swallowed so finishing always completes.
            DelegateGame.sOnLoginFailed.accept("用户取消");
        } catch (Throwable e) {
        }

    }

    public void closeWindow(UserParam param){
        try {
            // Finishing happens before the success callback, and overridePendingTransition(0, 0)
            // turns off the close animation; each step has its own catch so a failure in one does
            // not skip the other.
            that.finish();
            that.overridePendingTransition(0, 0);

        } catch (Throwable e) {

        }
        try {
            // The UserParam built in onLoginSuccess, with userType "old-game", is handed to the
            // game's success callback.
            DelegateGame.sOnLoginSucc.accept(param);
        } catch (Throwable e) {

        }
    }


    /**
     * Becomes true only in onRegisterSuccess; onLoginSuccess copies it into the result Intent and
     * the UserParam, so callers can tell a new registration from a plain login.
     */
    private boolean mIsRegister = false;

    @Override
    public void onLoginSuccess(final String name, final String password, final String uid, final String token, final String openId, final String userType) {
        // Does all the success work: shows a welcome toast, saves the user, sets the activity
        // result and closes the window.
        final Action resultAction = new Action() {
            @Override
            public void run() {
                try {
                    // The inflater is cloned into the context from getPluginContext so the layout
                    // id from this plugin's R is inflated through that context; the name is shown
                    // bold in the colour #29b04b inside the welcome sentence.
                    ViewGroup toastView = (ViewGroup) LayoutInflater.from(that).cloneInContext(getPluginContext()).inflate(R.layout.toast_login_success, null);
                    ((TextView) toastView.findViewById(R.id.toastText)).setText(Html.fromHtml(String.format("尊敬的用户:<b><font color='#29b04b'>%s</font></b> 欢迎回来", name)));
                    // The toast is built on the application context and placed at the top of the
                    // screen; any failure here is only logged and does not stop the rest of the
                    // success steps.
                    Toast toast = new Toast(Constants.getApplication());
                    toast.setView(toastView);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0, 0);
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UserParam userParam = new UserParam();
                // openId is first set to the uid and then replaced by the real openId only when
                // that is non-empty; the name and password are stored alongside the id.
                userParam.setUserId(uid).setUserToken(token).put("openId", uid).put("userName", name).put("password",password);
                if(!TextUtils.isEmpty(userType)) {
                    userParam.setUserType(userType);
                }
                if(!TextUtils.isEmpty(openId)) {
                    userParam.put("openId", openId);
                }

                // The full user record, including credentials, is saved through the default SDK;
                // null is passed for its second argument.
                DelegateGame.defaultSdk().saveUserWithRoleInfo(userParam, null);
                // The result Intent carries userId, userToken and isRegister for any caller that
                // started this activity for a result.
                Intent data = new Intent();
                data.putExtra("userId", uid);
                data.putExtra("userToken", token);
                data.putExtra("isRegister", mIsRegister);
                setResult(Activity.RESULT_OK, data);
                // A second, smaller UserParam is sent to the game: only the id, token, register
                // flag and the fixed type "old-game", without the credentials saved above.
                UserParam params = new UserParam();
                params.setUserId(uid);
                params.setUserToken(token);
                params.setRegister(mIsRegister);
                params.setUserType("old-game");
                closeWindow(params);
            }
        };
        // The result action runs right away, so the toast, save, result and close all happen in
        // this call before the method returns.
        resultAction.run();
        final Action checkIdentityCardAction = new Action() {
            @Override
            public void run() {
                try {
                    CJInit cjInit = (CJInit) JacksonManager.manager().get(CJInit.class);
                    boolean hasIdentityCard = !TextUtils.isEmpty(UserConfig.getIdentityCard());
                    boolean needRealName = cjInit.needRealName();
                    boolean isForceIntent = cjInit.forceRealName();
                    if (!hasIdentityCard && needRealName) {
                        if (isForceIntent || needShowIdentityCardActivity()) {
                            Intent intent = Dctivity.dynamicIntent(that, RealNameActivity.class);
                            intent.putExtra("forceIntent", isForceIntent);
                            Rctivity.Builder.waitForResult(new Consumer<Rctivity.ActivityResult>() {
                                @Override
                                public void accept(Rctivity.ActivityResult activityResult) {

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            })
                                    .startActivityForResult(Constants.getApplication(), intent, 0x8002);
                        } else {
                            resultAction.run();
                        }
                    }
                } catch (Throwable requestException) {
                    requestException.printStackTrace();
                }

            }
        };
        Action checkBindMobileAction = new Action() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(UserConfig.getMobile()) && getPresenter().needShowBindMobileActivity()) {
                    //绑定手机号
                    try {
                        that.findViewById(android.R.id.content).setVisibility(View.GONE);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    Intent intent = Dctivity.dynamicIntent(that, MobileActivity.class);
                    Rctivity.Builder.waitForResult(new Consumer<Rctivity.ActivityResult>() {
                        @Override
                        public void accept(Rctivity.ActivityResult activityResult) {
                            checkIdentityCardAction.run();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            throwable.printStackTrace();
                            checkIdentityCardAction.run();
                        }
                    })
                            .startActivityForResult(Constants.getApplication(), intent, 0x8001);
                } else {
                    checkIdentityCardAction.run();
                }
            }
        };


    }

    /**
     * Returns true at most once per value of DateCompat.today(): the first call on a new day
     * stores that day and returns true, later calls that day return false. The stored default is
     * 0, so the very first call ever returns true. Errors give false.
     */
    public boolean needShowIdentityCardActivity() {
        try {
            // The check also writes, so just calling this method uses up the day's one true
            // result.
            if (Preferences.system().getLong(0, "show_identity_tip_time") != DateCompat.today()) {
                Preferences.system().setLong(DateCompat.today(), "show_identity_tip_time");
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onRegisterSuccess(final String name, final String password, final String uid, final String token) {
        // Marks the flow as a registration before the delayed login, so the result reports
        // isRegister as true.
        mIsRegister = true;
        mShadowLayout.setVisibility(View.VISIBLE);
        // The label 用户 ("user") plus the name is passed to the screenshot helper; the login
        // continues from its callback whatever Boolean comes back.
        BitmapCompat.createScreenShot(that, "用户" + name, "用户" + name, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                // The delayed login waits 3000 ms after the screenshot callback, and mShadowLayout
                // stays visible during that wait.
                UiThreadCompat.runDelay(new Runnable() {
                    @Override
                    public void run() {
                        onLoginSuccess(name, password, uid, token);
                    }
                }, 3000L);
            }
        });
    }


    @Override
    public void disableGetMobileRegisterCodeButton() {
        // The code button stays disabled for 60000 ms, with a tick every 1000 ms; onFinish
        // restores the label 获取验证码 ("get code") and enables the button again.
        mEdtMobileRegisterPhoneCheckCode.textView().setEnabled(false);
        timer(new TimerEvent() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are cut to whole seconds, so 59400 ms shows as 剩余59秒
                // ("59 seconds left").
                mEdtMobileRegisterPhoneCheckCode.textView().setText("剩余" + (int) (millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                mEdtMobileRegisterPhoneCheckCode.textView().setText("获取验证码");
                mEdtMobileRegisterPhoneCheckCode.textView().setEnabled(true);
            }
        },60000,1000);
    }

    @Override
    public void disableGetResetPasswordCodeButton() {
        mEdtMissPasswordMobileCheckCode.textView().setEnabled(false);
        timer(new TimerEvent() {
            @Override
            public void onTick(long millisUntilFinished) {
                mEdtMissPasswordMobileCheckCode.textView().setText("剩余" + (int) (millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                mEdtMissPasswordMobileCheckCode.textView().setText("获取验证码");
                mEdtMissPasswordMobileCheckCode.textView().setEnabled(true);
            }
        },60000,1000);
    }

    @Override
    public void showRoleLoginPage() {
        show(PAGE_AUTH_LOGIN);
    }

    @Override
    public void fillAuthLoginPageUserInfo(final List<LoginContract.User> users) {
        // Shows up to three rows of 56dp, plus 28dp of a fourth row to hint that the list scrolls.
        // Example: two users give 2 × dp(56); five users give dp(196); an empty list gives height
        // 0.
        int height = users.size() > 3 ? ResourcesCompat.dp(56 * 3 + 28) : users.size() * ResourcesCompat.dp(56);

        mRoleRecyclerView.getLayoutParams().height = height;
        mRoleRecyclerView.requestLayout();
        mRoleRecyclerView.setLayoutManager(new LinearLayoutManager(that));
        mRoleRecyclerView.addItemDecoration(new ItemDecoration(that));
        mRoleRecyclerView.setAdapter(new RecyclerView.Adapter() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Role rows are inflated through the plugin context, just like the welcome toast.
                View view = LayoutInflater.from(that).cloneInContext(getPluginContext()).inflate(R.layout.holder_role_info, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @SuppressLint("SetTextI18n")
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                TextView roleName = holder.itemView.findViewById(R.id.roleName);
                TextView roleServer = holder.itemView.findViewById(R.id.roleServer);
                roleName.setText(users.get(position).getRoleName());
                // If the role name is empty, the row falls back to the account name.
                if (TextUtils.isEmpty(users.get(position).getRoleName())) {
                    try {
                        roleName.setText(users.get(position).getName());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                roleServer.setText("最后登录区服:" + users.get(position).getServerName() + "(" + DateCompat.convertTimeStamp(users.get(position).getLastLoginTime()) + ")");
                // If the server name is empty, the server line is replaced by the last login time
                // alone.
                if (TextUtils.isEmpty(users.get(position).getServerName())) {
                    roleServer.setText("最后登录时间:" + DateCompat.convertTimeStamp(users.get(position).getLastLoginTime()));
                }
                // Tapping a row sends that position's user to the presenter's doAuthLogin.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().doAuthLogin(users.get(position));
                    }
                });

            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        });
    }

    /**
     * Pages are switched only through this method, so it is the one place that keeps a single
     * container child visible and updates the back-navigation flag.
     */
    private void show(int index) {
        // The soft keyboard is hidden first so it does not stay open over the next page.
        KeyBoardCompat.hideInput(that);
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            mContainer.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        // Only the two entry pages change the flag; moving to register or forgot-password keeps
        // the page they came from.
        if (index == PAGE_FIRST_LOGIN) {
            mFromFirstLoginPageClick = true;
        } else if (index == PAGE_NAME_LOGIN) {
            mFromFirstLoginPageClick = false;
        }
    }

    private void showAccountList(final List<LoginContract.User> users) {
        // The dropdown arrow is turned upside down while the popup is open, and the dismiss
        // listener turns it back.
        mEdtLoginAccount.imageView().setRotation(180);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(ResourcesCompat.dp(1.f), 0xffafafaf);
        // GradientDrawable reads corner radii as x/y pairs going clockwise from the top left, so
        // the top corners stay square and the bottom corners get 2dp: the list looks attached
        // under the input.
        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, ResourcesCompat.dp(2.f), ResourcesCompat.dp(2.f), ResourcesCompat.dp(2.f), ResourcesCompat.dp(2.f)});
        gradientDrawable.setColor(0xffffffff);
        int maxHeight;
        // The height fits one row (48dp), two rows (96dp) or about two and a half rows (134dp) for
        // three or more, plus 2dp for the 1dp border padding on top and bottom.
        switch (ListUtils.size(users)) {
            case 1:
                maxHeight = ResourcesCompat.dp(48) + ResourcesCompat.dp(2.f);
                break;
            case 2:
                maxHeight = ResourcesCompat.dp(96) + ResourcesCompat.dp(2.f);
                break;
            default:
                maxHeight = ResourcesCompat.dp(134) + ResourcesCompat.dp(2.f);
                break;
        }
        final RecyclerView recyclerView = new RecyclerView(that);
        final PopupWindow popupWindow = new PopupWindow(that);
        recyclerView.setPadding(ResourcesCompat.dp(1.f), ResourcesCompat.dp(1.f), ResourcesCompat.dp(1.f), ResourcesCompat.dp(1.f));
        recyclerView.setBackgroundDrawable(gradientDrawable);
        recyclerView.setLayoutManager(new LinearLayoutManager(that));
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_login_account_info, parent, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the position written by onBindViewHolder, so one listener
                        // created per view always picks the account the view is currently showing.
                        int index = (int) v.getTag();
                        mEdtLoginAccount.editText().setText(users.get(index).getName());
                        mEdtLoginAccount.setTag(users.get(index).getUid());
                        mEdtLoginPassword.editText().setText(users.get(index).getPassword());
                        mEdtLoginPassword.setTag(users.get(index).getToken());
                        popupWindow.dismiss();
                    }
                });
                return new RecyclerView.ViewHolder(view) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The entry whose name equals the text now in the account field is shown as
                // checked.
                holder.itemView.setTag(position);
                ((CheckedTextView) holder.itemView).setChecked(mEdtLoginAccount.editText().getText().toString().equals(users.get(position).getName()));
                ((CheckedTextView) holder.itemView).setText(users.get(position).getName());
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        });
        recyclerView.addItemDecoration(new ItemDecoration(that));
        popupWindow.setContentView(recyclerView);
        // The popup is 40dp wider than the account input and is shifted 40dp to the left, so its
        // right edge lines up with the input while it reaches further left.
        popupWindow.setWidth(mEdtLoginAccount.getWidth() + ResourcesCompat.dp(40));
        popupWindow.setHeight(maxHeight);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Being focusable and touchable outside lets a tap outside the popup dismiss it; the
        // transparent background drawable is set along with these so that dismissal works on older
        // platform versions.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(0);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mEdtLoginAccount.imageView().setRotation(0);
            }
        });
        popupWindow.showAsDropDown(mEdtLoginAccount, -ResourcesCompat.dp(40), 0);
        // The fade-in is posted so it starts after the RecyclerView has been attached and measured
        // inside the popup.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                AnimatorCreator.createTopAlphaInAnim(recyclerView).setDuration(200).start();
            }
        });
    }

    /**
     * Draws a 1-pixel grey (#afafaf) divider between the rows of both the role list and the
     * account popup.
     */
    private class ItemDecoration extends RecyclerView.ItemDecoration {
        private int dividerHeight = 1;
        private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public ItemDecoration(Context context) {
            dividerPaint.setColor(0xffafafaf);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item, the last one included, is given 1 pixel of space below it; onDraw fills
            // that space for all items except the last.
            outRect.bottom = dividerHeight;
        }

        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // Stops at childCount - 1 so no line is drawn under the last visible row; each line
            // spans the width inside the parent's padding.
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                int top = view.getBottom();
                int bottom = view.getBottom() + dividerHeight;
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }


}
