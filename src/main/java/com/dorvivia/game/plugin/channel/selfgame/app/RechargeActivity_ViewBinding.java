/*
 * Wires a RechargeActivity to its layout: the constructor fills the web view field and routes
 * close-button clicks to the activity, and unbind reverses both, so unbind follows construction
 * and runs once.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.view.View;
import android.webkit.WebView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.DebouncingOnClickListener;
import com.dorvivia.game.butterknife.internal.Utils;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept so unbind can detach the click listener later.
   */
  private View btnCloseUserAgentActivity;

  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(),"R.id.webView"), "field 'mWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, Utils.id(source.getContext(),"R.id.btnCloseUserAgentActivity"), "method 'onBtnCloseUserAgentActivityClicked'");
    btnCloseUserAgentActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCloseUserAgentActivityClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnCloseUserAgentActivity.setOnClickListener(null);
    btnCloseUserAgentActivity = null;
  }
}
