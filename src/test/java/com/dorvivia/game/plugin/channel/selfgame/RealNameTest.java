/*
 * Drives the SDK's real-name and bind-mobile screens under Robolectric, using the shared
 * ChannelServer test double and the Flows helpers. Each test logs in a fresh account, sometimes
 * after setting a per-user showIdentify value or server-wide init flags. It then waits for the
 * next hosted Dctivity and checks which dynamic screen it carries and whether its close control is
 * shown. The assertions tie showIdentify 2, or needRealName together with forceRealName, to a
 * screen that has no close button and ignores back. They tie showIdentify 1, or needRealName
 * alone, to a screen that can be closed.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.example.ExampleHost;
import com.dorvivia.game.plugin.channel.selfgame.app.MobileActivity;
import com.dorvivia.game.plugin.channel.selfgame.app.RealNameActivity;
import com.dorvivia.game.plugin.channel.selfgame.widget.InputLayout;
import com.dorvivia.game.server.ChannelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 21-23 and 53: the prompts after a login or a heartbeat, the real-name screen and the bind-mobile screen. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    /**
     * This is the server instance that ExampleHost hands out, so any setting made here stays for
     * later tests unless the test undoes it.
     */
    private final ChannelServer server = ExampleHost.server();

    @Test
    public void loginReplyForcesRealNameScreen() {
        // The callback gets the new account's uid during login. Setting the flag there, and not
        // after login as the heartbeat test does, makes it part of the login reply.
        Flows.loginNewAccount(uid -> server.setShowIdentify(uid, 2));
        // A new account has no mobile, so the bind-mobile prompt opens first (see
        // missingMobileOpensBindScreenThatBinds). It must be closed before the real-name screen
        // can be awaited.
        Flows.closeBindMobilePrompt();
        Dctivity screen = ExampleHost.waitForScreen();

        assertTrue(screen.getDynamic() instanceof RealNameActivity);
        assertEquals(View.GONE, Flows.view(screen, "closeRealName").getVisibility());
        // On a forced screen the back press must leave the activity running. isFinishing stays
        // false.
        screen.onBackPressed();
        assertFalse("back is swallowed", screen.isFinishing());
    }

    @Test
    public void initConfigForcesRealNameScreen() {
        // Both flags are needed to force the screen. With needRealName alone the screen can be
        // closed, as the next test shows.
        server.setInit("needRealName", true);
        server.setInit("forceRealName", true);
        try {
            Flows.loginNewAccount();
            Dctivity screen = ExampleHost.waitForScreen();

            assertTrue(screen.getDynamic() instanceof RealNameActivity);
            assertEquals(View.GONE, Flows.view(screen, "closeRealName").getVisibility());
            screen.onBackPressed();
            assertFalse("back is swallowed", screen.isFinishing());
        } finally {
            server.setInit("needRealName", false);
            server.setInit("forceRealName", false);
        }
    }

    @Test
    public void initConfigOffersRealNameScreen() {
        server.setInit("needRealName", true);
        try {
            Flows.loginNewAccount();
            Dctivity screen = ExampleHost.waitForScreen();

            assertTrue(screen.getDynamic() instanceof RealNameActivity);
            assertEquals(View.VISIBLE, Flows.view(screen, "closeRealName").getVisibility());
        } finally {
            server.setInit("needRealName", false);
        }
    }

    @Test
    public void heartbeatForcesRealNameAfterAPlainLogin() {
        Flows.loginNewAccount();
        Flows.closeBindMobilePrompt();
        // The flag is set only after login has finished, so only a later heartbeat reply can carry
        // it.
        server.setShowIdentify(Flows.uid, 2);
        // Idling through 60,000 ms of clock time lets a heartbeat run and pick up the changed
        // flag.
        ExampleHost.idle(60_000);
        Dctivity screen = ExampleHost.waitForScreen();

        assertTrue(screen.getDynamic() instanceof RealNameActivity);
        assertEquals(View.GONE, Flows.view(screen, "closeRealName").getVisibility());
    }

    @Test
    public void heartbeatReopensAClosedOptionalScreen() {
        Flows.loginNewAccount(uid -> server.setShowIdentify(uid, 1));
        Flows.closeBindMobilePrompt();
        // The optional screen is closed here. The test then checks that a heartbeat brings it back
        // with its close control still visible.
        Flows.click(ExampleHost.waitForScreen(), "closeRealName");
        ExampleHost.idle(60_000);
        Dctivity screen = ExampleHost.waitForScreen();

        assertTrue(screen.getDynamic() instanceof RealNameActivity);
        assertEquals(View.VISIBLE, Flows.view(screen, "closeRealName").getVisibility());
    }

    @Test
    public void submitRealName() {
        Flows.loginNewAccount(uid -> server.setShowIdentify(uid, 1));
        Flows.closeBindMobilePrompt();
        Dctivity screen = ExampleHost.waitForScreen();
        assertEquals(View.VISIBLE, Flows.view(screen, "closeRealName").getVisibility());

        // Submitting with empty fields checks the name first, so the name prompt is the toast
        // shown.
        Flows.click(screen, "btnBindRealName");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        // The name is typed with spaces around it. The request check below expects the value to be
        // trimmed.
        Flows.type(screen, "edtRealName", " 张三 ");
        // This card number has 17 characters, so the check rejects it. The 18-character value
        // ending in X typed next passes.
        Flows.type(screen, "edtRealNameCard", "11010119900307123");
        Flows.click(screen, "btnBindRealName");
        assertEquals("请输入18位大陆身份证号码", ShadowToast.getTextOfLatestToast());

        Flows.type(screen, "edtRealNameCard", "11010119900307123X");
        Flows.click(screen, "btnBindRealName");
        ExampleHost.idleUntil(() -> "实名认证成功".equals(ShadowToast.getTextOfLatestToast()));

        // lastRequest gives the parameters of the latest request the server logged for that path.
        Map<String, String> sent = Flows.lastRequest("v2/own/user/info/update");
        assertEquals("张三", sent.get("realname"));
        assertEquals("11010119900307123X", sent.get("idNo"));
        assertEquals(UserConfig.getToken(), sent.get("token"));
        // Success also stores the card number in UserConfig and finishes the screen.
        assertEquals("11010119900307123X", UserConfig.getIdentityCard());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void submitAgainAfterTheScreenWasRebuilt() {
        Flows.loginNewAccount(uid -> server.setShowIdentify(uid, 1));
        Flows.closeBindMobilePrompt();
        // Building the Dctivity from the intent the login started gives the test an
        // ActivityController. It needs the controller so it can recreate the screen below.
        ActivityController<Dctivity> screen = Robolectric.buildActivity(Dctivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Flows.type(screen.get(), "edtRealName", "张三");
        Flows.type(screen.get(), "edtRealNameCard", "11010119900307123X");
        // The server answers only after a configuration change (a night-mode switch) rebuilt the screen.
        synchronized (server) {
            Flows.click(screen.get(), "btnBindRealName");
            screen.recreate();
        }
        // The recreated instance starts with empty fields, so both values are typed again before
        // the second submit.
        Flows.type(screen.get(), "edtRealName", "张三");
        Flows.type(screen.get(), "edtRealNameCard", "11010119900307123X");
        Flows.click(screen.get(), "btnBindRealName");
        ExampleHost.idleUntil(() -> "实名认证成功".equals(ShadowToast.getTextOfLatestToast()));

        // The stored card and the finishing state are read from the rebuilt instance, which the
        // controller now holds.
        assertEquals("11010119900307123X", UserConfig.getIdentityCard());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void missingMobileOpensBindScreenThatBinds() {
        Flows.loginNewAccount();
        Dctivity screen = ExampleHost.waitForScreen();
        // A new account without a mobile gets MobileActivity as its first screen.
        assertTrue(screen.getDynamic() instanceof MobileActivity);
        InputLayout code = Flows.view(screen, "userMobileNumberCode");
        String mobile = Flows.newMobile();

        // Dropping the first character leaves one digit fewer than eleven. That triggers the
        // 11-digit prompt when a code is requested.
        Flows.type(screen, "userMobileNumber", mobile.substring(1));
        // The send-code control is the text view inside the code InputLayout.
        code.textView().performClick();
        ExampleHost.idle(10);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        Flows.type(screen, "userMobileNumber", mobile);
        // A five-digit code is rejected with the 6-digit prompt before any bind request is sent.
        Flows.type(screen, "userMobileNumberCode", "12345");
        Flows.click(screen, "startBindMobile");
        assertEquals("请输入6位手机验证码", ShadowToast.getTextOfLatestToast());

        code.textView().performClick();
        ExampleHost.idleUntil(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a code is sent, the control is disabled and shows a countdown. Once 60 s of clock
        // time has passed, it shows its default label again.
        assertTrue(!code.textView().isEnabled() && code.textView().getText().toString().startsWith("剩余"));
        ExampleHost.idle(60_000);
        assertEquals("获取验证码", code.textView().getText().toString());

        // smsCode returns the code the server issued for this mobile, so the bind can succeed.
        Flows.type(screen, "userMobileNumberCode", server.smsCode(mobile));
        Flows.click(screen, "startBindMobile");
        ExampleHost.idleUntil(() -> "手机绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = Flows.lastRequest("v2/own/user/bind-mobile");
        assertEquals(mobile, sent.get("mobile"));
        assertEquals(UserConfig.getToken(), sent.get("token"));
        assertEquals(mobile, UserConfig.getMobile());
        assertTrue(screen.isFinishing());
    }
}
