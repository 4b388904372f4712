/*
 * Placeholder row holding one TextView, mEmptyText, which ButterKnife binds in the constructor;
 * the holder itself sets no text.
 */
package com.dorvivia.game.plugin.channel.selfgame.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.butterknife.ButterKnife;
import com.dorvivia.game.rv.RecyclerView;

public class EmptyHolder extends RecyclerView.ViewHolder {

    @BindView("R.id.emptyText")
    public TextView mEmptyText;

    public EmptyHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
