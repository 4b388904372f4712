/*
 * Holds the views of one order row: four TextViews (orderId, orderTime, orderState, orderPrice)
 * and cancelOrder. ButterKnife fills them all in the constructor.
 */
package com.dorvivia.game.plugin.channel.selfgame.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.butterknife.ButterKnife;
import com.dorvivia.game.rv.RecyclerView;

public class OrderInfoHolder extends RecyclerView.ViewHolder {

    @BindView("R.id.orderId")
    public TextView orderId;

    @BindView("R.id.orderTime")
    public TextView orderTime;

    @BindView("R.id.orderState")
    public TextView orderState;

    @BindView("R.id.orderPrice")
    public TextView orderPrice;

    /**
     * Typed as a plain View, so any view kind in the layout fits; no click handling is bound for
     * it.
     */
    @BindView("R.id.cancelOrder")
    public View cancelOrder;

    public OrderInfoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
