/*
 * Runs a payment screen for one product. It reads the payment parameters and the token from the
 * launching intent, fetches the user's coupons and the allowed payment methods, and fills four
 * pairs of name and price labels. The user can apply a coupon and then start a platform-coin,
 * Alipay or WeChat payment through the presenter. A returned payment URL opens H5PayActivity and
 * switches to a result page with a 15-minute countdown, and a static sAction hook set at that
 * moment runs the order-state query. The three pages share one container and the coupon fields,
 * and every close except onPaySuccess reports cancellation to DelegateGame.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvivia.game.Constants;
import com.dorvivia.game.app.Alert;
import com.dorvivia.game.app.AlertApple;
import com.dorvivia.game.app.AlertLoading;
import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.butterknife.OnClick;
import com.dorvivia.game.channel.http.ChannelRequest;
import com.dorvivia.game.compat.ResourceCompat;
import com.dorvivia.game.compat.ToastCompat;
import com.dorvivia.game.compat.UiThreadCompat;
import com.dorvivia.game.core.param.PayParam;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.function.Action;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.jackson.JacksonManager;
import com.dorvivia.game.plugin.channel.selfgame.DelegateGame;
import com.dorvivia.game.plugin.channel.selfgame.component.pay.PayConstract;
import com.dorvivia.game.plugin.channel.selfgame.component.pay.PayPresenter;
import com.dorvivia.game.plugin.channel.selfgame.dialog.AlertLoad;
import com.dorvivia.game.plugin.channel.selfgame.http.HttpClient;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonDiscount;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonPay;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonPayWay;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonUser;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonZyPay;
import com.dorvivia.game.plugin.channel.selfgame.viewholder.PaydiscountHolder;
import com.dorvivia.game.rv.LinearLayoutManager;
import com.dorvivia.game.rv.RecyclerView;
import com.dorvivia.game.rv.multitype.ItemViewBinder;
import com.dorvivia.game.rv.multitype.Items;
import com.dorvivia.game.rv.multitype.MultiTypeAdapter;
import com.dorvivia.game.rxlite.scheduler.AndroidSchedulers;
import com.dorvivia.game.rxlite.scheduler.Schedulers;

import java.math.BigDecimal;
import java.util.Map;

public class PayActivity extends PresenterActivity<PayConstract.Presenter> implements PayConstract.View {

    /**
     * These page numbers are child indexes of mContainer. show() makes only the child at that
     * index visible, and onBackPressed maps the first visible child back to one of them, so the
     * layout must keep its children in this order: info, discount list, result.
     */
    final int PAGE_PAY_INFO = 0;
    final int PAGE_PAY_DISCOUNT = 1;
    final int PAGE_PAY_RESULT = 2;


    /**
     * Parent of the three page views. Its child count bounds the loops in show() and
     * onBackPressed.
     */
    @BindView("R.id.layoutPayContainer")
    ViewGroup mContainer;
    /**
     * Both cancel buttons go through cancelOrder. With no coupon applied it closes at once;
     * otherwise it first asks the user to confirm cancelling the server order.
     */
    @OnClick({"R.id.btnCancelPay", "R.id.btnCancelPay1"})
    void onBtnCancelPayClicked() {
        cancelOrder();
    }

    @BindView("R.id.tvPaymentName")
    TextView mPaymentName;

    @BindView("R.id.tvPaymentPrice")
    TextView mPaymentPrice;

    @BindView("R.id.tvPaymentDiscount")
    TextView mPaymentDiscount;

    @BindView("R.id.tvPaymentName1")
    TextView mPaymentName1;

    @BindView("R.id.tvPaymentPrice1")
    TextView mPaymentPrice1;

    @BindView("R.id.tvPaymentDiscount1")
    TextView mPaymentDiscount1;

    @BindView("R.id.tvPaymentName2")
    TextView mPaymentName2;

    @BindView("R.id.tvPaymentPrice2")
    TextView mPaymentPrice2;

    @BindView("R.id.tvPaymentName3")
    TextView mPaymentName3;

    @BindView("R.id.tvPaymentPrice3")
    TextView mPaymentPrice3;

    /**
     * Only switches pages. Nothing about the chosen coupon changes until the selector button
     * applies it.
     */
    @OnClick("R.id.btnOpenDiscountPage")
    void onBtnOpenDiscountPageClicked() {
        show(PAGE_PAY_DISCOUNT);
    }


    /**
     * This button is the only discount entry that onCreate changes at run time. It is made visible
     * when the coupon request returns at least one activated coupon.
     */
    @BindView("R.id.btnOpenDiscountPage1")
    TextView btnOpenDiscountPage1;
    @OnClick("R.id.btnOpenDiscountPage1")
    void onBtnOpenDiscountPageClicked1() {
        show(PAGE_PAY_DISCOUNT);
    }

    @OnClick("R.id.btnClosePay")
    void onBtnClosePayClicked() {
        finish();
    }

    @OnClick("R.id.selector_discount_button")
    void onDiscountClicked() {
        // This applies the row last marked selected in the discount list. discid becomes that
        // coupon's id, and all four price labels show its couponfee, so 30 shows as "30元". discid
        // stays 0 if no row was ever bound as selected. mDiscountCard marks an applied coupon for
        // cancelOrder().
        discid = discountid;
        mDiscountCard = discid == 0 ? null : String.valueOf(discid);
        mPaymentName.setText(mPayment.getProductName());
        mPaymentPrice.setText(new BigDecimal(couponfee).toString() + "元");
        mPaymentName1.setText(mPayment.getProductName());
        mPaymentPrice1.setText(new BigDecimal(couponfee).toString() + "元");
        mPaymentName2.setText(mPayment.getProductName());
        mPaymentPrice2.setText(new BigDecimal(couponfee).toString() + "元");
        mPaymentName3.setText(mPayment.getProductName());
        mPaymentPrice3.setText(new BigDecimal(couponfee).toString() + "元");
        show(PAGE_PAY_INFO);
    }

    @BindView("R.id.tvContinueTimer")
    TextView mTvContinueTimer;

    @BindView("R.id.btnDoContinuePay")
    Button mContinuePay;
    /**
     * Resumes payment for the order opened earlier. It works only after openH5Pay has stored
     * mOrderId, because getOrderId() returns that field.
     */
    @OnClick("R.id.btnDoContinuePay")
    void onBtnDoContinuePayClicked() {
        // The button's enabled state is checked here because a click listener still fires when the
        // view is merely drawn as disabled.
        if (!mContinuePay.isEnabled()) return;
        // A reply without a payment URL is ignored, so the user stays on the result page with the
        // timer still running.
        getPresenter().continuePay(getIntent().getStringExtra(TOKEN), getOrderId(),
                new Consumer<JsonPay>() {
                    @Override
                    public void accept(JsonPay jsonPay) {
                        if (TextUtils.isEmpty(jsonPay.getPaymentUrl())) return;
                        openH5Pay(jsonPay.getOrderId(), jsonPay.getPaymentUrl(), getReferer(jsonPay));
                    }
                });
    }

    @BindView("R.id.btnDoZyPay")
    ViewGroup btnDoZyPay;

    /**
     * Starts a platform-coin payment. The reply decides the next step: a payment URL opens the H5
     * page, and an empty URL asks the user to confirm paying with the coin balance.
     */
    @OnClick("R.id.btnDoZyPay")
    void onBtnDoZypayClicked() {
        // payWay is written into mPayment itself, so this value stays in the map for any later
        // request built from mPayment.toMap().
        mPayment.put("payWay", "zypay");
        // The coupon parameter is sent only after a coupon has been applied through
        // onDiscountClicked. discid 0 means none, and resetDiscountInfo sets it back to 0.
        if (discid != 0) {
            ChannelRequest request = ChannelRequest.create()
                    .put(mPayment.toMap())
                    .put("price", mPayment.getProductAmount())
                    .put("quantity", "" + mPayment.getBuyCount())
                    .put("coupon", "" + discid)
                    .putHeader("token", getIntent().getStringExtra(TOKEN));
            getPresenter().startZyPay(request, new Consumer<JsonPay>() {
                @Override
                public void accept(final JsonPay jsonPay) {
                    // A non-empty URL means the server wants a web payment. The result page is
                    // shown before the H5 activity starts, so the countdown begins at the same
                    // moment.
                    if (!TextUtils.isEmpty(jsonPay.getPaymentUrl())) {
                        show(PAGE_PAY_RESULT);
                        PayActivity.this.openH5Pay(jsonPay.getOrderId(), jsonPay.getPaymentUrl(), getReferer(jsonPay));
                    } else {
                        Log.e("PayActivity", " jsonPay.code():" + jsonPay.code());
                        // An empty URL leads to the coin confirmation. Only the positive button
                        // calls zyPayConfirm, and the negative button just closes the dialog
                        // without changing any state.
                        AlertApple alertApple = new AlertApple();
                        alertApple.setTitle("确定支付");
                        alertApple.setAlpha(0.5f);//遮罩透明度
                        alertApple.setContent("是否确定使用平台币支付?");
                        alertApple.setPositiveButton("确定", new Alert.OnAlertClickListener() {
                            @Override
                            public void onClick(View view, Alert alert) {
                                zyPayConfirm(jsonPay);
                            }
                        }).setNegativeButton("取消", new Alert.OnAlertClickListener() {
                            @Override
                            public void onClick(View view, Alert alert) {
                            }
                        }).show(getActivity(), "game_activity_user_center_logout_dialog_fragment");


                    }
                }
            });
        } else {
            // Same request as the coupon branch without the coupon parameter, so the server prices
            // the order at the full product amount.
            ChannelRequest request = ChannelRequest.create()
                    .put(mPayment.toMap())
                    .put("price", mPayment.getProductAmount())
                    .put("quantity", "" + mPayment.getBuyCount())
                    .putHeader("token", getIntent().getStringExtra(TOKEN));
            Log.e("PayActivity", "mPayment.getProductAmount():" + mPayment.getProductAmount());
            getPresenter().startZyPay(request, new Consumer<JsonPay>() {
                @Override
                public void accept(final JsonPay jsonPay) {
                    Log.e("PayActivity", " jsonPay.code():" + jsonPay.code());
                    if (!TextUtils.isEmpty(jsonPay.getPaymentUrl())) {
                        show(PAGE_PAY_RESULT);
                        PayActivity.this.openH5Pay(jsonPay.getOrderId(), jsonPay.getPaymentUrl(), getReferer(jsonPay));
                    } else {
                        AlertApple alertApple = new AlertApple();
                        alertApple.setTitle("确定支付");
                        alertApple.setAlpha(0.5f);//遮罩透明度
                        alertApple.setContent("是否确定使用平台币支付?");
                        alertApple.setPositiveButton("确定", new Alert.OnAlertClickListener() {
                            @Override
                            public void onClick(View view, Alert alert) {
                                zyPayConfirm(jsonPay);
                            }
                        }).setNegativeButton("取消", new Alert.OnAlertClickListener() {
                            @Override
                            public void onClick(View view, Alert alert) {
                            }
                        }).show(getActivity(), "game_activity_user_center_logout_dialog_fragment");

                    }
                }
            });
        }
    }

    /**
     * Reached only from the confirmation dialog of onBtnDoZyPayClicked, with the reply that
     * carried an empty payment URL.
     */
    void zyPayConfirm(JsonPay jsonPay) {
        Log.e("PayActivity", "jsonPay.getOrderId():" + jsonPay.getOrderId());
        Log.e("PayActivity", "jsonPay.getTotalAmount():" + jsonPay.getTotalAmount());
        Log.e("PayActivity", "jsonPay.getSign():" + jsonPay.getSign());
        // This reuses the order id, total amount and sign from the startZyPay response. It shows a
        // toast and closes the activity, reporting success when the reply code is 0.
        getPresenter().zyPay(getIntent().getStringExtra(TOKEN), jsonPay.getOrderId(), String.valueOf(jsonPay.getTotalAmount()), jsonPay.getSign(), new Consumer<JsonZyPay>() {
            @Override
            public void accept(JsonZyPay jsonZyPay) {
                ToastCompat.shortShow("平台币支付成功!");
                if (jsonZyPay.code() == 0) onPaySuccess(); else finish();
                Log.e("PayActivity", "jsonZyPay:" + jsonZyPay.code());
            }
        });
    }

    @BindView("R.id.btnDoAlipay")
    ViewGroup btnDoAlipay;

    /**
     * Starts an Alipay payment. Both checks below can succeed, and the later one wins. If the
     * server allows both, payWay ends as "alipaytonglian".
     */
    @OnClick("R.id.btnDoAlipay")
    void onBtnDoAlipayClicked() {
        // mJsonPayWay is null until getPayWay succeeds. In that case neither check runs and payWay
        // keeps whatever value was last put into mPayment.
        if (mJsonPayWay != null && mJsonPayWay.showAliPay()) {
            mPayment.put("payWay", "alipay");
        }
        if (mJsonPayWay != null && mJsonPayWay.showAlipaytonglian()) {
            mPayment.put("payWay", "alipaytonglian");
        }
        // The two branches differ only in the coupon parameter, which is added when discid holds
        // an applied coupon id.
        if (discid != 0) {
            ChannelRequest request = ChannelRequest.create()
                    .put(mPayment.toMap())
                    .put("price", mPayment.getProductAmount())
                    .put("quantity", "" + mPayment.getBuyCount())
                    .put("coupon", "" + discid)
                    .putHeader("token", getIntent().getStringExtra(TOKEN));
            getPresenter().startPay(request, new Consumer<JsonPay>() {
                @Override
                public void accept(JsonPay jsonPay) {
                    // Without a payment URL nothing changes: the info page stays visible and no
                    // timer starts.
                    if (TextUtils.isEmpty(jsonPay.getPaymentUrl())) return;
                    show(PAGE_PAY_RESULT);
                    PayActivity.this.openH5Pay(jsonPay.getOrderId(), jsonPay.getPaymentUrl(), getReferer(jsonPay));
                }
            });
        } else {
            ChannelRequest request = ChannelRequest.create()
                    .put(mPayment.toMap())
                    .put("price", mPayment.getProductAmount())
                    .put("quantity", "" + mPayment.getBuyCount())
                    .putHeader("token", getIntent().getStringExtra(TOKEN));
            getPresenter().startPay(request, new Consumer<JsonPay>() {
                @Override
                public void accept(JsonPay jsonPay) {
                    if (TextUtils.isEmpty(jsonPay.getPaymentUrl())) return;
                    show(PAGE_PAY_RESULT);
                    PayActivity.this.openH5Pay(jsonPay.getOrderId(), jsonPay.getPaymentUrl(), getReferer(jsonPay));
                }
            });
        }
    }

    @BindView("R.id.btnDoWxPay")
    ViewGroup mBtnDoWxPay;

    @BindView("R.id.btnDoWxCode")
    ViewGroup mBtnDoWxCode;

    /**
     * Starts a WeChat payment. As with Alipay, the second check overrides the first, so "wechat"
     * wins when both flags are set.
     */
    @OnClick("R.id.btnDoWxPay")
    void onBtnDoWxPayClicked() {
        if (mJsonPayWay != null && mJsonPayWay.showWxmerchatPay()) {
            mPayment.put("payWay", "wechat_merchat");
        }
        if (mJsonPayWay != null && mJsonPayWay.showWxChatPay()) {
            mPayment.put("payWay", "wechat");
        }
        if (discid != 0) {
            ChannelRequest request = ChannelRequest.create()
                    .put(mPayment.toMap())
                    .put("price", mPayment.getProductAmount())
                    .put("quantity", "" + mPayment.getBuyCount())
                    .put("coupon", "" + discid)
                    .putHeader("token", getIntent().getStringExtra(TOKEN));
            getPresenter().startPay(request, new Consumer<JsonPay>() {
                @Override
                public void accept(JsonPay jsonPay) {
                    if (TextUtils.isEmpty(jsonPay.getPaymentUrl())) return;
                    show(PAGE_PAY_RESULT);
                    // This flag is set before openH5Pay because openH5Pay copies it into the
                    // "wechatBundle" extra of the H5 intent.
                    mIsWechatPay = true;
                    PayActivity.this.openH5Pay(jsonPay.getOrderId(), jsonPay.getPaymentUrl(), getReferer(jsonPay));
                }
            });
        } else {
            ChannelRequest request = ChannelRequest.create()
                    .put(mPayment.toMap())
                    .put("price", mPayment.getProductAmount())
                    .put("quantity", "" + mPayment.getBuyCount())
                    .putHeader("token", getIntent().getStringExtra(TOKEN));
            getPresenter().startPay(request, new Consumer<JsonPay>() {
                @Override
                public void accept(JsonPay jsonPay) {
                    if (TextUtils.isEmpty(jsonPay.getPaymentUrl())) return;
                    show(PAGE_PAY_RESULT);
                    mIsWechatPay = true;
                    PayActivity.this.openH5Pay(jsonPay.getOrderId(), jsonPay.getPaymentUrl(), getReferer(jsonPay));
                }
            });
        }
    }

    /**
     * Holds the coupon rows. onCreate gives it its layout manager and adapter only when an
     * activated coupon arrives.
     */
    @BindView("R.id.payDiscountRecyclerView")
    RecyclerView payDiscountRecyclerView;

    /**
     * Leaving the discount page through this button drops any applied coupon, and the labels
     * return to the full product price.
     */
    @OnClick("R.id.btnBackToPayInfo")
    void onBtnBackToPayInfoClicked() {

        resetDiscountInfo();

        show(PAGE_PAY_INFO);
    }

    /**
     * The order parameters copied from the intent's SDKParam. Every pay request is built from its
     * map, and payWay is added to it in place.
     */
    private PayParam mPayment;
    /**
     * The applied coupon id as a string, or null. cancelOrder asks for confirmation only when it
     * is non-empty.
     */
    private String mDiscountCard;
    /**
     * The server's answer on allowed payment methods. It stays null if the request fails.
     */
    private JsonPayWay mJsonPayWay;
    /**
     * The order id from the last payment reply that opened the H5 page. continuePay, cancelPay and
     * queryOrderState all use it.
     */
    private String mOrderId;
    /**
     * Created once, when the result page is first shown. It is cancelled in finish, onDestroy and
     * onPaySuccess.
     */
    private CountDownTimer mTimer;

    /**
     * Static, so another activity can reach it without a reference to this one. openH5Pay replaces
     * it each time a payment page opens.
     */
    public static Action sAction;

    /**
     * 支付信息
     */
    SDKParam sdkParam;
    /**
     * 默认的渠道数据
     */
    PayParam payParam;

    private MultiTypeAdapter discountAdapter = new MultiTypeAdapter();
    private DiscountItems discountItems = new DiscountItems();

    /**
     * The next three fields hold the values of the coupon row last bound as selected in
     * DiscountBinder. discid and couponfee take effect only when the selector button copies them.
     */
    private int discountValue = 0;
    private int discountid = 0;
    private int discid = 0, couponfee = 0;

    /****
     * 创建persenter
     *
     * @return
     */
    @Override
    protected PayConstract.Presenter createPresenter() {
        // Called by PresenterActivity to build the presenter that getPresenter() returns in this
        // class.
        return new PayPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // PAYMENT must carry a Serializable SDKParam. Its values are copied into a new PayParam,
        // so changes made here (such as payWay) stay in this activity's copy.
        sdkParam = (SDKParam) getIntent().getSerializableExtra(PAYMENT);
        payParam = new PayParam().putAll(sdkParam);

        String token = getIntent().getStringExtra(TOKEN);

        // The coupon list is requested for the full product amount with the intent token. Its
        // result is observed on the main thread because the callback touches views, and a failure
        // is silently ignored, leaving the discount button in its layout state.
        HttpClient.manager().getPaydiscount(token, payParam.getProductAmount()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonDiscount>() {
            @Override
            public void accept(JsonDiscount jsonDiscount) {

                // Only coupons with getIsCouponActived() == 1 are listed. Any other value is
                // dropped, so a reply with no activated coupon leaves the list empty and the
                // button unchanged.
                for (JsonDiscount.Message coupon : jsonDiscount.getcoupondata()) {
                    if (coupon.getIsCouponActived() == 1) {
                        btnOpenDiscountPage1.setVisibility(View.VISIBLE);
                        payDiscountRecyclerView.setLayoutManager(new LinearLayoutManager(getPluginContext()));
                        discountAdapter.register(JsonDiscount.Message.class, new DiscountBinder());
                        payDiscountRecyclerView.setAdapter(discountAdapter);
                        discountAdapter.setItems(discountItems);
                        discountItems.add(coupon);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
        // The labels and buttons used below are bound only after the layout is set, so the label
        // filling must stay after this call.
        setContentView("R.layout.act_pay");
        // Without a PAYMENT extra the labels keep their layout text and mPayment stays null.
        if (sdkParam != null && payParam != null) {
            mPayment = payParam;
            mPaymentName.setText(mPayment.getProductName());
            mPaymentPrice.setText(mPayment.getProductAmount() + "元");
            mPaymentName1.setText(mPayment.getProductName());
            mPaymentPrice1.setText(mPayment.getProductAmount() + "元");
            mPaymentName2.setText(mPayment.getProductName());
            mPaymentPrice2.setText(mPayment.getProductAmount() + "元");
            mPaymentName3.setText(mPayment.getProductName());
            mPaymentPrice3.setText(mPayment.getProductAmount() + "元");
        }

        try {

            // The loading dialog can't be closed by back or by an outside touch. Each callback of
            // the payment-method request dismisses it, so the user waits for that request either
            // way.
            final com.dorvivia.game.plugin.channel.selfgame.dialog.Alert loadingAlert = new AlertLoad(getActivity())
                    .setTitle("正在生成订单信息")
                    .setBackPressable(false) // 不允许按back键
                    .setBackPressedOnTouchOutside(false) // 不允许触摸外部，否则会关闭Alert
                    .showAlert();
            HttpClient.manager().getPayWay(token, mPayment.getProductAmount()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonPayWay>() {
                @Override
                public void accept(JsonPayWay jsonPayWay) {

                    // Stored so the Alipay and WeChat handlers can choose payWay from the same
                    // flags used below to hide buttons.
                    mJsonPayWay = jsonPayWay;
                    loadingAlert.dismissAlert();

                    // A button is hidden only when none of its server flags is set. For example,
                    // WeChat stays visible if either showWxChatPay or showWxmerchatPay is true.
                    if (!(jsonPayWay.showWxChatPay() || jsonPayWay.showWxmerchatPay())) {
                        mBtnDoWxPay.setVisibility(View.GONE);
                    }
                    if (!(jsonPayWay.showAliPay() || jsonPayWay.showAlipaytonglian())) {
                        btnDoAlipay.setVisibility(View.GONE);
                    }
                    if (!jsonPayWay.showZypay()) {
                        btnDoZyPay.setVisibility(View.GONE);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // On failure only the dialog closes. All payment buttons stay visible and
                    // mJsonPayWay stays null.
                    loadingAlert.dismissAlert();
                }
            });

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    @Override
    protected Context getPluginContext() {
        return super.getPluginContext();
    }

    /**
     * 响应back键
     */
    @Override
    public void onBackPressed() {
        // The page is found from the first visible child of the container. If none is visible,
        // childIndex stays -1, matches no case, and back does nothing.
        int childIndex = -1;
        for (int index = 0; index < mContainer.getChildCount(); index++) {
            if (mContainer.getChildAt(index).getVisibility() == View.VISIBLE) {
                childIndex = index;
                break;
            }
        }
        switch (childIndex) {
            case PAGE_PAY_INFO:
                finish();
                break;
            // Back from the discount list also drops an applied coupon, the same as the
            // back-to-info button.
            case PAGE_PAY_DISCOUNT:
                resetDiscountInfo();
                show(PAGE_PAY_INFO);
                break;
            case PAGE_PAY_RESULT:
                // On the result page back does not close directly. It goes through cancelOrder,
                // which may ask to cancel the server order.
                cancelOrder();
                break;
        }
    }

    /**
     * Every close path except onPaySuccess comes through here, including the timer's onFinish and
     * cancelOrder. So each of them reports "用户取消" to DelegateGame after stopping the countdown.
     */
    @Override
    public void finish() {
        if (mTimer != null) {
            try {
                mTimer.cancel();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        super.finish();
        try {
            // Any error thrown by the failure callback is swallowed, so it can't break finishing.
            DelegateGame.sOnPayFailed.accept("用户取消");
        } catch (Throwable throwable) {
            // ignore.
        }
    }

    private AlertLoading mDialog;

    @Override
    public void showLoading(String msg) {
        try {
            // One dialog is built on the first call and reused. Later calls only update its title
            // before showing it again.
            if (mDialog == null) {
                mDialog = new AlertLoading()
                        .setTitle(msg)
                        .setAlpha(0.5f)
                        .setCanceledOnTouchOutside(false)
                        .setBackPressable(false);
            }
            mDialog.setTitle(msg);
            // 启动对话框
            mDialog.show(that, "login_activity_loading_dialog");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // mTimer is null when the result page was never shown. The empty catch absorbs that
            // case.
            mTimer.cancel();
        } catch (Throwable t) {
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
        // A null or empty message falls back to a generic error text, so the toast never shows
        // blank.
        ToastCompat.longShow(TextUtils.isEmpty(msg) ? "未知的错误" : msg);
    }

    @Override
    public void showIdentity() {
        JsonUser dataFromCache = JacksonManager.manager().get(JsonUser.class);
        ((Map<String, Object>) ((Map<String, Object>) dataFromCache.getContainer().get("data")).get("user")).put("showIdentify", 1);
        DelegateGame.defaultSdk().showIdentity(that);
    }

    /**
     * Every child other than the requested page is set to GONE, so exactly one page is visible
     * when page is 0, 1 or 2.
     */
    private void show(int page) {
        for (int index = 0; index < mContainer.getChildCount(); index++) {
            mContainer.getChildAt(index).setVisibility(index == page ? View.VISIBLE : View.GONE);
        }
        // The countdown starts only on the first visit to the result page. Later visits reuse the
        // running timer and do not restart it.
        if (page == PAGE_PAY_RESULT) {
            if (null == mTimer) {
                // It runs 900,000 ms (15 minutes) with a tick every second. When it ends, finish()
                // runs and reports the payment as cancelled.
                mTimer = new CountDownTimer(60 * 15 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        try {
                            long min, sec;
                            // For 754,000 ms left: min = 754000 / 60000 = 12 and sec = 34000 /
                            // 1000 = 34, giving "12:34". Seconds are not zero-padded, so 605,000
                            // ms shows "10:5".
                            min = millisUntilFinished / 60000;
                            sec = (millisUntilFinished % 60000) / 1000;
                            mTvContinueTimer.setText(min + ":" + sec);
                        } catch (Throwable exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        try {
                            // Each step has its own try, so a failure here still lets finish()
                            // run.
                            mContinuePay.setClickable(false);
                        } catch (Throwable ignored) {
                            ignored.printStackTrace();
                        }

                        try {
                            finish();
                        } catch (Throwable ignored) {
                            ignored.printStackTrace();
                        }
                    }
                };
                mTimer.start();
            }
        }
    }

    // 重置折扣卡信息
    private void resetDiscountInfo() {

        // Restores all four price labels to the full product amount, undoing the couponfee price
        // that onDiscountClicked wrote.
        mPaymentName.setText(mPayment.getProductName());
        mPaymentPrice.setText(mPayment.getProductAmount() + "元");

        mPaymentName1.setText(mPayment.getProductName());
        mPaymentPrice1.setText(mPayment.getProductAmount() + "元");

        mPaymentName2.setText(mPayment.getProductName());
        mPaymentPrice2.setText(mPayment.getProductAmount() + "元");
        mPaymentName3.setText(mPayment.getProductName());
        mPaymentPrice3.setText(mPayment.getProductAmount() + "元");
        // Only discid and mDiscountCard are cleared. discountid and couponfee keep the last
        // selected row until another row is bound as selected.
        discid = 0;
        mDiscountCard = null;
    }


    // 取消订单
    private void cancelOrder() {
        // 如果没使用折扣卡支付，直接finish
        if (TextUtils.isEmpty(mDiscountCard)) {
            // Through the overridden finish(), this also reports "用户取消" to DelegateGame.
            finish();
        } else {
            AlertApple alertApple = new AlertApple();
            alertApple.setTitle("取消订单");
            alertApple.setContent("确定要取消订单吗?");
            alertApple.setPositiveButton("取消订单", new Alert.OnAlertClickListener() {
                @Override
                public void onClick(View view, Alert alert) {
                    // The activity closes only when the presenter delivers the cancel result. The
                    // order id comes from the last openH5Pay call and is null if no payment page
                    // opened.
                    getPresenter().cancelPay(getIntent().getStringExtra(TOKEN), getOrderId(), new Consumer<Void>() {
                        @Override
                        public void accept(Void jsonPay) {
                            finish();
                        }
                    });
                }
            }).setNegativeButton("继续支付", new Alert.OnAlertClickListener() {
                @Override
                public void onClick(View view, Alert alert) {
                }
            }).setAlpha(0.5f)
                    .setCanceledOnTouchOutside(true)
                    .setBackPressable(true)
                    .show(that, "pay_activity_cancel_order_dialog");
        }
    }

    /**
     * Sent to H5PayActivity as "wechatBundle". Only the WeChat handlers set it to true.
     */
    private boolean mIsWechatPay = false;

    private String getOrderId() {
        return mOrderId;
    }

    // 打开H5支付页面
    private void openH5Pay(String orderId, String urlBundle, String referer) {
        // Stored first so continuePay, cancelPay and queryOrderState can refer to this order after
        // the H5 page opens.
        mOrderId = orderId;
        Intent intent = Dctivity.dynamicIntent(that, H5PayActivity.class);
        intent.putExtra("urlBundle", urlBundle);
        intent.putExtra("wechatBundle", mIsWechatPay);
        intent.putExtra("refererBundle", referer);
        try {

            // This static hook, replaced on each call, lets H5PayActivity ask this activity to
            // query the order state. It clears itself when run, so it keeps no finished activity.
            sAction = new Action() {
                @Override
                public void run() {
                    sAction = null;
                    try {
                        PayActivity.this.queryOrderState();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            };
            // The intent is started from the application context, which is not an Activity, so
            // Android requires FLAG_ACTIVITY_NEW_TASK here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Constants.getApplication().startActivity(intent);
        } catch (Throwable throwable) {
            try {
                // If the start fails, only a toast shows the exception message. sAction is already
                // set at that point.
                Toast.makeText(Constants.getApplication(), throwable.getMessage(), Toast.LENGTH_LONG).show();
            } catch (Throwable ignored) {
                // ignore.
            }
        }
    }

    // 查询支付状态
    private void queryOrderState() {
        // Runs the query through UiThreadCompat.runNow because the sAction hook may be invoked
        // from outside the main thread, while the result handler changes the activity.
        UiThreadCompat.runNow(new Runnable() {
            @Override
            public void run() {
                getPresenter().queryOrderState(getIntent().getStringExtra(TOKEN), mOrderId, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean state) {
                        // Only a true state closes the screen. A false state leaves the result
                        // page and its countdown running.
                        if (state) {
                            setResult(RESULT_OK);
                            onPaySuccess();
                        }
                    }
                });
            }
        });
    }

    /**
     * Reports success without triggering the failure callback.
     */
    private void onPaySuccess() {
        if (mTimer != null) {
            try {
                mTimer.cancel();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // Calls the base finish() directly. The overridden finish() would also send "用户取消" to
        // sOnPayFailed.
        super.finish();
        try {
            // Success is reported after the activity closes, and any error from the callback is
            // only logged.
            DelegateGame.sOnPaySucc.accept(null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // 获取Referer
    private String getReferer(JsonPay jsonPay) {
        try {
            // Reads the "host" value under "data" in the pay reply for the H5 page's Referer. Any
            // exception makes the method return an empty string.
            return jsonPay.get("", "data", "host");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return "";
    }

    /**
     * Intent extra keys. PAYMENT carries the Serializable SDKParam, and TOKEN carries the token
     * sent with every server request.
     */
    public static final String PAYMENT = "paymentBundle";
    public static final String UID = "uidBundle";
    public static final String TOKEN = "tokenBundle";

    /**
     * Spacing decoration: every item gets left, right and bottom space, and only the first item
     * also gets top space.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    public class DiscountItems extends Items {
    }

    /**
     * Binds coupon rows and tracks a single selection. A click records the row's adapter position,
     * and the full rebind that follows copies that row's values into the activity's coupon fields.
     */
    public class DiscountBinder extends ItemViewBinder<JsonDiscount.Message, PaydiscountHolder> {
        /**
         * -1 means no row is selected, so no bound row matches and discountid stays 0 until a
         * click.
         */
        private int mSelectedPosition = -1;

        @Override
        protected PaydiscountHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // The inflater is cloned in the plugin context so that the row layout, found through
            // ResourceCompat, inflates against the plugin's resources.
            LayoutInflater localInflater = inflater.cloneInContext(getPluginContext());
            final PaydiscountHolder paydiscountHolder = new PaydiscountHolder(localInflater.inflate(ResourceCompat.getLayout(getPluginContext(), "R.layout.paydiscountitem"), parent, false));
            paydiscountHolder.tv_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it stays correct after items are
                    // added to the list.
                    mSelectedPosition = paydiscountHolder.getAdapterPosition();
                    paydiscountHolder.tv_money.toggle();
                    // Rebinding every row unchecks all rows except the one at mSelectedPosition, and
                    // copies that row's values into the activity's discount fields.
                    discountAdapter.notifyDataSetChanged();

                }
            });

            return paydiscountHolder;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onBindViewHolder(PaydiscountHolder holder, JsonDiscount.Message coupon) {
            holder.tv_title.setText(coupon.getCouponName());
            // An empty end time means the coupon never expires, and the row shows the
            // permanent-validity text.
            if ("".equals(coupon.getEndTime())) {
                holder.tv_time.setText("有效期至: 永久有效");
            } else {
                holder.tv_time.setText("有效期至 " + coupon.getEndTime().toString());
            }

            // Type 1 is a threshold discount: spend feeLimit and save discountValue. Types 2 and 4
            // show offValue in tenths, so offValue 85 gives "8.5折" in the condition and "8.5折券"
            // on the label. Dividing by 10 always terminates, so BigDecimal.divide without a scale
            // does not throw here.
            if (coupon.getCouponType() == 1) {
                holder.tv_condition.setText("使用条件：满" + String.valueOf(coupon.getFeeLimit()) + "减" + String.valueOf(coupon.getDiscountValue()));
                holder.tv_money.setText("¥" + String.valueOf(coupon.getDiscountValue()));
            } else if (coupon.getCouponType() == 2) {
                holder.tv_condition.setText("充值享受" + (new BigDecimal(coupon.getOffValue()).divide(new BigDecimal(10)).toString()) + "折优惠");
                holder.tv_money.setText((new BigDecimal(coupon.getOffValue()).divide(new BigDecimal(10)).toString()) + "折券");
            } else if (coupon.getCouponType() == 4) {
                holder.tv_condition.setText("充值享受" + (new BigDecimal(coupon.getOffValue()).divide(new BigDecimal(10)).toString()) + "折优惠");
                holder.tv_money.setText((new BigDecimal(coupon.getOffValue()).divide(new BigDecimal(10)).toString()) + "折券");
            }

            // The holder keeps the row's discount value, id and fee so the selection check below
            // can copy them into the activity.
            holder.discountValue = coupon.getDiscountValue();
            holder.id = coupon.getId();
            holder.couponfee = coupon.getCouponFee();
            // Only the bound row that matches mSelectedPosition feeds discountValue, discountid and
            // couponfee. The choice takes effect only when the selector button is clicked.
            if (holder.getAdapterPosition() == mSelectedPosition) {
                holder.tv_money.setChecked(true);
                discountValue = holder.discountValue;
                discountid = holder.id;
                couponfee = holder.couponfee;
            } else {
                holder.tv_money.setChecked(false);
            }
        }
    }
}
