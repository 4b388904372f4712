/*
 * Exercises the SDK's single-player login ways and its WeChat execute calls against the
 * ExampleHost server and the WXAPIFactory test double. Each test starts GameActivity and calls
 * sdk.login or sdk.execute with an SDKParam that names a function and a way. Results are read from
 * GameActivity.CALLBACKS, whose lines carry a tag, then "succ" or "failed", then details that
 * field parses as key=value pairs. A WeChat answer is simulated by building WXEntryActivity from a
 * SendAuth.Resp intent, and bind and login answers are told apart by their state. The app id and
 * the WXAPIFactory record are shared, so resetSettings clears both after every test.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.example.ExampleHost;
import com.dorvivia.game.example.GameActivity;
import com.dorvivia.game.example.wxapi.WXEntryActivity;
import com.dorvivia.game.preference.Preferences;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Single-player logins (guest, quick, WeChat) and the WeChat jobs of execute (jobs 14-18). */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerTest {
    /**
     * The game activity is set by each test or by wechatLogin. login and execute use it, so a game
     * must be started before either is called.
     */
    private ActivityController<GameActivity> game;

    @After
    public void resetSettings() {
        // Clearing the app id means the next test runs without a WeChat app id unless it sets
        // wx-test itself.
        ExampleHost.server().setPackage("appId", "");
        WXAPIFactory.reset();
    }

    @Test
    public void guestLoginRegistersOnceThenReusesTheAccount() {
        game = ExampleHost.startGame();
        String first = login("guest");
        assertTrue(first, first.startsWith("danji: succ"));
        // In these calls getString takes the default value first and the key second. The saved
        // guest name is BD followed by digits, and the password is six digits.
        String user = Preferences.system().getString("", "danji.game.user");
        assertTrue(user, user.matches("BD\\d+"));
        assertTrue(Preferences.system().getString("", "danji.game.pawd").matches("\\d{6}"));
        // The first guest login registers the saved name.
        assertEquals(user, Flows.lastRequest("v2/own/user/register/name").get("name"));
        assertTrue(first, field(first, "userToken").length() > 0);

        // The second guest login reuses the saved credentials. It sends a plain login with the
        // same name and gets the same userId back.
        String second = login("guest");
        assertEquals(field(first, "userId"), field(second, "userId"));
        assertEquals(user, Flows.lastRequest("v2/own/user/login").get("name"));
    }

    @Test
    public void quickLoginUsesTheSavedUnionId() {
        // newName gives a value not used before, which serves as the WeChat code. The assertions
        // show that the server derives the union id as "union-" plus the code.
        String code = Flows.newName();
        String uid = field(wechatLogin(code), "userId");

        // A quick login depends on the union id that wechatLogin saved in preferences.
        String quick = login("quick");
        assertEquals(uid, field(quick, "userId"));
        assertEquals("union-" + code, Flows.lastRequest("v2/own/user/login/wechat-unionid").get("unionId"));
    }

    @Test
    public void wechatLoginSignsInWithTheReplyCode() {
        String code = Flows.newName();
        String line = wechatLogin(code);
        assertTrue(line, line.startsWith("danji: succ") && field(line, "userToken").length() > 0);
        assertEquals(code, Flows.lastRequest("v2/own/user/login/wechat").get("code"));
        assertEquals("union-" + code, Preferences.system().getString("", "danji.game.union.id"));
    }

    @Test
    public void bindWechatToTheLoggedInAccount() {
        ExampleHost.server().setPackage("appId", "wx-test");
        game = ExampleHost.startGame();
        String uid = field(login("guest"), "userId");

        // execute returns the SDKParam it sent. After the call, the test can read the keys the SDK
        // wrote into it, such as error or wechat.isBind.
        SDKParam bind = execute("WXEntryActivity", "wx.msg", "onBind", "bind");
        // The last request sent to WeChat is a SendAuth.Req, and its state marks it as a bind and
        // not a login.
        SendAuth.Req req = (SendAuth.Req) WXAPIFactory.lastRequest();
        assertEquals("diandi_wx_bind", req.state);
        // A fresh code gives a WeChat identity that no other account holds, so the bind succeeds.
        reply(0, Flows.newName(), "diandi_wx_bind");
        Flows.waitForCallback("bind: ");
        assertTrue(GameActivity.CALLBACKS.toString(), Flows.called("bind: succ"));
        assertEquals("微信用户" + uid, DelegateGame.getWxNickName());
        assertEquals(ExampleHost.server().baseUrl() + "avatar/" + uid + ".png", DelegateGame.getWxHeadImageUrl());
        assertFalse(bind.toString(), bind.toMap().containsKey("error"));

        // The account is bound now: after the next login, a bind answers at once without asking WeChat.
        login("quick");
        // Clearing the WeChat record and the callbacks lets the null check below prove that this
        // second bind asked WeChat nothing.
        WXAPIFactory.reset();
        GameActivity.CALLBACKS.clear();
        bind = execute("WXEntryActivity", "wx.msg", "onBind", "bind");
        assertTrue(GameActivity.CALLBACKS.toString(), Flows.called("bind: succ"));
        assertEquals(Boolean.TRUE, bind.get("wechat.isBind"));
        assertNull(WXAPIFactory.lastRequest());
    }

    @Test
    public void wechatInfoQueriesFillTheKeys() {
        String uid = field(wechatLogin(Flows.newName()), "userId");

        // getWxUserInfo writes the nickname and icon keys into the param it is given.
        SDKParam info = execute("singlePlayGame", "singlePlayGame.way", "getWxUserInfo", "info");
        assertEquals("微信用户" + uid, info.get("wechat.nickname"));
        assertEquals(ExampleHost.server().baseUrl() + "avatar/" + uid + ".png", info.get("wechat.icon"));
        // For an account that logged in through WeChat, a wechat.bind query reports isBind as
        // true.
        assertEquals(Boolean.TRUE, execute("singlePlayGame", "singlePlayGame.way", "wechat.bind", "info").get("wechat.isBind"));
        assertEquals(ExampleHost.server().baseUrl() + "share",
                execute("singlePlayGame", "singlePlayGame.way", "getWxShareUrl", "info").get("wechat.shareUrl"));
    }

    @Test
    public void quickLoginFailures() {
        game = ExampleHost.startGame();
        // A fresh install has no saved account, so a quick login fails.
        assertEquals("danji: failed 快速进入游戏失败", login("quick"));

        login("guest");
        // Overwriting the saved password makes the server reject the next quick login with its
        // wrong-password message.
        Preferences.system().setString("wrong1", "danji.game.pawd");
        assertEquals("danji: failed 密码错误", login("quick"));
    }

    @Test
    public void wechatFailures() {
        // A refused authorization reports WeChat's errStr to the entry activity's execute.
        ExampleHost.server().setPackage("appId", "wx-test");
        game = ExampleHost.startGame();
        game.get().sdk.login(game.get(), new SDKParam().put("function", "singlePlayGame").put("singlePlayGame.way", "wechat"),
                GameActivity.succ("danji"), GameActivity.failed("danji"));
        GameActivity.CALLBACKS.clear();
        // A nonzero errCode makes reply set the refusal text as errStr. The failure callback
        // repeats that text.
        reply(-4, null, "diandi_wx_login");
        Flows.waitForCallback("wechat: ");
        assertTrue(GameActivity.CALLBACKS.toString(), Flows.called("wechat: failed 用户拒绝授权"));

        // Binding a WeChat that another account already uses fails with the server's message.
        String code = Flows.newName();
        // The WeChat login ties this code's identity to a first account. The guest login that
        // follows switches to a second account.
        wechatLogin(code);
        login("guest");
        SDKParam bind = execute("WXEntryActivity", "wx.msg", "onBind", "bind");
        // Replying with the same code asks the server to bind an identity that the first account
        // already holds.
        reply(0, code, "diandi_wx_bind");
        Flows.waitForCallback("bind: ");
        assertTrue(GameActivity.CALLBACKS.toString(), Flows.called("bind: failed 该微信已绑定其他账号"));
        // The server's message is reported in the callback and also written into the param under
        // "error".
        assertEquals("该微信已绑定其他账号", bind.get("error"));
    }

    /** Starts the game with the WeChat app id set, logs in by WeChat with the given code; returns the callback. */
    private String wechatLogin(String code) {
        // Each call starts a new game with the WeChat app id set and clears earlier WeChat
        // requests and callbacks. That way the checks below see only this login.
        ExampleHost.server().setPackage("appId", "wx-test");
        game = ExampleHost.startGame();
        WXAPIFactory.reset();
        GameActivity.CALLBACKS.clear();
        game.get().sdk.login(game.get(), new SDKParam().put("function", "singlePlayGame").put("singlePlayGame.way", "wechat"),
                GameActivity.succ("danji"), GameActivity.failed("danji"));
        SendAuth.Req req = (SendAuth.Req) WXAPIFactory.lastRequest();
        // A login asks for the snsapi_userinfo scope. Its state differs from the bind state seen
        // in bindWechatToTheLoggedInAccount.
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("diandi_wx_login", req.state);
        // WXEntryActivity finishes itself once it has handled the reply.
        assertTrue(reply(0, code, "diandi_wx_login").isFinishing());
        return waitFor("danji: ");
    }

    /** Logs in by the given single-player way and returns the game's callback line. */
    private String login(String way) {
        GameActivity.CALLBACKS.clear();
        game.get().sdk.login(game.get(), new SDKParam().put("function", "singlePlayGame").put("singlePlayGame.way", way),
                GameActivity.succ("danji"), GameActivity.failed("danji"));
        return waitFor("danji: ");
    }

    private SDKParam execute(String function, String key, String value, String call) {
        // The function key picks the handler, and key/value picks the call within it. The same
        // param object is returned to the caller so results can be read from it.
        SDKParam param = new SDKParam().put("function", function).put(key, value);
        game.get().sdk.execute(game.get(), param, GameActivity.succ(call), GameActivity.failed(call));
        return param;
    }

    /** WeChat's reply, as the WeChat app delivers it: it starts the game's WXEntryActivity. */
    private WXEntryActivity reply(int errCode, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // errStr is set only for a failure code, with the text that wechatFailures expects in its
        // callback.
        resp.errStr = errCode == 0 ? null : "用户拒绝授权";
        resp.code = code;
        resp.state = state;
        // toIntent packs the response into the intent extras. WXEntryActivity then reads it on
        // setup as it would a real WeChat delivery.
        Intent intent = resp.toIntent(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    private static String waitFor(String prefix) {
        // The method waits for any line with this prefix, then returns the first matching line in
        // CALLBACKS. The AssertionError is reached only if none is there after the wait.
        Flows.waitForCallback(prefix);
        for (String line : GameActivity.CALLBACKS) {
            if (line.startsWith(prefix)) {
                return line;
            }
        }
        throw new AssertionError(prefix);
    }

    private static String field(String line, String key) {
        // The value runs up to the next comma or closing brace. For example, in "danji: succ
        // {userId=5, userToken=ab}" the key userId gives "5".
        Matcher m = Pattern.compile(key + "=([^,}]*)").matcher(line);
        if (!m.find()) {
            throw new AssertionError(key + " not in " + line);
        }
        return m.group(1);
    }
}
