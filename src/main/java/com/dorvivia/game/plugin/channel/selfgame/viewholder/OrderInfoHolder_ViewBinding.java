/*
 * Fills OrderInfoHolder's five view fields from the row by resource name and nulls them on unbind.
 * The four text fields are looked up as TextView.
 */
package com.dorvivia.game.plugin.channel.selfgame.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.Utils;

public class OrderInfoHolder_ViewBinding implements Unbinder {
  private OrderInfoHolder target;

  public OrderInfoHolder_ViewBinding(OrderInfoHolder target, View source) {
    this.target = target;

    target.orderId = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.orderId"), "field 'orderId'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.orderTime"), "field 'orderTime'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.orderState"), "field 'orderState'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.orderPrice"), "field 'orderPrice'", TextView.class);
    // cancelOrder uses the untyped lookup because the field is a plain View, and no listener is
    // attached here.
    target.cancelOrder = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.cancelOrder"), "field 'cancelOrder'");
  }

  @Override
  public void unbind() {
    OrderInfoHolder target = this.target;
    // Because target is nulled first, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderId = null;
    target.orderTime = null;
    target.orderState = null;
    target.orderPrice = null;
    target.cancelOrder = null;
  }
}
