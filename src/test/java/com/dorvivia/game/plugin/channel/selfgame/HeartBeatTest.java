/*
 * Robolectric tests of the per-minute heartbeat and of what its replies and the login reply
 * trigger. The tests cover beat timing, the expired-token dialog that finishes the game,
 * play-limit dialogs that cannot be dismissed, and the notice bar window with its size, colours,
 * link and once-a-day rule. Beats are counted per token on the shared channel server. Notice
 * settings are reset in finally blocks so later tests see no notice.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvivia.game.app.Alert;
import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.compat.ResourcesCompat;
import com.dorvivia.game.example.ExampleHost;
import com.dorvivia.game.example.GameActivity;
import com.dorvivia.game.jackson.JacksonManager;
import com.dorvivia.game.plugin.channel.selfgame.app.WebViewActivity;
import com.dorvivia.game.plugin.channel.selfgame.dialog.AlertMsg;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonUser;
import com.dorvivia.game.plugin.channel.selfgame.notify.Notify;
import com.dorvivia.game.server.ChannelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Jobs 48, 51 and 52: the per-minute heartbeat, the play limits and the notice bar. */
@RunWith(RobolectricTestRunner.class)
public class HeartBeatTest {
    private static final String HEART_BEAT = "v2/own/user/heart-beat";
    /**
     * Shared with ExampleHost, so counts are filtered by token to exclude requests from other
     * tests.
     */
    private final ChannelServer server = ExampleHost.server();

    @Test
    public void beatsEveryMinuteUntilTokenExpires() {
        GameActivity game = Flows.loginNewAccount();
        String token = UserConfig.getToken();
        // No beat after 59 s, and exactly one after the 60th second, which shows the first beat
        // comes one minute after login.
        ExampleHost.idle(59_000);
        assertEquals(0, beats(token));
        ExampleHost.idle(1_000);
        waitForBeats(token, 1);
        ExampleHost.idle(60_000);
        waitForBeats(token, 2);

        // Once the token is expired, the next beat's reply must open the login-expired dialog.
        server.expireToken(token);
        ExampleHost.idle(60_000);
        ExampleHost.idleUntil(() -> game.getFragmentManager().findFragmentByTag("game_activity_exit_heart_beat_dialog_fragment") != null);
        Alert alert = (Alert) game.getFragmentManager().findFragmentByTag("game_activity_exit_heart_beat_dialog_fragment");
        assertEquals("登录失效", text(alert.getView(), "alert_title"));
        assertEquals("您的账号已经过期或失效!", text(alert.getView(), "alert_content"));
        alert.getView().findViewWithTag("alert_negative").performClick();
        ExampleHost.idle(10);
        // The dialog's negative button finishes the game activity.
        assertTrue(game.isFinishing());

        Flows.game.pause().stop().destroy();
        int sent = beats(token);
        // After destroy, two more minutes must bring no new beat for this token.
        ExampleHost.idle(120_000);
        assertEquals("onDestroy stops the heartbeat", sent, beats(token));
    }

    @Test
    public void loginReplyPlayLimitCannotBeDismissed() {
        // The minor notice is set from the uid before login, so the login reply carries the 3-hour
        // limit.
        Flows.loginNewAccount(uid -> server.setMinorNotice(uid, 3));
        Dialog dialog = waitForAlertMsg("您已经累计登陆3小时");

        ViewGroup buttons = (ViewGroup) find(dialog, "退出游戏").getParent();
        // The first button of the row is hidden, leaving only the exit choice.
        assertEquals(View.GONE, buttons.getChildAt(0).getVisibility());
        dialog.onBackPressed();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ExampleHost.idle(10);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void heartbeatPlayLimit() {
        Flows.loginNewAccount();
        // The forbidden window is set after login, so it comes through the next beat's reply
        // rather than the login reply.
        server.setForbidden(Flows.uid, 22, 8);
        ExampleHost.idle(60_000);
        Dialog dialog = waitForAlertMsg("22:00至8:00时间段禁止登陆游戏");
        assertNotNull(find(dialog, "退出游戏"));
    }

    @Test
    public void noticeBarShowsOnceADayUnlessIsShow() {
        String url = server.baseUrl() + "notice/5";
        // The arguments after the id are the title, link, width ratio, y ratio, text colour,
        // background colour and the isShow flag, here false.
        server.setLamp(5, "公告一", url, "0.5", "0.2", "#ff0000", "#80000000", false);
        try {
            GameActivity game = Flows.loginNewAccount();
            String token = UserConfig.getToken();
            beat(token, 1);
            Notify bar = waitForBar(game, "公告一");
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) bar.getLayoutParams();
            // Width ratio 0.5 makes the bar half the window width.
            assertEquals(ResourcesCompat.getWindowWidth() / 2, lp.width);
            // Example: a window height of 2000 and a bar height of 100 give y = (int)(1900 * 0.2)
            // = 380.
            assertEquals((int) ((ResourcesCompat.getWindowHeight() - lp.height) * 0.2f), lp.y);
            // The text colour #ff0000 is Color.RED.
            assertEquals(Color.RED, ((TextView) bar.getChildAt(1)).getCurrentTextColor());
            assertEquals(0x80000000, ((GradientDrawable) bar.getBackground()).getColor().getDefaultColor());

            bar.performClick();
            Dctivity page = ExampleHost.waitForScreen();
            assertTrue(page.getDynamic() instanceof WebViewActivity);
            WebView webView = Flows.view(page, "webView");
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());
            // Tapping the bar opens its link in the web page screen and removes the bar.
            assertNull(bar(game));

            // Same id the same day: not shown; with isShow it shows again. The beat's showIdentify,
            // which the plug-in copies into its cached user after the bar, tells the beat was handled.
            server.setLamp(5, "公告二", url, "0.5", "0.2", "#ff0000", "#80000000", false);
            server.setShowIdentify(Flows.uid, 1);
            beat(token, 2);
            ExampleHost.idleUntil(() -> (int) JacksonManager.manager().get(JsonUser.class).get(0, "data", "user", "showIdentify") == 1);
            // Same notice id, same day and isShow false, so no bar is shown even though the title
            // changed.
            assertNull(bar(game));
            server.setLamp(5, "公告三", url, "0.5", "0.2", "#ff0000", "#80000000", true);
            beat(token, 3);
            waitForBar(game, "公告三");
        } finally {
            // Notice id 0 with null fields clears the notice for the tests that follow.
            server.setLamp(0, null, null, null, null, null, null, false);
        }
    }

    @Test
    public void noticeBarShowsOnTheGameStartedAgain() {
        server.setLamp(6, "公告四", server.baseUrl() + "notice/6", "0.5", "0.2", "#ff0000", "#80000000", true);
        try {
            GameActivity first = Flows.loginNewAccount();
            beat(UserConfig.getToken(), 1);
            waitForBar(first, "公告四");
            Flows.game.pause().stop().destroy();
            GameActivity game = Flows.restartToAutoLogin();
            // The new login has a new token, so its first beat counts as 1 again.
            beat(UserConfig.getToken(), 1);
            waitForBar(game, "公告四");
        } finally {
            server.setLamp(0, null, null, null, null, null, null, false);
        }
    }

    private int beats(String token) {
        int n = 0;
        for (Map<String, String> r : server.requests(HEART_BEAT)) {
            // Only beats carrying this token are counted.
            if (token.equals(r.get("token"))) n++;
        }
        return n;
    }

    private void waitForBeats(String token, int n) {
        // Waits until at least n beats and then asserts exactly n, so an extra beat fails the
        // test.
        ExampleHost.idleUntil(() -> beats(token) >= n);
        assertEquals(n, beats(token));
    }

    private void beat(String token, int n) {
        // One minute of looper time is the interval of the next beat.
        ExampleHost.idle(60_000);
        waitForBeats(token, n);
    }

    private static String text(View root, String tag) {
        return ((TextView) root.findViewWithTag(tag)).getText().toString();
    }

    private static Dialog waitForAlertMsg(String content) {
        ExampleHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertMsg
                && ShadowDialog.getLatestDialog().isShowing() && find(ShadowDialog.getLatestDialog(), content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Every play-limit dialog is an AlertMsg titled 温馨提示.
        assertNotNull(find(dialog, "温馨提示"));
        return dialog;
    }

    /** The shown TextView of the dialog with this text, or null. */
    private static TextView find(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text containing the string, ignoring case, so the loop
        // below keeps only visible exact matches.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
        }
        return null;
    }

    private static Notify bar(Activity activity) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
        for (View v : views) {
            // The context check picks this game's bar and not one left by an earlier activity in
            // the same window manager.
            if (v instanceof Notify && v.getContext() == activity) {
                return (Notify) v;
            }
        }
        return null;
    }

    private static Notify waitForBar(Activity activity, String title) {
        ExampleHost.idleUntil(() -> bar(activity) != null
                && title.equals(((TextView) bar(activity).getChildAt(1)).getText().toString()));
        return bar(activity);
    }
}
