/*
 * Does the same wiring for a WebViewActivity: the constructor fills mWebView and hooks the close
 * button to the activity's close handler, and unbind clears both once.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.view.View;
import android.webkit.WebView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.DebouncingOnClickListener;
import com.dorvivia.game.butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View btnClose;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.webView"), "field 'mWebView'", WebView.class);
    View view;
    // The close button is looked up under the same btnCloseUserAgentActivity name that the
    // user-agent binding uses, so both layouts must define that id.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnCloseUserAgentActivity"), "method 'onBtnCloseUserAgentActivityClicked'");
    btnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnCloseUserAgentActivityClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // After the first unbind target is null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    btnClose.setOnClickListener(null);
    btnClose = null;
  }
}
