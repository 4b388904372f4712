/*
 * Loads the URL passed in the "userAgentUrl" extra into the bound WebView with JavaScript and DOM
 * storage on, keeps followed links in that same view, and in onDestroy detaches and destroys the
 * WebView before the base activity is destroyed; subclasses get all of this unchanged.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.butterknife.OnClick;

/**
 * 用户协议页面: shows the "userAgentUrl" extra in a WebView and closes on the close button.
 */
public class UserAgentActivity extends BaseActivity {

    private static final String URL = "userAgentUrl";

    @BindView("R.id.webView")
    WebView mWebView;

    @OnClick("R.id.btnCloseUserAgentActivity")
    void onBtnCloseUserAgentActivityClicked() {
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView("R.layout.act_user_agent");
        // Without a bound view, the screen is left as the layout shows it and nothing is loaded.
        if (mWebView == null) {
            return;
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 链接在当前WebView内打开
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(URL);
        // A missing extra leaves the WebView blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        // The view is taken out of its parent first and then destroyed; a null view or parent only
        // prints the error, and super.onDestroy still runs.
        try {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            parent.removeView(mWebView);
            mWebView.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
