/*
 * Fills PaydiscountHolder's four view fields from the row by resource name and nulls them on
 * unbind. The int fields are never touched.
 */
package com.dorvivia.game.plugin.channel.selfgame.viewholder;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.Utils;

public class PaydiscountHolder_ViewBinding implements Unbinder {
  private PaydiscountHolder target;

  public PaydiscountHolder_ViewBinding(PaydiscountHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tv_title"), "field 'tv_title'", TextView.class);
    target.tv_condition = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tv_condition"), "field 'tv_condition'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tv_time"), "field 'tv_time'", TextView.class);
    // tv_money is looked up as CheckedTextView to match the holder's field type.
    target.tv_money = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tv_money"), "field 'tv_money'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    PaydiscountHolder target = this.target;
    // unbind works only once; a repeated call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_condition = null;
    target.tv_time = null;
    target.tv_money = null;
  }
}
