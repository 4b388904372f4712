/*
 * Robolectric tests that drive the user center screen through the shared Flows helpers: each test
 * logs in a fresh account, opens the screen, taps and types into views found by id name, and lets
 * the looper run until a toast, page index or text reaches the expected value. The ChannelServer
 * from ExampleHost is set up before a screen opens, so its first fetch sees the coins or init
 * switches, and its recorded requests are checked afterward. The private helpers at the end hold
 * the repeated waits: toast consumes one expected toast before the next tap,
 * assertLoggedOutAndClosed checks how every logout path ends, and logoutDialog finds the
 * confirmation fragment.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvivia.game.app.Alert;
import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.bus.BaseReceiver;
import com.dorvivia.game.example.ExampleHost;
import com.dorvivia.game.plugin.channel.selfgame.app.DebugActivity;
import com.dorvivia.game.plugin.channel.selfgame.app.RechargeActivity;
import com.dorvivia.game.plugin.channel.selfgame.widget.InputLayout;
import com.dorvivia.game.plugin.channel.selfgame.widget.MessageView;
import com.dorvivia.game.rv.RecyclerView;
import com.dorvivia.game.server.ChannelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

/** User center: home, password, mobile, real name, coins, log out, debug mode (issue 13 items 2-4, 6, 11, 12). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * Taken per test instance from ExampleHost; tests that change its init switches undo them in
     * finally, so a later test that reaches the same server still sees the defaults.
     */
    private final ChannelServer server = ExampleHost.server();

    @Test
    public void homeShowsUserIpAndCoinsAndClosingSlidesOut() {
        Flows.loginNewAccount();
        // Set before the screen opens, so the balance request made on opening returns 12.5.
        server.setCoins(Flows.uid, 12.5);
        Dctivity uc = Flows.openUserCenter();
        final TextView coins = Flows.view(uc, "tvUserZyCoin");
        // The balance arrives asynchronously, so the test lets the looper run until the label
        // changes instead of asserting right away.
        ExampleHost.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "12.5".equals(coins.getText().toString());
            }
        });
        assertEquals(Flows.name, text(uc, "tvUserName"));
        assertEquals("IP：本地", text(uc, "tvUserZyIp"));
        assertEquals(View.VISIBLE, Flows.view(uc, "btnOpenZyPay").getVisibility());
        assertEquals(View.VISIBLE, Flows.view(uc, "user_center_tabview").getVisibility());
        // Page 0 of the container is home; the other tests reach 1 for the password form, 2 for
        // mobile, 3 for real name and 4 for coins.
        assertEquals(0, Flows.page(uc, "userCenterPageContainer"));

        Flows.click(uc, "v_close_user_center");
        // The 300 ms idle lets the slide-out animation end, after which the panel's translationY
        // equals its own height, meaning it moved fully down; the 0.5 delta absorbs float
        // rounding.
        ExampleHost.idle(300);
        View panel = Flows.view(uc, "ll_container_user_center");
        assertEquals("slid out", panel.getHeight(), panel.getTranslationY(), 0.5f);
        assertTrue(uc.isFinishing());
    }

    /** The user center destroyed before its coin balance arrives drops that reply; opened again, it shows it. */
    @Test
    public void userCenterDestroyedBeforeItsCoinBalanceArrives() {
        Flows.loginNewAccount();
        server.setCoins(Flows.uid, 2.5);
        // The request count taken first lets the wait below detect the one new coin request made
        // by this screen.
        final int asked = server.requests("v2/own/user/coin").size();
        synchronized (server) { // the server answers once the screen is gone
            Flows.tapFloater().pause().stop().destroy();
        }
        // Once the count rises, the reply has reached a destroyed screen; the test only needs that
        // nothing fails there.
        ExampleHost.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.requests("v2/own/user/coin").size() > asked;
            }
        });
        // A new user center asks again and shows 2.5, so dropping the earlier reply left no stale
        // state behind.
        final TextView coins = Flows.view(Flows.openUserCenter(), "tvUserZyCoin");
        ExampleHost.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2.5".equals(coins.getText().toString());
            }
        });
    }

    @Test
    public void noCoinEntryWhenSwitchedOffAndNoTabsForAHardGame() {
        // Both switches are set before login so the init data and the property are read when the
        // screen builds its home page.
        server.setInit("coinSwitch", false);
        System.setProperty("dorvivia.channel.hard", "true");
        try {
            Flows.loginNewAccount();
            Dctivity uc = Flows.openUserCenter();
            assertEquals(View.GONE, Flows.view(uc, "btnOpenZyPay").getVisibility());
            assertEquals(View.GONE, Flows.view(uc, "user_center_tabview").getVisibility());
        } finally {
            server.setInit("coinSwitch", true);
            System.clearProperty("dorvivia.channel.hard");
        }
    }

    @Test
    public void changePasswordLogsOut() {
        Flows.loginNewAccount();
        BaseReceiver events = receiver();
        Dctivity uc = Flows.openUserCenter();
        Flows.click(uc, "btnOpenResetPassword");
        // Tapping the button moves the container to page 1, the password form.
        assertEquals(1, Flows.page(uc, "userCenterPageContainer"));
        Flows.type(uc, "edtOldPassword", Flows.password);
        Flows.type(uc, "edtNewPassword", "newpass99");
        Flows.type(uc, "edtNewPassword1", "newpass99");
        Flows.click(uc, "btnResetPassword");
        toast("密码修改成功，即将退出登录");
        // The request carries the old and new passwords under these underscore-prefixed keys.
        Map<String, String> sent = Flows.lastRequest("v2/own/user/password/change");
        assertEquals(Flows.password, sent.get("__originalPassword"));
        assertEquals("newpass99", sent.get("__newPassword"));
        // A successful change ends the same way as an explicit logout: screen finished, result OK,
        // session gone.
        assertLoggedOutAndClosed(uc, events);
    }

    @Test
    public void changePasswordChecksAndServerError() {
        Flows.loginNewAccount();
        Dctivity uc = Flows.openUserCenter();
        Flows.click(uc, "btnOpenResetPassword");
        // Baseline count: the three invalid cases must be rejected locally, with no request added.
        int sent = server.requests("v2/own/user/password/change").size();
        // Each row is old password, new password, repeated new password and expected toast: a
        // 5-character old one, a 5-character new one, then two new ones that differ.
        String[][] cases = {
                {"12345", "newpass99", "newpass99", "请输入6-20位旧密码"},
                {Flows.password, "12345", "12345", "请输入6-20位新密码"},
                {Flows.password, "newpass99", "newpass98", "两次新密码输入不一致"},
        };
        // The fields are overwritten each round, and toast clears earlier toasts, so each case is
        // matched against its own message only.
        for (String[] c : cases) {
            Flows.type(uc, "edtOldPassword", c[0]);
            Flows.type(uc, "edtNewPassword", c[1]);
            Flows.type(uc, "edtNewPassword1", c[2]);
            Flows.click(uc, "btnResetPassword");
            toast(c[3]);
        }
        assertEquals(sent, server.requests("v2/own/user/password/change").size());

        // This input passes every local check, so it reaches the server, which refuses it; the
        // screen stays open and the session stays logged in.
        Flows.type(uc, "edtOldPassword", "wrongpass");
        Flows.type(uc, "edtNewPassword", "newpass99");
        Flows.type(uc, "edtNewPassword1", "newpass99");
        Flows.click(uc, "btnResetPassword");
        toast("原密码错误");
        assertFalse(uc.isFinishing());
        assertTrue(Flows.game.get().sdk.isLogined());
    }

    @Test
    public void bindMobileFromUserCenter() {
        Flows.loginNewAccount();
        Dctivity uc = Flows.openUserCenter();
        // The red dot is the MessageView that is the first child of the bind button, and its
        // message flag is true while no mobile is bound.
        MessageView dot = (MessageView) ((ViewGroup) Flows.view(uc, "btnOpenBindMobile")).getChildAt(0);
        assertTrue("red dot while unbound", dot.message);
        Flows.click(uc, "btnOpenBindMobile");
        assertEquals(2, Flows.page(uc, "userCenterPageContainer"));
        String mobile = Flows.newMobile();
        Flows.type(uc, "userMobileNumber", mobile);
        // The code request button is the text view inside the InputLayout of the code field.
        codeButton(uc, "userMobileNumberCode").performClick();
        toast("验证码获取成功");
        // The server hands back the code it issued for this number, so the bind succeeds.
        Flows.type(uc, "userMobileNumberCode", server.smsCode(mobile));
        Flows.click(uc, "startBindMobile");
        toast("手机绑定成功");
        assertEquals(0, Flows.page(uc, "userCenterPageContainer"));
        assertFalse(dot.message);
        // On success the bound number is stored in UserConfig and the dot is cleared.
        assertEquals(mobile, UserConfig.getMobile());

        // With a number already bound, the button only shows a toast and the page stays at home.
        Flows.click(uc, "btnOpenBindMobile");
        toast("您已绑定过手机号");
        assertEquals(0, Flows.page(uc, "userCenterPageContainer"));
    }

    @Test
    public void realNameFromUserCenter() {
        Flows.loginNewAccount();
        Dctivity uc = Flows.openUserCenter();
        Flows.click(uc, "btnOpenRealName");
        assertEquals(3, Flows.page(uc, "userCenterPageContainer"));
        // The surrounding spaces are trimmed before sending, as the check on the sent realname
        // shows.
        Flows.type(uc, "edtRealName", " 张三 ");
        Flows.type(uc, "edtRealNameCard", "11010119900307123X");
        Flows.click(uc, "btnBindRealName");
        toast("实名认证成功");
        assertEquals(0, Flows.page(uc, "userCenterPageContainer"));
        Map<String, String> sent = Flows.lastRequest("v2/own/user/info/update");
        assertEquals("张三", sent.get("realname"));
        assertEquals("11010119900307123X", sent.get("idNo"));

        Flows.click(uc, "btnOpenRealName");
        toast("您已完成实名认证");
        assertEquals(0, Flows.page(uc, "userCenterPageContainer"));
    }

    @Test
    public void bindMobileAndRealNameChecksAndServerError() {
        Flows.loginNewAccount();
        Dctivity uc = Flows.openUserCenter();
        Flows.click(uc, "btnOpenBindMobile");
        // Ten digits are rejected both when asking for a code and when binding.
        Flows.type(uc, "userMobileNumber", "1380013800");
        codeButton(uc, "userMobileNumberCode").performClick();
        toast("请输入11位手机号");
        Flows.type(uc, "userMobileNumberCode", "123456");
        Flows.click(uc, "startBindMobile");
        toast("请输入11位手机号");
        Flows.type(uc, "userMobileNumber", Flows.newMobile());
        // A valid number with a five-digit code is rejected locally; the six-digit wrong code
        // after it reaches the server, which refuses it.
        Flows.type(uc, "userMobileNumberCode", "12345");
        Flows.click(uc, "startBindMobile");
        toast("请输入6位手机验证码");
        Flows.type(uc, "userMobileNumberCode", "000000");
        Flows.click(uc, "startBindMobile");
        toast("验证码错误");
        assertEquals(2, Flows.page(uc, "userCenterPageContainer"));

        // Back to home first, since the real name page is opened from there.
        Flows.click(uc, "btnBackToHome1");
        Flows.click(uc, "btnOpenRealName");
        // A name of spaces only is refused as empty, consistent with the trimming seen above.
        Flows.type(uc, "edtRealName", "  ");
        Flows.type(uc, "edtRealNameCard", "11010119900307123X");
        Flows.click(uc, "btnBindRealName");
        toast("请输入真实姓名");
        Flows.type(uc, "edtRealName", "张三");
        // Seventeen characters, one short of the 18 the check requires.
        Flows.type(uc, "edtRealNameCard", "11010119900307123");
        Flows.click(uc, "btnBindRealName");
        toast("请输入18位大陆身份证号码");
        assertEquals(3, Flows.page(uc, "userCenterPageContainer"));
    }

    @Test
    public void coinPageShowsBalanceAndOpensRecharge() {
        Flows.loginNewAccount();
        server.setCoins(Flows.uid, 30);
        Dctivity uc = Flows.openUserCenter();
        Flows.click(uc, "btnOpenZyPay");
        assertEquals(4, Flows.page(uc, "userCenterPageContainer"));
        // The coin page shows the 30 set above as "30.0", while 12.5 on the home page shows as
        // "12.5".
        final TextView balance = Flows.view(uc, "tvRechargeBalance");
        ExampleHost.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "30.0".equals(balance.getText().toString());
            }
        });

        Flows.click(uc, "btnWithdrawZyCoinGo");
        Dctivity recharge = ExampleHost.waitForScreen();
        assertTrue(recharge.getDynamic() instanceof RechargeActivity);
        // The recharge address joins the current token and uid as query parameters and is passed
        // in the intent extra.
        String url = "https://www.game-portal.example/coin?token=" + UserConfig.getToken() + "&uid=" + Flows.uid;
        assertEquals(url, recharge.getIntent().getStringExtra("userAgentUrl"));
        WebView web = Flows.view(recharge, "webView");
        // The web view loads exactly the URL from the intent.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void logOutFromUserCenter() {
        Flows.loginNewAccount();
        BaseReceiver events = receiver();
        Dctivity uc = Flows.openUserCenter();
        Flows.game.pause(); // the user center covers the game

        Alert alert = logoutDialog(uc, "btnOpenExitLogin");
        assertEquals("退出登录", ((TextView) alert.getView().findViewWithTag("alert_title")).getText().toString());
        assertEquals("是否要退出当前账号?", ((TextView) alert.getView().findViewWithTag("alert_content")).getText().toString());
        // The negative button only dismisses: the screen stays open and the session is kept.
        alert.getView().findViewWithTag("alert_negative").performClick();
        ExampleHost.idle(300);
        assertFalse(uc.isFinishing());
        assertTrue(Flows.game.get().sdk.isLogined());

        // Each tap shows a new dialog, which is looked up again by its fragment tag.
        logoutDialog(uc, "btnOpenExitLogin").getView().findViewWithTag("alert_positive").performClick();
        assertLoggedOutAndClosed(uc, events);
        // After resuming the game, no floater comes back for a logged-out session.
        Flows.game.resume();
        assertNull("no floater once logged out", Flows.floater());
    }

    @Test
    public void cancelAccountFromUserCenter() {
        Flows.loginNewAccount();
        BaseReceiver events = receiver();
        Dctivity uc = Flows.openUserCenter();
        // Account cancellation uses the same dialog tag and ends like a logout.
        Alert alert = logoutDialog(uc, "btnCancelaccount");
        assertEquals("注销登录", ((TextView) alert.getView().findViewWithTag("alert_title")).getText().toString());
        assertEquals("是否要注销当前账号?", ((TextView) alert.getView().findViewWithTag("alert_content")).getText().toString());
        alert.getView().findViewWithTag("alert_positive").performClick();
        assertLoggedOutAndClosed(uc, events);
    }

    @Test
    public void fifteenTapsOnVersionOpenDebugScreen() {
        Flows.loginNewAccount();
        Dctivity uc = Flows.openUserCenter();
        TextView version = Flows.view(uc, "tvSdkVersion");
        assertEquals("3.1.1", version.getText().toString());
        // Fourteen taps leave debug mode off; after the 12th a toast says three more are needed,
        // which the 15th tap below completes.
        for (int i = 1; i <= 14; i++) {
            Flows.click(uc, "tvSdkVersion");
            if (i == 12) {
                toast("只需要再执行3步操作即可进入调试模式");
            }
        }
        assertEquals(View.GONE, Flows.view(uc, "btnOpenDebug").getVisibility());
        Flows.click(uc, "tvSdkVersion");
        toast("调试模式已经打开");
        assertEquals(View.VISIBLE, Flows.view(uc, "btnOpenDebug").getVisibility());

        Flows.click(uc, "btnOpenDebug");
        Dctivity debug = ExampleHost.waitForScreen();
        assertTrue(debug.getDynamic() instanceof DebugActivity);
        // The short idle lets the recycler lay out its rows before they are read.
        ExampleHost.idle(10);
        RecyclerView rows = Flows.view(debug, "recyclerView");
        StringBuilder keys = new StringBuilder();
        View pkgIdRow = null;
        // In each row, child 0 is a content group whose first text is the key and whose second
        // text is the value.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup content = (ViewGroup) ((ViewGroup) rows.getChildAt(i)).getChildAt(0);
            String key = ((TextView) content.getChildAt(0)).getText().toString();
            keys.append(key).append(',');
            // Only the first pkgId row is kept, and that row is tapped below to copy its value.
            if (key.equals("pkgId") && pkgIdRow == null) {
                assertEquals("pkg-example", ((TextView) content.getChildAt(1)).getText().toString());
                pkgIdRow = rows.getChildAt(i);
            }
        }
        // The pattern checks the order of sections: Header, Body, version, then Analysis ending
        // with exactly the three disable rows; the key list doubles as the failure message.
        assertTrue(keys.toString(), keys.toString().matches("Header,.*Body,.*version,.*Analysis,reyun disable,gdt disable,toutiao disable,"));
        pkgIdRow.performClick();
        toast("复制成功");
        // Tapping a row copies its value to the system clipboard.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("pkg-example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Flows.click(debug, "closeDebug");
        assertTrue(debug.isFinishing());

        // A new user center still shows the debug button, so the unlocked state outlives the
        // screen that set it.
        Dctivity again = Flows.openUserCenter();
        assertEquals("debug mode is kept", View.VISIBLE, Flows.view(again, "btnOpenDebug").getVisibility());
    }

    /**
     * The receiver is registered so it records the last event posted, read by
     * assertLoggedOutAndClosed.
     */
    private static BaseReceiver receiver() {
        BaseReceiver receiver = new BaseReceiver();
        BaseReceiver.register(receiver);
        return receiver;
    }

    /**
     * Waits for the screen to finish, then checks the result code, the last event code and that
     * the SDK session is gone.
     */
    private static void assertLoggedOutAndClosed(final Dctivity uc, BaseReceiver events) {
        ExampleHost.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return uc.isFinishing();
            }
        });
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(uc).getResultCode());
        assertEquals(13, events.getLastWhat());
        assertFalse(Flows.game.get().sdk.isLogined());
    }

    /**
     * The click shows the confirmation, which is then looked up by the fragment tag shared by
     * logout and account cancellation.
     */
    private static Alert logoutDialog(Dctivity uc, String button) {
        Flows.click(uc, button);
        return (Alert) uc.getFragmentManager().findFragmentByTag("game_activity_user_center_logout_dialog_fragment");
    }

    private static String text(Dctivity activity, String idName) {
        return ((TextView) Flows.view(activity, idName)).getText().toString();
    }

    private static TextView codeButton(Dctivity activity, String inputLayoutId) {
        return ((InputLayout) Flows.view(activity, inputLayoutId)).textView();
    }

    /** Waits for a toast with this text, forgets the toasts shown so far and lets the looper turn (as before a next tap). */
    private static void toast(final String text) {
        ExampleHost.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Resetting drops the matched toast, so a later wait for the same text can't pass on a
        // stale one; the short idle lets the looper turn as it would before the next tap.
        ShadowToast.reset();
        ExampleHost.idle(10);
    }
}
