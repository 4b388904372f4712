/*
 * Robolectric tests of the advert, video and exit functions against the example channel server.
 * The execute helper sends one function call through the SDK and lets the main looper run. The
 * video tests follow the ad order creation, the stats reports and the reward claim, filtered by
 * order id. They also cover no-fill, a failing claim, a missing buyCount and an ad platform
 * without a player. Tests that change shared server or SDK state undo the change in a finally
 * block, so later tests start from the defaults.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.TextView;

import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.example.ExampleHost;
import com.dorvivia.game.example.GameActivity;
import com.dorvivia.game.plugin.channel.selfgame.dialog.AlertLoad;
import com.dorvivia.game.server.ChannelServer;
import com.fengfei.ffadsdk.AdViews.RewardVideo.FFRewardVideoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdsAndExitTest {
    /**
     * The same server instance is shared with ExampleHost, so requests from other tests also show
     * up here.
     */
    private final ChannelServer server = ExampleHost.server();

    private static void execute(GameActivity game, SDKParam param, String call) {
        game.sdk.execute(game, param, GameActivity.succ(call), GameActivity.failed(call));
        // Ten milliseconds of looper time let the posted work of the call run before the test
        // asserts.
        ExampleHost.idle(10);
    }

    /**
     * Filtering by oid keeps only the requests of one ad order, ignoring those from earlier videos
     * on the shared server.
     */
    private List<Map<String, String>> requestsFor(String path, String oid) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : server.requests(path)) {
            if (oid.equals(r.get("oid"))) {
                list.add(r);
            }
        }
        return list;
    }

    @Test
    public void advertListsTheAdProducts() {
        execute(Flows.loginNewAccount(), new SDKParam().put("function", "advert"), "advert");
        // The callback list is the assertion message, so a failure shows what was actually
        // received.
        assertTrue(GameActivity.CALLBACKS.toString(),
                Flows.called("advert: succ SDKParam{function=advert, productIds=[video_reward_1], maxNums=[5]}"));
    }

    @Test
    public void videoCreatesTheAdOrderPlaysItAndClaimsTheReward() {
        GameActivity game = Flows.loginNewAccount();
        SDKParam video = new SDKParam().put("function", "video").put("productId", "video_reward_1")
                .put("productName", "金币").put("productAmount", "0").put("buyCount", 1);
        execute(game, video, "video");
        // The plug-in writes serverOrderInfo into the same SDKParam the test passed in, and that
        // is how the order id is found.
        ExampleHost.idleUntil(() -> video.get("serverOrderInfo") != null);
        final String oid = ((Map) video.get("serverOrderInfo")).get("oid").toString();
        List<Map<String, String>> orders = server.requests("v2/own/ads/generate");
        // The latest generate request belongs to this video, because the login just before it
        // creates none.
        Map<String, String> order = orders.get(orders.size() - 1);
        assertEquals(Arrays.asList("20001", "0", "video_reward_1", "1"),
                Arrays.asList(order.get("adId"), order.get("price"), order.get("goodsId"), order.get("quantity")));
        // The test waits until the reward claim and all seven stats reports for the order have
        // arrived, since they come in asynchronously.
        ExampleHost.idleUntil(() -> requestsFor("v2/server/ad-nofity-client/fengfei/async", oid).size() == 1
                && requestsFor("v2/own/ads/stats", oid).size() == 7);
        List<String> states = new ArrayList<>();
        for (Map<String, String> r : requestsFor("v2/own/ads/stats", oid)) {
            states.add(r.get("state"));
        }
        // States are sorted because only the set of reports is checked, not the order in which
        // they arrived.
        Collections.sort(states);
        assertEquals(Arrays.asList("301", "304", "305", "306", "307", "309", "310"), states);
        assertEquals("0", requestsFor("v2/server/ad-nofity-client/fengfei/async", oid).get(0).get("price"));
        Flows.waitForCallback("video: succ SDKParam{");

        // video_reward_9 is not in the advert list, so the call fails before any order is made.
        execute(game, new SDKParam().put("function", "video").put("productId", "video_reward_9"), "unknown");
        assertTrue(Flows.called("unknown: failed 未找到该商品"));
    }

    private static SDKParam video(String productId) {
        return new SDKParam().put("function", "video").put("productId", productId).put("productName", "金币")
                .put("productAmount", "0").put("buyCount", 1);
    }

    /**
     * Builds one adList entry in the shape the server's init reply uses: a position, a cap of 5
     * and a platform with its config and ad codes.
     */
    private static Map<String, Object> ad(String position, String platform, int id) {
        return Map.of("position", position, "maxNum", 5, "platform", Map.of("name", platform,
                "config", Map.of("appId", platform + "-app"), "ads", Map.of("codeId", platform + "-code", "id", id)));
    }

    private static boolean loadingShown() {
        // True only while the latest dialog is an AlertLoad that is still showing. The failure
        // tests use it to check that the loading dialog was closed.
        return ShadowDialog.getLatestDialog() instanceof AlertLoad && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void videoWithNoAdToShowFails() {
        GameActivity game = Flows.loginNewAccount();
        // The no-fill switch is static in the ad SDK, so it is reset in finally to keep other
        // tests unaffected.
        FFRewardVideoManager.setNoFill(true);
        try {
            execute(game, video("video_reward_1"), "video");
            Flows.waitForCallback("video: failed");
            assertTrue(GameActivity.CALLBACKS.toString(), Flows.called("video: failed no fill"));
            assertFalse(loadingShown());
        } finally {
            FFRewardVideoManager.setNoFill(false);
        }
    }

    @Test
    public void videoWhoseRewardClaimMeetsAServerErrorFails() {
        GameActivity game = Flows.loginNewAccount();
        // Only the reward claim path fails, so the order and playback go ahead and the failure
        // comes from the claim.
        server.setFailing("v2/server/ad-nofity-client/fengfei/async");
        try {
            execute(game, video("video_reward_1"), "video");
            Flows.waitForCallback("video: failed");
            assertTrue(GameActivity.CALLBACKS.toString(), Flows.called("video: failed http error"));
            assertFalse(loadingShown());
        } finally {
            server.setFailing(null);
        }
    }

    @Test
    public void videoWithoutBuyCountFailsAndClosesTheLoading() {
        GameActivity game = Flows.loginNewAccount();
        // The call has no buyCount and no product name or amount, but it must still fail and
        // dismiss its loading dialog.
        execute(game, new SDKParam().put("function", "video").put("productId", "video_reward_1"), "video");
        Flows.waitForCallback("video: failed");
        assertFalse(loadingShown());
    }

    @Test
    public void videoOfAChannelWithoutPlayerIsNotFound() {
        // The init reply now lists a second product on the gdt platform. The test expects no
        // player for it, and the list is restored in finally.
        server.setInit("adList", Arrays.asList(ad("video_reward_1", "fengfei", 20001), ad("video_reward_2", "gdt", 20002)));
        try {
            GameActivity game = Flows.loginNewAccount();
            // The count taken before the call lets the last assertion show that no ad order was
            // generated.
            int orders = server.requests("v2/own/ads/generate").size();
            execute(game, video("video_reward_2"), "gdt");
            Flows.waitForCallback("gdt: ");
            assertTrue(GameActivity.CALLBACKS.toString(), Flows.called("gdt: failed 未找到该商品"));
            assertEquals(orders, server.requests("v2/own/ads/generate").size());
        } finally {
            server.setInit("adList", null);
        }
    }

    @Test
    public void exitAsksAndConfirmReportsTheExitAndCancelFails() {
        GameActivity game = Flows.loginNewAccount();
        game.sdk.exit(game, new SDKParam(), GameActivity.succ("exit"), GameActivity.failed("exit"));
        ExampleHost.idle(10);
        Fragment alert = game.getFragmentManager().findFragmentByTag("game_activity_exit_dialog_fragment");
        assertEquals("退出游戏", ((TextView) alert.getView().findViewWithTag("alert_title")).getText().toString());
        assertEquals("确定要离开我吗?", ((TextView) alert.getView().findViewWithTag("alert_content")).getText().toString());
        // The number of exit reports before the confirm tap, so exactly one new report can be
        // expected.
        int exits = server.requests("v2/addons/normal-exit").size();
        alert.getView().findViewWithTag("alert_positive").performClick();
        Flows.waitForCallback("exit: succ");
        assertEquals(exits + 1, server.requests("v2/addons/normal-exit").size());
        int beats = server.requests("v2/own/user/heart-beat").size();
        // Three minutes without any new heartbeat show that a confirmed exit also stops the
        // heartbeat.
        ExampleHost.idle(3 * 60 * 1000);
        assertEquals(beats, server.requests("v2/own/user/heart-beat").size());

        game.sdk.exit(game, new SDKParam(), GameActivity.succ("exit2"), GameActivity.failed("exit2"));
        ExampleHost.idle(10);
        // The second exit dialog is a new fragment under the same tag. Its negative button cancels
        // the exit.
        game.getFragmentManager().findFragmentByTag("game_activity_exit_dialog_fragment").getView()
                .findViewWithTag("alert_negative").performClick();
        ExampleHost.idle(10);
        assertTrue(Flows.called("exit2: failed 用户取消"));
    }
}
