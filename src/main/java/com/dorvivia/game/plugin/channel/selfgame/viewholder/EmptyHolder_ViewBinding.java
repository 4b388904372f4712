/*
 * Binds EmptyHolder.mEmptyText to the row's emptyText view, looked up by resource name and typed
 * as TextView, and nulls it on unbind.
 */
package com.dorvivia.game.plugin.channel.selfgame.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.Utils;

public class EmptyHolder_ViewBinding implements Unbinder {
  private EmptyHolder target;

  public EmptyHolder_ViewBinding(EmptyHolder target, View source) {
    this.target = target;

    target.mEmptyText = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.emptyText"), "field 'mEmptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyHolder target = this.target;
    // The first unbind nulls target, so any repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyText = null;
  }
}
