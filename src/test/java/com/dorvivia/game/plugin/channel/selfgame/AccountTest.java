/*
 * Robolectric tests of account calls after a login through the shared Flows steps. They check that
 * logout stops the heartbeat requests and removes the floating icon. They also check that a role
 * report missing a field is refused with a toast, and that a complete one reaches the channel
 * server with the session token.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.example.ExampleHost;
import com.dorvivia.game.example.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void logoutStopsHeartbeatAndHidesFloater() {
        GameActivity game = Flows.loginNewAccount();
        // A pause followed by a resume makes the game add the floating icon window again before
        // the test looks it up.
        Flows.game.pause().resume();
        View floater = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews()) {
            // The loop keeps the last window whose class is named Floater. If there is none,
            // floater stays null and the next line fails.
            floater = v.getClass().getSimpleName().equals("Floater") ? v : floater;
        }
        assertNotNull(floater.getParent());
        final String token = UserConfig.getToken();
        // 61 s pass the first one-minute mark, and idleUntil then waits for that first heartbeat
        // to be recorded.
        ExampleHost.idle(61000);
        ExampleHost.idleUntil(() -> heartbeats(token) == 1);

        game.sdk.logout(game, new SDKParam(), GameActivity.succ("logout"), GameActivity.failed("logout"));
        assertTrue(Flows.called("logout: succ"));
        assertNull(floater.getParent());
        // Three more minutes without any new request for this token show that logout stopped the
        // heartbeat.
        ExampleHost.idle(180000);
        assertEquals(1, heartbeats(token));
    }

    @Test
    public void roleReachesServerAndMissingFieldToasts() {
        GameActivity game = Flows.loginNewAccount();
        SDKParam role = new SDKParam().put("roleId", "r1").put("roleName", "剑客").put("serverId", "s1")
                .put("serverName", "一区");
        game.sdk.role(game, role, GameActivity.succ("role"), GameActivity.failed("role"));
        // The short idle lets the toast be posted before it is read. The first param deliberately
        // lacks roleLevel.
        ExampleHost.idle(10);
        assertEquals("角色信息缺少参数: roleLevel", ShadowToast.getTextOfLatestToast());
        assertFalse(Flows.called("role"));

        // put adds roleLevel to the same SDKParam, which is then sent again.
        game.sdk.role(game, role.put("roleLevel", "12"), GameActivity.succ("role"), GameActivity.failed("role"));
        Flows.waitForCallback("role: succ");
        List<Map<String, String>> all = ExampleHost.server().requests("v2/own/role-info");
        // Only the latest role-info request is checked, because earlier tests may have sent some
        // on the same server.
        Map<String, String> sent = all.get(all.size() - 1);
        assertEquals("r1 剑客 s1 一区 12 " + UserConfig.getToken(), sent.get("roleId") + " " + sent.get("roleName")
                + " " + sent.get("serverId") + " " + sent.get("serverName") + " " + sent.get("roleLevel") + " "
                + sent.get("token"));
    }

    private static int heartbeats(String token) {
        int n = 0;
        for (Map<String, String> r : ExampleHost.server().requests("v2/own/user/heart-beat")) {
            n += token.equals(r.get("token")) ? 1 : 0;
        }
        return n;
    }
}
