/*
 * Binds RealNameActivity's close button, its two InputLayout fields and its bind button, and
 * routes the two button clicks to the activity's handlers. The clicked views are kept here so that
 * unbind can detach their listeners after nulling the target fields, and unbind throws if it is
 * called twice.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.view.View;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.DebouncingOnClickListener;
import com.dorvivia.game.butterknife.internal.Utils;
import com.dorvivia.game.plugin.channel.selfgame.widget.InputLayout;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  private View closeRealNameView;

  /**
   * The bind button has no target field, so this is the only reference unbind has to it.
   */
  private View btnBindRealNameView;

  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.closeRealName"), "field 'mBtnCloseRealName' and method 'onBtnCloseRealNameClicked'");
    // Stored without a cast, because the target field is a plain View that is only shown, hidden
    // and checked for visibility.
    target.mBtnCloseRealName = view;
    closeRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCloseRealNameClicked();
      }
    });
    // Both inputs must be InputLayout instances, because the activity reads their text through
    // editText().
    target.mRealName = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.edtRealName"), "field 'mRealName'", InputLayout.class);
    target.mRealNameCard = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.edtRealNameCard"), "field 'mRealNameCard'", InputLayout.class);
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnBindRealName"), "method 'onBtnBindRealNameClicked'");
    btnBindRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBindRealNameClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target here makes a repeated unbind throw IllegalStateException.
    RealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCloseRealName = null;
    target.mRealName = null;
    target.mRealNameCard = null;

    // Removing the listeners releases the target that the anonymous listeners captured.
    closeRealNameView.setOnClickListener(null);
    closeRealNameView = null;
    btnBindRealNameView.setOnClickListener(null);
    btnBindRealNameView = null;
  }
}
