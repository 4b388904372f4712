package com.dorvivia.game.plugin.channel.selfgame.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

public class H5PayActivity extends BaseActivity {

	/**
	 * Message codes for mHandler; only MSG_CANCEL and MSG_OK are handled.
	 */
	private static final int MSG_BASE = 0x1001;
	private static final int MSG_CANCEL = MSG_BASE + 1;// 支付取消 //关闭微信支付界面
	private static final int MSG_OK = MSG_BASE + 2;// 支付成功

	/**
	 * Intent extra keys, read both in onCreate and in shouldOverrideUrlLoading.
	 */
	public static final String URL = "urlBundle";
	public static final String WECHAT = "wechatBundle";
	public static final String REFERER = "refererBundle";

	@BindView("R.id.webView") WebView mWebView;

	/**
	 * Values for mPayWay, chosen from the scheme of the last external URL opened.
	 */
	private static final int ALIPAY = 0;
	private static final int IPAYNOW_WECHAT = 1;
	private static final int NOPAY = -1;

	@OnClick("R.id.btnCloseH5Pay")
	void onBtnCloseH5PayClicked() {
		finish();
	}

	/**
	 * Set once any non-http(s) URL has been passed to startActivity and never reset, so every
	 * later onResume checks mPayWay again.
	 */
	private boolean mPayAppStarted = false;
	private int mPayWay = NOPAY;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Binding here assigns mWebView, which initWebView needs.
		setContentView("R.layout.act_h5_pay");
		initWebView(mWebView);
		String url = getIntent().getStringExtra(URL);
		Map<String, String> headers = new HashMap<>();
		// Referer is sent only when the WECHAT extra is true and the REFERER extra is non-empty;
		// otherwise the URL loads without extra headers.
		if (getIntent().getBooleanExtra(WECHAT, false) &&
				!TextUtils.isEmpty(getIntent().getStringExtra(REFERER))) { // 微信来源
			headers.put("Referer", getIntent().getStringExtra(REFERER));
			mWebView.loadUrl(url, headers);
		} else {
			mWebView.loadUrl(url);
		}
	}

	/**
	 * Cleared in onResume and set in onPause; the delayed close checks it so the screen does not
	 * finish if the user left again within the delay.
	 */
	private boolean mPaused = false;

	@Override
	public void onResume() {
		super.onResume();

		mPaused = false;
		if (mPayAppStarted) {
			// Any other external scheme sets NOPAY, so returning to the screen leaves the page
			// open.
			if (mPayWay != NOPAY) {
				// Example: the user returns at t=0, and the close runs at t=1500 ms only if
				// onPause has not happened since.
				if (mPayWay == ALIPAY) {// 支付宝支付，延时关闭页面
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!mPaused) {
								setResult(Activity.RESULT_OK);
								finish();
							}
						}
					}, 1500);
				} else {// 微信支付，直接关闭页面
					setResult(Activity.RESULT_OK);
					finish();
				}
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		try {
			PayActivity.sAction.run();
		}catch (Throwable e){
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mPaused = true;
	}

	@Override
	public void onDestroy() {
		// The WebView is removed and destroyed before super.onDestroy, which unbinds and nulls
		// mWebView.
		try {
			ViewGroup parent = (ViewGroup) mWebView.getParent();
			parent.removeView(mWebView);
			mWebView.destroy();
		}catch (Throwable e){
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	private void initWebView(WebView webView) {

		mWebView.clearCache(true);
		mWebView.clearHistory();

		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// js
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setDomStorageEnabled(true);
		// Exposes JavaScriptInterface to page scripts under the name android.
		webView.addJavascriptInterface(new JavaScriptInterface(), "android");

		String cacheDirPath = that.getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
		mWebView.getSettings().setAppCachePath(cacheDirPath);
		mWebView.getSettings().setDatabasePath(cacheDirPath);
		mWebView.getSettings().setAppCacheEnabled(false);

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap bitmap) {
				super.onPageStarted(view, url, bitmap);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// http and https links stay in this WebView and are reloaded with the same Referer
				// rule as onCreate; returning true stops the default load.
				if (url.startsWith("http://")
						|| url.startsWith("https://")) {
					Map<String, String> headers = new HashMap<String, String>();
					if (getIntent().getBooleanExtra(WECHAT, false) &&
							!TextUtils.isEmpty(getIntent().getStringExtra(REFERER))) { // 微信来源
						headers.put("Referer", getIntent().getStringExtra(REFERER));
					}
					view.loadUrl(url, headers);
					return true;
				}

				// Any other scheme goes to whichever app handles it. If none does, startActivity
				// throws, the error is logged, and mPayAppStarted and mPayWay stay unchanged.
				try {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setData(Uri.parse(url));
					startActivity(intent);

					mPayAppStarted = true;
					if (url.startsWith("alipays://")) {
						mPayWay = ALIPAY;
					} else if (url.startsWith("weixin://")) {
						mPayWay = IPAYNOW_WECHAT;
					} else {
						mPayWay = NOPAY;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returns true even on failure, so the WebView never tries to load a non-web
				// scheme itself.
				return true;
			}
		});
	}

	/**
	 * Bound to the main looper, so JavaScript interface calls, which arrive off the UI thread,
	 * finish the activity on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_CANCEL:
					finish();
					break;
				case MSG_OK:
					setResult(Activity.RESULT_OK);
					finish();
					break;
				default:
					break;
			}
		}
	};


	/**
	 * Methods callable from page script; each only posts a message to mHandler.
	 */
	public class JavaScriptInterface { //给h5pay使用
		@JavascriptInterface
		public void cancel() {
			Message msg = Message.obtain();
			msg.what = MSG_CANCEL;
			mHandler.sendMessage(msg);
		}

		@JavascriptInterface
		public void ok() {
			Message msg = Message.obtain();
			msg.what = MSG_OK;
			mHandler.sendMessage(msg);
		}
	}
}
