/*
 * Collects a real name and an identity card number and hands them to RealNamePresenter for
 * verification. As the contract's View, the activity shows the presenter's loading dialog and
 * toasts. The FORCE extra hides the close button, which also blocks the back button. On success
 * the card number is saved in UserConfig, a success toast is shown and the screen finishes; on
 * failure the screen stays open.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorvivia.game.app.AlertLoading;
import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.butterknife.OnClick;
import com.dorvivia.game.compat.ToastCompat;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.DelegateGame;
import com.dorvivia.game.plugin.channel.selfgame.UserConfig;
import com.dorvivia.game.plugin.channel.selfgame.component.realname.RealNameConstract;
import com.dorvivia.game.plugin.channel.selfgame.component.realname.RealNamePresenter;
import com.dorvivia.game.plugin.channel.selfgame.widget.InputLayout;

public class RealNameActivity extends PresenterActivity<RealNameConstract.Presenter> implements RealNameConstract.View {

  /**
   * Intent extra key; when it is true, the user cannot dismiss the screen without verifying.
   */
  public static final String FORCE = "forceIntent";
  @BindView("R.id.closeRealName")
  View mBtnCloseRealName;

  @BindView("R.id.edtRealName")
  InputLayout mRealName;
  @BindView("R.id.edtRealNameCard")
  InputLayout mRealNameCard;

  @OnClick("R.id.closeRealName")
  void onBtnCloseRealNameClicked() {
    DelegateGame.heartbeat = 3;
    finish();
  }

  @OnClick("R.id.btnBindRealName")
  void onBtnBindRealNameClicked() {
    // The name is trimmed but the card text is passed exactly as typed, and that same untrimmed
    // text is what gets stored on success.
    getPresenter().realName(mRealName.editText().getText().toString().trim(), mRealNameCard.editText().getText().toString(), new Consumer<Boolean>() {
      @Override
      public void accept(Boolean success) {
        // A false result leaves the form open so the user can correct it.
        if (!success) return;
        UserConfig.setIdentityCard(mRealNameCard.editText().getText().toString());
        ToastCompat.shortShow("实名认证成功");
        finish();
      }
    });
  }

  @Override
  protected RealNameConstract.Presenter createPresenter() {
    return new RealNamePresenter();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView("R.layout.act_real_name");
    mBtnCloseRealName.setVisibility(View.VISIBLE);
    // This visibility, set from FORCE, overrides the line above and is the state onBackPressed
    // checks.
    mBtnCloseRealName.setVisibility(getIntent().getBooleanExtra(FORCE, false) ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onBackPressed() {
    // While the close button is hidden, that is in forced mode, back presses are swallowed.
    if (mBtnCloseRealName.getVisibility() == View.VISIBLE) {
      super.onBackPressed();
    }
  }

  /**
   * Created lazily on the first showLoading and reused after that; later calls only change its
   * title.
   */
  private AlertLoading mDialog;

  @Override
  public void showLoading(String text) {
    try {
      if (mDialog == null) {
        mDialog = new AlertLoading().setTitle(text).setAlpha(0.5f).setBackPressable(false).setCanceledOnTouchOutside(false);
      }
      mDialog.setTitle(text);
      // Errors from showing or dismissing the dialog are printed and swallowed, so a failed dialog
      // does not crash the form.
      mDialog.show(that, "login_activity_loading_dialog");
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  @Override
  public void hideLoading() {
    try {
      if (mDialog != null) {
        mDialog.dismiss();
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  @Override
  public void showToast(String message) {
    // A null or empty message is replaced with a fixed fallback text, so a toast always appears.
    if (TextUtils.isEmpty(message)) message = "未知的错误";
    ToastCompat.longShow(message);
  }

}
