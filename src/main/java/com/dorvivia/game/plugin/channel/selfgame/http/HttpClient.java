/*
 * Wraps the channel's backend HTTP endpoints as Java methods that return Publisher streams. A
 * lazily created singleton builds two OkHttp clients and a Retrofit proxy of the nested HttpApi
 * interface, bound to the host from Constants.Channel. Each public method packs its arguments into
 * a ChannelRequest, putting some entries in the header (usually the token) and the rest in the
 * body. It then passes the buildHeader and buildBody maps, or buildH5header alone, to the matching
 * HttpApi method. Only listen subscribes by itself; every other method hands the Publisher back,
 * so the caller picks threads and handles success and failure.
 */
package com.dorvivia.game.plugin.channel.selfgame.http;

import android.text.TextUtils;
import android.util.Log;

import com.dorvivia.game.Constants;
import com.dorvivia.game.channel.http.ChannelRequest;
import com.dorvivia.game.function.Consumer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;
import com.dorvivia.game.plugin.channel.selfgame.UserConfig;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonBind;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonClient;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonClientMessage;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonCode;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonCoinBalance;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonDiscount;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonGift;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonHeartBeat;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonOrder;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonOrderList;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonPay;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonPayWay;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonUser;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonZyPay;
import com.dorvivia.game.plugin.channel.selfgame.util.BitmapUtils;
import retrofit2.Retrofit;
import com.dorvivia.game.retrofit2.converter.jackson.JacksonsConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import com.dorvivia.game.rxlite.Publisher;
import com.dorvivia.game.rxlite.scheduler.AndroidSchedulers;
import com.dorvivia.game.rxlite.scheduler.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Callers reach the single instance through manager(); the constructor is private, so no other
 * instance can be made from outside.
 */
public class HttpClient {
    /**
     * Client with 60-second connect, read and write timeouts; it is not wired into the Retrofit
     * proxy and is reachable only through getOkHttpClient.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Client with 10-second timeouts that carries every HttpApi call made through mHttpApi.
     */
    private OkHttpClient mRetrofitClient;
    /**
     * Retrofit-generated implementation of HttpApi; all public request methods delegate to it.
     */
    private HttpApi mHttpApi;

    /**
     * Initialization-on-demand holder: the JVM runs this class's static initializer, and so the
     * HttpClient constructor, the first time manager() touches it, and only once even when first
     * calls race.
     */
    private static class Holder {
        private static final HttpClient holder = new HttpClient();
    }

    public static HttpClient manager() {
        return Holder.holder;
    }

    private HttpClient() {
        super();
        // One logging interceptor instance is shared by both clients; BASIC level logs request and
        // response lines with sizes and timings, but not headers or bodies.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        mOkHttpClient = new OkHttpClient.Builder().
                addInterceptor(interceptor).
                connectTimeout(60, TimeUnit.SECONDS).
                readTimeout(60, TimeUnit.SECONDS).
                writeTimeout(60, TimeUnit.SECONDS).
                build();
        mRetrofitClient = new OkHttpClient.Builder().
                addInterceptor(interceptor).
                connectTimeout(10, TimeUnit.SECONDS).
                readTimeout(10, TimeUnit.SECONDS).
                writeTimeout(10, TimeUnit.SECONDS).
                build();
        // The host is read once here, so a later change to what Constants.Channel.getHost()
        // returns does not reach this singleton. Responses are adapted to Publisher by
        // RxCrashCallAdapterFactory and decoded into the Json* types by the Jackson-based
        // converter factory.
        mHttpApi = new Retrofit.Builder().baseUrl(Constants.Channel.getHost()).
                addCallAdapterFactory(RxCrashCallAdapterFactory.create()).
                addConverterFactory(JacksonsConverterFactory.create()).
                client(mRetrofitClient).
                build().create(HttpApi.class);
    }

    /**
     * Returns the 60-second client; HttpApi calls never go through it.
     */
    public OkHttpClient getOkHttpClient(){
        return mOkHttpClient;
    }

    /**
     * Returns the same 10-second client the Retrofit proxy uses, so requests built on it share its
     * timeouts and logging interceptor.
     */
    public OkHttpClient getRetrofitClient(){
        return mRetrofitClient;
    }

    /**
     * Reports a method name and status to the devicelisten endpoint as query parameters and
     * discards the outcome. It subscribes on the io scheduler, delivers on the main thread, and
     * ignores both the response and any error, so callers get no feedback. The surrounding catch
     * covers only exceptions thrown while building the request or subscribing.
     */
    public void listen(String method, String status, String error) {
        try {
            ChannelRequest request = ChannelRequest.create().put("method", method).put("status", status);
            // An empty or null error is sent as the literal text "null", so the error parameter is
            // present on every report.
            if (!TextUtils.isEmpty(error)) {
                request.put("error", error);
            }else {
                request.put("error", "null");
            }
            mHttpApi.listen(request.buildHeader(),request.buildBody()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonCode>() {
                @Override
                public void accept(JsonCode data) {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a password-reset verification code for the mobile; that code is what
     * resetPasswordByMobile expects next.
     */
    public Publisher<JsonCode> getResetPasswordPhoneCheckCode(String mobile) {
        ChannelRequest request = ChannelRequest.create().put("mobile", mobile);
        return mHttpApi.getResetPasswordPhoneCheckCode(request.buildHeader(),request.buildBody());
    }


    /**
     * Completes a reset with the code from getResetPasswordPhoneCheckCode; the password goes in
     * through putSecret rather than put, so ChannelRequest handles it apart from plain fields.
     */
    public Publisher<JsonCode> resetPasswordByMobile(String mobile,String code,String password){
        ChannelRequest request = ChannelRequest.create().put("code", code).putSecret("password", password).put("mobile", mobile);
        return mHttpApi.resetPasswordByMobile(request.buildHeader(),request.buildBody());
    }
    /**
     * Logs in again from a stored uid and token; the uid is a body field, while the token travels
     * as a header.
     */
    public Publisher<JsonUser> auto(String uid, String token) {
        ChannelRequest request = ChannelRequest.create().put("uid", uid).putHeader("token", token);
        return mHttpApi.auto(request.buildHeader(),request.buildBody());
    }
    /**
     * Exchanges an openId and hardcoreName for a JsonUser through the hardcore openid login path.
     */
    public Publisher<JsonUser> auth(String hardcoreName, String openId) {
        ChannelRequest request = ChannelRequest.create().put("openId", openId).put("hardcoreName", hardcoreName);
        return mHttpApi.auth(request.buildHeader(),request.buildBody());
    }
    /**
     * Name and password login; as in nameRegister and mobileRegister, the password is added with
     * putSecret.
     */
    public Publisher<JsonUser> login(String name, String password) {
        ChannelRequest request = ChannelRequest.create().
                put("name", name).putSecret("password", password);
        return mHttpApi.login(request.buildHeader(), request.buildBody());
    }

    /**
     * Logs in with a unionId alone; no token or password is attached.
     */
    public Publisher<JsonUser> unionIdLogin(String unionId){
        ChannelRequest request = ChannelRequest.create().
                put("unionId", unionId);
        return mHttpApi.unionIdLogin(request.buildHeader(), request.buildBody());
    }

    /**
     * Exchanges a code for a user; state is sent only when non-empty, otherwise the field is
     * absent from the form.
     */
    public Publisher<JsonUser> wechat(String code, String state) {
        ChannelRequest request = ChannelRequest.create().
                put("code", code);
        if (!TextUtils.isEmpty(state))
            request.put("state", state);
        return mHttpApi.wechat(request.buildHeader(), request.buildBody());
    }

    /**
     * Binds an account using a code; when the token is empty, the request carries no token header
     * at all.
     */
    public Publisher<JsonBind> wechatBind(String code, String token) {
        ChannelRequest request = ChannelRequest.create().put("code", code);
        if (!TextUtils.isEmpty(token))
            request.putHeader("token", token);
        return mHttpApi.wechatBind(request.buildHeader(), request.buildBody());
    }

    /**
     * Requests a registration code; mobileRegister is then called with the same mobile and the
     * received code.
     */
    public Publisher<JsonCode> getMobileRegisterPhoneCheckCode(String mobile) {
        ChannelRequest request = ChannelRequest.create().put("mobile", mobile);
        return mHttpApi.getMobileRegisterPhoneCheckCode(request.buildHeader(), request.buildBody());
    }

    /**
     * Creates an account from mobile, code and password, and returns the resulting user as
     * JsonUser.
     */
    public Publisher<JsonUser> mobileRegister(String mobile, String code, String password) {
        ChannelRequest request = ChannelRequest.create().
                put("code", code).putSecret("password", password).put("mobile", mobile);
        return mHttpApi.mobileRegister(request.buildHeader(), request.buildBody());
    }

    /**
     * Registers by name and password directly, with no verification-code step.
     */
    public Publisher<JsonUser> nameRegister(String name, String password) {
        ChannelRequest request = ChannelRequest.create().
                put("name", name).putSecret("password", password);
        return mHttpApi.nameRegister(request.buildHeader(), request.buildBody());
    }

    /**
     * Sends a ChannelRequest the caller has already filled; no fields or token are added here.
     */
    public Publisher<JsonPay> payment(ChannelRequest request) {
        return mHttpApi.payment(request.buildHeader(), request.buildBody());
    }

    /**
     * Like payment but posts to the zy-generate path, and writes an error-level log line on each
     * call.
     */
    public Publisher<JsonPay> payment2(ChannelRequest request) {
        Log.e("HttpClient", "payment2");
        return mHttpApi.payment2(request.buildHeader(), request.buildBody());
    }

    /**
     * Closes the order identified by oid; the Java name differs from the HttpApi method
     * cancelPayment that it calls.
     */
    public Publisher<JsonCode> cancelOrder(String token, String oid) {
        ChannelRequest request = ChannelRequest.create().put("oid", oid).putHeader("token", token);
        return mHttpApi.cancelPayment(request.buildHeader(), request.buildBody());
    }

    /**
     * Resumes paying an existing order and returns the same JsonPay type as payment.
     */
    public Publisher<JsonPay> continuePayment(String token, String oid) {
        ChannelRequest request = ChannelRequest.create().put("oid", oid).putHeader("token", token);
        return mHttpApi.continuePayment(request.buildHeader(), request.buildBody());
    }

    /**
     * Passes oid, totalAmount and sign through unchanged; no signing or amount formatting happens
     * here.
     */
    public Publisher<JsonZyPay> zyPayment(String token,String oid, String totalAmount, String sign) {
        ChannelRequest request = ChannelRequest.create().put("oid", oid).put("totalAmount",totalAmount).put("sign", sign).putHeader("token", token);
        return mHttpApi.zyPay(request.buildHeader(),request.buildBody());
    }

    /**
     * Reads the coin balance with the token header and no fields of its own.
     */
    public Publisher<JsonCoinBalance> getZyCoin(String token){
        ChannelRequest request = ChannelRequest.create().putHeader("token", token);
        return mHttpApi.getZyCoin(request.buildHeader(),request.buildBody());
    }

    /**
     * Polls order status by oid; because this is a GET, the oid goes into the URL query string
     * rather than a form body.
     */
    public Publisher<JsonOrder> queryPayment(String token, String oid) {
        ChannelRequest request = ChannelRequest.create().put("oid", oid).putHeader("token", token);
        return mHttpApi.queryPayment(request.buildHeader(), request.buildBody());
    }

    /**
     * page is taken as a string and forwarded unchanged, with no range or format check here.
     */
    public Publisher<JsonOrderList> orderHistory(String token, String page) {
        ChannelRequest request = ChannelRequest.create().put("page", page).putHeader("token", token);
        return mHttpApi.orderHistory(request.buildHeader(), request.buildBody());
    }

    /**
     * Fetches one page of customer-service messages, paged the same way as orderHistory.
     */
    public Publisher<JsonClient> clientMessageList(String token, String page) {
        ChannelRequest request = ChannelRequest.create().put("page", page).putHeader("token", token);
        return mHttpApi.clientMessageList(request.buildHeader(), request.buildBody());
    }

    /**
     * Uses buildH5header and sends no body or query map, so the token set with putHeader is the
     * only value this method supplies.
     */
    public Publisher<JsonClientMessage> getclientMessage(String token){
        ChannelRequest request = ChannelRequest.create().putHeader("token", token);
        return mHttpApi.getclientMessage(request.buildH5header());
    }

    /**
     * Sends a text message as a form field named content, with the token as a header.
     */
    public Publisher<JsonCode> sendMessage(String content, String token) {
        ChannelRequest request = ChannelRequest.create().put("content", content).putHeader("token", token);
        return mHttpApi.sendText(request.buildHeader(), request.buildBody());
    }

    /**
     * Uploads an image as a multipart request: each body field of the ChannelRequest becomes a
     * text/plain part, and the image becomes a part named image with file name question.jpg.
     */
    public Publisher<JsonCode> sendPicture(String imagePath, String token) {
        // The upload reads the path returned by BitmapUtils.compressImage, not imagePath itself.
        File file = new File(BitmapUtils.compressImage(imagePath));

        ChannelRequest request = ChannelRequest.create().putHeader("token", token);
        // The part is labeled image/jpg; OkHttp reads the file only when the request is written,
        // so the file must still exist at that point.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        Map<String, RequestBody> requestBodyMap = new HashMap<>();

        // PartMap needs RequestBody values, so each plain string body field is wrapped as its own
        // text/plain part.
        for (String key : request.buildBody().keySet()) {
            String value = request.buildBody().get(key);
            requestBodyMap.put(key, RequestBody.create(MediaType.parse("text/plain"), value));
        }
        // The part name carries the file name for the multipart Content-Disposition header
        requestBodyMap.put("image\"; filename=\"question.jpg\"", requestBody);
        return mHttpApi.sendPicture(request.buildHeader(), requestBodyMap);
    }

    /**
     * Submits real name and ID number to the user-info update path.
     */
    public Publisher<JsonCode> realName(String realname, String idNo, String token) {
        ChannelRequest request = ChannelRequest.create().put("realname", realname).put("idNo", idNo).putHeader("token", token);
        return mHttpApi.realName(request.buildHeader(), request.buildBody());
    }

    /**
     * Finishes binding a mobile using the code sent by getBindMobileCode.
     */
    public Publisher<JsonCode> bindMobile(String mobile, String code, String token) {
        ChannelRequest request = ChannelRequest.create().put("mobile", mobile).put("code", code).putHeader("token", token);
        return mHttpApi.bindMobile(request.buildHeader(), request.buildBody());
    }

    public Publisher<JsonCode> getBindMobileCode(String mobile, String token) {
        ChannelRequest request = ChannelRequest.create().put("mobile", mobile).putHeader("token", token);
        return mHttpApi.getBindMobileCode(request.buildHeader(), request.buildBody());
    }

    /**
     * Both passwords go through putSecret under keys with a double-underscore prefix, unlike the
     * plain password key used by login.
     */
    public Publisher<JsonCode> resetPasswordWithOldPassword(String originalPassword, String newPassword, String token) {
        ChannelRequest request = ChannelRequest.create().putSecret("__originalPassword", originalPassword)
                .putSecret("__newPassword", newPassword).putHeader("token", token);
        return mHttpApi.resetPasswordWithOldPassword(request.buildHeader(), request.buildBody());
    }

    /**
     * Sends a heartbeat GET identified by the token header.
     */
    public Publisher<JsonHeartBeat> heartBeat(String uid, String token) {
        ChannelRequest request = ChannelRequest.create().putHeader("token", token);
        return mHttpApi.heartBeat(request.buildHeader(), request.buildBody());
    }


    /**
     * Every entry of roleInfo is added as a body field, so the role keys come directly from the
     * caller's map.
     */
    public Publisher<JsonCode> submitRole(String uid, String token, Map<String, String> roleInfo) {
        ChannelRequest request = ChannelRequest.create();
        request.putHeader("token", token);
        request.put(roleInfo);
        return mHttpApi.submitRole(request.buildHeader(), request.buildBody());
    }


    /**
     * The int status becomes text by string concatenation, so 2 is sent as "2"; no token header is
     * set.
     */
    public Publisher<JsonCode> downloadState(String uid, int downStatus) {
        ChannelRequest request = ChannelRequest.create();
        request.put("uid", uid);
        request.put("downStatus", "" + downStatus);
        return mHttpApi.downloadState(request.buildHeader(), request.buildBody());
    }

    /**
     * Like payment, sends a caller-built request unchanged, here to the ads generate path.
     */
    public Publisher<JsonPay> postAdsInfo(ChannelRequest request) {
        return mHttpApi.postAdsInfo(request.buildHeader(), request.buildBody());
    }

    /**
     * Reports ad status as query parameters. state is converted to text, and extension is dropped
     * when empty. The token comes from UserConfig rather than a parameter and is added only when
     * one is stored.
     */
    public Publisher<JsonCode> sendAdsError(String oid, int state, String extension) {
        ChannelRequest request = ChannelRequest.create();
        request.put("oid", oid);
        request.put("state", "" + state);
        if (!TextUtils.isEmpty(extension)) {
            request.put("extension", extension);
        }
        if (!TextUtils.isEmpty(UserConfig.getToken())){
            request.putHeader("token",UserConfig.getToken());
        }
        return mHttpApi.sendAdsError(request.buildHeader(), request.buildBody());
    }

    /**
     * Posts the exit notice; with an empty token, the request goes out with no token header.
     */
    public Publisher<JsonCode> exit(String token){
        ChannelRequest request = ChannelRequest.create();
        if (!TextUtils.isEmpty(token)){
            request.putHeader("token",token);
        }
        return mHttpApi.exit(request.buildHeader(),request.buildBody());
    }

    /**
     * Both inputs are optional: an empty token leaves out the header and an empty price leaves out
     * the field, so the list can be requested without a price.
     */
    public Publisher<JsonPayWay> getPayWay(String token, String price){
        ChannelRequest request = ChannelRequest.create();
        if (!TextUtils.isEmpty(token)){
            request.putHeader("token",token);
        }
        if (!TextUtils.isEmpty(price)){
            request.put("price",price);
        }
        return mHttpApi.getPayWay(request.buildHeader(), request.buildBody());

    }

    /**
     * oid is optional, while price is always sent; for example, price 0 still goes out as "0".
     */
    public Publisher<JsonCode> postAdsReward(String oid, int price) {
        ChannelRequest request = ChannelRequest.create();
        if (!TextUtils.isEmpty(oid)){
            request.put("oid", oid);
        }
        request.put("price", "" + price);

        return mHttpApi.postAdsReward(request.buildHeader(), request.buildBody());
    }

    /**
     * Like getclientMessage, sends only the H5 header built from the token.
     */
    public Publisher<JsonDiscount> getdiscount(String token){
        ChannelRequest request = ChannelRequest.create();
        request.putHeader("token",token);
        return mHttpApi.getdiscount(request.buildH5header());
    }

    /**
     * Lists coupons for the given fee; because this is a GET, fee goes into the query string.
     */
    public Publisher<JsonDiscount> getPaydiscount(String token, String fee){
        ChannelRequest request = ChannelRequest.create();
        request.putHeader("token",token);
        request.put("fee",fee);
        return mHttpApi.getPaydiscount(request.buildHeader(),request.buildBody());
    }

    /**
     * Lists gifts using only the H5 header, the same way getdiscount does.
     */
    public Publisher<JsonGift> getGifiList(String token){
        ChannelRequest request = ChannelRequest.create();
        request.putHeader("token",token);
        return mHttpApi.getGifiList(request.buildH5header());
    }

    /**
     * giftId is sent as decimal text, so 12 becomes "12". The header map comes from buildH5header,
     * but the field map comes from buildBody.
     */
    public Publisher<JsonGift> deliverGift(String token, int giftId){
        ChannelRequest request = ChannelRequest.create();
        request.putHeader("token",token);
        request.put("giftId", String.valueOf(giftId));
        return mHttpApi.deliverGift(request.buildH5header(),request.buildBody());
    }

    /**
     * Retrofit reads these annotations to build requests. Every method takes the header map
     * through HeaderMap. Most GET methods send the body map as URL query parameters through
     * QueryMap, and FormUrlEncoded POST methods send it as a form body through FieldMap.
     */
    interface HttpApi {


        /**
         * The leading slash makes Retrofit resolve this path from the host root, dropping any path
         * segment of the base URL; downloadstatus does the same, while paths without the slash
         * resolve relative to the base URL.
         */
        @GET("/v2/server/devicelisten")
        Publisher<JsonCode> listen(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/sms/forgot-password/send")
        Publisher<JsonCode> getResetPasswordPhoneCheckCode(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/user/password/reset-by-mobile")
        Publisher<JsonCode> resetPasswordByMobile(@HeaderMap Map<String, String> headerMap,@FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/user/login/auto")
        Publisher<JsonUser> auto(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/hardcore/login/openid")
        Publisher<JsonUser> auth(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/user/login")
        Publisher<JsonUser> login(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/user/login/wechat-unionid")
        Publisher<JsonUser> unionIdLogin(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/user/login/wechat")
        Publisher<JsonUser> wechat(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/user/bind-wechat")
        Publisher<JsonBind> wechatBind(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/sms/register/send")
        Publisher<JsonCode> getMobileRegisterPhoneCheckCode(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/user/register/mobile")
        Publisher<JsonUser> mobileRegister(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/user/register/name")
        Publisher<JsonUser> nameRegister(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/payment/generate")
        Publisher<JsonPay> payment(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/payment/zy-generate")
        Publisher<JsonPay> payment2(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);


        @FormUrlEncoded
        @POST("v2/own/payment/order/close")
        Publisher<JsonCode> cancelPayment(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/payment/order/continuepay")
        Publisher<JsonPay> continuePayment(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/server/payment-nofity/zypay/async")
        Publisher<JsonZyPay> zyPay(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @GET("v2/own/user/coin")
        Publisher<JsonCoinBalance> getZyCoin(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> bodyMap);

        @GET("v2/own/payment/order/status")
        Publisher<JsonOrder> queryPayment(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> bodyMap);

        @GET("v2/own/user/orders")
        Publisher<JsonOrderList> orderHistory(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> bodyMap);

        @GET("v2/own/cs-message/list")
        Publisher<JsonClient> clientMessageList(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> bodyMap);

        @GET("v2/h5/msg/list")
        Publisher<JsonClientMessage> getclientMessage(@HeaderMap Map<String, String> headerMap);

        @FormUrlEncoded
        @POST("v2/own/cs-message/send-text")
        Publisher<JsonCode> sendText(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        /**
         * Each PartMap key becomes a part name in the Content-Disposition header, which is what
         * lets sendPicture put the file name inside the key.
         */
        @Multipart
        @POST("v2/own/cs-message/send-image")
        Publisher<JsonCode> sendPicture(@HeaderMap Map<String, String> headerMap, @PartMap Map<String, RequestBody> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/user/info/update")
        Publisher<JsonCode> realName(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/user/bind-mobile")
        Publisher<JsonCode> bindMobile(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/user/bind-mobile/send")
        Publisher<JsonCode> getBindMobileCode(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/user/password/change")
        Publisher<JsonCode> resetPasswordWithOldPassword(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @GET("v2/own/user/heart-beat")
        Publisher<JsonHeartBeat> heartBeat(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/role-info")
        Publisher<JsonCode> submitRole(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);


        @FormUrlEncoded
        @POST("/v2/server/downloadstatus")
        Publisher<JsonCode> downloadState(@HeaderMap Map<String, String> headerMap,
                                          @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/ads/generate")
        Publisher<JsonPay> postAdsInfo(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @GET("v2/own/ads/stats")
        Publisher<JsonCode> sendAdsError(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> errorMap);

        @FormUrlEncoded
        @POST("v2/addons/normal-exit")
        Publisher<JsonCode> exit(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/server/ad-nofity-client/fengfei/async")
        Publisher<JsonCode> cancelaccount(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @FormUrlEncoded
        @POST("v2/own/payment/payway-list")
        Publisher<JsonPayWay> getPayWay(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);


        @FormUrlEncoded
        @POST("v2/server/ad-nofity-client/fengfei/async")
        Publisher<JsonCode> postAdsReward(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> bodyMap);

        @GET("v2/h5/coupon/list")
        Publisher<JsonDiscount> getdiscount(@HeaderMap Map<String, String> headerMap);

        @GET("v2/own/coupon/onpay/list")
        Publisher<JsonDiscount> getPaydiscount(@HeaderMap Map<String, String> headerMap,@QueryMap Map<String, String> bodyMap);

        @GET("v2/h5/gift/list")
        Publisher<JsonGift> getGifiList(@HeaderMap Map<String, String> headerMap);

        /**
         * Not form-encoded, so the map from deliverGift goes into the URL query string, and
         * Retrofit sends an empty POST body.
         */
        @POST("v2/h5/gift/deliver")
        Publisher<JsonGift> deliverGift(@HeaderMap Map<String, String> headerMap,@QueryMap Map<String, String> bodyMap);
    }
}
