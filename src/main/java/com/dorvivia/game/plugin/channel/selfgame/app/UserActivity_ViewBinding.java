/*
 * Connects the user-center layout to a UserActivity: the constructor finds each view by its
 * resource name under the given root. It stores views in the activity's fields and attaches
 * listeners that forward clicks and tab check changes to the activity's handler methods. Every
 * view that gets a listener is also kept in a field of this binder, so unbind can later detach
 * each listener, clear the activity's view fields and drop the activity. Build one binder per
 * target; unbind works once, and a second call throws because target is already null.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.DebouncingOnClickListener;
import com.dorvivia.game.butterknife.internal.Utils;
import com.dorvivia.game.plugin.channel.selfgame.widget.GameCenterLayout;
import com.dorvivia.game.plugin.channel.selfgame.widget.InputLayout;
import com.dorvivia.game.rv.RecyclerView;
import com.dorvivia.game.v4.widget.SwipeRefreshLayout;

/**
 * Implements Unbinder so the owner can release the view references and listeners through one
 * unbind call when it no longer needs the views.
 */
public class UserActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value is how unbind
   * recognises that bindings were already cleared.
   */
  private UserActivity target;

  /**
   * The View fields below each hold one view that has a listener attached. They exist only so
   * unbind can set that listener back to null, whether or not the view was also stored in the
   * activity.
   */
  private View btnOpenZyPayView;

  private View userMobileCodeView;

  private View btnOpenRealNameView;

  private View btnOpenBindMobileView;

  private View tvSdkVersionView;

  private View btnOpenDebugView;

  private View closeWindowView;

  private View tabItemHomeView;

  private View tabItemClientView;

  private View tabItemGiftView;

  private View tabItemCardView;

  private View tabItemMessageView;

  private View btnResetPasswordView;

  private View btnWithdrawZyCoinGoView;

  private View btnCancelAccountView;

  private View startBindMobileView;

  private View btnBindRealNameView;

  private View btnSendTextView;

  private View btnOpenExitLoginView;

  private View btnOpenResetPasswordView;

  private View sendPictureView;

  private View btnOpenPayHistoryView;

  private View btnBackToHomeView;

  private View btnBackToHome1View;

  private View btnBackToHome2View;

  private View btnBackToHome3View;

  private View btnBackToHome4View;

  private View btnBackToHomeInCardView;

  private View btnBackToHomeInGiftView;

  private View btnBackToHomeInMsgView;

  /**
   * Binds everything in one pass in a fixed order, and every lookup is a required one. If any
   * lookup throws, the constructor stops there: fields assigned before that point stay set, later
   * ones stay unassigned, and unbind cannot be reached because no binder object is returned.
   */
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    // Each resource id is resolved from a name string through Utils.id with the root's context, so
    // a renamed layout id surfaces only when this line runs. findRequiredViewAsType also gets the
    // expected class, and the description string names the field for Utils' report.
    target.mContainer = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.ll_container_user_center"), "field 'mContainer'", GameCenterLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.user_center_tabview"), "field 'mRadioGroup'", RadioGroup.class);
    target.mPageContainer = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.userCenterPageContainer"), "field 'mPageContainer'", FrameLayout.class);
    // Shared temporary reused by every listener-carrying view below; its value is copied into a
    // dedicated field before being reused.
    View view;
    // The plain lookup returns a View, so the cast to the field's type on the next line is done
    // here. A view of a different class would fail with a ClassCastException at that cast.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenZyPay"), "field 'mBtnOpenZyPay' and method 'onBtnWithdrawZyCoinClicked'");
    target.mBtnOpenZyPay = (LinearLayout) view;
    btnOpenZyPayView = view;
    // The anonymous listener captures the constructor's final target parameter, not this.target.
    // Clearing this.target in unbind therefore does not silence it; only removing the listener
    // from the view drops that reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The pay button field is wired to the withdraw-coin handler; btnWithdrawZyCoinGo further
        // down calls a different method, onBtnWithdrawZyCoinGoClicked.
        target.onBtnWithdrawZyCoinClicked();
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tvUserName"), "field 'mTvUserName'", TextView.class);
    target.mPayHistoryRefreshLayout = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.payHistorySwipeRefreshLayout"), "field 'mPayHistoryRefreshLayout'", SwipeRefreshLayout.class);
    target.mPayHistoryRecyclerView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.payHistoryRecyclerView"), "field 'mPayHistoryRecyclerView'", RecyclerView.class);
    target.mCardRefreshLayout = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.cardSwipeRefreshLayout"), "field 'mCardRefreshLayout'", SwipeRefreshLayout.class);
    target.mCardRecyclerView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.cardRecyclerView"), "field 'mCardRecyclerView'", RecyclerView.class);
    target.mClientRecyclerView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.clientRecyclerView"), "field 'mClientRecyclerView'", RecyclerView.class);
    target.mClientRefreshLayout = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.clientRefreshLayout"), "field 'mClientRefreshLayout'", SwipeRefreshLayout.class);
    target.mGiftRefreshLayout = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.giftSwipeRefreshLayout"), "field 'mGiftRefreshLayout'", SwipeRefreshLayout.class);
    target.mGiftRecyclerView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.giftRecyclerView"), "field 'mGiftRecyclerView'", RecyclerView.class);
    target.mMessageRefreshLayout = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.msgSwipeRefreshLayout"), "field 'mMessageRefreshLayout'", SwipeRefreshLayout.class);
    target.mMessageRecyclerView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.msgRecyclerView"), "field 'mMessageRecyclerView'", RecyclerView.class);
    target.mPlayerInput = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.playerInput"), "field 'mPlayerInput'", EditText.class);
    target.mMobile = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.userMobileNumber"), "field 'mMobile'", InputLayout.class);
    // Unlike mMobile on the line above, the code field also receives clicks, so it goes through
    // the plain lookup, a cast to InputLayout and a listener.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.userMobileNumberCode"), "field 'mMobileCode' and method 'onGetMobileCodeClicked'");
    target.mMobileCode = (InputLayout) view;
    userMobileCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetMobileCodeClicked();
      }
    });
    target.mRealName = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.edtRealName"), "field 'mRealName'", InputLayout.class);
    target.mRealNameCard = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.edtRealNameCard"), "field 'mRealNameCard'", InputLayout.class);
    target.mEdtNewPassword1 = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.edtNewPassword1"), "field 'mEdtNewPassword1'", InputLayout.class);
    target.mEdtNewPassword = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.edtNewPassword"), "field 'mEdtNewPassword'", InputLayout.class);
    target.mEdtOldPassword = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.edtOldPassword"), "field 'mEdtOldPassword'", InputLayout.class);
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenRealName"), "field 'mBtnOpenRealName' and method 'onBtnOpenRealNameClicked'");
    // Stored as ViewGroup rather than a concrete layout class, so any container type in the layout
    // satisfies the cast. The same holds for mBtnOpenBindMobile.
    target.mBtnOpenRealName = (ViewGroup) view;
    btnOpenRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnOpenRealNameClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenBindMobile"), "field 'mBtnOpenBindMobile' and method 'onBtnOpenBindMobileClicked'");
    target.mBtnOpenBindMobile = (ViewGroup) view;
    btnOpenBindMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnOpenBindMobileClicked();
      }
    });
    // The version text view doubles as a clickable control that calls showPluginClicked.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.tvSdkVersion"), "field 'mTvSdkVersion' and method 'showPluginClicked'");
    target.mTvSdkVersion = (TextView) view;
    tvSdkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPluginClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenDebug"), "field 'mBtnOpenDebug' and method 'openDebugClicked'");
    // Stored as a plain View with no cast, so any view type under this id is accepted;
    // mCloseWindow below is handled the same way.
    target.mBtnOpenDebug = view;
    btnOpenDebugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDebugClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.v_close_user_center"), "field 'mCloseWindow' and method 'closeWindowClicked'");
    target.mCloseWindow = view;
    closeWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The only click handler here that receives the clicked view; all others are called
        // without arguments.
        target.closeWindowClicked(v);
      }
    });
    // These four lookups carry no listener, so they get no binder field and unbind only clears the
    // activity's fields for them.
    target.tvRechargeBalance = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tvRechargeBalance"), "field 'tvRechargeBalance'", TextView.class);
    target.tvUserZyCoin = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tvUserZyCoin"), "field 'tvUserZyCoin'", TextView.class);
    target.tvUserZyIp = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tvUserZyIp"), "field 'tvUserZyIp'", TextView.class);
    target.connectUsWebView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.connect_us_webView"), "field 'connectUsWebView'", WebView.class);
    // The tab item has no activity field, only a handler, which is why the description names just
    // the method. The view must be a CompoundButton for the cast on the next lines to work.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.user_center_tabitem_home"), "method 'onHomeItemChanged'");
    tabItemHomeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Utils.castParam turns the CompoundButton into the RadioButton the handler expects. The
        // listener and handler names and the parameter indexes are passed so Utils can identify
        // the mismatch if the cast is not possible. isChecked is forwarded unchanged, so the
        // handler runs both when its tab is checked and when it is unchecked.
        target.onHomeItemChanged(Utils.castParam(button, "onCheckedChanged", 0, "onHomeItemChanged", 0, RadioButton.class), isChecked);
      }
    });
    // The client, gift, card and message tabs below repeat the home-tab pattern, each with its own
    // handler and its own binder field for unbinding.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.user_center_tabitem_client"), "method 'onClientItemChanged'");
    tabItemClientView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onClientItemChanged(Utils.castParam(button, "onCheckedChanged", 0, "onClientItemChanged", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.user_center_tabitem_gift"), "method 'onGiftItemChanged'");
    tabItemGiftView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onGiftItemChanged(Utils.castParam(button, "onCheckedChanged", 0, "onGiftItemChanged", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.user_center_tabitem_card"), "method 'onCardItemChanged'");
    tabItemCardView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCardItemChanged(Utils.castParam(button, "onCheckedChanged", 0, "onCardItemChanged", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.user_center_tabitem_message"), "method 'onMsgItemChanged'");
    tabItemMessageView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onMsgItemChanged(Utils.castParam(button, "onCheckedChanged", 0, "onMsgItemChanged", 0, RadioButton.class), isChecked);
      }
    });
    // From here on the click targets are listener-only: the activity keeps no field for them, so
    // this binder's field is the only reference unbind can use to detach them.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnResetPassword"), "method 'onBtnResetPasswordClicked'");
    btnResetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnResetPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnWithdrawZyCoinGo"), "method 'onBtnWithdrawZyCoinGoClicked'");
    btnWithdrawZyCoinGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnWithdrawZyCoinGoClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnCancelaccount"), "method 'onBtnCancelaccountClicked'");
    btnCancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCancelaccountClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.startBindMobile"), "method 'onBtnStartBindMobileClicked'");
    startBindMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnStartBindMobileClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnBindRealName"), "method 'onBtnBindRealNameClicked'");
    btnBindRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBindRealNameClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnSendText"), "method 'onBtnSendTextClicked'");
    btnSendTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSendTextClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenExitLogin"), "method 'onBtnOpenExitLoginClicked'");
    btnOpenExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnOpenExitLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenResetPassword"), "method 'onBtnOpenResetPasswordClicked'");
    btnOpenResetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnOpenResetPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.sendPicture"), "method 'onBtnSendPictureClicked'");
    sendPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSendPictureClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenPayHistory"), "method 'onBtnOpenPayHistoryClicked'");
    btnOpenPayHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnOpenPayHistoryClicked();
      }
    });
    // Eight buttons, this one through btnBackToHomeInMsg, all call onBackToHomeClicked. Each still
    // needs its own field and listener, because unbind must reset every view separately.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnBackToHome"), "method 'onBackToHomeClicked'");
    btnBackToHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackToHomeClicked();
      }
    });
    // Second of the eight back-to-home buttons; only the resource name and binder field differ
    // from the previous block.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnBackToHome1"), "method 'onBackToHomeClicked'");
    btnBackToHome1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackToHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnBackToHome2"), "method 'onBackToHomeClicked'");
    btnBackToHome2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackToHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnBackToHome3"), "method 'onBackToHomeClicked'");
    btnBackToHome3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackToHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnBackToHome4"), "method 'onBackToHomeClicked'");
    btnBackToHome4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackToHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnBackToHomeInCard"), "method 'onBackToHomeClicked'");
    btnBackToHomeInCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackToHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnBackToHomeInGift"), "method 'onBackToHomeClicked'");
    btnBackToHomeInGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackToHomeClicked();
      }
    });
    // Last back-to-home button and last binding; adding a new bound view means adding a field, a
    // block here and the matching clearing lines in unbind.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnBackToHomeInMsg"), "method 'onBackToHomeClicked'");
    btnBackToHomeInMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackToHomeClicked();
      }
    });
  }

  /**
   * Tears the binding down in two stages: first the activity's view fields, then the listeners on
   * the views kept by this binder. Each binder field is nulled right after its listener is
   * removed.
   */
  @Override
  public void unbind() {
    // Copies the reference to a local so the method can keep using it after the field is cleared.
    UserActivity target = this.target;
    // Guards against a second unbind, or an unbind after a failed setup never assigned target;
    // either way the activity's fields would not be cleared again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeated call is still
    // rejected by the guard.
    this.target = null;

    // Only fields that the constructor assigned are cleared here; listener-only views such as the
    // tab items never had activity fields.
    target.mContainer = null;
    target.mRadioGroup = null;
    target.mPageContainer = null;
    target.mBtnOpenZyPay = null;
    target.mTvUserName = null;
    target.mPayHistoryRefreshLayout = null;
    target.mPayHistoryRecyclerView = null;
    target.mCardRefreshLayout = null;
    target.mCardRecyclerView = null;
    target.mClientRecyclerView = null;
    target.mClientRefreshLayout = null;
    target.mGiftRefreshLayout = null;
    target.mGiftRecyclerView = null;
    target.mMessageRefreshLayout = null;
    target.mMessageRecyclerView = null;
    target.mPlayerInput = null;
    target.mMobile = null;
    target.mMobileCode = null;
    target.mRealName = null;
    target.mRealNameCard = null;
    target.mEdtNewPassword1 = null;
    target.mEdtNewPassword = null;
    target.mEdtOldPassword = null;
    target.mBtnOpenRealName = null;
    target.mBtnOpenBindMobile = null;
    target.mTvSdkVersion = null;
    target.mBtnOpenDebug = null;
    target.mCloseWindow = null;
    target.tvRechargeBalance = null;
    target.tvUserZyCoin = null;
    target.tvUserZyIp = null;
    target.connectUsWebView = null;

    // Removing the click listener drops the anonymous listener that captured the activity.
    // Otherwise the view would keep referring to the activity for as long as the view lives.
    btnOpenZyPayView.setOnClickListener(null);
    btnOpenZyPayView = null;
    userMobileCodeView.setOnClickListener(null);
    userMobileCodeView = null;
    btnOpenRealNameView.setOnClickListener(null);
    btnOpenRealNameView = null;
    btnOpenBindMobileView.setOnClickListener(null);
    btnOpenBindMobileView = null;
    tvSdkVersionView.setOnClickListener(null);
    tvSdkVersionView = null;
    btnOpenDebugView.setOnClickListener(null);
    btnOpenDebugView = null;
    closeWindowView.setOnClickListener(null);
    closeWindowView = null;
    ((CompoundButton) tabItemHomeView).setOnCheckedChangeListener(null);
    // Tab items get the same cast as in the constructor, and their checked-change listener is
    // reset instead of a click listener.
    tabItemHomeView = null;
    ((CompoundButton) tabItemClientView).setOnCheckedChangeListener(null);
    tabItemClientView = null;
    ((CompoundButton) tabItemGiftView).setOnCheckedChangeListener(null);
    tabItemGiftView = null;
    ((CompoundButton) tabItemCardView).setOnCheckedChangeListener(null);
    tabItemCardView = null;
    ((CompoundButton) tabItemMessageView).setOnCheckedChangeListener(null);
    tabItemMessageView = null;
    // Listener-only buttons are released the same way; their binder fields are the only handle
    // this class has on them.
    btnResetPasswordView.setOnClickListener(null);
    btnResetPasswordView = null;
    btnWithdrawZyCoinGoView.setOnClickListener(null);
    btnWithdrawZyCoinGoView = null;
    btnCancelAccountView.setOnClickListener(null);
    btnCancelAccountView = null;
    startBindMobileView.setOnClickListener(null);
    startBindMobileView = null;
    btnBindRealNameView.setOnClickListener(null);
    btnBindRealNameView = null;
    btnSendTextView.setOnClickListener(null);
    btnSendTextView = null;
    btnOpenExitLoginView.setOnClickListener(null);
    btnOpenExitLoginView = null;
    btnOpenResetPasswordView.setOnClickListener(null);
    btnOpenResetPasswordView = null;
    sendPictureView.setOnClickListener(null);
    sendPictureView = null;
    btnOpenPayHistoryView.setOnClickListener(null);
    btnOpenPayHistoryView = null;
    // The eight back-to-home fields are cleared one by one, each matching a separate listener set
    // in the constructor.
    btnBackToHomeView.setOnClickListener(null);
    btnBackToHomeView = null;
    btnBackToHome1View.setOnClickListener(null);
    btnBackToHome1View = null;
    btnBackToHome2View.setOnClickListener(null);
    btnBackToHome2View = null;
    btnBackToHome3View.setOnClickListener(null);
    btnBackToHome3View = null;
    btnBackToHome4View.setOnClickListener(null);
    btnBackToHome4View = null;
    btnBackToHomeInCardView.setOnClickListener(null);
    btnBackToHomeInCardView = null;
    btnBackToHomeInGiftView.setOnClickListener(null);
    btnBackToHomeInGiftView = null;
    // Last listener removed; after this the binder holds no view or activity references, and any
    // further unbind call throws.
    btnBackToHomeInMsgView.setOnClickListener(null);
    btnBackToHomeInMsgView = null;
  }
}
