/*
 * Binds ClientHolder.textView to the row's clientTextView, looked up by resource name and typed as
 * TextView, and clears it on unbind.
 */
package com.dorvivia.game.plugin.channel.selfgame.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.Utils;

public class ClientHolder_ViewBinding implements Unbinder {
  private ClientHolder target;

  public ClientHolder_ViewBinding(ClientHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.clientTextView"), "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ClientHolder target = this.target;
    // unbind works only once: the first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
