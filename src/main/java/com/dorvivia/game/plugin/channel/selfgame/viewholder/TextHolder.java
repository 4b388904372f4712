/*
 * Row holder for a text item. Its constructor binds mTextView to the view named
 * R.id.rightTextQuestion, so the field is set as soon as the holder exists.
 */
package com.dorvivia.game.plugin.channel.selfgame.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.butterknife.ButterKnife;
import com.dorvivia.game.rv.RecyclerView;

public class TextHolder extends RecyclerView.ViewHolder {
    @BindView("R.id.rightTextQuestion")
    public TextView mTextView;

    public TextHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
