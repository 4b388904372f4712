/*
 * Holds the four TextViews of one card row in a RecyclerView list. The constructor calls
 * ButterKnife.bind, which fills the annotated fields from the row view, so they are set once
 * construction returns.
 */
package com.dorvivia.game.plugin.channel.selfgame.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.butterknife.ButterKnife;
import com.dorvivia.game.rv.RecyclerView;

public class CardInfoHolder extends RecyclerView.ViewHolder {

    @BindView("R.id.tv_title")
    public TextView tv_title;
    @BindView("R.id.tv_condition")
    public TextView tv_condition;
    @BindView("R.id.tv_time")
    public TextView tv_time;
    @BindView("R.id.tv_money")
    public TextView tv_money;

    public CardInfoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
