package com.dorvivia.game.plugin.channel.selfgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.TextView;

import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.example.ExampleHost;
import com.dorvivia.game.example.GameActivity;
import com.dorvivia.game.server.ChannelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdsAndExitTest {
    private final ChannelServer server = ExampleHost.server();

    private static void execute(GameActivity game, SDKParam param, String call) {
        game.sdk.execute(game, param, GameActivity.succ(call), GameActivity.failed(call));
        ExampleHost.idle(10);
    }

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
        assertTrue(GameActivity.CALLBACKS.toString(),
                Flows.called("advert: succ SDKParam{function=advert, productIds=[video_reward_1], maxNums=[5]}"));
    }

    @Test
    public void videoCreatesTheAdOrderPlaysItAndClaimsTheReward() {
        GameActivity game = Flows.loginNewAccount();
        SDKParam video = new SDKParam().put("function", "video").put("productId", "video_reward_1")
                .put("productName", "金币").put("productAmount", "0").put("buyCount", 1);
        execute(game, video, "video");
        ExampleHost.idleUntil(() -> video.get("serverOrderInfo") != null);
        final String oid = ((Map) video.get("serverOrderInfo")).get("oid").toString();
        List<Map<String, String>> orders = server.requests("v2/own/ads/generate");
        Map<String, String> order = orders.get(orders.size() - 1);
        assertEquals(Arrays.asList("20001", "0", "video_reward_1", "1"),
                Arrays.asList(order.get("adId"), order.get("price"), order.get("goodsId"), order.get("quantity")));
        ExampleHost.idleUntil(() -> requestsFor("v2/server/ad-nofity-client/fengfei/async", oid).size() == 1
                && requestsFor("v2/own/ads/stats", oid).size() == 7);
        List<String> states = new ArrayList<>();
        for (Map<String, String> r : requestsFor("v2/own/ads/stats", oid)) {
            states.add(r.get("state"));
        }
        Collections.sort(states);
        assertEquals(Arrays.asList("301", "304", "305", "306", "307", "309", "310"), states);
        assertEquals("0", requestsFor("v2/server/ad-nofity-client/fengfei/async", oid).get(0).get("price"));

        execute(game, new SDKParam().put("function", "video").put("productId", "video_reward_9"), "unknown");
        assertTrue(Flows.called("unknown: failed 未找到该商品"));
    }

    @Test
    public void exitAsksAndConfirmReportsTheExitAndCancelFails() {
        GameActivity game = Flows.loginNewAccount();
        game.sdk.exit(game, new SDKParam(), GameActivity.succ("exit"), GameActivity.failed("exit"));
        ExampleHost.idle(10);
        Fragment alert = game.getFragmentManager().findFragmentByTag("game_activity_exit_dialog_fragment");
        assertEquals("退出游戏", ((TextView) alert.getView().findViewWithTag("alert_title")).getText().toString());
        assertEquals("确定要离开我吗?", ((TextView) alert.getView().findViewWithTag("alert_content")).getText().toString());
        int exits = server.requests("v2/addons/normal-exit").size();
        alert.getView().findViewWithTag("alert_positive").performClick();
        Flows.waitForCallback("exit: succ");
        assertEquals(exits + 1, server.requests("v2/addons/normal-exit").size());
        int beats = server.requests("v2/own/user/heart-beat").size();
        ExampleHost.idle(3 * 60 * 1000);
        assertEquals(beats, server.requests("v2/own/user/heart-beat").size());

        game.sdk.exit(game, new SDKParam(), GameActivity.succ("exit2"), GameActivity.failed("exit2"));
        ExampleHost.idle(10);
        game.getFragmentManager().findFragmentByTag("game_activity_exit_dialog_fragment").getView()
                .findViewWithTag("alert_negative").performClick();
        ExampleHost.idle(10);
        assertTrue(Flows.called("exit2: failed 用户取消"));
    }
}
