/*
 * Row holder for one text line in a RecyclerView; its constructor has ButterKnife fill textView
 * from the row's clientTextView view.
 */
package com.dorvivia.game.plugin.channel.selfgame.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.butterknife.ButterKnife;
import com.dorvivia.game.rv.RecyclerView;

public class ClientHolder extends RecyclerView.ViewHolder {

    @BindView("R.id.clientTextView")
    public TextView textView;

    public ClientHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
