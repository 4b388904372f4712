/*
 * Binds DebugActivity's views from the inflated layout. It looks up the list and the close button
 * by resource name and sends debounced clicks on the button to onCloseDebugClicked. unbind clears
 * the field and detaches the listener, and may run only once; a second call throws
 * IllegalStateException.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.view.View;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.DebouncingOnClickListener;
import com.dorvivia.game.butterknife.internal.Utils;
import com.dorvivia.game.rv.RecyclerView;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View closeDebugView;

  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(),"R.id.recyclerView"), "field 'mRecyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, Utils.id(source.getContext(),"R.id.closeDebug"), "method 'onCloseDebugClicked'");
    closeDebugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseDebugClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DebugActivity target = this.target;
    // The target is nulled first, so this check catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    closeDebugView.setOnClickListener(null);
    closeDebugView = null;
  }
}
