/*
 * Runs a Retrofit call asynchronously and delivers its outcome to the callbacks on the UI thread.
 * subscribe may first evict the shared connection pool, then enqueues the call. A response with a
 * body goes to onNext, while a missing body, a throwing callback or a transport failure goes
 * through one error consumer. That consumer gives the caller a generic exception and, for HTTP
 * 500, posts a request and device report built by sendError and getContext. onCompleted always
 * runs last, and mLastError and mCode keep this instance's latest failure.
 */
package com.dorvivia.game.plugin.channel.selfgame.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.dorvivia.game.Constants;
import com.dorvivia.game.compat.ApkCompat;
import com.dorvivia.game.compat.LogCompat;
import com.dorvivia.game.compat.MetaCompat;
import com.dorvivia.game.compat.UiThreadCompat;
import com.dorvivia.game.function.Action;
import com.dorvivia.game.function.Consumer;
import okhttp3.FormBody;
import okhttp3.Request;
import com.dorvivia.game.request.RequestMap;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.dorvivia.game.rxlite.Publisher;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

public class PublisherEx<R> extends Publisher<R> {
  private final Call<R> call;
  private String mLastError = "";
  private int mCode;

  /**
   * Set at class load, so the first eviction can happen only five minutes after that, not on the
   * first request.
   */
  private static long mLastEvictTime = System.currentTimeMillis();

  public PublisherEx(Call<R> call) {
    super(call);
    this.call = call;
  }

  // Clears the connection pool at most once every five minutes
  private static void evictAll(){
    try
    {
      // 300000 ms is five minutes; any failure while evicting is swallowed, so it never stops the
      // request that follows.
      if(System.currentTimeMillis() - mLastEvictTime >= 300000){
        HttpClient.manager().getRetrofitClient().connectionPool().evictAll();
        mLastEvictTime = System.currentTimeMillis();
      }

    }catch (Throwable e){
    }
  }

  @Override
  public void subscribe(final Consumer<R> onNext, final Consumer<Throwable> onError, final Action onCompleted) {
    // onError always receives a new Exception("http error") rather than the real throwable, and it
    // is called before the 500 report, so a failure while reporting cannot keep onError from
    // running.
    final Consumer<Throwable> error = new Consumer<Throwable>() {
      @Override
      public void accept(Throwable e) {
        if (onError != null) {
          onError.accept(new Exception("http error"));
        }

        try {
          if(e != null && e instanceof Http500Error){
            sendError(e);
          }
        }catch (Throwable t){
          t.printStackTrace();
        }
      }
    };

    evictAll();

    call.enqueue(new Callback<R>() {
      @Override
      public void onResponse(final Call<R> call, final Response<R> response) {
        UiThreadCompat.runNow(new Runnable() {
          public void run() {
            try {
              R r = response.body();
              // Retrofit leaves the body null for non-2xx responses, so this branch handles HTTP
              // errors; code 500 becomes Http500Error, which reads the error body for the report.
              if (r == null) {
                mCode = response.code();
                String message = "error";
                try {
                  message = "http error:" + response.code() + "---url:" + call.request().url().toString();
                } catch (Throwable t) {
                  t.printStackTrace();
                }

                mLastError = message;
                error.accept(mCode == 500 ? new Http500Error(call.request(), response) : new Exception(message));

                try {
                  Log.e("TAG",response.raw().protocol().toString() + "---duration:" + System.currentTimeMillis());
                }catch (Throwable e){

                }
              } else {
                // If onNext throws, the catch below still runs the error path, so one response can
                // reach both onNext and onError.
                if (onNext != null) {
                  onNext.accept(r);
                }

                try {
                  Log.e("TAG",response.raw().protocol().toString());
                }catch (Throwable e){

                }
              }

            } catch (Throwable e) {
              try {
                mLastError = e.getClass().getName();
              } catch (Throwable e3) {
                e3.printStackTrace();
              }
              try {
                error.accept(e);
              } catch (Throwable e2) {
                e2.printStackTrace();
              }

            } finally {
              if (onCompleted != null) {
                try {
                  onCompleted.run();
                } catch (Throwable e) {
                  e.printStackTrace();
                }
              }
            }
          }
        });
      }

      @Override
      public void onFailure(Call<R> call, final Throwable throwable) {
        UiThreadCompat.runNow(new Runnable() {
          @Override
          public void run() {
            try {
              mLastError = throwable.getClass().getName();
            } catch (Throwable e) {
            }

            try {
              error.accept(throwable);
            } catch (Throwable e) {
              e.printStackTrace();
            } finally {

              if (onCompleted != null) {
                try {
                  onCompleted.run();
                } catch (Throwable e) {
                  e.printStackTrace();
                }
              }
            }
          }
        });
      }
    });
  }
  @SuppressLint("MissingPermission")
  private void sendError(Throwable t){
    try {
      String did = (String) new RequestMap("").getHeader().get("did");

      String device = Build.BOARD;
      String brand = Build.BRAND;
      String model = Build.MODEL;

      String serial = "serial";
      try {
        Field field = Build.class.getField("SERIAL");
        serial = field.get(null).toString();
      }catch (Exception e){
        e.printStackTrace();
      }
      String imei = "imei";
      String android = "android";
      try {
        TelephonyManager tm = (TelephonyManager) Constants.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        imei = tm.getDeviceId();
      }catch (Exception e){
        e.printStackTrace();
      }
      try {
        android = Settings.Secure.getString(Constants.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
      }catch (Exception e){
        e.printStackTrace();
      }

      String error = ((Http500Error) t).mError;
      // No report is sent when Http500Error produced no text.
      if (TextUtils.isEmpty(error)){
        return;
      }

      // Backslashes are doubled before quotes are escaped: a"b becomes a\"b, while the reverse
      // order would give a\\"b, which ends the JSON string at the quote.
      error = error.replace("\\", "\\\\").replace("\"", "\\\"");
      error = String.format("{\"error\":\"%s\",\"uuid\":\"%s\",\"board\":\"%s\",\"brand\":\"%s\",\"model\":\"%s\",\"serial\":\"%s\",\"imei\":\"%s\",\"andid\":\"%s\"}",error,did,device,brand,model,serial,imei,android);

      MetaCompat.get("com.dorvivia.game.package.id");

      FormBody requestBody = new FormBody.Builder()
          .add("platform", "android")
          .add("pkgid", MetaCompat.getPkgId())
          .add("context",getContext())
          .add("error", error)
          .build();
      Request.Builder builder = new Request.Builder()
          .url(Constants.Publish.getHost() + "/v2/common/error-report")
          .post(requestBody);
      Request request = builder.build();

      // The reply is only logged, and OkHttp's enqueue runs these callbacks on its own thread, not
      // the UI thread.
      HttpClient.manager().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
          e.printStackTrace();
        }

        @Override
        public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
          LogCompat.d(response.protocol() + " " +response.code() + " " + response.message());
          LogCompat.d("onResponse: " + response.body().string());
        }
      });
    }catch (Throwable e){
      e.printStackTrace();
    }

  }
  @SuppressLint("MissingPermission")
  private String getContext(){
    try {
      String product = Build.PRODUCT;
      String device = Build.MANUFACTURER;
      String device2 = Build.BOARD;
      String brand = Build.BRAND;
      String model = Build.MODEL;
      String sVersion = Build.VERSION.RELEASE;
      String sdk = Build.VERSION.SDK_INT+"";
      String serial = "serial";
      try {
        // Build.getSerial exists from API 26; if it throws for lack of permission, the placeholder
        // "serial" stays.
        if (Build.VERSION.SDK_INT >= 26){
          serial = Build.getSerial();
        }else {
          serial = Build.SERIAL;
        }
      }catch (Exception e){
      }

      String imei = "";
      try {
        TelephonyManager tm = (TelephonyManager) Constants.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        imei = tm.getDeviceId();
      }catch (Exception e){
        e.printStackTrace();
      }

      String android = "";
      try {
        android = Settings.Secure.getString(Constants.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
      }catch (Exception e){
        e.printStackTrace();
      }
      return String.format("{\"gameVersion\":\"%s(%s)\",\"deviceSupplier\":\"%s\",\"deviceBrand\":\"%s\",\"deviceModel\":\"%s\",\"deviceSn\":\"%s\",\"imei\":\"%s\",\"os\":\"%s\",\"osVersion\":\"%s\",\"product\":\"%s\",\"manufacture\":\"%s\"}"
          , ApkCompat.getVersionCode(Constants.getApplication()) + "","275",replaceString(device2),replaceString(brand),replaceString(model),replaceString(serial),replaceString(android),replaceString(imei),replaceString(sVersion), replaceString(sdk), replaceString(product),replaceString(device));

    }catch (Throwable e){
      e.printStackTrace();
    }
    return "unknown";
  }

  /**
   * Removes every space, e.g. "Model X" becomes "ModelX"; a null value throws inside and yields
   * "unknown".
   */
  private String replaceString(String str){
    try {
      return str.replaceAll(" ", "");
    }catch (Exception e){
      return "unknown";
    }
  }

  /**
   * Writes ex and then each of its causes as stack traces into one string, turns newlines into
   * "<br />" and drops tabs, the same format Http500Error.mError uses.
   */
  private static String collectExceptionInfo(Throwable ex)
  {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    ex.printStackTrace(pw);

    Throwable cause = ex;
    ex.printStackTrace();
    cause = cause.getCause();
    while (cause != null) {
      cause.printStackTrace(pw);
      pw.append ("\n");
      cause = cause.getCause();
    }
    pw.close();

    return sw.toString().replaceAll("\\n", "<br />").replaceAll("\\t", "");
  }

  /**
   * Holds a text dump of the failed request and response for sendError; it is passed to the error
   * consumer, not thrown.
   */
  public static class Http500Error extends RuntimeException{
    String mError;

    public Http500Error(Request request,Response response) {
      try {
        // Each response part below sits in its own try, so a part that fails is skipped and the
        // rest are still added. For example, a URL, one request header and code 500 become "url<br
        // />header:name---val:v<br />code:500…" after the newline replacement.
        String info = request.url().toString()+"\n";

        for (int i = 0; i < request.headers().size(); i++) {
          info += "header:"+request.headers().name(i)+"---val:"+request.headers().value(i)+"\n";
        }
        try {
          info += "code:"+response.code();
        }catch (Throwable e){

        }
        try {
          for (int i = 0; i < response.headers().size(); i++) {
            info += "header:"+response.headers().name(i)+"---val:"+response.headers().value(i)+"\n";
          }
        }catch (Throwable e){

        }
        try {
          info += response.message()+"\n";
        }catch (Throwable e){

        }
        try {
          // Reading the error body consumes it, so nothing else can read that body afterwards.
          info += response.errorBody().string()+"\n";
        }catch (Throwable e){

        }
        mError = info.replaceAll("\\n", "<br />").replaceAll("\\t", "");
      } catch (Throwable e) {
        e.printStackTrace();
        try {
          mError = collectExceptionInfo(e);
        }catch (Throwable t){

        }
      }
    }
  }
}
