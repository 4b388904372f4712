/*
 * Runs the in-game user center: a sliding panel whose page container has one child per page
 * constant, and show(index) leaves only the child at that index visible. Buttons and tab radio
 * buttons all route through show(). Several pages load their content on the first visit only,
 * marking the page view with a tag so that later visits skip the load. Account actions and the
 * chat, payment-history and coin requests go through the presenter, which answers through Consumer
 * callbacks that update views and paging flags; card and gift lists call HttpClient directly. A
 * support page hosts a WebView whose file-chooser callbacks are completed in onActivityResult and
 * whose script bridge can close the screen. mAnimating keeps finish() from acting while the enter
 * or exit slide runs.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvivia.game.Constants;
import com.dorvivia.game.animation.AnimatorCreator;
import com.dorvivia.game.animation.LambdaAnimator;
import com.dorvivia.game.app.Alert;
import com.dorvivia.game.app.AlertApple;
import com.dorvivia.game.app.AlertLoading;
import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.app.Rctivity;
import com.dorvivia.game.bus.EventPublisher;
import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.butterknife.ButterKnife;
import com.dorvivia.game.butterknife.OnCheckedChanged;
import com.dorvivia.game.butterknife.OnClick;
import com.dorvivia.game.channel.json.CJInit;
import com.dorvivia.game.compat.KeyBoardCompat;
import com.dorvivia.game.compat.ResourceCompat;
import com.dorvivia.game.compat.ResourcesCompat;
import com.dorvivia.game.compat.ToastCompat;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.jackson.JacksonManager;
import com.squareup.picasso.Picasso;
import com.dorvivia.game.plugin.channel.selfgame.DelegateGame;
import com.dorvivia.game.plugin.channel.selfgame.R;
import com.dorvivia.game.plugin.channel.selfgame.UserConfig;
import com.dorvivia.game.plugin.channel.selfgame.component.user.UserConstract;
import com.dorvivia.game.plugin.channel.selfgame.component.user.UserPresenter;
import com.dorvivia.game.plugin.channel.selfgame.http.HttpClient;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonClient;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonCoinBalance;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonDiscount;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonGift;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonOrderList;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonUser;
import com.dorvivia.game.plugin.channel.selfgame.util.BitmapUtils;
import com.dorvivia.game.plugin.channel.selfgame.util.StringUtils;
import com.dorvivia.game.plugin.channel.selfgame.viewholder.CardInfoHolder;
import com.dorvivia.game.plugin.channel.selfgame.viewholder.ClientHeaderHolder;
import com.dorvivia.game.plugin.channel.selfgame.viewholder.ClientHolder;
import com.dorvivia.game.plugin.channel.selfgame.viewholder.EmptyHolder;
import com.dorvivia.game.plugin.channel.selfgame.viewholder.FooterItemHolder;
import com.dorvivia.game.plugin.channel.selfgame.viewholder.OrderInfoHolder;
import com.dorvivia.game.plugin.channel.selfgame.viewholder.PictureHolder;
import com.dorvivia.game.plugin.channel.selfgame.viewholder.TextHolder;
import com.dorvivia.game.plugin.channel.selfgame.widget.GameCenterLayout;
import com.dorvivia.game.plugin.channel.selfgame.widget.InputLayout;
import com.dorvivia.game.preference.Preferences;
import com.dorvivia.game.rv.LinearLayoutManager;
import com.dorvivia.game.rv.RecyclerView;
import com.dorvivia.game.rv.multitype.ItemViewBinder;
import com.dorvivia.game.rv.multitype.Items;
import com.dorvivia.game.rv.multitype.Linker;
import com.dorvivia.game.rv.multitype.MultiTypeAdapter;
import com.dorvivia.game.rxlite.scheduler.AndroidSchedulers;
import com.dorvivia.game.rxlite.scheduler.Schedulers;
import com.dorvivia.game.v4.widget.SwipeRefreshLayout;

import java.io.File;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * The presenter returned by createPresenter is reached through getPresenter(); this activity is
 * handed back to it as UserConstract.View, so showLoading, hideLoading and showToast are the
 * presenter's way to drive the UI.
 */
public class UserActivity extends PresenterActivity<UserConstract.Presenter> implements UserConstract.View {

    /**
     * Each annotated field is bound by its id name from whichever layout onCreate picks, so the
     * same fields serve both the portrait and the landscape layout.
     */
    @BindView("R.id.clientRecyclerView")
    RecyclerView mClientRecyclerView;
    @BindView("R.id.clientRefreshLayout")
    SwipeRefreshLayout mClientRefreshLayout;
    @BindView("R.id.v_close_user_center")
    View mCloseWindow;
    @BindView("R.id.ll_container_user_center")
    GameCenterLayout mContainer;
    /**
     * Its children are addressed by position in show(), so the page constants below must equal the
     * order of the children in the layout.
     */
    @BindView("R.id.userCenterPageContainer")
    FrameLayout mPageContainer;
    @BindView("R.id.edtOldPassword")
    InputLayout mEdtOldPassword;
    @BindView("R.id.edtNewPassword")
    InputLayout mEdtNewPassword;
    @BindView("R.id.edtNewPassword1")
    InputLayout mEdtNewPassword1;
    @BindView("R.id.tvUserName")
    TextView mTvUserName;
    @BindView("R.id.user_center_tabview")
    RadioGroup mRadioGroup;
    @BindView("R.id.userMobileNumber")
    InputLayout mMobile;
    @BindView("R.id.edtRealName")
    InputLayout mRealName;
    @BindView("R.id.edtRealNameCard")
    InputLayout mRealNameCard;
    @BindView("R.id.tvSdkVersion")
    TextView mTvSdkVersion;
    /**
     * Hidden until debug mode is switched on, either by an earlier session's preference in
     * onCreate or by the version-label taps in showPluginClicked.
     */
    @BindView("R.id.btnOpenDebug")
    View mBtnOpenDebug;
    @BindView("R.id.userMobileNumberCode")
    InputLayout mMobileCode;
    @BindView("R.id.btnOpenRealName")
    ViewGroup mBtnOpenRealName;
    @BindView("R.id.btnOpenBindMobile")
    ViewGroup mBtnOpenBindMobile;
    @BindView("R.id.connect_us_webView")
    WebView connectUsWebView;
    @BindView("R.id.playerInput")
    EditText mPlayerInput;
    @BindView("R.id.payHistoryRecyclerView")
    RecyclerView mPayHistoryRecyclerView;
    @BindView("R.id.payHistorySwipeRefreshLayout")
    SwipeRefreshLayout mPayHistoryRefreshLayout;
    @BindView("R.id.tvUserZyCoin")
    TextView tvUserZyCoin;
    @BindView("R.id.tvRechargeBalance")
    TextView tvRechargeBalance;
    @BindView("R.id.tvUserZyIp")
    TextView tvUserZyIp;
    @BindView("R.id.giftRecyclerView")
    RecyclerView mGiftRecyclerView;
    @BindView("R.id.giftSwipeRefreshLayout")
    SwipeRefreshLayout mGiftRefreshLayout;
    @BindView("R.id.btnOpenZyPay")
    LinearLayout mBtnOpenZyPay;
    @BindView("R.id.cardRecyclerView")
    RecyclerView mCardRecyclerView;
    @BindView("R.id.cardSwipeRefreshLayout")
    SwipeRefreshLayout mCardRefreshLayout;
    @BindView("R.id.msgRecyclerView")
    RecyclerView mMessageRecyclerView;
    @BindView("R.id.msgSwipeRefreshLayout")
    SwipeRefreshLayout mMessageRefreshLayout;

    /**
     * Created on the first showLoading call and reused afterwards; only its title changes between
     * calls.
     */
    private AlertLoading mDialog;
    
    private String rimUserId;
    /**
     * Used only by onShowFileChooser, the path for API 21 and later, and matched in
     * onActivityResult to complete uploadMessage.
     */
    public static final int REQUEST_SELECT_FILE = 100;//图片拾取回调（h5嵌套客服用）
    /**
     * Used by the openFileChooser overloads and matched in onActivityResult only below API 21,
     * where it completes mUploadMessage.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 2;
    /**
     * Counts taps on the version label toward enabling debug mode; it is never reset while the
     * activity lives.
     */
    private int mCount = 0;
    private KeyBoardCompat mKeyboard;
    /**
     * Single-Uri callback of the older chooser path; set when a chooser opens and nulled once a
     * result has been delivered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Multi-Uri callback of the API 21+ chooser path; a still-pending one is answered with null
     * before a new chooser replaces it.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * True while an enter or exit slide is running; finish() returns early while it is set, which
     * also stops a second exit slide from starting.
     */
    private boolean mAnimating = false;
    /**
     * The two message codes work out to 0x1002 for cancel and 0x1003 for ok; mHandler switches on
     * them.
     */
    private static final int MSG_BASE = 0x1001;
    private static final int MSG_CANCEL = MSG_BASE + 1;
    private static final int MSG_OK = MSG_BASE + 2;

    /**
     * Page index into mPageContainer's children. The values do not follow declaration order: reset
     * password is 1, bind mobile 2 and real name 3.
     */
    private final int USER_CENTER_PAGE = 0;
    private final int REAL_NAME_PAGE = 3;
    private final int BIND_MOBILE_PAGE = 2;
    private final int RESET_PAWD_PAGE = 1;
    private final int ZYRECHARGE_PAGE = 4;
    private final int RECHARGE_HISTORY_PAGE = 5;
    private final int CONNECT_US_PAGE = 6;
    private final int GIFT_PAGE = 7;
    private final int CARD_PAGE = 8;
    private final int MSG_PAGE=9;
    
    //交易详情相关Items
    private MultiTypeAdapter mRechargeHistoryAdapter = new MultiTypeAdapter();
    /**
     * Backing list of the payment-history adapter. It holds order rows, the placeholder item
     * before the first non-empty reply, and mRechargeFooter at the end while more pages exist.
     */
    private RechargeItems mRechargeItems = new RechargeItems();
    private boolean mIsLoadingRechargeHistory = false;
    /**
     * When true, scroll load-more on the history list does nothing. Each non-empty reply sets it,
     * and it is cleared again only when the reply names a next page.
     */
    private boolean mIsLoadRechargeHistoryAll = false;
    /**
     * Page number that loadmoreRechargeHistory sends next; it is sent as a decimal string.
     */
    private int mRechargeHistoryPage = 1;
    /**
     * One shared instance, so remove(mRechargeFooter) finds the exact object appended earlier.
     */
    private FooterItem mRechargeFooter = new FooterItem();
    
    //客户端相关Items
    private ClientItems mClientItems = new ClientItems();
    private MultiTypeAdapter mClientAdapter = new MultiTypeAdapter();
    private boolean mIsLoadingClient = false;
    private boolean mIsLoadClientAll = false;
    private int mClientPage = 1;
    /**
     * Shared header row kept at index 0 of mClientItems; ClientItems.addFirstAll inserts at index
     * 1 and counts on that.
     */
    private HeaderItem mClientHeader = new HeaderItem();

    //卡券信息
    private Items mCardItems = new Items();
    private MultiTypeAdapter mCardAdapter = new MultiTypeAdapter();
    private boolean mIsLoadingCard = false;
    private boolean mIsLoadCardAll = false;
    private int mCardPage = 1;
    private CardInfoItem cardInfoItem=new CardInfoItem();
    
//礼包信息
    private GiftItem mGiftItems = new GiftItem();
    private MultiTypeAdapter mGiftAdapter = new MultiTypeAdapter();
    private boolean mIsLoadingGift = false;
    private boolean mIsLoadGiftAll = false;
    private int mGiftPage = 1;
    
    //消息中心
    private Items mMessageItems = new Items();
    private MultiTypeAdapter mMessageAdapter = new MultiTypeAdapter();
    private boolean mIsLoadingMessage = false;
    private boolean mIsLoadMessageAll = false;
    private int mMessagePage = 1;
    private final String TAG="UserActivity";

    /**
     * The presenter reports through the Boolean whether a code was sent. Only on true is the code
     * button disabled and a 60-second countdown started with one-second ticks, which re-enables
     * the button when it ends.
     */
    @SuppressLint("SetTextI18n")
    @OnClick("R.id.userMobileNumberCode")
    void onGetMobileCodeClicked() {
        getPresenter().getBindMobileCode(mMobile.editText().getText().toString(), new Consumer<Boolean>() {
            @Override
            public void accept(Boolean timerStart) {
                if (!timerStart) {
                    return;
                }
                ToastCompat.shortShow("验证码获取成功");
                mMobileCode.textView().setEnabled(false);
                timer(new TimerEvent() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates: 59,500 ms left shows 59 seconds and 999 ms
                        // shows 0.
                        int leftTime = (int) (millisUntilFinished / 1000);
                        mMobileCode.textView().setText("剩余" + leftTime + "秒");
                    }

                    @Override
                    public void onFinish() {
                        mMobileCode.textView().setText("获取验证码");
                        mMobileCode.textView().setEnabled(true);
                    }
                }, 60 * 1000, 1000);
            }
        });
    }

    /**
     * Sends the old password, the new one and its repeat to the presenter. After a successful
     * change the user is logged out and the screen is closed with RESULT_OK.
     */
    @OnClick("R.id.btnResetPassword")
    void onBtnResetPasswordClicked() {
        getPresenter().resetPassword(mEdtOldPassword.editText().getText().toString()
            , mEdtNewPassword.editText().getText().toString()
            , mEdtNewPassword1.editText().getText().toString(), new Consumer<Boolean>() {
                @Override
                public void accept(Boolean success) {
                    if (!success) {
                        return;
                    }
                    ToastCompat.shortShow("密码修改成功，即将退出登录");
                    // Logout runs before finish(), and the three trailing arguments are passed as
                    // null.
                    DelegateGame.defaultSdk().logout(getActivity(), null, null, null);
                    setResult(Activity.RESULT_OK);
                    finish();
                    // finish() may only start the exit slide and return, so this event is
                    // published while the panel is still closing. The same order is used by both
                    // logout dialogs.
                    EventPublisher.instance().publish(13, new Object[0]);
                }
            });
    }
    /**
     * Opens the coin page; show() fetches the balance each time this page is shown.
     */
    @OnClick("R.id.btnOpenZyPay")
    void onBtnWithdrawZyCoinClicked(){
        show(ZYRECHARGE_PAGE);
    }
    
    @OnClick("R.id.btnWithdrawZyCoinGo")
    void onBtnWithdrawZyCoinGoClicked(){
        // The current token and user id are appended as query parameters. RechargeActivity
        // receives the result as the "userAgentUrl" extra.
        String rechargeUrl="https://www.game-portal.example/coin"+"?"+"token="+UserConfig.getToken()+"&uid="+UserConfig.getUserId();
        Intent intent = Dctivity.dynamicIntent(that, RechargeActivity.class);
        intent.putExtra("userAgentUrl", rechargeUrl);
        startActivity(intent);
    }
    @OnClick("R.id.btnCancelaccount")
    void onBtnCancelaccountClicked(){
        // Confirmation dialog whose positive button repeats the logout sequence of the exit-login
        // dialog. The negative button has an empty handler.
        new AlertApple()
        .setTitle("注销登录")
        .setAlpha(0.5f)
        .setContent("是否要注销当前账号?")
        .setPositiveButton("确定", new Alert.OnAlertClickListener() {
            @Override
            public void onClick(View view, Alert dialog) {
            	 DelegateGame.defaultSdk().logout(getActivity(), null, null, null);
                 setResult(Activity.RESULT_OK);
                 finish();
                 EventPublisher.instance().publish(13, new Object[0]);
            }
        })
        .setNegativeButton("取消", new Alert.OnAlertClickListener() {
            @Override
            public void onClick(View view, Alert dialog) {
               
            }
        })
        .show(getActivity(), "game_activity_user_center_logout_dialog_fragment");
    	
    }

    /**
     * Sends the phone number and the typed code. On success the number is stored in UserConfig, so
     * a later tap on the bind button only shows a toast.
     */
    @OnClick("R.id.startBindMobile")
    void onBtnStartBindMobileClicked() {
        getPresenter().bindMobile(mMobile.editText().getText().toString(),
                mMobileCode.editText().getText().toString(), new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        if (!success) {
                            return;
                        }
                        // The number is read from the field again when the callback runs, not
                        // captured at click time.
                        UserConfig.setMobile(mMobile.editText().getText().toString());
                        show(USER_CENTER_PAGE);
                        ToastCompat.shortShow("手机绑定成功");
                        mBtnOpenBindMobile.getChildAt(0).setTag(null);
                    }
                });
    }

    /**
     * The real name is trimmed before sending, the identity card number is not. A stored card
     * number makes onBtnOpenRealNameClicked refuse to reopen the page.
     */
    @OnClick("R.id.btnBindRealName")
    void onBtnBindRealNameClicked() {
        getPresenter().realName(mRealName.editText().getText().toString().trim(),
                mRealNameCard.editText().getText().toString(), new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        if (!success) {
                            return;
                        }
                        UserConfig.setIdentityCard(mRealNameCard.editText().getText().toString());
                        show(USER_CENTER_PAGE);
                        ToastCompat.shortShow("实名认证成功");
                        mBtnOpenRealName.getChildAt(0).setTag(null);
                    }
                });
    }
    /**
     * Sends the trimmed input with the token. On success the untrimmed field text is appended as a
     * from-1, type-1 message, which the linker maps to the right-aligned text row. The list then
     * scrolls to it and the field is cleared.
     */
    @OnClick("R.id.btnSendText")
    void onBtnSendTextClicked(){
        getPresenter().sendMessage(
        		mPlayerInput.getText().toString().trim(),
        		UserConfig.getToken(),
        		new Consumer<Boolean>() {
					@Override
					public void accept(Boolean success) {
						if(success){
				            // The appended message goes to the end of mClientItems, after any
				            // loaded history, and not through addFirstAll.
				            mClientItems.add(new JsonClient.Message()
				                    .setFrom(1)
				                    .setType(1)
				                    .setContent(mPlayerInput.getText().toString()));
				            mClientAdapter.notifyDataSetChanged();
				            mClientRecyclerView.scrollToPosition(mClientItems.size()-1);
				            mPlayerInput.setText("");
						}
					}
				});
        
    }

    /**
     * The close view stops taking taps at once, so repeated taps during the exit slide cannot
     * queue more finish() calls.
     */
    @OnClick("R.id.v_close_user_center")
    void closeWindowClicked(View v) {
        v.setClickable(false);
        finish();
    }

    /**
     * Confirmation dialog for logging out. It shares the dialog tag of the cancel-account dialog.
     */
    @OnClick("R.id.btnOpenExitLogin")
    void onBtnOpenExitLoginClicked() {
        new AlertApple()
            .setTitle("退出登录")
            .setAlpha(0.5f)
            .setContent("是否要退出当前账号?")
            .setPositiveButton("确定", new Alert.OnAlertClickListener() {
                @Override
                public void onClick(View view, Alert dialog) {
                    DelegateGame.defaultSdk().logout(getActivity(), null, null, null);
                    setResult(Activity.RESULT_OK);
                    finish();
                    EventPublisher.instance().publish(13, new Object[0]);
                }
            })
            .setNegativeButton("取消", new Alert.OnAlertClickListener() {
                @Override
                public void onClick(View view, Alert dialog) {
                   
                }
            })
            .show(getActivity(), "game_activity_user_center_logout_dialog_fragment");
    }

    @OnClick("R.id.btnOpenResetPassword")
    void onBtnOpenResetPasswordClicked() {
        show(RESET_PAWD_PAGE);
    }

    /**
     * Easter-egg counter. Once debugMode is stored it returns at once. Otherwise taps 10 to 14
     * show how many are left (tap 10 shows 5, tap 14 shows 1), and tap 15 stores debugMode and
     * reveals the debug button.
     */
    @OnClick("R.id.tvSdkVersion")
    void showPluginClicked() {
        if (Preferences.system().getBoolean(false, "debugMode")) {
            return;
        }
        mCount++;
        if (mCount >= 15) {
            ToastCompat.shortShow("调试模式已经打开");
            Preferences.system().setBoolean(true, "debugMode");
            mBtnOpenDebug.setVisibility(View.VISIBLE);
        } else if (mCount >= 10) {
            ToastCompat.shortShow("只需要再执行" + (15 - mCount) + "步操作即可进入调试模式");
        }
    }

    /**
     * Any Throwable from building or starting the debug activity is only printed, so the tap then
     * does nothing.
     */
    @OnClick("R.id.btnOpenDebug")
    void openDebugClicked() {
        try {
            startActivity(Dctivity.dynamicIntent(that, DebugActivity.class));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The bind-mobile page opens only while no phone number is stored in UserConfig.
     */
    @OnClick("R.id.btnOpenBindMobile")
    void onBtnOpenBindMobileClicked() {
        if (TextUtils.isEmpty(UserConfig.getMobile())) {
            show(BIND_MOBILE_PAGE);
        } else {
            ToastCompat.shortShow("您已绑定过手机号");
        }
    }

    /**
     * The real-name page opens only while no identity card number is stored in UserConfig.
     */
    @OnClick("R.id.btnOpenRealName")
    void onBtnOpenRealNameClicked() {
        if (TextUtils.isEmpty(UserConfig.getIdentityCard())) {
            show(REAL_NAME_PAGE);
        } else {
            ToastCompat.shortShow("您已完成实名认证");
        }
    }

    /**
     * Picks an image from the external media store under request code 0x7001. The result comes
     * back through the Rctivity builder, which resolves the Uri to a file path and hands it to
     * sendPicture for preview and upload.
     */
    @OnClick("R.id.sendPicture")
    void onBtnSendPictureClicked() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        Rctivity.Builder.waitForResult(new Consumer<Rctivity.ActivityResult>() {
            @Override
            public void accept(Rctivity.ActivityResult activityResult) {
                // Cancelling the picker, a non-OK result or a missing Intent all end here
                // silently. An unresolvable path shows a toast instead.
                if (activityResult == null || !activityResult.isOk() || activityResult.getData() == null) {
                    return;
                }
                final String path = BitmapUtils.getUriPath(getActivity(), activityResult.getData().getData());
                if (TextUtils.isEmpty(path)) {
                    ToastCompat.shortShow("图片上传失败");
                    return;
                }
                sendPicture(path);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                
            }
        }).startActivityForResult(that, intent, 0x7001);
    }

    @OnClick("R.id.btnOpenPayHistory")
    void onBtnOpenPayHistoryClicked() {
        show(RECHARGE_HISTORY_PAGE);
    }

    /**
     * Every back button on the sub-pages returns to page 0. No page keeps its own back stack.
     */
    @OnClick({"R.id.btnBackToHome"
    	, "R.id.btnBackToHome1"
    	, "R.id.btnBackToHome2"
    	, "R.id.btnBackToHome3"
    	, "R.id.btnBackToHome4"
        , "R.id.btnBackToHomeInCard"
        , "R.id.btnBackToHomeInGift"
        , "R.id.btnBackToHomeInMsg"})
    void onBackToHomeClicked() {
        show(USER_CENTER_PAGE);
    }

    @OnCheckedChanged("R.id.user_center_tabitem_home")
    void onHomeItemChanged(RadioButton compoundButton, boolean checked) {
        if (checked) {
            show(USER_CENTER_PAGE);
        }
    }

    /**
     * Selecting the support tab stores firstStartGame as false and invalidates the radio button so
     * it redraws. The page is then shown, and its first visit runs loadConnectUs.
     */
    @OnCheckedChanged("R.id.user_center_tabitem_client")
    void onClientItemChanged(RadioButton compoundButton, boolean checked) {
        if (checked) {
            try {
                Preferences.system().setBoolean(false, "firstStartGame");
                compoundButton.invalidate();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            show(CONNECT_US_PAGE);
        }
    }
    
    @OnCheckedChanged("R.id.user_center_tabitem_gift")
    void onGiftItemChanged(RadioButton compoundButton, boolean checked) {
        if (checked) {
            show(GIFT_PAGE);
        }
    }
    @OnCheckedChanged("R.id.user_center_tabitem_card")
    void onCardItemChanged(RadioButton compoundButton,boolean checked){
    	 if (checked) {
             show(CARD_PAGE);
         }
    }
    
    @OnCheckedChanged("R.id.user_center_tabitem_message")
    void onMsgItemChanged(RadioButton compoundButton,boolean checked){
   	 if (checked) {
            show(MSG_PAGE);
        }
   }

    /**
     * Called to create the presenter that getPresenter() returns everywhere in this class.
     */
    @Override
    protected UserConstract.Presenter createPresenter() {
        return new UserPresenter();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The window never resizes for the keyboard. In portrait the keyboard listener below
            // adjusts the content height instead.
            that.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

            try {
                // The orientation follows ResourcesCompat.isPortrait of Constants.getActivity().
                // The same test picks the layout and decides whether a keyboard listener is bound.
                // Failures are printed and the screen keeps its current orientation.
                that.setRequestedOrientation(ResourcesCompat.isPortrait(Constants.getActivity()) ?
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The portrait and landscape layouts are separate resources, so both must hold every id
        // bound above.
        setContentView(ResourcesCompat.isPortrait(Constants.getActivity()) ? "R.layout.act_user_center" : "R.layout.act_user_center_land");
        if (ResourcesCompat.isPortrait(Constants.getActivity())) {
            // Bound only in portrait; onDestroy unbinds it when it is non-null.
            mKeyboard = KeyBoardCompat.bind(that, new KeyBoardCompat.KeyboardListener() {
                @Override
                public void onHeightChanged(int keyboardHeight) {
                    FrameLayout content = (FrameLayout) that.findViewById(android.R.id.content);
                    // If the content is shorter than the keyboard height and not already
                    // MATCH_PARENT, it goes back to full height. In every other case its height is
                    // set to the reported keyboard height, and a layout is requested either way.
                    if (content.getLayoutParams().height < keyboardHeight && content.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
                        content.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        content.requestLayout();
                    } else {
                        content.getLayoutParams().height = keyboardHeight;
                        content.requestLayout();
                    }
                }
            });
        }

        // Restores the debug button when debug mode was switched on earlier.
        if (Preferences.system().getBoolean(false, "debugMode")) {
            mBtnOpenDebug.setVisibility(View.VISIBLE);
        }

        try {
            // For hard-game channels the tab bar is hidden, so only buttons lead to the other
            // pages. Any failure of the check is swallowed and the tabs stay.
            if (Constants.Channel.isHardGame()) {
                mRadioGroup.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
        }

        // The close button stays disabled and mAnimating stays true until the enter animation
        // ends. finish() is ignored for that whole time.
        mCloseWindow.setClickable(false);
        mAnimating = true;
        // INVISIBLE keeps the container laid out. Posting runs the slide after the pending layout
        // pass, and the start listener makes the container visible once the slide begins.
        mContainer.setVisibility(View.INVISIBLE);
        mContainer.post(new Runnable() {
            @Override
            public void run() {
                // Portrait slides in from the bottom and landscape from the left, over 200 ms. The
                // end listener re-enables closing.
                LambdaAnimator.with(ResourcesCompat.isPortrait(getActivity()) ?
                        AnimatorCreator.createBottomInAnim(mContainer) : AnimatorCreator.createLeftInAnim(mContainer))
                        .setDuration(200)
                        .addStartListener(new LambdaAnimator.Listener() {
                            @Override
                            public void listen(Animator value) {
                                mContainer.setVisibility(View.VISIBLE);
                            }
                        })
                        .addEndListener(new LambdaAnimator.Listener() {
                            @Override
                            public void listen(Animator value) {
                                mContainer.setVisibility(View.VISIBLE);
                                mAnimating = false;
                                mCloseWindow.setClickable(true);
                            }
                        }).start();
            }
        });
        mTvSdkVersion.setText("3.1.1");
       
         resetUserInfo();
        // The coin button is shown only when the cached init data has data.coinSwitch set; a
        // missing value counts as false.
        CJInit init = JacksonManager.manager().get(CJInit.class);
        if (init.get(false, "data", "coinSwitch")) {
        	mBtnOpenZyPay.setVisibility(View.VISIBLE);
        } else {
        	mBtnOpenZyPay.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroy() {
        // The keyboard listener is released here; its field stays null in landscape, hence the
        // check.
        super.onDestroy();
        try {
            if (mKeyboard != null) {
                mKeyboard.unbind();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // Ignored while a slide runs. This covers the whole enter slide and a second close during
        // the exit slide.
        if (mAnimating) {
            return;
        }
        // The keyboard is hidden before the slide so it does not stay over the panel as it leaves.
        KeyBoardCompat.hideInput(getActivity());
        mAnimating = true;
        // With no container bound there is nothing to slide, so the activity is finished directly.
        if (mContainer != null) {
            LambdaAnimator.with(ResourcesCompat.isPortrait(getActivity())
                    ? AnimatorCreator.createBottomOutAnim(mContainer)
                    : AnimatorCreator.createLeftOutAnim(mContainer))
                    .setDuration(200)
                    .addEndListener(new LambdaAnimator.Listener() {
                        @Override
                        public void listen(Animator value) {
                            // mAnimating is cleared in the end listener, before that.finish() is
                            // called.
                            mAnimating = false;
                            that.finish();
                        }
                    }).start();
        } else {
            that.finish();
        }
    }

    @Override
    public void showLoading(String tip) {
        try {
            if(mDialog==null){
                mDialog = new AlertLoading()
                        .setTitle(tip)
                        .setAlpha(0.5f)
                        .setBackPressable(false)
                        .setCanceledOnTouchOutside(false);
            }
            mDialog.setTitle(tip);
            mDialog.show(that, "user_activity_loading_dialog");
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
    public void showToast(String tip) {
        // An empty or null tip falls back to a generic message, so the presenter and error
        // handlers can pass a missing exception text.
        ToastCompat.longShow(TextUtils.isEmpty(tip) ? "未知的错误" : tip);
    }

    /**
     * Selects the home tab and shows the stored user name. The IP row shows the city at
     * data.user.ipCity from the cached user data, and is hidden when that value is missing or
     * empty.
     */
    public void resetUserInfo() {
        mRadioGroup.check(R.id.user_center_tabitem_home);
        mTvUserName.setText(UserConfig.getUserName());
         JsonUser user = JacksonManager.manager().get(JsonUser.class);
         String userIp=user.get("", "data", "user", "ipCity");
         Log.e(TAG, "userIp:"+userIp);
         if(!TextUtils.isEmpty(userIp)){
        	 tvUserZyIp.setText("IP："+userIp);
         }else{
        	 tvUserZyIp.setVisibility(View.GONE); 
         };
    }
    /**
     * Reloads the coin balance on every resume, but only while a user name is stored. The value
     * goes to tvUserZyCoin on the home page.
     */
    @Override
    public void onResume() {
    	super.onResume();
    	if(!TextUtils.isEmpty(UserConfig.getUserName())){
    		 getPresenter().getZyCoin(UserConfig.getToken(), new Consumer<JsonCoinBalance>() {
    	    	 @Override
    	    	 public void accept(JsonCoinBalance balance) {
    	    	
    	    		 Log.e("UserActivity", "balance:"+balance.getBalance());
    	    		 if(balance!=null){
    	                 tvUserZyCoin.setText(String.valueOf(balance.getBalance()));
    	    		 }else{
    	    			 tvUserZyCoin.setText("0");
    	    		 }
    	    	    	 
    	    	    }
    	    	});
    	}
   
    }

    /**
     * Hides the keyboard, then sets the child at index to VISIBLE and every other child to GONE.
     * For example, show(7) reveals the gift page. While that page's tag is still null it sets the
     * tag and calls loadGiftInfo; later show(7) calls find the tag and only switch views.
     */
    private void show(int index) {
        KeyBoardCompat.hideInput(getActivity());
        try {
            for (int i = 0; i < mPageContainer.getChildCount(); i++) {
                mPageContainer.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        //交易详情
        if (index == RECHARGE_HISTORY_PAGE && mPageContainer.getChildAt(RECHARGE_HISTORY_PAGE).getTag() == null) {
            mPageContainer.getChildAt(RECHARGE_HISTORY_PAGE).setTag("rechargeHistoryFirstShow");
            loadRechargeHistory();
        }else if (index == CONNECT_US_PAGE && mPageContainer.getChildAt(CONNECT_US_PAGE).getTag() == null) {
            mPageContainer.getChildAt(CONNECT_US_PAGE).setTag("connectUsFirstShow");
            loadConnectUs();
        }else if (index == CARD_PAGE && mPageContainer.getChildAt(CARD_PAGE).getTag() == null) {
            mPageContainer.getChildAt(CARD_PAGE).setTag("cardFirstShow");
            loadCardInfo();
        }else if (index == GIFT_PAGE && mPageContainer.getChildAt(GIFT_PAGE).getTag() == null) {
            mPageContainer.getChildAt(GIFT_PAGE).setTag("giftFirstShow");
            loadGiftInfo();
        }else if (index == MSG_PAGE && mPageContainer.getChildAt(MSG_PAGE).getTag() == null) {
            mPageContainer.getChildAt(MSG_PAGE).setTag("messageFirstShow");
            loadMessageList();
        }else if (index == ZYRECHARGE_PAGE && mPageContainer.getChildAt(ZYRECHARGE_PAGE).getTag() == null) {
        	getZyCoin();
        }
    }
    /**
     * Requests the balance for the coin page and writes it to tvRechargeBalance. onResume writes
     * the same kind of result to tvUserZyCoin on the home page instead.
     */
    private void getZyCoin(){
    	 getPresenter().getZyCoin(UserConfig.getToken(), new Consumer<JsonCoinBalance>() {
	    	 @Override
	    	 public void accept(JsonCoinBalance balance) {
	    	
	    		 Log.e("UserActivity", "balance:"+balance.getBalance());
	    		 if(balance!=null){
	                 tvRechargeBalance.setText(String.valueOf(balance.getBalance()));
	    		 }else{
	    			 tvRechargeBalance.setText("0");
	    		 }
	    	    	 
	    	    }
	    	});
    }
    
    /**
     * Card page loader, run on the first visit only. It lists the discounts whose status is 1 or
     * 4, in the order the server returns them, and shows the refresh spinner until the reply.
     */
    private void loadCardInfo(){
    	
    	
    	 //设置卡券列表
    	
    	 mCardRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
    	 // Pull-to-refresh on the card list calls refreshCardList, which replaces the rows.
    	 mCardRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            	refreshCardList();
            }
        });
    	// The request is subscribed on the io scheduler and observed on the main thread, so both
    	// callbacks may touch the views.
    	HttpClient.manager()
    	.getdiscount(UserConfig.getToken())
    	.subscribeOn(Schedulers.io())
    	.observeOn(AndroidSchedulers.mainThread())
    	.subscribe(new Consumer<JsonDiscount>() {
				@Override
				public void accept(JsonDiscount discount) {
					// The spinner is switched off before any rows are added, by both the success
					// and the error callback.
					mCardRefreshLayout.setRefreshing(false);
					 	for(JsonDiscount.Message message:discount.getdata()){
		                	
			                	if(message.getStatus()==1||message.getStatus()==4){
			                		 mCardRecyclerView.setLayoutManager(
			                                 new LinearLayoutManager(getActivity()));
			                		 mCardAdapter.register(JsonDiscount.Message.class, new DiscountBinder());
			                		 mCardRecyclerView.setAdapter(mCardAdapter);
			                		 mCardAdapter.setItems(mCardItems);
			                		 mCardItems.add(message);
			                	}
			                }
					
				}
			}, new Consumer<Throwable>() {
    				 @Override
                     public void accept(Throwable throwable) {
                         mCardRefreshLayout.setRefreshing(false);
                     }
    		});
    		
    	 // The spinner is switched on for the first load; only the request's callbacks switch it
    	 // off again.
    	 mCardRefreshLayout.setRefreshing(true);
    	 // Load-more runs when scrolling stops with the last adapter position visible and at least
    	 // one child on screen. With 6 rows, lastItem is 5, so the check passes once row 5 is the
    	 // last visible one.
    	 mCardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
             @Override
             public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                 super.onScrollStateChanged(recyclerView, newState);
                 LinearLayoutManager layoutManager =
                         (LinearLayoutManager) recyclerView.getLayoutManager();
                 int lastItem = recyclerView.getAdapter().getItemCount() - 1;
                 int i = layoutManager.findLastVisibleItemPosition();
                 int j = recyclerView.getChildCount();
                 if (newState == RecyclerView.SCROLL_STATE_IDLE && i == lastItem && j > 0) {
                	 
                     // Load-more is gated on mCardItems, the list the adapter shows, and needs
                     // at least 5 rows there.
                     if (mIsLoadCardAll || mCardItems.size() < 5) {
                         return;
                     }
                     loadmoreCardList();
                 }
             }
             @Override
             public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                 super.onScrolled(recyclerView, dx, dy);
             }
         });
    }

    
    /**
     * mIsLoadCardAll is set before the request, which stops scroll load-more. Only a failed
     * request clears it again. A reply replaces the rows shown; load-more appends to them.
     */
    private void refreshCardList(){
    	mIsLoadCardAll = true;
    	mCardRefreshLayout.setRefreshing(false);
    	HttpClient.manager()
    	.getdiscount(UserConfig.getToken())
    	.subscribeOn(Schedulers.io())
    	.observeOn(AndroidSchedulers.mainThread())
    	.subscribe(new Consumer<JsonDiscount>() {
    			@Override
				public void accept(JsonDiscount discount) {
				 	// The whole list is rebuilt from this reply, keeping only status 1 or 4,
				 	// before the adapter is told.
				 	mCardItems.clear();
				 	for(JsonDiscount.Message message:discount.getdata()){
	                	if(message.getStatus()==1||message.getStatus()==4){
	                		mCardItems.add(message);			
	                	}
	                }
	                mCardAdapter.notifyDataSetChanged();
			}
			}, new Consumer<Throwable>() {
				 @Override
                 public void accept(Throwable throwable) {
                     mIsLoadCardAll = false;
                     mCardRefreshLayout.setRefreshing(false);
                 }
			});
    }
    
    /**
     * Requests the same discount list again with only the token, with no page argument. It appends
     * rows of status 1 to the current ones and ignores errors.
     */
    private void loadmoreCardList(){
    	 HttpClient.manager()
    	 	.getdiscount(UserConfig.getToken())
    	 	.subscribeOn(Schedulers.io())
         	.observeOn(AndroidSchedulers.mainThread())
         	.subscribe(new Consumer<JsonDiscount>() {
         			@Override
     				public void accept(JsonDiscount discount) {
     				 	for(JsonDiscount.Message message:discount.getdata()){
     	                	if(message.getStatus()==1){
     	                		mCardItems.add(message);			
     	                	}
     	                }
     				mCardAdapter.notifyDataSetChanged();
     			}
         			}, new Consumer<Throwable>() {
         				 @Override
                        public void accept(Throwable throwable) {
                             
                        }
     			});
    }
    
    /**
     * Sets up the gift list on its first visit: pull-to-refresh, one request for the gift list,
     * and a scroll listener. Only rows of status 1 or 2 are shown, and errors show the exception
     * message as a toast.
     */
    private void loadGiftInfo(){
    	 //设置刷新样式
    	 mGiftRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
    	 mGiftRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            	refreshGiftList();
            }
        });
    	HttpClient.manager()
    	.getGifiList(UserConfig.getToken())
    	.subscribeOn(Schedulers.io())
    	.observeOn(AndroidSchedulers.mainThread())
    	.subscribe(new Consumer<JsonGift>() {
				@Override
				public void accept(JsonGift gift) {
					mGiftRefreshLayout.setRefreshing(false);
					// A reply without a data list adds nothing and leaves the list empty.
					if (gift.getdata() != null) {
			                for(JsonGift.Message message : gift.getdata()){
			                    //status 2已领取   1未领取
			                    if( message.getStatus()==1 ||message.getStatus()==2){
			                        //刷新礼包列表
			                    	mGiftRecyclerView.setLayoutManager(
			                                new LinearLayoutManager(getActivity()));
			                   
			                    	// The spacing decoration is added only while mGiftItems is
			                    	// still empty, that is for the first matching row, so items
			                    	// are not spaced twice.
			                    	if (mGiftItems.isEmpty()) mGiftRecyclerView.addItemDecoration(new SpacesItemDecoration(8));
			                    	mGiftAdapter.register(JsonGift.Message.class, new GiftViewBinder());
			                    	mGiftRecyclerView.setAdapter(mGiftAdapter);
			                    	mGiftAdapter.setItems(mGiftItems);
			                        mGiftItems.add(message);
			                    }
			                }
					}
				}
			}, new Consumer<Throwable>() {

				@Override
				public void accept(Throwable e) {
					mGiftRefreshLayout.setRefreshing(false);
					// A null exception message still shows a toast, since showToast falls back to
					// a generic text.
					showToast(e.getMessage());
				}
    		
    		});
    	
    	
    	mGiftRefreshLayout.setRefreshing(true);
    	mGiftRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItem = recyclerView.getAdapter().getItemCount() - 1;
                int i = layoutManager.findLastVisibleItemPosition();
                int j = recyclerView.getChildCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && i == lastItem && j > 0) {
                    // Fewer than 5 rows never trigger load-more, so a first reply of 4 gifts ends
                    // paging there.
                    if (mIsLoadGiftAll || mGiftItems.size() < 5) {
                        return;
                    }
                    loadmoreGiftList();
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
    private void refreshGiftList(){
    	 mIsLoadGiftAll = true;
    	 mGiftRefreshLayout.setRefreshing(false);
    }
    
    
    private void loadmoreGiftList(){
    	if (mIsLoadingGift) {
            return;
        }
        mIsLoadingGift = true;
    }
    private void loadMessageList(){
    	// Sets up the message list with only a placeholder row. Pull-to-refresh and scroll are
    	// wired up as for the other lists.
    	mMessageRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
    	mMessageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    	mMessageRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            	refreshMessageList();
            	
            }
        });
    	mMessageAdapter.register(EmptyItem.class, new EmptyViewBinder());
    	// The tip given here replaces the placeholder layout's own text in EmptyViewBinder.
    	mMessageItems.add(new EmptyItem("暂无消息"));
    	mMessageAdapter.setItems(mMessageItems);
    	mMessageRecyclerView.setAdapter(mMessageAdapter);
    	mMessageRefreshLayout.setRefreshing(true);
    	mMessageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItem = recyclerView.getAdapter().getItemCount() - 1;
                int i = layoutManager.findLastVisibleItemPosition();
                int j = recyclerView.getChildCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && i == lastItem && j > 0) {
                    // With only the placeholder row, the size is 1, so scroll load-more returns
                    // here.
                    if (mIsLoadMessageAll || mMessageItems.size() < 5) {
                        return;
                    }
                    loadmoreMessageList();
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
    private void loadmoreMessageList(){
    	
    }
    private void refreshMessageList(){
    	mIsLoadMessageAll = true;
   	 	mMessageRefreshLayout.setRefreshing(false);
    }
    
    
    /**
     * Sets up the payment-history list on its first visit, with a placeholder row, footer and
     * order row types. It then runs the first refresh with the spinner on.
     */
    private void loadRechargeHistory() {
        mPayHistoryRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        mPayHistoryRecyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity()));
        mPayHistoryRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRechargeHistory();
            }
        });
        mRechargeHistoryAdapter.register(EmptyItem.class, new EmptyViewBinder());
        mRechargeHistoryAdapter.register(FooterItem.class, new FooterItemViewBinder());
        mRechargeHistoryAdapter.register(JsonOrderList.OrderInfo.class, new OrderInfoBinder());
        // The placeholder stays until a reply with at least one order replaces the list; an empty
        // reply keeps it.
        mRechargeItems.add(new EmptyItem());
        mRechargeHistoryAdapter.setItems(mRechargeItems);
        mPayHistoryRecyclerView.setAdapter(mRechargeHistoryAdapter);

        mPayHistoryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItem = recyclerView.getAdapter().getItemCount() - 1;
                int i = layoutManager.findLastVisibleItemPosition();
                int j = recyclerView.getChildCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && i == lastItem && j > 0) {
                    // Load-more needs the all-loaded flag cleared and at least 5 items, footer
                    // included.
                    if (mIsLoadRechargeHistoryAll || mRechargeItems.size() < 5) {
                        return;
                    }
                    loadmoreRechargeHistory();
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mPayHistoryRefreshLayout.setRefreshing(true);
        refreshRechargeHistory();
    }

    /**
     * Fetches page 1 and, if it has rows, replaces the whole list. It is skipped while a load-more
     * request is running, and the spinner is switched off so it does not hang.
     */
    private void refreshRechargeHistory() {
        if (mIsLoadingRechargeHistory) {
            mPayHistoryRefreshLayout.setRefreshing(false);
            return;
        }
        // The callback carries only success; the parsed order list is read from JacksonManager's
        // cache afterwards.
        getPresenter().loadPayHistory(UserConfig.getToken(), "1", new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) {
                mPayHistoryRefreshLayout.setRefreshing(false);
                if (!success) {
                    return;
                }
                JsonOrderList list = JacksonManager.manager().get(JsonOrderList.class);
                // A missing or empty reply leaves the shown rows untouched and keeps the current
                // paging state.
                if (list == null || list.getOrderInfos() == null
                        || list.getOrderInfos().size() <= 0) {
                    return;
                }
                mRechargeItems.clear();
                mRechargeItems.addAll(list.getOrderInfos());
                mRechargeHistoryAdapter.notifyDataSetChanged();
                // Paging stays closed unless the reply names a next page. If it does, the page
                // number goes to 1 and then to 2, so the next load-more asks for page 2, and the
                // footer row marks that more exists.
                mIsLoadRechargeHistoryAll = true;
                if (TextUtils.isEmpty(list.getNextPageUrl())) {
                    return;
                }
                mRechargeHistoryPage = 1;
                mIsLoadRechargeHistoryAll = false;
                mRechargeItems.add(mRechargeFooter);
                mRechargeHistoryPage++;
            }
        });
    }

    /**
     * Loads the page in mRechargeHistoryPage and appends it. Pull-to-refresh is disabled until the
     * reply arrives, and the flag blocks overlapping requests.
     */
    private void loadmoreRechargeHistory() {
        if (mIsLoadingRechargeHistory) {
            return;
        }
        mPayHistoryRefreshLayout.setEnabled(false);
        mIsLoadingRechargeHistory = true;
        getPresenter().loadPayHistory(UserConfig.getToken(), "" + mRechargeHistoryPage, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) {
                mIsLoadingRechargeHistory = false;
                mPayHistoryRefreshLayout.setEnabled(true);
                if (!success) {
                    return;
                }
                JsonOrderList list = JacksonManager.manager().get(JsonOrderList.class);
                if (list == null || list.getOrderInfos() == null
                        || list.getOrderInfos().size() <= 0) {
                    return;
                }
                // The footer is taken off before the new rows are appended and put back after them
                // only while pages remain, so it always stays last.
                mRechargeItems.remove(mRechargeFooter);
                mRechargeItems.addAll(list.getOrderInfos());
                mRechargeHistoryAdapter.notifyDataSetChanged();
                mIsLoadRechargeHistoryAll = true;
                // For example, after page 2 loads with a next-page link the counter becomes 3.
                // Without a link the flag stays set and scrolling loads nothing more.
                if (!TextUtils.isEmpty(list.getNextPageUrl())) {
                    mIsLoadRechargeHistoryAll = false;
                    mRechargeItems.add(mRechargeFooter);
                    mRechargeHistoryPage++;
                } else {
                    mIsLoadRechargeHistoryAll = true;
                }
            }
        });
    }

    /**
     * Asks for confirmation first. After a successful cancel it shows a toast and reloads the
     * list with the spinner on.
     */
    private void cancelOrder(final String oid) {
        new AlertApple()
                .setTitle("取消订单")
                .setAlpha(0.5f)
                .setContent("确定要取消订单吗?")
                .setPositiveButton("取消订单", new Alert.OnAlertClickListener() {
                    @Override
                    public void onClick(View v, Alert alert) {
                        // The Consumer<Void> only signals that the cancel went through. The list
                        // is then refreshed from page 1 with the spinner shown.
                        getPresenter().cancelPay(UserConfig.getToken(), oid, new Consumer<Void>() {
                            @Override
                            public void accept(Void aVoid) {
                                showToast("订单取消成功");
                                mPayHistoryRefreshLayout.setRefreshing(true);
                                refreshRechargeHistory();
                            }
                        });
                    }
                })
                .setCanceledOnTouchOutside(true)
                .setBackPressable(true).show(that, "user_activity_cancel_order_dialog");
    }

    /**
     * Loads page 1 of the chat. It rebuilds the list as the header row followed by the reply's
     * messages in reversed order, and sets the next page to 2 when a further page exists.
     */
    private void refreshClientList() {
        if (mIsLoadingClient) {
            mClientRefreshLayout.setRefreshing(false);
            return;
        }
        getPresenter().loadClientMessage(UserConfig.getToken(), "1", new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) {
                mClientRefreshLayout.setRefreshing(false);
                if (!success) {
                    return;
                }
                JsonClient json = JacksonManager.manager().get(JsonClient.class);
                if (json == null || json.getMessages() == null
                        || json.getMessages().size() <= 0) {
                    return;
                }
                mClientItems.clear();
                mClientItems.add(mClientHeader);
                // Reverses the reply list itself and inserts it after the header. For example, a
                // reply [m1, m2, m3] becomes header, m3, m2, m1.
                mClientItems.addFirstAll(json.getMessages());
                mClientAdapter.notifyDataSetChanged();
                mIsLoadClientAll = true;
                if (TextUtils.isEmpty(json.getNextPageUrl())) {
                    return;
                }
                mIsLoadClientAll = false;
                mClientPage = 1;
                mClientPage++;

            }
        });
    }

    /**
     * Fetches the chat page in mClientPage and inserts it, reversed, directly after the header,
     * above the rows already shown. Pull-to-refresh is off while it runs.
     */
    private void loadmoreClientList() {
        if (mIsLoadingClient) {
            return;
        }
        mClientRefreshLayout.setEnabled(false);
        mIsLoadingClient = true;
        getPresenter().loadClientMessage(UserConfig.getToken(), "" + mClientPage, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) {
                mIsLoadingClient = false;
                mClientRefreshLayout.setEnabled(true);
                if (!success) {
                    return;
                }
                JsonClient json = JacksonManager.manager().get(JsonClient.class);
                if (json == null || json.getMessages() == null
                        || json.getMessages().size() <= 0) {
                    return;
                }
                // Older pages go above the current ones, so the newest messages stay at the bottom
                // next to anything appended by sending.
                mClientItems.addFirstAll(json.getMessages());
                mClientAdapter.notifyDataSetChanged();
                mIsLoadClientAll = true;
                if (!TextUtils.isEmpty(json.getNextPageUrl())) {
                    mIsLoadClientAll = false;
                    mClientPage++;
                }
            }
        });
    }
    
    /**
     * The URL carries the user id and token as query parameters. It is loaded only on the first
     * visit to the page, which also joins the chat list (header first; own text right, others
     * left, pictures type 2), loads its first page, and loads the older pages when it is scrolled
     * to its top.
     */
    private void loadConnectUs(){
        // The WebView is configured before loadUrl so the settings and the script bridge apply to
        // the first page load.
        initWebView(connectUsWebView);
        String connectUsUrl = "https://kefu.game-portal.example/#/imclient?uid="+ UserConfig.getUserId() +
                "&token="+ UserConfig.getToken() +"&user_type=sdk-user";
        connectUsWebView.loadUrl(connectUsUrl);
        Log.e("UserActivity", "connectUsUrl loaded for uid:"+UserConfig.getUserId());
        mClientRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mClientAdapter.register(HeaderItem.class, new HeaderBinder());
        // The linker's return value indexes the binders in the order given to to(...). A type-2
        // message gives 2, PictureBinder; from 1 gives 0, TextBinder; anything else gives 1,
        // ClientBinder.
        mClientAdapter.register(JsonClient.Message.class).to(new TextBinder(), new ClientBinder(), new PictureBinder())
                .withLinker(new Linker<JsonClient.Message>() {
                    @Override
                    public int index(int position, JsonClient.Message message) {
                        return message.getType() == 2 ? 2 : message.getFrom() == 1 ? 0 : 1;
                    }
                });
        mClientItems.add(mClientHeader);
        mClientAdapter.setItems(mClientItems);
        mClientRecyclerView.setAdapter(mClientAdapter);
        mClientRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshClientList();
            }
        });
        mClientRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false once the list is at its top, which is where
                // older messages load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)
                        && !mIsLoadClientAll) {
                    loadmoreClientList();
                }
            }
        });
        refreshClientList();
    }

    /**
     * Opens PictureActivity with the picked path and the "send" flag, under request code 0x7002.
     * Only an OK result uploads the file. On success the picture is appended as a from-1, type-2
     * message whose content is the local file Uri, which PictureBinder loads.
     */
    private void sendPicture(final String path) {
        Intent intent = Dctivity.dynamicIntent(that, PictureActivity.class);
        intent.putExtra("url", path);
        intent.putExtra("send", true);
        Rctivity.Builder.waitForResult(new Consumer<Rctivity.ActivityResult>() {
            @Override
            public void accept(Rctivity.ActivityResult activityResult) {
                if (activityResult == null || !activityResult.isOk()) {
                    return;
                }
                getPresenter().sendPicture(path,UserConfig.getToken(), new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        if (!success) {
                            return;
                        }
                        mClientItems.add(new JsonClient.Message()
                                .setContent(Uri.fromFile(new File(path)).toString())
                                .setType(2).setFrom(1));
                        mClientAdapter.notifyDataSetChanged();
                        mClientRecyclerView.scrollToPosition(mClientItems.size()-1);
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                
            }
        }).startActivityForResult(that, intent, 0x7002);
    }

    /**
     * addFooter moves an object to the end: if it is already in the list it is removed first, so
     * it appears there only once.
     */
    public class RechargeItems extends Items {
        public void addFooter(Object o) {
            if (contains(o)) {
                remove(o);
            }
            add(o);
        }
    }

    /**
     * Marker types matched by the adapters' registered classes. Footer and header rows are found
     * by identity, so each list keeps one shared instance.
     */
    public class FooterItem {

    }

    public class HeaderItem{
        
    }

    /**
     * Placeholder row. The no-argument form keeps the empty default message, so the binder leaves
     * the layout's own text.
     */
    public class EmptyItem {

        public EmptyItem() {
        	
        }

        public EmptyItem(String tip) {
            this.message = tip;
        }
        
        private String message = "";
    }

    /**
     * Inflates the footer row; there is no item data to bind.
     */
    public class FooterItemViewBinder extends ItemViewBinder<FooterItem, FooterItemHolder> {

        @Override
        protected FooterItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // The inflater is cloned onto getPluginContext(), and the layout id is looked up by
            // name in that context. Every binder below builds its rows the same way.
            return new FooterItemHolder(inflater.cloneInContext(getPluginContext())
                    .inflate(ResourceCompat.getLayout(getPluginContext(), "R.layout.holder_footer"),
                            parent, false));
        }

        @Override
        protected void onBindViewHolder(FooterItemHolder holder, FooterItem item) {

        }
    }

    /**
     * Binds one order row. A tap on the row copies its details, and the cancel button asks to
     * cancel the order.
     */
    public class OrderInfoBinder extends ItemViewBinder<JsonOrderList.OrderInfo, OrderInfoHolder> {

        @Override
        protected OrderInfoHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new OrderInfoHolder(inflater.cloneInContext(getPluginContext())
                    .inflate(ResourceCompat.getLayout(getPluginContext(), "R.layout.holder_order_info"),
                            parent, false));
        }

        @Override
        protected void onBindViewHolder(OrderInfoHolder holder, final JsonOrderList.OrderInfo item) {
            holder.orderId.setText("订单号:" + item.getOid());
            holder.orderTime.setText("交易时间:" + item.getCreatedAt());
            holder.orderState.setText(item.getStatusText());
            holder.orderPrice.setText("￥" + item.getFee());
            holder.orderState.setTextColor(item.getStatusColor());
            // Status 1 shows the cancel button in place of the status text; any other status shows
            // the colored status text.
            if (item.getStatus() == 1) {
                holder.orderState.setVisibility(View.GONE);
                holder.cancelOrder.setVisibility(View.VISIBLE);
            } else {
                holder.orderState.setVisibility(View.VISIBLE);
                holder.cancelOrder.setVisibility(View.GONE);
            }
            // The copied text puts the fields on separate lines joined by CRLF, and carries the
            // numeric status, not the status text shown on screen.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                            .setText("订单号:" + item.getOid() + "\r\n" +
                            "交易时间:" + item.getCreatedAt() + "\r\n" +
                            "金额:￥" + item.getFee() + "\r\n" +
                            "状态:" + item.getStatus());
                    showToast("订单号复制成功");
                }
            });
            holder.cancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder(item.getOid());
                }
            });
        }
    }

    /**
     * Chat list whose addFirstAll reverses the given list in place and inserts it at index 1,
     * after the header row.
     */
    public class ClientItems extends Items {
        void addFirstAll(List items) {
            Collections.reverse(items);
            addAll(1, items);
        }
    }

    /**
     * Right-aligned text row, chosen by the linker for messages from 1.
     */
    public class TextBinder extends ItemViewBinder<JsonClient.Message, TextHolder> {

        @Override
        protected TextHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new TextHolder(inflater.cloneInContext(getPluginContext())
                    .inflate(ResourceCompat.getLayout(getPluginContext(), "R.layout.holder_client_right_text"),
                            parent, false));
        }

        @Override
        protected void onBindViewHolder(TextHolder holder, final JsonClient.Message item) {
            holder.mTextView.setText(item.getContent());
        }
    }

    /**
     * Left-aligned text row, chosen by the linker for other senders.
     */
    public class ClientBinder extends ItemViewBinder<JsonClient.Message, ClientHolder> {

        @Override
        protected ClientHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new ClientHolder(inflater.cloneInContext(getPluginContext())
                    .inflate(ResourceCompat.getLayout(getPluginContext(), "R.layout.holder_client_left_text"),
                            parent, false));
        }

        @Override
        protected void onBindViewHolder(ClientHolder holder, final JsonClient.Message item) {
            holder.textView.setText(item.getContent());
        }
    }

    /**
     * Right-aligned picture row, chosen by the linker for type-2 messages.
     */
    public class PictureBinder extends ItemViewBinder<JsonClient.Message, PictureHolder> {

        @Override
        protected PictureHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new PictureHolder(inflater.cloneInContext(getPluginContext())
                    .inflate(ResourceCompat.getLayout(getPluginContext(), "R.layout.holder_client_right_picture"),
                            parent, false));
        }

        @Override
        protected void onBindViewHolder(PictureHolder holder, final JsonClient.Message item) {
            // The content is a remote URL or a local file Uri. It is decoded in RGB_565, resized
            // to a 100 dp square and center-cropped to fill it.
            Picasso.with(getActivity())
                    .load(item.getContent())
                    .config(Bitmap.Config.RGB_565)
                    .resize(ResourcesCompat.dp(100), ResourcesCompat.dp(100))
                    .centerCrop()
                    .into(holder.imageView);
            holder.imageView.setTag(item.getContent());
        }
    }

    /**
     * Binds the fixed header row at the top of the chat; the row has no data.
     */
    public class HeaderBinder extends ItemViewBinder<HeaderItem, ClientHeaderHolder> {

        @Override
        protected ClientHeaderHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new ClientHeaderHolder(inflater.cloneInContext(getPluginContext())
                    .inflate(ResourceCompat.getLayout(getPluginContext(), "R.layout.holder_client_header"),
                            parent, false));
        }

        @Override
        protected void onBindViewHolder(ClientHeaderHolder holder, HeaderItem item) {
        
        }
    }
    
    /**
     * Binds one coupon row. Type 1 shows a fixed amount off, while types 2 and 4 show offValue
     * divided by 10 as a discount rate.
     */
    public class DiscountBinder extends ItemViewBinder<JsonDiscount.Message, CardInfoHolder> {

        @Override
        protected CardInfoHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new CardInfoHolder(inflater.cloneInContext(getPluginContext())
                    .inflate(ResourceCompat.getLayout(getPluginContext(), "R.layout.zygames_vourcher_item"),
                            parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onBindViewHolder(CardInfoHolder holder, JsonDiscount.Message message) {
            
            holder.tv_title.setText(message.getCouponName());
            holder.tv_time.setText("有效期至 "+message.getEndTime().toString());
            if(message.getCouponType()==1){
            	holder.tv_condition.setText("使用条件：充值满"+String.valueOf(message.getFeeLimit())+"减"+String.valueOf(message.getDiscountValue()));
                holder.tv_money.setText("¥"+String.valueOf(message.getDiscountValue()));
            }else if(message.getCouponType()==2){
            	holder.tv_condition.setText("使用条件：充值满"+String.valueOf(message.getFeeLimit())+"享受"+String.valueOf(message.getOffValue()/10)+"折优惠");
                // BigDecimal division by 10 always ends, so an offValue of 85 shows as 8.5.
                holder.tv_money.setText(new BigDecimal(message.getOffValue()).divide(new BigDecimal(10)).toString()+"折券");
            }else if(message.getCouponType()==4){
            	holder.tv_condition.setText("充值享受"+new BigDecimal(message.getOffValue()).divide(new BigDecimal(10)).toString()+"折优惠");
                holder.tv_money.setText(new BigDecimal(message.getOffValue()).divide(new BigDecimal(10)).toString()+"折券");
                // Type 4 replaces the expiry text set above with its own text.
                holder.tv_time.setText("有效期至 永久有效");
            }
        }
    }
    /**
     * Binds the placeholder row. The message replaces the layout's text only when
     * StringUtils.length reports a positive length.
     */
    public class EmptyViewBinder extends ItemViewBinder<EmptyItem, EmptyHolder> {

        @Override
        protected EmptyHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new EmptyHolder(inflater.cloneInContext(getPluginContext())
                    .inflate(ResourceCompat.getLayout(getPluginContext(), "R.layout.holder_empty"),
                            parent, false));
        }

        @Override
        protected void onBindViewHolder(EmptyHolder holder, EmptyItem item) {
            if(StringUtils.length(item.message)>0){
                holder.mEmptyText.setText(item.message);
            }
        }
    }
    
    /**
     * Binds one gift row. Status 1 shows a claim button whose reply reveals the code. Status 2
     * shows the code the user already claimed; either way a copy button puts the code on the
     * clipboard.
     */
    private class GiftViewBinder extends ItemViewBinder<JsonGift.Message, GiftHolder> {

        @Override
        protected GiftHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new GiftHolder(inflater.cloneInContext(getPluginContext())
                    .inflate(ResourceCompat.getLayout(getPluginContext(), "R.layout.act_user_gift_item"),
                            parent, false));
        }

        @Override
        protected void onBindViewHolder(GiftHolder holder, JsonGift.Message message) {
            if(message.getStatus()==1){
            	Log.e("item", message.toString());
                holder.giftName.setVisibility(View.VISIBLE);
                holder.giftName.setText(message.getGiftName());
                holder.giftContent.setVisibility(View.VISIBLE);
                holder.giftContent.setText(message.getGiftContent());
                holder.giftdraw.setVisibility(View.VISIBLE);
                holder.giftcode.setVisibility(View.GONE);
                holder.giftcodecopy.setVisibility(View.GONE);
                // The id is stored on the holder and read when the button is tapped, so the
                // request uses the gift of the latest bind.
                holder.giftId=message.getGiftId();
                holder.giftdraw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	
                    	// Claims the gift with the token and the holder's id. Errors are ignored,
                    	// and the draw button stays visible after a claim.
                    	HttpClient.manager()
                    	.deliverGift(UserConfig.getToken(),holder.giftId)
                    	.subscribeOn(Schedulers.io())
                    	.observeOn(AndroidSchedulers.mainThread())
                    	.subscribe(new Consumer<JsonGift>() {
							@Override
							public void accept(JsonGift gift) {
								holder.giftcode.setVisibility(View.VISIBLE);
			                    // The code is shown after a label, and the copy handler removes
			                    // that label again, so only the code reaches the clipboard.
			                    holder.giftcode.setText("礼包码："+gift.getGiftCode().toString());
			                    holder.giftcodecopy.setVisibility(View.VISIBLE);
			                    holder.giftcodecopy.setOnClickListener(new View.OnClickListener() {
			                        @Override
			                        public void onClick(View view) {

			                            ((ClipboardManager) getActivity().
			                            		getSystemService(Context.CLIPBOARD_SERVICE))
			                            		.setText(holder.giftcode.getText().toString().replace("礼包码：", ""));

			                            showToast("礼包码已复制到剪切板，请到游戏内粘贴兑换");
			                        }
			                    });
							}
						}, new Consumer<Throwable>() {

							@Override
							public void accept(Throwable e) {
							}
						});
                    }
                });
            }else if(message.getStatus()==2){
                // Status 2: the code already claimed comes from getUserCode, and the draw button is
                // hidden.
                holder.giftName.setVisibility(View.VISIBLE);
                holder.giftContent.setVisibility(View.VISIBLE);
                holder.giftdraw.setVisibility(View.GONE);
                holder.giftName.setText(message.getGiftName());
                holder.giftContent.setText(message.getGiftContent());
                holder.giftcode.setVisibility(View.VISIBLE);
                // The claimed code comes from the row's own data, with no request.
                holder.giftcode.setText("礼包码："+message.getUserCode().toString());
                holder.giftcodecopy.setVisibility(View.VISIBLE);
                holder.giftcodecopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                                .setText(holder.giftcode.getText().toString().replace("礼包码：", ""));

                        showToast("礼包码已复制到剪切板，请到游戏内粘贴兑换");
                    }
                });
            }
        }
    }
    /**
     * View holder for a gift row. ButterKnife.bind in the constructor fills the five view fields,
     * and the binding class looks each one up by its id name.
     */
    public class GiftHolder extends RecyclerView.ViewHolder {

        @BindView("R.id.giftname")
        TextView giftName;
        @BindView("R.id.giftcontent")
        TextView giftContent;
        @BindView("R.id.giftdraw")
        Button giftdraw;
        @BindView("R.id.giftcode")
        TextView giftcode;
        @BindView("R.id.giftcodecopy")
        Button giftcodecopy;
        
        /**
         * Id of the gift this row was last bound to. GiftViewBinder sets it only for status-1
         * rows.
         */
        public int giftId;
        public GiftHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    private class GiftItem extends Items {
    }
    
    
    public static class CardInfoItem extends Items{
    	
    }
    
    /**
     * Spaces list items by a fixed offset in pixels. The gift list passes 8, so each row gets 8 px
     * left, right and bottom, and the first row also 8 px on top.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Rect offsets are in pixels, and the value is used as given, without density scaling.
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
    
    //webview加载客服页面
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView(WebView webView) {
        // Clears the cache and history so each first visit to the support page starts afresh, then
        // turns on scripts, storage, zoom, file access and the "android" script bridge.
        webView.clearCache(true);
        webView.clearHistory();

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);//支持flash(或其他)
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Exposes JavaScriptInterface to page scripts as window.android, whose cancel() and ok()
        // close the screen.
        webView.addJavascriptInterface(new JavaScriptInterface(), "android");

        // The database path points under the app cache directory, and the app cache is switched
        // off below.
        String cacheDirPath = that.getApplicationContext()
                .getCacheDir().getAbsolutePath() + "/webcache";
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDisplayZoomControls(false);

        // Routes the page's file inputs to a system chooser. The callback is kept until
        // onActivityResult delivers the picked file or null.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }

            // Chooser path for WebView versions before API 21, which call these openFileChooser
            // overloads. Each stores the single-Uri callback and starts an image chooser under
            // FILE_CHOOSER_RESULT_CODE.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"),
                        FILE_CHOOSER_RESULT_CODE);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // A callback left from an earlier chooser is answered with null first, so that
                // page request does not stay open.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // The chooser intent is built from the page's own accept types.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    showToast("Cannot Open File Chooser");
                    // Returning false with the callback cleared tells the WebView that no chooser
                    // opened.
                    return false;
                }
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"),
                        FILE_CHOOSER_RESULT_CODE);
            }
            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"),
                        FILE_CHOOSER_RESULT_CODE);
            }
        });
        // Logs finished loads. shouldOverrideUrlLoading returns true, so link navigations inside
        // the page are not loaded and the WebView stays on the support page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view,url,favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("UserActivity", "onPageFinished");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
    }

    /**
     * Script bridge whose two methods post a message code to mHandler. Script bridge calls arrive
     * off the main thread, and the handler runs finish() on the main looper.
     */
    public class JavaScriptInterface {

        @JavascriptInterface
        public void cancel(){
            Message message = Message.obtain();
            message.what = MSG_CANCEL;
            mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void ok(){
            Message message = Message.obtain();
            message.what = MSG_OK;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Handles the bridge's codes on the main thread: cancel closes the screen, and ok sets
     * RESULT_OK first and then closes it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            switch (message.what) {
                case MSG_CANCEL:
                    finish();
                    break;

                case MSG_OK:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // From API 21 only REQUEST_SELECT_FILE is handled here and other codes pass silently.
        // Below API 21 only FILE_CHOOSER_RESULT_CODE is handled, and any other code shows the
        // image-selection failure toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null) {
                    return;
                }
                // parseResult turns the result code and Intent into the Uri array the page
                // expects, or null on cancel. The callback is then dropped so it is answered only
                // once.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (mUploadMessage == null) {
                return;
            }

            // A cancelled pick or a missing Intent delivers null, which still answers the page's
            // pending request.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            showToast("选择图片失败");
        }
    }
}
