package com.dorvivia.game.plugin.channel.selfgame.app;

import android.view.View;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.DebouncingOnClickListener;
import com.dorvivia.game.butterknife.internal.Utils;
import com.dorvivia.game.rv.RecyclerView;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  private View view912;

  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    super();
    this.target = target;
    target.mRecylerView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(),"R.id.recyclerView"), "field 'mRecylerView'", RecyclerView.class);
    View view = source;
    view = Utils.findRequiredView(view, Utils.id(source.getContext(),"R.id.closeDebug"), "method 'onCloseDebugClicked'");
    view912 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecylerView = null;

    view912.setOnClickListener(null);
    view912 = null;
  }
}
