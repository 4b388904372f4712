/*
 * Wires a UserAgentActivity to its layout: the constructor fills the activity's mWebView field and
 * attaches a click listener to the close button, both found in source by resource name. unbind
 * reverses this and may run only once per binding.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.view.View;
import android.webkit.WebView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.DebouncingOnClickListener;
import com.dorvivia.game.butterknife.internal.Utils;

public class UserAgentActivity_ViewBinding implements Unbinder {
  private UserAgentActivity target;

  private View btnClose;

  public UserAgentActivity_ViewBinding(UserAgentActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.webView"), "field 'mWebView'", WebView.class);
    View view;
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
    UserAgentActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    // The listener is detached before btnClose is dropped because the anonymous listener captures
    // target and would otherwise keep the activity reachable from the button.
    btnClose.setOnClickListener(null);
    btnClose = null;
  }
}
