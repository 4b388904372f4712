/*
 * Loads a list of reward-video ad entries from a cached init response, builds one player per
 * recognised ad channel, and routes game requests to them. init must run first: getAdInfos fills
 * the item list and channel map, then init creates and initialises the players and links each
 * item's product id to its channel's player. exec answers an "advert" request with the product ids
 * and watch limits. For "video" it posts an order request behind a loading dialog and hands the
 * server reply to the matched player. Three static reporters send ad lifecycle codes, each
 * throttled per placement and code to once a minute.
 */
package com.dorvivia.game.plugin.channel.selfgame.reward;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dorvivia.game.channel.http.ChannelRequest;
import com.dorvivia.game.channel.json.CJInit;
import com.dorvivia.game.compat.LogCompat;
import com.dorvivia.game.core.param.PayParam;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.jackson.Jackson;
import com.dorvivia.game.jackson.JacksonManager;
import com.dorvivia.game.plugin.channel.selfgame.UserConfig;
import com.dorvivia.game.plugin.channel.selfgame.dialog.AlertLoad;
import com.dorvivia.game.plugin.channel.selfgame.http.HttpClient;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonCode;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonPay;
import com.dorvivia.game.plugin.channel.selfgame.reward.channel.GDTInit;
import com.dorvivia.game.plugin.channel.selfgame.reward.channel.MTInit;
import com.dorvivia.game.plugin.channel.selfgame.reward.channel.TTInit;
import com.dorvivia.game.rxlite.scheduler.AndroidSchedulers;
import com.dorvivia.game.rxlite.scheduler.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton reached through player(); all state lives on the one instance, so init
 * must be called on it before exec.
 */
public class RewardManager {

    /**
     * Holder idiom: the JVM initialises this nested class, and so builds the single RewardManager,
     * only on the first call to player().
     */
    private static final class Holder {
        private static final RewardManager holder = new RewardManager();
    }

    /**
     * Parsed init response; set only when getAdInfos finds an adList, and init's return value
     * reflects whether it is non-null.
     */
    Jackson mJackson;
    /**
     * Ad entries that passed AdItemInfo.isEmpty, in response order; exec and processVideoExec both
     * scan it.
     */
    List<AdItemInfo> mAdItems;
    /**
     * One entry per channel name; when several items share a name, the last item's appId and
     * appKey win.
     */
    Map<String, AdChannelInfo> mAdChannels;
    /**
     * Maps an item's productId (its "position") to its channel's player, so several products can
     * share one player instance.
     */
    Map<String, RewardPlayer> mProductPlayers = new HashMap<>();
    /**
     * Channel name to player, filled only for the three names init recognises.
     */
    Map<String, RewardPlayer> mPlayers = new HashMap<>();

    /**
     * Created lazily by showDialog and cleared by hideDialog, so every show after a hide builds a
     * fresh dialog.
     */
    private AlertLoad mLoading;

    /**
     * Starts true and is only ever lowered; once any player init fails, every later exec call goes
     * straight to failed.
     */
    boolean mInitSucc = true;

    RewardManager() {
    }

    public static RewardManager player() {
        return Holder.holder;
    }

    /**
     * Returns true whenever ad config was found, even if a player failed to initialise; that
     * failure shows up only through mInitSucc. With no config the loops are skipped and false is
     * returned.
     */
    public boolean init(Activity activity) {
        getAdInfos();

        if (mJackson != null && mAdChannels != null) {
            RewardPlayer realPlayer = null;
            try {
                // Channel names without a case here, such as "gdt", which isEmpty accepts, get no
                // player, so their items never reach mProductPlayers.
                for (String channelName : mAdChannels.keySet()) {
                    realPlayer = null;
                    AdChannelInfo channelInfo = mAdChannels.get(channelName);
                    switch (channelName) {
                        case "chuanshanjia":
                            realPlayer = new TTInit();
                            break;
                        case "mintegral":
                            realPlayer = new MTInit();
                            break;
                        case "fengfei":
                            realPlayer = new GDTInit();
                            break;
                    }
                    if (realPlayer != null) {
                        try {
                            // A throwing channel init marks the manager as failed but the player
                            // is still stored below, so products still map to it.
                            realPlayer.init(activity, channelInfo);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            mInitSucc = false;
                        }
                        mPlayers.put(channelName, realPlayer);
                    }
                }
                // Runs after all players exist; an item whose channel has no player is skipped,
                // and a repeated productId keeps the later item's player.
                for (AdItemInfo itemInfo : mAdItems) {
                    String channelName = itemInfo.name;
                    RewardPlayer player = mPlayers.get(channelName);
                    if (player != null) {
                        mProductPlayers.put(itemInfo.productId, player);
                    }
                }
            } catch (Throwable e) {
                mInitSucc = false;
            }
        }
        return mJackson != null;
    }

    /**
     * Results come back only through the callbacks; an sdkFunction other than "advert" or "video"
     * calls neither.
     */
    public void exec(Activity activity, SDKParam sdkParam, Consumer<SDKParam> succ, Consumer<String> failed) {
        LogCompat.printMethod();
        if(!mInitSucc){
            failed.accept("执行失败");
            return;
        }
        Log.e("TAG", sdkParam.toString());
        try {
            LogCompat.e(sdkParam.getSdkFunction());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (sdkParam != null) {
            try {
                Log.e("TAG1", sdkParam.getSdkFunction());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The "advert" reply lists products in mAdItems order, with maxNums at the same index:
            // items (p1, 3) and (p2, 5) give productIds [p1, p2] and maxNums ["3", "5"], merged
            // into the caller's own param.
            switch (sdkParam.getSdkFunction()) {
                case "advert":
                    SDKParam adParam = new SDKParam();
                    List<String> productIds = new ArrayList<>();
                    List<String> maxNums = new ArrayList<>();
                    for (AdItemInfo itemInfo : mAdItems) {
                        productIds.add(itemInfo.productId);
                        maxNums.add(itemInfo.maxCount + "");
                    }
                    adParam.put("productIds", productIds);
                    adParam.put("maxNums", maxNums);
                    sdkParam.putAll(adParam);
                    succ.accept(sdkParam);
                    break;
                case "video":
                    try {
                        // Synchronous throws from the video path are reported through failed;
                        // asynchronous errors are reported inside requestAds.
                        processVideoExec(activity, sdkParam, succ, failed);
                    } catch (Throwable e) {
                        failed.accept(e.getMessage());
                    }
                    break;
            }

        }
    }

    /**
     * Needs a non-empty productId that both has a player and appears in mAdItems; any miss sends
     * the same not-found message through failed.
     */
    private void processVideoExec(final Activity activity, final SDKParam sdkParam, final Consumer<SDKParam> succ, final Consumer<String> failed) {
        String productId = sdkParam.get("productId", "");
        if (!TextUtils.isEmpty(productId)) {
            final RewardPlayer player = mProductPlayers.get(productId);
            if (player == null) {
                failed.accept("未找到该商品");
                return;
            }
            AdItemInfo itemInfo = null;
            // Picks the first item with this productId, while mProductPlayers kept the player of
            // the last one, so duplicate productIds can pair one item with another item's player.
            for (AdItemInfo adInfo : mAdItems) {
                if (adInfo.productId.equals(productId)) {
                    itemInfo = adInfo;
                    break;
                }
            }
            if (itemInfo == null) {
                failed.accept("未找到该商品");
                return;
            } else {
                // The ad id goes into the request as a string, so the server order request below
                // carries it with the other param entries.
                sdkParam.put("adId", itemInfo.adId + "");
            }
            try {
                final AdItemInfo finalItemInfo = itemInfo;
                // The callback's sdkParam is the same object passed in, now holding
                // serverOrderInfo; the player receives it with the matched item.
                requestAds(activity, sdkParam, new Consumer<SDKParam>() {
                    @Override
                    public void accept(SDKParam sdkParam) {
                        player.exec(activity, sdkParam, succ, failed, finalItemInfo);
                    }
                }, failed);

            } catch (Throwable e) {
                e.printStackTrace();
                failed.accept(e.getMessage());
            }
        } else {
            failed.accept("未找到该商品");
        }
    }

    /**
     * Shows the loading dialog, posts an order request built from sdkParam, and on the server
     * reply either adds the order data and calls succ or reports failure; every outcome hides the
     * dialog first.
     */
    private void requestAds(Activity activity, final SDKParam sdkParam, final Consumer<SDKParam> succ, final Consumer<String> failed) {
        try {
            showDialog(activity);
            // Copied into a PayParam to read the amount, product id and buyCount. A missing
            // buyCount makes toString throw, which the catch below reports through failed after
            // hiding the dialog.
            final PayParam payParam = (PayParam) new PayParam().putAll(sdkParam);
            // The request carries every sdkParam entry plus price, goodsId and quantity taken from
            // the PayParam copy, and the stored user token as a header.
            ChannelRequest request = (ChannelRequest) ChannelRequest.create()
                    .put(sdkParam.toMap())
                    .put("price", payParam.getProductAmount())
                    .put("goodsId", payParam.getProductId())
                    .put("quantity", payParam.get("buyCount").toString())
                    .putHeader("token", UserConfig.getToken());
            // The network call runs on an io thread and both callbacks run on the main thread,
            // where dismissing the dialog is allowed.
            HttpClient.manager().postAdsInfo(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonPay>() {
                        @Override
                        public void accept(JsonPay jsonPay) {
                            hideDialog();

                            if (jsonPay.success()) {
                                // The reply's "data" object is read as a string map, with an empty
                                // map as the default, and stored under serverOrderInfo for the
                                // player.
                                Map<String, String> map = jsonPay.get(new HashMap<String, String>(), "data");
                                sdkParam.put("serverOrderInfo", map);
                                succ.accept(sdkParam);
                            } else {
                                failed.accept(jsonPay.message());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            hideDialog();
                            failed.accept(throwable.getMessage());
                        }
                    });
        } catch (Throwable e) {
            hideDialog();
            failed.accept(e.getMessage());
        }
    }

    /**
     * Reuses the existing dialog if one is still open; the back key and outside touches cannot
     * close it, so only hideDialog does.
     */
    private void showDialog(Activity activity) {
        try {
            if (mLoading == null) {
                mLoading = (AlertLoad) new AlertLoad(activity)
                        .setTitle("正在寻找广告")
                        .setBackPressable(false)
                        .setBackPressedOnTouchOutside(false);
            }
            mLoading.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * mLoading is cleared even if it was already null, so the next showDialog builds a dialog on
     * the current activity.
     */
    private void hideDialog() {
        try {
            if (mLoading != null) {
                mLoading.dismiss();
            }
            mLoading = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the cached CJInit response, or, when absent, the response stored for a class loaded by
     * name; a missing class or any parse error is swallowed and leaves the fields unchanged.
     */
    private void getAdInfos() {
        try {
            Jackson jackson = JacksonManager.manager().get(CJInit.class);
            if (jackson == null) {
                Class pjInitClass = Class.forName("com.dorvivia.game.publish.json.PJInit");
                jackson = JacksonManager.manager().get(pjInitClass);
            }
            if (jackson != null) {
                List<AdItemInfo> adItemInfos = new ArrayList<>();
                Map<String, AdChannelInfo> channelInfoMap = new HashMap<>();
                // Each adList element is a raw map; AdJson walks it by key path, with a typed
                // default for missing values.
                List<Map> adLists = jackson.get(new ArrayList<Map>(), "data", "adList");
                if (adLists != null) {
                    for (Map adMap : adLists) {
                        AdJson adJson = new AdJson();
                        adJson.container = adMap;

                        AdItemInfo adItemInfo = new AdItemInfo();
                        adItemInfo.name = adJson.get("", "platform", "name");
                        adItemInfo.appId = adJson.get("", "platform", "config", "appId");
                        adItemInfo.appKey = adJson.get("", "platform", "config", "appKey");
                        adItemInfo.codeId = adJson.get("", "platform", "ads", "codeId");
                        adItemInfo.codeKey = adJson.get("", "platform", "ads", "key");
                        adItemInfo.showStyle = adJson.get(1, "showStyle");
                        // Defaults match the field notes: a missing showStyle becomes 1, and a
                        // missing maxNum becomes 0 watches.
                        adItemInfo.maxCount = adJson.get(0, "maxNum");
                        adItemInfo.productId = adJson.get("", "position");
                        adItemInfo.adId = adJson.get(0L, "platform", "ads", "id");
                        // Only complete items become products and channel entries; incomplete ones
                        // are dropped without any log.
                        if (!adItemInfo.isEmpty()) {
                            adItemInfos.add(adItemInfo);
                            //channelInfos
                            AdChannelInfo channelInfo = new AdChannelInfo();
                            channelInfo.appId = adItemInfo.appId;
                            channelInfo.appKey = adItemInfo.appKey;
                            channelInfo.name = adItemInfo.name;
                            channelInfoMap.put(adItemInfo.name, channelInfo);
                        }
                    }
                    // The three fields are assigned together after the loop, so a throw while
                    // parsing leaves the earlier values in place.
                    mAdItems = adItemInfos;
                    mAdChannels = channelInfoMap;
                    mJackson = jackson;
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Last send time per placement id and event code, one map per reporter so their codes are
     * throttled independently.
     */
    private static Map<String, Map<Integer, Long>> mTtOrderTimeMap = new HashMap<>();
    private static Map<String, Map<Integer, Long>> mMtOrderTimeMap = new HashMap<>();
    private static Map<String, Map<Integer, Long>> mGdtOrderTimeMap = new HashMap<>();

    //检测过60秒以上只进如一次
    public static void postEvent(String placementId, String event) {
        try {
            int eventCode = -1;
            switch (event) {
                case "onError":
                    eventCode = 101;
                    break;
                case "onRewardVideoCached":
                    eventCode = 102;
                    break;
                case "onRewardVideoAdLoad":
                    eventCode = 103;
                    break;
                case "onAdShow":
                    eventCode = 104;
                    break;
                case "onAdVideoBarClick":
                    eventCode = 105;
                    break;
                case "onAdClose":
                    eventCode = 106;
                    break;
                case "onVideoComplete":
                    eventCode = 107;
                    break;
                case "onVideoError":
                    eventCode = 108;
                    break;
                case "onRewardVerify":
                    eventCode = 109;
                    break;
                case "onSkippedVideo":
                    eventCode = 110;
                    break;
                case "onIdle":
                    eventCode = 111;
                    break;
                case "onDownloadActive":
                    eventCode = 112;
                    break;

                case "onDownloadPaused":
                    eventCode = 113;
                    break;

                case "onDownloadFailed":
                    eventCode = 114;
                    break;

                case "onDownloadFinished":
                    eventCode = 115;
                    break;

                case "onInstalled":
                    eventCode = 116;
                    break;

                case "onRewardVerifyFalse":
                    eventCode = 117;
                    break;
            }
            //手动过滤重复
            if (eventCode <= 0) {
                return;
            }
            // A HashMap allows a null key, so a null placementId is still throttled, though the
            // send check below skips it.
            Map<Integer, Long> timeMap = mTtOrderTimeMap.get(placementId);
            if (timeMap == null) {
                timeMap = new HashMap<>();
                mTtOrderTimeMap.put(placementId, timeMap);
            }
            Long lastSendTime = timeMap.get(eventCode);
            long nowTime = System.currentTimeMillis();
            // An event is sent only when more than 60000 ms have passed: sent at t=0, dropped at
            // t=30000 or exactly t=60000, sent at t=60001.
            if (lastSendTime == null || lastSendTime == 0 || nowTime - lastSendTime > 60 * 1000) {
                //可以发送
            } else {
                return;
            }
            // The timestamp is stored before the request, so a failed send still blocks that code
            // for a minute, and an empty placement id is recorded without sending.
            timeMap.put(eventCode, nowTime);
            LogCompat.e(event);
            if (!TextUtils.isEmpty(placementId) && eventCode > 0) {
                // Fire-and-forget: both the reply and any error are ignored.
                HttpClient.manager().sendAdsError(placementId, eventCode, "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JsonCode>() {
                            @Override
                            public void accept(JsonCode jsonCode) {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {

                            }
                        });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * Maps onto codes 201 to 209; unlike the other reporters there is no early return, so an
     * unknown event is timestamped under code -1, and the eventCode > 0 check keeps it from being
     * sent.
     */
    public static void postMtEvent(String placementId, String event) {
        try {
            int eventCode = -1;
            switch (event) {
                case "onLoadSuccess":
                    eventCode = 201;
                    break;
                case "onVideoLoadSuccess":
                    eventCode = 202;
                    break;
                case "onVideoLoadFail":
                    eventCode = 203;
                    break;
                case "onShowFail":
                    eventCode = 204;
                    break;
                case "onAdShow":
                    eventCode = 205;
                    break;
                case "onAdClose":
                    eventCode = 206;
                    break;
                case "onVideoAdClicked":
                    eventCode = 207;
                    break;
                case "onVideoComplete":
                    eventCode = 208;
                    break;
                case "onEndcardShow":
                    eventCode = 209;
                    break;
            }
            Map<Integer, Long> timeMap = mMtOrderTimeMap.get(placementId);
            if (timeMap == null) {
                timeMap = new HashMap<>();
                mMtOrderTimeMap.put(placementId, timeMap);
            }
            Long lastSendTime = timeMap.get(eventCode);
            long nowTime = System.currentTimeMillis();
            if (lastSendTime == null || lastSendTime == 0 || nowTime - lastSendTime > 60 * 1000) {
                //可以发送
            } else {
                return;
            }
            timeMap.put(eventCode, nowTime);

            LogCompat.e(event);
            if (!TextUtils.isEmpty(placementId) && eventCode > 0) {
                HttpClient.manager().sendAdsError(placementId, eventCode, "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JsonCode>() {
                            @Override
                            public void accept(JsonCode jsonCode) {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {

                            }
                        });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same throttling as postEvent with codes 301 to 311 and its own time map; unknown events
     * return before any timestamp is stored.
     */
    public static void postGdtEvent(String placementId, String event) {
        try {
            int eventCode = -1;
            switch (event) {
                case "onAdLoad":
                    eventCode = 301;
                    break;
                case "adExpire":
                    eventCode = 302;
                    break;
                case "adIsShown":
                    eventCode = 303;
                    break;
                case "onVideoCached":
                    eventCode = 304;
                    break;
                case "onADShow":
                    eventCode = 305;
                    break;
                case "onADExpose":
                    eventCode = 306;
                    break;
                case "onReward":
                    eventCode = 307;
                    break;
                case "onADClick":
                    eventCode = 308;
                    break;
                case "onVideoComplete":
                    eventCode = 309;
                    break;
                case "onADClose":
                    eventCode = 310;
                    break;
                case "onError":
                    eventCode = 311;
                    break;
            }
            //手动过滤重复
            if (eventCode <= 0) {
                return;
            }
            Map<Integer, Long> timeMap = mGdtOrderTimeMap.get(placementId);
            if (timeMap == null) {
                timeMap = new HashMap<>();
                mGdtOrderTimeMap.put(placementId, timeMap);
            }
            Long lastSendTime = timeMap.get(eventCode);
            long nowTime = System.currentTimeMillis();
            if (lastSendTime == null || lastSendTime == 0 || nowTime - lastSendTime > 60 * 1000) {
                //可以发送
            } else {
                return;
            }
            timeMap.put(eventCode, nowTime);
            LogCompat.e(event);
            if (!TextUtils.isEmpty(placementId) && eventCode > 0) {
                HttpClient.manager().sendAdsError(placementId, eventCode, "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JsonCode>() {
                            @Override
                            public void accept(JsonCode jsonCode) {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {

                            }
                        });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps one raw adList element so nested values can be read by key path with a typed default.
     */
    public static class AdJson {
        Map<String, Object> container;

        public final Map<String, Object> getContainer() {
            return container;
        }

        /**
         * Walks keys one level at a time; a non-map value in the middle leaves the current map in
         * place, so the next key is looked up at the same level.
         */
        public final <T> T get(T def, String... keys) {
            try {
                Map<String, Object> map = container;
                Object result = null;
                for (String key : keys) {
                    result = map.get(key);
                    if (result instanceof Map) {
                        map = (Map<String, Object>) result;
                    }
                }
                if (result != null) {
                    // A number is converted to the boxed type of def: a JSON 3 with def 0 gives
                    // Integer 3, and with def 0L gives Long 3. A number with a non-numeric def
                    // returns null, not def.
                    if (result instanceof Number) {
                        if (def instanceof Float) {
                            return (T) (Float) ((Number) result).floatValue();
                        } else if (def instanceof Integer) {
                            return (T) (Integer) ((Number) result).intValue();
                        } else if (def instanceof Double) {
                            return (T) (Double) ((Number) result).doubleValue();
                        } else if (def instanceof Long) {
                            return (T) (Long) ((Number) result).longValue();
                        } else if (def instanceof Byte) {
                            return (T) (Byte) ((Number) result).byteValue();
                        } else if (def instanceof Short) {
                            return (T) (Short) ((Number) result).shortValue();
                        }
                        return null;
                    }
                    // A non-numeric value is returned only if its class matches def's class;
                    // otherwise def is returned, while a null def accepts any value.
                    if (def != null) {
                        if (result.getClass().getName().equals(def.getClass().getName())) {
                            return (T) result;
                        }
                        return def;
                    }
                    return (T) result;
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
            return def;
        }

    }

    /**
     * One ad placement: channel name, app credentials, ad code, display and count settings, and
     * the productId the game uses to ask for it.
     */
    public static class AdItemInfo {
        public String name;
        public String appId;
        public String appKey;
        public String codeId;
        public String codeKey;
        public int showStyle; //视频展示方式
        public int maxCount; //视频观看次数
        public String productId;
        public long adId;

        /**
         * Each channel has its own required fields, and any name not listed counts as empty, so
         * unknown channels are never loaded.
         */
        public boolean isEmpty() {
            switch (name) {
                case "chuanshanjia"://穿山甲
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(codeId) || TextUtils.isEmpty(productId)) {
                        return true;
                    }
                    break;
                case "fengfei"://蜂飞
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(codeId)) {
                        return true;
                    }
                    break;
                case "gdt":
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(codeId)) {
                        return true;
                    }
                    break;
                case "mintegral":
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)  || TextUtils.isEmpty(codeId) || TextUtils.isEmpty(productId)) {
                        return true;
                    }
                    break;
                default:
                    return true;
            }

            return false;
        }
    }

    /**
     * Per-channel credentials handed to a player's init; built from whichever item with that name
     * was parsed last.
     */
    public static class AdChannelInfo {
        public String name;
        public String appId;
        public String appKey;
    }
}
