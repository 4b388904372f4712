/*
 * Binds H5PayActivity's WebView and close button by resource name and sends debounced clicks on
 * the button to onBtnCloseH5PayClicked. unbind nulls mWebView and detaches the listener. It runs
 * from BaseActivity.onDestroy, after H5PayActivity has already destroyed the WebView. A second
 * call throws IllegalStateException.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.view.View;
import android.webkit.WebView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.DebouncingOnClickListener;
import com.dorvivia.game.butterknife.internal.Utils;

public class H5PayActivity_ViewBinding implements Unbinder {
  private H5PayActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View btnCloseH5PayView;

  public H5PayActivity_ViewBinding(final H5PayActivity target, View source) {
    this.target = target;
    target.mWebView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(),"R.id.webView"), "field 'mWebView'", WebView.class);
    View view = Utils.findRequiredView(source, Utils.id(source.getContext(),"R.id.btnCloseH5Pay"), "method 'onBtnCloseH5PayClicked'");
    btnCloseH5PayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCloseH5PayClicked();
      }
    });
  }

  @Override
  public void unbind() {
    H5PayActivity target = this.target;
    // The target is nulled first, so this check catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    btnCloseH5PayView.setOnClickListener(null);
    btnCloseH5PayView = null;
  }
}
