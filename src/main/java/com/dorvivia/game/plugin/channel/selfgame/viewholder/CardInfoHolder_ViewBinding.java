/*
 * Fills a CardInfoHolder's four TextView fields by looking each one up in the row view by its
 * resource name and type, and nulls them again on unbind. Each lookup also passes a description
 * naming the field it fills.
 */
package com.dorvivia.game.plugin.channel.selfgame.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.Utils;

public class CardInfoHolder_ViewBinding implements Unbinder {
  private CardInfoHolder target;

  public CardInfoHolder_ViewBinding(CardInfoHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tv_title"), "field 'tv_title'", TextView.class);
    target.tv_condition = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tv_condition"), "field 'tv_condition'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tv_time"), "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tv_money"), "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    CardInfoHolder target = this.target;
    // unbind works only once: it nulls this.target before clearing the fields, so any later call
    // finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_condition = null;
    target.tv_time = null;
    target.tv_money = null;
  }
}
