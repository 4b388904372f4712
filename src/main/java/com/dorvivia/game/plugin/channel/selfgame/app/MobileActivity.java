/*
 * Screen for linking a mobile number to the account. The user asks for a verification code, waits
 * out a countdown shown on the code input, then submits the number and code. Both requests go
 * through getPresenter, for which createPresenter supplies a MobilePresenter, and they report back
 * through a Boolean Consumer. On a successful bind the number is saved in UserConfig and the
 * screen closes. As the MobileConstract.View it also gives the presenter a reusable loading dialog
 * and toasts.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorvivia.game.app.AlertLoading;
import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.butterknife.OnClick;
import com.dorvivia.game.compat.ToastCompat;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.UserConfig;
import com.dorvivia.game.plugin.channel.selfgame.component.mobile.MobileConstract;
import com.dorvivia.game.plugin.channel.selfgame.component.mobile.MobilePresenter;
import com.dorvivia.game.plugin.channel.selfgame.widget.AndroidBug5497Workaround;
import com.dorvivia.game.plugin.channel.selfgame.widget.InputLayout;

public class MobileActivity extends PresenterActivity<MobileConstract.Presenter> implements MobileConstract.View {
    @BindView("R.id.userMobileNumber")
    InputLayout mMobile;
    /**
     * The same id is the click target of onGetMobileCodeClicked, so this input also acts as the
     * get-code control, and its textView carries the label and the countdown.
     */
    @BindView("R.id.userMobileNumberCode")
    InputLayout mMobileCode;

    /**
     * Created on the first showLoading and reused afterwards; it stays null until then.
     */
    private AlertLoading mDialog;

    @Override
    protected MobileConstract.Presenter createPresenter() {
        return new MobilePresenter();
    }

    @OnClick("R.id.userMobileNumberCode")
    void onGetMobileCodeClicked() {
        // The number is read when the control is clicked. A false result ends the callback with no
        // change to the view.
        getPresenter().getBindMobileCode(mMobile.editText().getText().toString(), new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) {
                if (!success) {
                    return;
                }
                ToastCompat.shortShow("验证码获取成功");
                // The label view is disabled here and enabled again only in onFinish.
                mMobileCode.textView().setEnabled(false);
                // The last two arguments are 60 000 and 1 000. onTick turns its millisecond count
                // into whole seconds by integer division, so 59 500 ms left shows "剩余59秒" (59
                // seconds left).
                timer(new TimerEvent() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mMobileCode.textView().setText("剩余" + (int) (millisUntilFinished / 1000L) + "秒");
                    }

                    @Override
                    public void onFinish() {
                        // Restores the label "获取验证码" (get code) and re-enables it once the
                        // countdown ends.
                        mMobileCode.textView().setText("获取验证码");
                        mMobileCode.textView().setEnabled(true);
                    }
                }, 1000 * 60L, 1000L);
            }
        });
    }

    @OnClick("R.id.closeBindMobile")
    void onCloseBindMobileClicked() {
        finish();
    }

    @OnClick("R.id.startBindMobile")
    void onBtnStartBindMobileClicked() {
        final String mobile = mMobile.editText().getText().toString();
        // The code is read through editText of the same input whose textView shows the countdown.
        getPresenter().bindMobile(mobile, mMobileCode.editText().getText().toString(), new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) {
                if (!success) {
                    return;
                }
                // Saves the number that was sent, not the field as it reads when the reply arrives.
                UserConfig.setMobile(mobile);
                ToastCompat.shortShow("手机绑定成功");
                // The screen closes only after the number has been stored.
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView("R.layout.act_mobile");

        AndroidBug5497Workaround.assistActivity(that);
    }

    @Override
    public void showLoading(String content) {
        try {
            if (mDialog == null) {
                mDialog = new AlertLoading()
                        .setAlpha(0.5f)
                        .setTitle(content)
                        .setCanceledOnTouchOutside(false)
                        .setBackPressable(false);
            }
            // The title is set again on each call because the builder chain above runs only when
            // the dialog is first created.
            mDialog.setTitle(content);
            // The dialog is shown under a fixed tag string. Any Throwable from building or showing
            // it is printed and swallowed, so the presenter's call returns normally.
            mDialog.show(that, "login_activity_loading_dialog");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            // Does nothing when showLoading has never run.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String s) {
        // TextUtils.isEmpty is true for both null and "", so either one shows "未知的错误" (unknown
        // error) instead of an empty toast.
        ToastCompat.longShow(TextUtils.isEmpty(s) ? "未知的错误" : s);
    }
}
