/*
 * Footer row holder with no bound views; it only passes the item view to the RecyclerView holder
 * base.
 */
package com.dorvivia.game.plugin.channel.selfgame.viewholder;

import android.view.View;

import com.dorvivia.game.rv.RecyclerView;

public class FooterItemHolder extends RecyclerView.ViewHolder {

    public FooterItemHolder(View itemView) {
        super(itemView);
    }
}
