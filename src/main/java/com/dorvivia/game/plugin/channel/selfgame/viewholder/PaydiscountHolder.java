/*
 * Holds one discount row: three TextViews and a CheckedTextView for the amount, all bound by
 * ButterKnife. Three plain int fields, discountValue, couponfee and id, are not bound and stay 0
 * until assigned.
 */
package com.dorvivia.game.plugin.channel.selfgame.viewholder;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.butterknife.ButterKnife;
import com.dorvivia.game.rv.RecyclerView;

public class PaydiscountHolder extends RecyclerView.ViewHolder {

    @BindView("R.id.tv_title")
    public TextView tv_title;

    @BindView("R.id.tv_condition")
    public TextView tv_condition;

    @BindView("R.id.tv_time")
    public TextView tv_time;

    /**
     * A CheckedTextView, unlike the same-named field in CardInfoHolder, so the amount view can
     * carry a checked state.
     */
    @BindView("R.id.tv_money")
    public CheckedTextView tv_money;

    public int discountValue;

    public int couponfee;

    public int id;

    public PaydiscountHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
