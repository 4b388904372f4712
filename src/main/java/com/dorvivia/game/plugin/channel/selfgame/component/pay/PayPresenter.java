/*
 * Drives the payment flow against the HTTP client. startPay or startZyPay requests a payment from
 * the request map, continuePay resumes an existing order, queryOrderState checks its result after
 * a delay, cancelPay cancels it and zyPay pays with a given amount and sign. All six methods share
 * one attached view, read through view(). attach() must come first, because each method calls
 * showLoading on the view before any null check. Successful results go to the caller's callback,
 * which decides the next step.
 */
package com.dorvivia.game.plugin.channel.selfgame.component.pay;

import android.text.TextUtils;
import android.util.Log;

import com.dorvivia.game.channel.http.ChannelRequest;
import com.dorvivia.game.compat.UiThreadCompat;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.http.HttpClient;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonCode;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonOrder;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonPay;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonZyPay;
import com.dorvivia.game.reflect.Reflect;
import com.dorvivia.game.rxlite.scheduler.AndroidSchedulers;
import com.dorvivia.game.rxlite.scheduler.Schedulers;

/**
 * Every request shows a loading message, runs on an IO thread and reports back on the main thread.
 * Most failures only show a toast and never invoke the callback. A reply that arrives after detach()
 * is dropped.
 */
public class PayPresenter implements PayConstract.Presenter {

    /**
     * Written by attach() and detach(); the response handlers test it for null to notice a
     * detached view.
     */
    private PayConstract.View mView;

    @Override
    public void attach(PayConstract.View view) {
        mView = view;
    }

    @Override
    public void detach() {
        mView = null;
    }

    @Override
    public PayConstract.View view() {
        return mView;
    }

    @Override
    public void cancelPay(String token, String orderId, final Consumer<Void> onAction) {

        view().showLoading("正在取消订单");
        HttpClient.manager().cancelOrder(token, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonCode>() {
                    @Override
                    public void accept(JsonCode code) {
                        // On success the callback gets null, since there is no result to pass; on
                        // failure only the server message is shown.
                        if (view() == null) return;
                        view().hideLoading();
                        if (code.success()) {
                            onAction.accept(null);
                        } else {
                            view().showToast(code.message());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        if (view() == null) return;
                        view().hideLoading();
                        view().showToast(t.getMessage());
                    }
                });
    }

    @Override
    public void startPay(ChannelRequest request, final Consumer<JsonPay> onAction) {

        view().showLoading("获取支付地址中");
        // Reads a static field by reflection and adds it as the oaid entry when it is non-empty.
        // Any Throwable, such as the class being absent, is printed and ignored, so the payment
        // request still goes out.
        try {
            String oaid = Reflect.on("com.dorvivia.game.analysis.plugin.App").get("sOaid");
            if (!TextUtils.isEmpty(oaid)) request.put("oaid", oaid);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        HttpClient.manager().payment(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonPay>() {
                    @Override
                    public void accept(JsonPay pay) {
                        // The null check must come before hideLoading, since a detached presenter
                        // has no view to call.
                        if (view() == null) return;

                        view().hideLoading();

                        // Success hands the full JsonPay to the caller. Otherwise a message equal
                        // to IDENTIFY opens the identity view instead of a toast.
                        if (pay.success()) {
                            onAction.accept(pay);
                        } else {

                            // The try catches any Throwable from the message handling, such as a
                            // null message. The loading state is already cleared by then, and no
                            // exception escapes the callback.
                            try {
                                if (pay.message().equals("IDENTIFY")) {
                                    view().showIdentity();
                                } else {
                                    view().showToast(pay.message());
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        if (view() == null) return;

                        view().hideLoading();
                        view().showToast(t.getMessage());

                    }
                });
    }
    @Override
    public void startZyPay(ChannelRequest request, final Consumer<JsonPay> onAction) {

        view().showLoading("获取支付地址中");
        try {
            String oaid = Reflect.on("com.dorvivia.game.analysis.plugin.App").get("sOaid");
            if (!TextUtils.isEmpty(oaid)) request.put("oaid", oaid);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        Log.e("PayPresenter","payment2");

        HttpClient.manager().payment2(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonPay>() {
                    @Override
                    public void accept(JsonPay pay) {
                        if (view() == null) return;

                        view().hideLoading();

                        if (pay.success()) {
                            onAction.accept(pay);
                        } else {

                            try {
                                if (pay.message().equals("IDENTIFY")) {
                                    view().showIdentity();
                                } else {
                                    view().showToast(pay.message());
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        if (view() == null) return;

                        view().hideLoading();
                        view().showToast(t.getMessage());

                    }
                });
    }

    @Override
    public void continuePay(String sessionToken, String orderId, final Consumer<JsonPay> onAction) {

        // Resumes an order by session token and order id. Unlike startPay, every failure message
        // goes to a toast, with no IDENTIFY branch.
        view().showLoading("获取支付地址中");
        HttpClient.manager().continuePayment(sessionToken, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonPay>() {
                    @Override
                    public void accept(JsonPay pay) {
                        if (view() == null) return;

                        view().hideLoading();
                        if (pay.success()) {
                            onAction.accept(pay);
                        } else {
                            view().showToast(pay.message());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        if (view() == null) return;

                        view().hideLoading();
                        view().showToast(t.getMessage());

                    }
                });
    }

    @Override
    public void queryOrderState(final String token, final String orderId, final Consumer<Boolean> onAction) {

        // The loading message appears at once. The query itself is scheduled through
        // UiThreadCompat.runDelay with 4000, so the callback arrives only after that wait at the
        // earliest.
        view().showLoading("正在查询支付结果");
        UiThreadCompat.runDelay(new Runnable() {
            @Override
            public void run() {

                // The query is built inside run(), so the request goes out only when the delayed
                // task runs; it then moves to an IO thread like the others.
                HttpClient.manager().queryPayment(token, orderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JsonOrder>() {
                            @Override
                            public void accept(JsonOrder order) {
                                if (view() == null) return;

                                view().hideLoading();

                                Log.e("支付结果查询", String.valueOf(order.success()));

                                // An unsuccessful reply yields false, just like an unpaid state,
                                // so the caller cannot tell a failed query from a pending order.
                                // For example, success with state 4 gives true, while success with
                                // state 3 or a failed reply gives false.
                                if (order.success()) {

                                    // States 2, 4, 5 and 6 are reported as true, all others as false
                                    switch (order.getState()) {
                                        case 2:
                                        case 4:
                                        case 5:
                                        case 6:
                                            onAction.accept(true);
                                            break;
                                        default:
                                            onAction.accept(false);
                                            break;
                                    }
                                } else {
                                    onAction.accept(false);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) {
                                // Unlike the other methods, a transport error here shows no toast
                                // and just reports false.
                                if (view() == null) return;
                                view().hideLoading();
                                onAction.accept(false);
                            }
                        });
            }
        }, 4000L);
    }

    @Override
    public void zyPay(String token, String orderId, String totalAmount, String sign, final Consumer<JsonZyPay> onAction) {

        // Token, order id, total amount and sign are passed on as given; this presenter neither
        // checks nor builds the sign.
        view().showLoading("平台币支付中");

        // The raw JsonZyPay goes to the caller whatever its outcome, so any success check is left
        // to onAction.
        HttpClient.manager().zyPayment(token, orderId, totalAmount, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonZyPay>() {
                    @Override
                    public void accept(JsonZyPay zyPay) {
                        if (view() == null) return;
                        // onAction runs before hideLoading, so the loading message is still
                        // visible while the callback executes.
                        onAction.accept(zyPay);
                        view().hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // Only transport errors produce a toast in zyPay.
                        if (view() == null) return;
                        view().hideLoading();
                        view().showToast(t.getMessage());
                    }
                });
    }
}
