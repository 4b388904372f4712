// Stand-in for MultiType 3's ItemViewBinder (me.drakeet.multitype): makes and binds the rows of one item class.
package com.dorvivia.game.rv.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorvivia.game.rv.RecyclerView;

public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {
    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindViewHolder(VH holder, T item);
}
