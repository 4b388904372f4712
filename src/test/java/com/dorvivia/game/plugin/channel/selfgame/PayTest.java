/*
 * Robolectric tests of the pay flow: the pay ways the server allows, a WeChat H5 order, platform
 * coins, a coupon, continuing or cancelling an open order, a missing pay-way list, a screen
 * destroyed during its status query, and an identity refusal. Each test logs in a new account,
 * closes the bind-mobile prompt, and opens the pay screen through openPay with one fixed product.
 * Results are checked through the pay lines in GameActivity.CALLBACKS, the toasts, and the example
 * server's order status and recorded requests. The server is shared, so resetServer puts back its
 * settings after every test.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvivia.game.app.Alert;
import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.example.ExampleHost;
import com.dorvivia.game.example.GameActivity;
import com.dorvivia.game.plugin.channel.selfgame.app.H5PayActivity;
import com.dorvivia.game.plugin.channel.selfgame.app.PayActivity;
import com.dorvivia.game.plugin.channel.selfgame.app.RealNameActivity;
import com.dorvivia.game.server.ChannelServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * The fields echo what openPayScreen puts into the SDKParam, in the same order.
     */
    private static final String PAY_SUCC =
            "pay: succ SDKParam{productName=钻石, productAmount=6, productId=p1, buyCount=1}";

    private final ChannelServer server = ExampleHost.server();

    @After
    public void resetServer() {
        // Restores the server settings the tests change. Without this, one test's pay ways,
        // identity flag or list outage would carry over into the next.
        server.setPayWays(true, false, true, false, true);
        server.setRequireIdentify(false);
        server.setPayWayListDown(false);
    }

    /** Job 24: only the server's pay ways show; a WeChat H5 order, once paid, reports success only. */
    @Test
    public void payByWechatH5() {
        // With this setting only the WeChat button is visible.
        server.setPayWays(true, false, false, false, false);
        Flows.loginNewAccount();
        Flows.closeBindMobilePrompt();
        Dctivity pay = openPay();
        assertEquals(View.VISIBLE, Flows.view(pay, "btnDoWxPay").getVisibility());
        assertEquals(View.GONE, Flows.view(pay, "btnDoAlipay").getVisibility());
        assertEquals(View.GONE, Flows.view(pay, "btnDoZyPay").getVisibility());

        Flows.click(pay, "btnDoWxPay");
        Dctivity h5 = ExampleHost.waitForScreen();
        assertTrue(h5.getDynamic() instanceof H5PayActivity);
        WebView web = Flows.view(h5, "webView");
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "pay/h5?oid="));
        // The H5 page is loaded with a Referer header of 127.0.0.1.
        assertEquals("127.0.0.1", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
        assertEquals("wechat", Flows.lastRequest("v2/own/payment/generate").get("payWay"));

        // The order is marked paid by the oid taken from the loaded URL. true means the server
        // found that order.
        assertTrue(server.markPaid(Uri.parse(url).getQueryParameter("oid")));
        Flows.click(h5, "btnCloseH5Pay");
        // The status query comes 4 s after closing. The extra 100 ms after the callback gives any
        // second pay line time to appear, so the exact list check also catches duplicates.
        ExampleHost.idle(4000);
        Flows.waitForCallback("pay: ");
        ExampleHost.idle(100);
        assertEquals(listOf(PAY_SUCC), payCallbacks());
        assertTrue(pay.isFinishing());
    }

    /** Job 25: platform coins after the confirm dialog; a coin payment reports success only, a refused one no success. */
    @Test
    public void payWithCoins() {
        Flows.loginNewAccount();
        Flows.closeBindMobilePrompt();
        // One coin is not enough: there is no success line, and the order stays at status 1.
        server.setCoins(Flows.uid, 1);
        confirmCoinPayment(openPay());
        assertFalse(Flows.called("pay: succ"));
        assertEquals(1, server.orderStatus(Flows.lastRequest("v2/server/payment-nofity/zypay/async").get("oid")));

        server.setCoins(Flows.uid, 10);
        // Clears the callbacks so only the second payment's lines are compared.
        GameActivity.CALLBACKS.clear();
        confirmCoinPayment(openPay());
        // With 10 coins the order reaches status 2 and exactly one success line appears.
        assertEquals("平台币支付成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(listOf(PAY_SUCC), payCallbacks());
        assertEquals(2, server.orderStatus(Flows.lastRequest("v2/server/payment-nofity/zypay/async").get("oid")));
    }

    /**
     * Job 26: a coupon chosen on the discount page changes the shown price and goes with the order; back from
     * that page drops it; cancelling the order placed with it closes the order on the server.
     */
    @Test
    public void applyCoupon() {
        Flows.loginNewAccount();
        Flows.closeBindMobilePrompt();
        // The coupon id is kept to compare with the coupon field of the generated order.
        int id = server.addCoupon(Flows.uid, "满5减1", 1, 5, 1, 0, "");
        final Dctivity pay = openPay();
        // The coupon list arrives asynchronously, so the test waits until the discount entry is
        // visible.
        ExampleHost.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Flows.view(pay, "btnOpenDiscountPage1").getVisibility() == View.VISIBLE;
            }
        });
        Flows.click(pay, "btnOpenDiscountPage1");
        View row = ((ViewGroup) Flows.view(pay, "payDiscountRecyclerView")).getChildAt(0);
        assertEquals("满5减1", text(rowView(pay, row, "tv_title")));
        assertEquals("使用条件：满5减1", text(rowView(pay, row, "tv_condition")));
        assertEquals("有效期至: 永久有效", text(rowView(pay, row, "tv_time")));
        // Picking the row and then the selector button applies the coupon, lowering the price from
        // 6元 to 5元.
        rowView(pay, row, "tv_money").performClick();
        ExampleHost.idle(10);
        Flows.click(pay, "selector_discount_button");
        assertEquals("5元", text(Flows.view(pay, "tvPaymentPrice")));

        // Reopening the discount page and going back drops the coupon, so the price returns to 6元.
        Flows.click(pay, "btnOpenDiscountPage");
        Flows.click(pay, "btnBackToPayInfo");
        assertEquals("6元", text(Flows.view(pay, "tvPaymentPrice")));

        Flows.click(pay, "btnOpenDiscountPage");
        Flows.click(pay, "selector_discount_button");
        assertEquals("5元", text(Flows.view(pay, "tvPaymentPrice")));
        Flows.click(pay, "btnDoAlipay");
        Dctivity h5 = ExampleHost.waitForScreen();
        // The order request carries the coupon id as a string.
        assertEquals(String.valueOf(id), Flows.lastRequest("v2/own/payment/generate").get("coupon"));
        final String oid = Uri.parse(shadowOf((WebView) Flows.view(h5, "webView")).getLastLoadedUrl()).getQueryParameter("oid");
        closeH5(pay, h5);
        Flows.click(pay, "btnCancelPay");
        // Confirming the cancel dialog closes the order. The test waits until the server shows
        // status 3 and a pay line has arrived.
        alert(pay, "pay_activity_cancel_order_dialog").getView().findViewWithTag("alert_positive").performClick();
        ExampleHost.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.orderStatus(oid) == 3 && !payCallbacks().isEmpty();
            }
        });
        assertEquals(listOf("pay: failed 用户取消"), payCallbacks());
    }

    /** Job 27: an unpaid order stays on the result page; continue reopens the H5 page; cancel reports failed. */
    @Test
    public void continueAndCancelOpenOrder() {
        Flows.loginNewAccount();
        Flows.closeBindMobilePrompt();
        Dctivity pay = openPay();
        Flows.click(pay, "btnDoAlipay");
        Dctivity h5 = ExampleHost.waitForScreen();
        String oid = Uri.parse(shadowOf((WebView) Flows.view(h5, "webView")).getLastLoadedUrl()).getQueryParameter("oid");
        closeH5(pay, h5);
        assertTrue(Flows.view(pay, "btnDoContinuePay").isShown());
        // The continue timer reads minutes and seconds starting at 14 or 15.
        assertTrue(text(Flows.view(pay, "tvContinueTimer")).matches("1[45]:\\d+"));
        assertTrue(payCallbacks().isEmpty());

        Flows.click(pay, "btnDoContinuePay");
        h5 = ExampleHost.waitForScreen();
        // Continue sends the same oid to continuepay and reloads the same H5 URL.
        assertEquals(oid, Flows.lastRequest("v2/own/payment/order/continuepay").get("oid"));
        assertEquals(server.baseUrl() + "pay/h5?oid=" + oid, shadowOf((WebView) Flows.view(h5, "webView")).getLastLoadedUrl());
        closeH5(pay, h5);

        // Cancel here finishes the screen at once and reports the failure.
        Flows.click(pay, "btnCancelPay");
        assertTrue(pay.isFinishing());
        assertEquals(listOf("pay: failed 用户取消"), payCallbacks());
    }

    /** Without the pay-way list every pay button stays; a tap sends the order, which the server refuses. */
    @Test
    public void payWaysNotAnsweredLeaveTheButtonsToTheServer() {
        // The server does not answer the pay-way list, so the alipay and WeChat buttons stay
        // usable and each tap must draw the refusal toast.
        server.setPayWayListDown(true);
        Flows.loginNewAccount();
        Flows.closeBindMobilePrompt();
        Dctivity pay = openPay();
        for (String button : new String[]{"btnDoAlipay", "btnDoWxPay"}) {
            // Reset for each button so the first button's toast cannot satisfy the second wait.
            ShadowToast.reset();
            Flows.click(pay, button);
            ExampleHost.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "支付方式不可用".equals(ShadowToast.getTextOfLatestToast());
                }
            });
        }
        // The refusals leave the screen open.
        assertFalse(pay.isFinishing());
    }

    /** The pay screen destroyed while its order query waits: the query's late reply is dropped. */
    @Test
    public void payScreenDestroyedBeforeItsOrderQueryAnswers() {
        Flows.loginNewAccount();
        Flows.closeBindMobilePrompt();
        ActivityController<Dctivity> screen = openPayScreen();
        Flows.click(screen.get(), "btnDoAlipay");
        Dctivity h5 = ExampleHost.waitForScreen();
        // Baseline count of status queries, so the wait below finishes only once a new query has
        // been sent.
        final int queries = server.requests("v2/own/payment/order/status").size();
        Flows.click(h5, "btnCloseH5Pay");
        // The screen is destroyed before the query fires, 4 s after the close.
        screen.pause().stop().destroy();
        ExampleHost.idle(4000);
        ExampleHost.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.requests("v2/own/payment/order/status").size() > queries;
            }
        });
        // A fresh pay screen is opened after the late reply; no pay line may exist, so the old
        // screen's reply reported nothing.
        openPay();
        assertTrue(payCallbacks().isEmpty());
    }

    /** Job 28: an order refused with IDENTIFY opens the real-name screen. */
    @Test
    public void orderRefusedForIdentityOpensRealName() {
        // The server requires identity, so the WeChat tap opens RealNameActivity.
        server.setRequireIdentify(true);
        Flows.loginNewAccount();
        Flows.closeBindMobilePrompt();
        Dctivity pay = openPay();
        Flows.click(pay, "btnDoWxPay");
        Dctivity next = ExampleHost.waitForScreen();
        assertTrue(String.valueOf(next.getDynamic()), next.getDynamic() instanceof RealNameActivity);
        // The default of true means this passes only if forceIntent is present and set to false.
        assertFalse(next.getIntent().getBooleanExtra("forceIntent", true));
        assertTrue(payCallbacks().isEmpty());
    }

    // ---- steps ----

    /** The game's pay call; returns the pay screen once its pay ways arrived. */
    private static Dctivity openPay() {
        return openPayScreen().get();
    }

    /** As {@link #openPay()}, but returns the pay screen's controller. */
    private static ActivityController<Dctivity> openPayScreen() {
        // Issues the pay call with the fixed product, waits for the new screen's controller and
        // checks that it hosts PayActivity.
        GameActivity game = Flows.game.get();
        game.sdk.pay(game, new SDKParam().put("productName", "钻石").put("productAmount", "6").put("productId", "p1")
                .put("buyCount", 1), GameActivity.succ("pay"), GameActivity.failed("pay"));
        ActivityController<Dctivity> screen = ExampleHost.waitForScreenController();
        assertTrue(screen.get().getDynamic() instanceof PayActivity);
        // Waits until the latest dialog has closed before the screen is used.
        ExampleHost.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return screen;
    }

    /** Taps the coin button, confirms the dialog and waits for the game's pay callback. */
    private static void confirmCoinPayment(final Dctivity pay) {
        // The confirm dialog shows asynchronously after the coin tap. It uses the tag
        // game_activity_user_center_logout_dialog_fragment.
        Flows.click(pay, "btnDoZyPay");
        ExampleHost.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return alert(pay, "game_activity_user_center_logout_dialog_fragment") != null;
            }
        });
        Alert confirm = alert(pay, "game_activity_user_center_logout_dialog_fragment");
        assertEquals("是否确定使用平台币支付?", text(confirm.getView().findViewWithTag("alert_content")));
        confirm.getView().findViewWithTag("alert_positive").performClick();
        // After the callback, 100 ms more lets any further pay line arrive before callers compare
        // lists.
        Flows.waitForCallback("pay: ");
        ExampleHost.idle(100);
    }

    /** Closes the H5 page of an unpaid order and lets the status query (4 s later) answer. */
    private static void closeH5(final Dctivity pay, Dctivity h5) {
        Flows.click(h5, "btnCloseH5Pay");
        ExampleHost.idle(4000);
        ExampleHost.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The loading dialog's fragment being gone shows the status query has answered.
                return alert(pay, "login_activity_loading_dialog") == null;
            }
        });
    }

    /**
     * Returns the fragment only while it is added to the activity, cast to Alert; otherwise it
     * returns null.
     */
    private static Alert alert(Activity activity, String tag) {
        Fragment f = activity.getFragmentManager().findFragmentByTag(tag);
        return f != null && f.isAdded() ? (Alert) f : null;
    }

    /**
     * Resolves the id by name at runtime in the activity's package, then searches the row for it.
     */
    private static View rowView(Activity activity, View row, String idName) {
        return row.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Builds a one-element list. List.equals compares elements in order, so the assertions also
     * catch extra pay lines.
     */
    private static List<String> listOf(String line) {
        List<String> list = new ArrayList<>();
        list.add(line);
        return list;
    }

    /**
     * Keeps only the pay lines of CALLBACKS, in the order they arrived.
     */
    private static List<String> payCallbacks() {
        List<String> out = new ArrayList<>();
        for (String s : GameActivity.CALLBACKS) {
            if (s.startsWith("pay: ")) {
                out.add(s);
            }
        }
        return out;
    }
}
