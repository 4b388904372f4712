/*
 * Drives the user center tabs of a logged-in account against the shared ChannelServer: pay
 * history, customer service chat, gifts, coupons and messages. Data is placed on the server
 * directly, through an HTTP post in order or through addGift, addCoupon and markPaid. The tab is
 * then opened and its RecyclerView rows are read by resource id name through id and text. Gestures
 * are built from Flows.touch by pull and drag. Picture picks pass through Rctivity relays whose
 * results are fed back with Robolectric shadows. Rows appear only after idling, so assertions wait
 * with ExampleHost.idleUntil.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.app.Rctivity;
import com.dorvivia.game.example.ExampleHost;
import com.dorvivia.game.plugin.channel.selfgame.app.PictureActivity;
import com.dorvivia.game.rv.RecyclerView;
import com.dorvivia.game.server.ChannelServer;
import com.dorvivia.game.v4.widget.SwipeRefreshLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/** User center lists: payment history, customer service, gifts, coupons and messages (issue 13 items 5, 7-10). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterListsTest {

    private final ChannelServer server = ExampleHost.server();

    @Test
    public void payHistoryLoadsPagesCopiesARowAndCancelsAnUnpaidOrder() throws Exception {
        Flows.loginNewAccount();
        // Twelve orders are created and the first eleven are marked paid. The assertions expect
        // the newest, unpaid order in row 0.
        String oid = null;
        for (int i = 0; i < 12; i++) {
            oid = order(UserConfig.getToken());
            if (i < 11) {
                server.markPaid(oid);
            }
        }
        final Dctivity uc = Flows.openUserCenter();
        Flows.click(uc, "btnOpenPayHistory");
        final RecyclerView list = Flows.view(uc, "payHistoryRecyclerView");
        // The wait needs row 0's order id to be longer than the four-character label before it,
        // which shows the row has been bound.
        ExampleHost.idleUntil(() -> list.getChildCount() == 11 && text(list.getChildAt(0), "orderId").length() > 4);
        assertEquals("订单号:" + oid, text(list.getChildAt(0), "orderId"));
        assertEquals("付款成功", text(list.getChildAt(1), "orderState"));

        // The request count is taken before the pull, so the pull's request is the one at index
        // pulls.
        final int pulls = server.requests("v2/own/user/orders").size();
        final SwipeRefreshLayout refresh = Flows.view(uc, "payHistorySwipeRefreshLayout");
        pull(refresh);
        ExampleHost.idleUntil(() -> server.requests("v2/own/user/orders").size() == pulls + 1 && !refresh.isRefreshing()
                && list.getChildCount() == 11);
        Map<String, String> last = server.requests("v2/own/user/orders").get(pulls);
        // The pull asks for page 1 again, with the account's token.
        assertEquals("1", last.get("page"));
        assertEquals(UserConfig.getToken(), last.get("token"));

        // Dragging upward as long as the list can still scroll down reaches the end, which loads
        // the next page. There are at most ten drags.
        for (int i = 0; i < 10 && list.canScrollVertically(1); i++) {
            drag(list, 400, 0);
        }
        ExampleHost.idleUntil(() -> list.getChildCount() == 12);
        // The request after the refresh asks for page 2.
        assertEquals("2", server.requests("v2/own/user/orders").get(pulls + 1).get("page"));

        list.getChildAt(1).performClick();
        ExampleHost.idle(10);
        assertEquals("订单号复制成功", ShadowToast.getTextOfLatestToast());
        // The copied text starts with the order id label, the id, CRLF and the trade time label.
        // substring(4) strips the four-character label from the row's text.
        assertTrue(clipboard().startsWith("订单号:" + text(list.getChildAt(1), "orderId").substring(4) + "\r\n交易时间:"));

        // Row 0 holds the unpaid order, so its cancel control is the one tested.
        list.getChildAt(0).findViewById(id("cancelOrder")).performClick();
        ExampleHost.idle(10);
        Fragment alert = uc.getFragmentManager().findFragmentByTag("user_activity_cancel_order_dialog");
        assertEquals("确定要取消订单吗?", ((TextView) alert.getView().findViewWithTag("alert_content")).getText().toString());
        alert.getView().findViewWithTag("alert_positive").performClick();
        final String cancelled = oid;
        // The wait needs the toast, server status 3 and the row's failed state together, since
        // they update at different times.
        ExampleHost.idleUntil(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()) && server.orderStatus(cancelled) == 3
                && "付款失败".equals(text(list.getChildAt(0), "orderState")));
    }

    @Test
    public void cancellingAnOrderPaidMeanwhileShowsTheServerMessage() throws Exception {
        Flows.loginNewAccount();
        final String oid = order(UserConfig.getToken());
        final Dctivity uc = Flows.openUserCenter();
        Flows.click(uc, "btnOpenPayHistory");
        final RecyclerView list = Flows.view(uc, "payHistoryRecyclerView");
        ExampleHost.idleUntil(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(id("orderId")) != null);
        assertEquals("订单号:" + oid, text(list.getChildAt(0), "orderId"));
        // The order is marked paid only after the list shows it. The row still offers cancel, but
        // the server refuses.
        server.markPaid(oid);
        list.getChildAt(0).findViewById(id("cancelOrder")).performClick();
        ExampleHost.idle(10);
        Fragment alert = uc.getFragmentManager().findFragmentByTag("user_activity_cancel_order_dialog");
        alert.getView().findViewWithTag("alert_positive").performClick();
        ExampleHost.idleUntil(() -> "订单状态不允许此操作".equals(ShadowToast.getTextOfLatestToast()));
        // The refused cancel leaves the order at status 2.
        assertEquals(2, server.orderStatus(oid));
    }

    @Test
    public void customerServiceShowsThePageLoadsTheChatAndSendsTextAndAPicture() throws Exception {
        Flows.loginNewAccount();
        final String token = UserConfig.getToken();
        Dctivity uc = Flows.openUserCenter();
        Flows.click(uc, "user_center_tabitem_client");
        // The web view loads a chat URL built from the uid and the token.
        assertEquals("https://kefu.game-portal.example/#/imclient?uid=" + Flows.uid + "&token=" + token
                + "&user_type=sdk-user", shadowOf((WebView) Flows.view(uc, "connect_us_webView")).getLastLoadedUrl());
        ExampleHost.idleUntil(() -> sentWithToken("v2/own/cs-message/list", token));
        final RecyclerView chat = Flows.view(uc, "clientRecyclerView");
        // Before anything is sent, the chat has a single row.
        assertEquals(1, chat.getChildCount());

        ((EditText) Flows.view(uc, "playerInput")).setText("你好");
        Flows.click(uc, "btnSendText");
        ExampleHost.idleUntil(() -> chat.getChildCount() == 2);
        assertEquals("你好", text(chat.getChildAt(1), "rightTextQuestion"));
        assertEquals("你好", Flows.lastRequest("v2/own/cs-message/send-text").get("content"));

        File image = sendPicture(uc);
        ExampleHost.idleUntil(() -> chat.getChildCount() == 3 && sentWithToken("v2/own/cs-message/send-image", token));
        // The server logs the image name question.jpg, even though the picked file is named
        // pick.png.
        assertEquals("question.jpg", Flows.lastRequest("v2/own/cs-message/send-image").get("image"));
        // The image row's view is tagged with the picked file's Uri.
        assertEquals(Uri.fromFile(image).toString(), chat.getChildAt(2).findViewById(id("imageView")).getTag());
    }

    @Test
    public void reopenedChatShowsTheNewestPageAtTheBottomAndLoadsOlderPagesAtTheTop() throws Exception {
        Flows.loginNewAccount();
        Dctivity uc = Flows.openUserCenter();
        Flows.click(uc, "user_center_tabitem_client");
        final RecyclerView sent = Flows.view(uc, "clientRecyclerView");
        // Each text adds a row to the one already there, so after text i there are i + 1 rows.
        for (int i = 1; i <= 12; i++) {
            ((EditText) Flows.view(uc, "playerInput")).setText("第" + i);
            Flows.click(uc, "btnSendText");
            final int rows = i + 1;
            ExampleHost.idleUntil(() -> sent.getChildCount() == rows);
        }
        sendPicture(uc);
        ExampleHost.idleUntil(() -> sent.getChildCount() == 14);
        // Finishing and reopening makes the chat load from the server and not from the rows
        // already shown.
        uc.finish();

        uc = Flows.openUserCenter();
        Flows.click(uc, "user_center_tabitem_client");
        final RecyclerView chat = Flows.view(uc, "clientRecyclerView");
        // The reopened chat holds row 0 plus the newest ten messages: texts 4 to 12 in rows 1 to 9
        // and the picture in row 10.
        ExampleHost.idleUntil(() -> chat.getChildCount() == 11);
        for (int i = 1; i <= 9; i++) {
            assertEquals("第" + (i + 3), text(chat.getChildAt(i), "rightTextQuestion"));
        }
        final ImageView picture = chat.getChildAt(10).findViewById(id("imageView"));
        ExampleHost.idleUntil(() -> picture.getDrawable() instanceof BitmapDrawable);

        // The second drag pulls down at the top of the list, which loads the older page.
        // Afterwards all 14 rows are present.
        drag(chat, 400, 0);
        drag(chat, 0, 400);
        ExampleHost.idleUntil(() -> chat.getChildCount() == 14);
        for (int i = 1; i <= 12; i++) {
            assertEquals("第" + i, text(chat.getChildAt(i), "rightTextQuestion"));
        }
        // The older messages come from page 2.
        assertEquals("2", Flows.lastRequest("v2/own/cs-message/list").get("page"));
    }

    @Test
    public void chatSendsNoEmptyTextAndRefusesAPictureItCannotRead() {
        Flows.loginNewAccount();
        Dctivity uc = Flows.openUserCenter();
        Flows.click(uc, "user_center_tabitem_client");
        RecyclerView chat = Flows.view(uc, "clientRecyclerView");
        int texts = server.requests("v2/own/cs-message/send-text").size();
        ((EditText) Flows.view(uc, "playerInput")).setText("   ");
        Flows.click(uc, "btnSendText");
        // Text that is only spaces sends no request.
        assertEquals(texts, server.requests("v2/own/cs-message/send-text").size());

        Flows.click(uc, "sendPicture");
        // The relay Rctivity started the gallery pick for a result. Answering it with a content
        // Uri that cannot be read leads to the upload-failure toast.
        Rctivity gallery = relay();
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://nowhere.example/images/1")));
        ExampleHost.idle(10);
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        // A failed upload adds no row.
        assertEquals(1, chat.getChildCount());
    }

    @Test
    public void giftsListAndClaimACodeThatCopyPutsOnTheClipboard() {
        // The random suffix keeps this gift apart from gifts that other tests add to the shared
        // server.
        final String name = "礼包" + Flows.newName();
        int giftId = server.addGift(name, "钻石x100");
        server.addGift(name + "乙", "金币x10");
        Flows.loginNewAccount();
        Dctivity uc = Flows.openUserCenter();
        Flows.click(uc, "user_center_tabitem_gift");
        final RecyclerView list = Flows.view(uc, "giftRecyclerView");
        final View[] row = new View[1];
        // Rows are scanned on each poll until one shows the gift name, because the list may still
        // be loading.
        ExampleHost.idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.equals(text(list.getChildAt(i), "giftname"))) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        // The wait lasts until the last row has been laid out, so the spacing checks read real
        // positions.
        ExampleHost.idleUntil(() -> list.getChildAt(list.getChildCount() - 1).getHeight() > 0);
        // Rows are 8 px apart vertically, and the second row's left edge is at 8 px.
        assertEquals("one space around the rows", 8, list.getChildAt(1).getTop() - list.getChildAt(0).getBottom());
        assertEquals(8, list.getChildAt(1).getLeft());
        assertFalse("the loaded list stops its spinner", ((SwipeRefreshLayout) Flows.view(uc, "giftSwipeRefreshLayout")).isRefreshing());
        assertEquals("钻石x100", text(row[0], "giftcontent"));
        row[0].findViewById(id("giftdraw")).performClick();
        ExampleHost.idleUntil(() -> text(row[0], "giftcode").startsWith("礼包码："));
        // The code follows the label that ends in a full-width colon, so the label's length is cut
        // off.
        String code = text(row[0], "giftcode").substring("礼包码：".length());
        assertEquals(String.valueOf(giftId), Flows.lastRequest("v2/h5/gift/deliver").get("giftId"));
        row[0].findViewById(id("giftcodecopy")).performClick();
        ExampleHost.idle(10);
        assertEquals(code, clipboard());
        assertEquals("礼包码已复制到剪切板，请到游戏内粘贴兑换", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponsListAndAPullShowsANewCoupon() {
        Flows.loginNewAccount();
        // The expected row texts show how the server's values are rendered: the condition is built
        // from 10 and 2, and the expiry shows the date.
        server.addCoupon(Flows.uid, "满10减2", 1, 10, 2, 0, "2030-01-01");
        Dctivity uc = Flows.openUserCenter();
        Flows.click(uc, "user_center_tabitem_card");
        final RecyclerView list = Flows.view(uc, "cardRecyclerView");
        ExampleHost.idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("满10减2", text(row, "tv_title"));
        assertEquals("使用条件：充值满10减2", text(row, "tv_condition"));
        assertEquals("有效期至 2030-01-01", text(row, "tv_time"));

        // The assertions below show 80 rendered as an 8-fold discount and the empty expiry as
        // permanent.
        server.addCoupon(Flows.uid, "八折券", 4, 0, 0, 80, "");
        pull(Flows.<SwipeRefreshLayout>view(uc, "cardSwipeRefreshLayout"));
        ExampleHost.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("满10减2", text(list.getChildAt(0), "tv_title"));
        assertEquals("充值享受8折优惠", text(list.getChildAt(1), "tv_condition"));
        assertEquals("有效期至 永久有效", text(list.getChildAt(1), "tv_time"));
    }

    @Test
    public void messagesTabShowsItsRow() {
        Flows.loginNewAccount();
        Dctivity uc = Flows.openUserCenter();
        Flows.click(uc, "user_center_tabitem_message");
        RecyclerView list = Flows.view(uc, "msgRecyclerView");
        // An empty message list shows one placeholder row.
        ExampleHost.idle(10);
        assertEquals(1, list.getChildCount());
        assertEquals("暂无消息", text(list.getChildAt(0), "emptyText"));
    }

    // ---- steps ----

    /** A pull down on a SwipeRefreshLayout, as contract2 describes it. */
    private static void pull(View layout) {
        // The finger goes down at y 20, moves in 80-px steps from 100 to 420, and lifts at 420.
        Flows.touch(layout, MotionEvent.ACTION_DOWN, 40, 20);
        for (int y = 100; y <= 420; y += 80) {
            Flows.touch(layout, MotionEvent.ACTION_MOVE, 40, y);
        }
        Flows.touch(layout, MotionEvent.ACTION_UP, 40, 420);
        ExampleHost.idle(10);
    }

    /** A finger drag on a list from one height to another. */
    private static void drag(View list, int from, int to) {
        Flows.touch(list, MotionEvent.ACTION_DOWN, 40, from);
        // The finger moves in 50-px steps toward the target, for example 400, 350 and so on down
        // to 50 for a drag from 400 to 0. The distance must be a multiple of 50 for the loop to
        // reach the target.
        for (int y = from; y != to; y += Integer.signum(to - from) * 50) {
            Flows.touch(list, MotionEvent.ACTION_MOVE, 40, y);
        }
        Flows.touch(list, MotionEvent.ACTION_MOVE, 40, to);
        Flows.touch(list, MotionEvent.ACTION_UP, 40, to);
        ExampleHost.idle(10);
    }

    /** Picks a 40x30 picture in the chat and confirms it on the preview screen; returns its file. */
    private static File sendPicture(Dctivity uc) throws Exception {
        // The helper writes a 40x30 PNG into the cache directory as the file to pick.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        OutputStream out = new FileOutputStream(image);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Flows.click(uc, "sendPicture");
        Rctivity gallery = relay();
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // The first relay starts an ACTION_PICK, and its result carries the file Uri.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        // After the pick, a second relay starts the preview. The preview is hosted by a Dctivity
        // running PictureActivity, with the file path in the url extra.
        Rctivity preview = relay();
        Intent show = shadowOf(preview).getNextStartedActivityForResult().intent;
        Dctivity picture = Robolectric.buildActivity(Dctivity.class, show).setup().get();
        assertTrue(picture.getDynamic() instanceof PictureActivity);
        assertEquals(image.getPath(), show.getStringExtra("url"));
        Flows.click(picture, "btnStartSendPicture");
        // The preview's result code is fed back to the second relay, which completes the send.
        shadowOf(preview).receiveResult(show, shadowOf(picture).getResultCode(), null);
        return image;
    }

    /** Opens the next started Rctivity (the relay that waits for a result). */
    private static Rctivity relay() {
        final Intent[] relay = new Intent[1];
        ExampleHost.idleUntil(() -> {
            // getNextStartedActivity consumes each intent it returns. Intents for other activities
            // are skipped, and polling continues until a relay appears.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(Rctivity.class.getName())) {
                relay[0] = next;
            }
            return relay[0] != null;
        });
        return Robolectric.buildActivity(Rctivity.class, relay[0]).setup().get();
    }

    /** Creates an order for the logged-in account as the pay screen's request does. */
    private String order(String token) throws Exception {
        // The helper posts the form with the token header, reads the whole JSON reply, and returns
        // data.oid as the new order's id.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "v2/own/payment/generate").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write("price=6&payWay=alipay&productName=diamond".getBytes(StandardCharsets.UTF_8));
        // The \A delimiter makes the Scanner return the whole stream as one token.
        String body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        return new JSONObject(body).getJSONObject("data").getString("oid");
    }

    private boolean sentWithToken(String path, String token) {
        // The method reports whether any logged request to the path carried this token. Requests
        // from earlier accounts are ignored.
        for (Map<String, String> r : server.requests(path)) {
            if (token.equals(r.get("token"))) {
                return true;
            }
        }
        return false;
    }

    private static int id(String name) {
        Context app = RuntimeEnvironment.getApplication();
        // getIdentifier resolves the id name at run time and returns 0 when no such id exists.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static String text(View row, String idName) {
        return ((TextView) row.findViewById(id(idName))).getText().toString();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The method reads the text of the first item of the primary clip.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
