/*
 * Robolectric tests of the login screen: back navigation, auto-login of a saved account, name
 * login, quick, chosen-name and mobile registration, SMS password reset, the user-agreement links,
 * and third-party role login. Each test drives a Dctivity through Flows helpers by view id name.
 * It asserts the page index of layoutLoginContainer, toasts, GameActivity.CALLBACKS lines and the
 * last request the example ChannelServer recorded. Within one test, later login calls get their
 * own callback label (login2, login3) through openLoginAgain, so each callback can be told apart.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.core.param.UserParam;
import com.dorvivia.game.example.ExampleHost;
import com.dorvivia.game.example.GameActivity;
import com.dorvivia.game.plugin.channel.selfgame.app.UserAgentActivity;
import com.dorvivia.game.plugin.channel.selfgame.component.login.LoginContract;
import com.dorvivia.game.plugin.channel.selfgame.db.DBGame;
import com.dorvivia.game.plugin.channel.selfgame.widget.InputLayout;
import com.dorvivia.game.rv.RecyclerView;
import com.dorvivia.game.server.ChannelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The shared example server. Tests add accounts to it and read SMS codes and recorded requests
     * from it.
     */
    private final ChannelServer server = ExampleHost.server();

    @Test
    public void backOnFirstPageCancels() {
        Dctivity login = Flows.startToLoginScreen();
        assertEquals(5, Flows.page(login, "layoutLoginContainer"));
        Flows.click(login, "btnOpenNameLoginPageInFirstLoginPage");
        // Back on the name-login page only returns to page 5 and does not finish.
        login.onBackPressed();
        assertEquals(5, Flows.page(login, "layoutLoginContainer"));
        Flows.click(login, "btnOpenNameLoginPageInFirstLoginPage");
        Flows.click(login, "btnNameLoginBack");
        assertEquals(5, Flows.page(login, "layoutLoginContainer"));
        // After two returns there is still neither a finish nor any login callback.
        assertFalse(login.isFinishing() || Flows.called("login:"));
        // Only back on page 5 finishes the screen and reports the cancel failure.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertEquals("login: failed 用户取消", last());
    }

    @Test
    public void autoLoginOfSavedAccount() {
        Flows.loginNewAccount();
        Dctivity login = openLoginAgain("login2");
        // A saved account makes the screen open on page 4, which shows that account's name.
        assertEquals(4, Flows.page(login, "layoutLoginContainer"));
        assertEquals(Flows.name, ((TextView) Flows.view(login, "tvAutoUserName")).getText().toString());
        // The floater's animation over the game has already moved the clock on while the screen opened.
        ExampleHost.idle(3000);
        // 3000 ms more must still fall inside the countdown; the next 1100 ms must end it with a
        // success.
        assertFalse(Flows.called("login2"));
        ExampleHost.idle(1100);
        Flows.waitForCallback("login2: succ");
        assertTrue(last().contains("userId=" + Flows.uid));
        // The auto-login request carries the saved uid rather than a password.
        assertEquals(Flows.uid, Flows.lastRequest("v2/own/user/login/auto").get("uid"));
    }

    @Test
    public void autoLoginCountdownEndsWithItsScreen() {
        Flows.loginNewAccount();
        Dctivity login = openLoginAgain("login2");
        // A configuration change (a night-mode switch) rebuilds the screen during the countdown.
        login.recreate();
        // The first 4100 ms lets the rebuilt screen's countdown report. The second 4100 ms gives
        // any countdown left from the old instance time to report too, and the count must stay at
        // exactly one login2 line.
        ExampleHost.idle(4100);
        Flows.waitForCallback("login2: succ");
        ExampleHost.idle(4100);
        assertEquals(1, GameActivity.CALLBACKS.stream().filter(s -> s.startsWith("login2:")).count());
    }

    @Test
    public void nameLoginSavesAccountAndDropDownPicksSavedOne() {
        Flows.loginNewAccount();
        assertFalse(Flows.called("login: failed"));
        // The success line carries the uid and the token that UserConfig holds.
        assertTrue(last().contains("userId=" + Flows.uid + ", userToken=" + UserConfig.getToken()));
        // The welcome toast uses a custom view, so its text is read from the toastText view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toastText);
        assertEquals("尊敬的用户:" + Flows.name + " 欢迎回来", toast.getText().toString());
        LoginContract.User row = DBGame.getChannelUserInfoFromDataBase().get(0);
        // Name, password and uid of row 0 are joined so one assertion compares all three.
        assertEquals(Flows.name + Flows.password + Flows.uid, row.getName() + row.getPassword() + row.getUid());
        String nameA = Flows.name, uidA = Flows.uid;

        String nameB = Flows.newName();
        server.addAccount(nameB, "secret99");
        Dctivity login = openLoginAgain("login2");
        Flows.click(login, "btnOpenNameLoginPage");
        // Opening the name-login page during the countdown stops the auto-login. After 5000 ms the
        // screen is still on page 0 and no login2 callback exists.
        ExampleHost.idle(5000);
        assertEquals(0, Flows.page(login, "layoutLoginContainer"));
        assertFalse(Flows.called("login2"));
        Flows.type(login, "edtNameLoginName", nameB);
        Flows.type(login, "edtNameLoginPassword", "secret99");
        Flows.click(login, "btnStartNameLogin");
        Flows.waitForCallback("login2: succ");

        login = openLoginAgain("login3");
        Flows.click(login, "btnOpenNameLoginPage");
        InputLayout account = Flows.view(login, "edtNameLoginName");
        // The account input's image opens a popup listing the stored accounts.
        account.imageView().performClick();
        ExampleHost.idle(10);
        RecyclerView rows = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ExampleHost.idle(10);
        // The test expects child 1 of the popup list to be the first account, nameA.
        TextView rowA = (TextView) rows.getChildAt(1);
        assertEquals(nameA, rowA.getText().toString());
        rowA.performClick();
        assertEquals(nameA, account.editText().getText().toString());
        Flows.click(login, "btnStartNameLogin");
        Flows.waitForCallback("login3: succ");
        assertTrue(last().contains("userId=" + uidA));
        // Picking a stored account logs in through the auto-login request with that account's uid.
        assertEquals(uidA, Flows.lastRequest("v2/own/user/login/auto").get("uid"));
    }

    @Test
    public void nameLoginChecks() {
        Dctivity login = Flows.startToLoginScreen();
        Flows.click(login, "btnOpenNameLoginPageInFirstLoginPage");
        // "abcde" has 5 characters, below the 6–20 name rule, so the toast is shown before any
        // request.
        Flows.type(login, "edtNameLoginName", "abcde");
        Flows.type(login, "edtNameLoginPassword", "secret99");
        assertEquals("请输入6-20位用户名或11位手机号", toastAfter(login, "btnStartNameLogin"));
        String name = Flows.newName();
        server.addAccount(name, "secret99");
        Flows.type(login, "edtNameLoginName", name);
        // "12345" has 5 characters, below the 6–20 password rule.
        Flows.type(login, "edtNameLoginPassword", "12345");
        assertEquals("请输入6-20位登录密码", toastAfter(login, "btnStartNameLogin"));
        Flows.type(login, "edtNameLoginPassword", "wrong99");
        Flows.click(login, "btnStartNameLogin");
        // A well-formed but wrong password goes to the server, so its toast arrives
        // asynchronously.
        ExampleHost.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The package-id meta-data is set before the retry whose outcome depends on it, and the
        // retry is refused with the toast below.
        setPackageId("pkg-543bcb646ef414b5");
        Flows.type(login, "edtNameLoginPassword", "secret99");
        assertEquals("因版本过低无法登陆，请添加官方Q群:100000001下载最新资源包！", toastAfter(login, "btnStartNameLogin"));
        // Only the entry present before login remains: no failed attempt produced a login
        // callback.
        assertEquals(1, GameActivity.CALLBACKS.size());
    }

    @Test
    public void quickRegister() {
        Dctivity login = Flows.startToLoginScreen();
        Flows.click(login, "btnQuickRegisterInFirstLoginPage");
        String name = text(login, "edtNameRegisterAccount"), password = text(login, "edtNameRegisterPassword");
        // Quick register fills both fields itself: "BD" followed by 13 digits for the name, and 6
        // digits for the password.
        assertTrue(name, name.matches("BD\\d{13}") && password.matches("\\d{6}"));
        waitWithClock("login: succ");
        assertTrue(last().contains("isRegister=true"));
        assertEquals(View.VISIBLE, Flows.view(login, "shadowLayout").getVisibility());
        Map<String, String> sent = Flows.lastRequest("v2/own/user/register/name");
        // Name and password are joined so one assertion checks both sent fields.
        assertEquals(name + password, sent.get("name") + sent.get("password"));
    }

    @Test
    public void registerWithChosenName() {
        Dctivity login = Flows.startToLoginScreen();
        // With this package id registration is refused, yet the screen still moves to page 2. The
        // id is then put back so the later checks can go on.
        setPackageId("pkg-3318ee763ec3c73a");
        Flows.click(login, "btnQuickRegisterInFirstLoginPage");
        assertEquals("当前无法注册，请联系客服Q号:100000002下载最新资源包！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Flows.page(login, "layoutLoginContainer"));
        setPackageId("pkg-example");
        Flows.type(login, "edtNameRegisterAccount", "abcde");
        assertEquals("请输入6-20位用户名", toastAfter(login, "btnNameRegister"));
        String name = Flows.newName();
        Flows.type(login, "edtNameRegisterAccount", name);
        Flows.type(login, "edtNameRegisterPassword", "12345");
        assertEquals("请输入6-20位注册密码", toastAfter(login, "btnNameRegister"));
        Flows.type(login, "edtNameRegisterPassword", "mine1234");
        Flows.click(login, "btnNameRegister");
        waitWithClock("login: succ");
        assertTrue(last().contains("isRegister=true"));
        assertEquals(name, DBGame.getChannelUserInfoFromDataBase().get(0).getName());
        assertEquals(name, Flows.lastRequest("v2/own/user/register/name").get("name"));
    }

    @Test
    public void mobileRegisterWithSmsCode() {
        Dctivity login = Flows.startToLoginScreen();
        Flows.click(login, "btnOpenMobileRegisterPageInFirstLoginPage");
        assertEquals(1, Flows.page(login, "layoutLoginContainer"));
        String mobile = Flows.newMobile();
        // substring(1) drops one digit and leaves 10, which fails the 11-digit check before any
        // SMS request.
        Flows.type(login, "edtMobileRegisterPhone", mobile.substring(1));
        TextView codeButton = tapCodeButton(login, "edtMobileRegisterPhoneCheckCode");
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        Flows.type(login, "edtMobileRegisterPhone", mobile);
        tapCodeButton(login, "edtMobileRegisterPhoneCheckCode");
        ExampleHost.idleUntil(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        // While the code is pending the button is disabled and shows a seconds countdown. 60000 ms
        // later it is enabled again with its first label.
        assertTrue(!codeButton.isEnabled() && codeButton.getText().toString().matches("剩余\\d+秒"));
        ExampleHost.idle(60000);
        assertTrue(codeButton.isEnabled() && codeButton.getText().toString().equals("获取验证码"));
        String code = server.smsCode(mobile);
        // The code without its first character is 5 digits, which fails the 6-digit rule.
        Flows.type(login, "edtMobileRegisterPhoneCheckCode", code.substring(1));
        Flows.type(login, "edtMobileRegisterPassword", "mobile99");
        assertEquals("请输入6位手机验证码", toastAfter(login, "btnMobileRegister"));
        Flows.type(login, "edtMobileRegisterPhoneCheckCode", code);
        Flows.type(login, "edtMobileRegisterPassword", "12345");
        assertEquals("请输入6-20位注册密码", toastAfter(login, "btnMobileRegister"));
        Flows.type(login, "edtMobileRegisterPassword", "mobile99");
        Flows.click(login, "btnMobileRegister");
        waitWithClock("login: succ");
        assertTrue(last().contains("isRegister=true"));
        assertEquals(mobile, DBGame.getChannelUserInfoFromDataBase().get(0).getName());
    }

    @Test
    public void resetForgottenPasswordThenLogin() {
        String mobile = Flows.newMobile();
        Dctivity login = Flows.startToLoginScreen();
        Flows.click(login, "btnOpenMobileRegisterPageInFirstLoginPage");
        Flows.type(login, "edtMobileRegisterPhone", mobile);
        tapCodeButton(login, "edtMobileRegisterPhoneCheckCode");
        // The SMS code is stored asynchronously, so the test waits until the server holds one for
        // this number.
        ExampleHost.idleUntil(() -> server.smsCode(mobile) != null);
        Flows.type(login, "edtMobileRegisterPhoneCheckCode", server.smsCode(mobile));
        Flows.type(login, "edtMobileRegisterPassword", "old12345");
        Flows.click(login, "btnMobileRegister");
        waitWithClock("login: succ");

        login = openLoginAgain("login2");
        Flows.click(login, "btnOpenNameLoginPage");
        Flows.click(login, "btnOpenMissPasswordPage");
        // The forgotten-password form is page 3.
        assertEquals(3, Flows.page(login, "layoutLoginContainer"));
        Flows.type(login, "edtMissPasswordMobile", mobile.substring(1));
        TextView codeButton = tapCodeButton(login, "edtMissPasswordMobileCheckCode");
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        Flows.type(login, "edtMissPasswordMobile", mobile);
        tapCodeButton(login, "edtMissPasswordMobileCheckCode");
        ExampleHost.idleUntil(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(codeButton.isEnabled());
        String code = server.smsCode(mobile);
        // "12345" is 5 digits, which fails the 6-digit code rule before the password is checked.
        Flows.type(login, "edtMissPasswordMobileCheckCode", "12345");
        Flows.type(login, "edtMissPasswordNewPassword", "new12345");
        assertEquals("请输入6位手机验证码", toastAfter(login, "btnResetPassword"));
        Flows.type(login, "edtMissPasswordMobileCheckCode", code);
        Flows.type(login, "edtMissPasswordNewPassword", "12345");
        assertEquals("请输入6-20位新密码", toastAfter(login, "btnResetPassword"));
        Flows.type(login, "edtMissPasswordNewPassword", "new12345");
        Flows.click(login, "btnResetPassword");
        ExampleHost.idleUntil(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful reset returns to page 0, so the name-login fields can be typed into
        // directly.
        assertEquals(0, Flows.page(login, "layoutLoginContainer"));
        Flows.type(login, "edtNameLoginName", mobile);
        Flows.type(login, "edtNameLoginPassword", "new12345");
        Flows.click(login, "btnStartNameLogin");
        Flows.waitForCallback("login2: succ");
        // The login request must carry the new password.
        assertEquals("new12345", Flows.lastRequest("v2/own/user/login").get("password"));
    }

    @Test
    public void userAgreementOpensProtocolUrl() {
        Dctivity login = Flows.startToLoginScreen();
        // Each of the four agreement buttons, one per page, must open a UserAgentActivity that
        // loads the server's protocol URL.
        for (String button : new String[]{"btnOpenUserAgentInFirstLoginPage", "btnOpenUserAgent",
                "btnOpenUserAgentInNameRegister", "btnOpenUserAgentInMobileRegister"}) {
            Flows.click(login, button);
            Dctivity agent = ExampleHost.waitForScreen();
            assertTrue(agent.getDynamic() instanceof UserAgentActivity);
            assertEquals(server.baseUrl() + "protocol", shadowOf((WebView) agent.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    @Test
    public void thirdPartyAccountFromRoleList() {
        Flows.startToLoginScreen();
        GameActivity game = Flows.game.get();
        // A wechat user with openId and userName is stored through saveUserWithRoleInfo. The next
        // login opens on page 6, which lists it.
        UserParam saved = new UserParam().setUserId("900001").setUserToken("old").setUserType("wechat");
        saved.put("openId", "open-abc").put("userName", "微信玩家");
        game.sdk.saveUserWithRoleInfo(saved, null);
        Dctivity login = openLoginAgain("login2");
        assertEquals(6, Flows.page(login, "layoutLoginContainer"));
        RecyclerView roles = Flows.view(login, "roleRecyclerView");
        ExampleHost.idle(10);
        View row = roles.getChildAt(0);
        assertEquals("微信玩家", ((TextView) row.findViewById(R.id.roleName)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.roleServer)).getText().toString().startsWith("最后登录时间:"));
        row.performClick();
        Flows.waitForCallback("login2: succ");
        Map<String, String> sent = Flows.lastRequest("v2/hardcore/login/openid");
        // Tapping the row logs in through the openid request, sending the openId and the user type
        // as hardcoreName.
        assertEquals("open-abc wechat", sent.get("openId") + " " + sent.get("hardcoreName"));
        assertTrue(last().contains("userId=" + UserConfig.getUserId()));
    }

    /**
     * Drains the queue of started activities, because each getNextStartedActivity call removes one
     * intent. Without it, waitForScreen could return a leftover screen instead of the new login
     * screen. It then calls sdk.login with callbacks labelled by call.
     */
    private Dctivity openLoginAgain(String call) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop the screens the last login started (the bind-mobile prompt)
        }
        GameActivity game = Flows.game.get();
        game.sdk.login(game, new SDKParam(), GameActivity.succ(call), GameActivity.failed(call));
        return ExampleHost.waitForScreen();
    }

    /**
     * Reads the text of the EditText inside the named InputLayout.
     */
    private static String text(Dctivity login, String input) {
        return ((InputLayout) Flows.view(login, input)).editText().getText().toString();
    }

    /** Taps an input's check-code button (the text at its end) and lets the looper run. */
    private static TextView tapCodeButton(Dctivity login, String input) {
        // The button is the InputLayout's text view.
        TextView button = ((InputLayout) Flows.view(login, input)).textView();
        button.performClick();
        ExampleHost.idle(10);
        return button;
    }

    /**
     * Resetting first means a null result shows the click raised no toast, and an earlier toast
     * cannot be taken for this one.
     */
    private static String toastAfter(Dctivity login, String button) {
        ShadowToast.reset();
        Flows.click(login, button);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns the newest callback line, and throws IndexOutOfBoundsException if there is none.
     */
    private static String last() {
        return GameActivity.CALLBACKS.get(GameActivity.CALLBACKS.size() - 1);
    }

    /**
     * Writes com.dorvivia.game.package.id into the Robolectric package info's meta-data. The tests
     * call it before the action whose outcome depends on the id.
     */
    private static void setPackageId(String id) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg)
                .applicationInfo.metaData.putString("com.dorvivia.game.package.id", id);
    }

    /** Waits for a callback while the main looper's clock runs on (the register's 3 s wait). */
    private static void waitWithClock(String prefix) {
        // Each poll moves the clock on by 500 ms, so a 3 s delay has passed after about six polls.
        // A plain idleUntil without the idle step might not move the clock far enough.
        ExampleHost.idleUntil(() -> {
            ExampleHost.idle(500);
            return Flows.called(prefix);
        });
    }
}
