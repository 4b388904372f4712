// Stand-in for MultiType 3's MultiTypeAdapter (me.drakeet.multitype): each item is shown by the binder registered for its class
// (or, for a class registered one-to-many, by the binder its Linker picks).
package com.dorvivia.game.rv.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorvivia.game.rv.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Class<?>> mClasses = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> mBinders = new ArrayList<>();
    private final List<Linker<?>> mLinkers = new ArrayList<>();
    private List<?> mItems = Collections.emptyList();

    public MultiTypeAdapter() {
    }

    /** Registers binder for items of clazz; a second registration of the same class replaces the first. */
    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        int index = mClasses.indexOf(clazz);
        if (index >= 0) {
            mBinders.set(index, binder);
        } else {
            mClasses.add(clazz);
            mBinders.add(binder);
            mLinkers.add(null);
        }
    }

    /** One-to-many: {@code register(clazz).to(binders...).withLinker(linker)}; the linker picks the binder per item. */
    public <T> OneToManyFlow<T> register(final Class<? extends T> clazz) {
        return new OneToManyFlow<T>() {
            @Override
            public OneToManyEndpoint<T> to(final ItemViewBinder<T, ?>... binders) {
                return new OneToManyEndpoint<T>() {
                    @Override
                    public void withLinker(Linker<T> linker) {
                        for (ItemViewBinder<T, ?> binder : binders) {
                            mClasses.add(clazz);
                            mBinders.add(binder);
                            mLinkers.add(linker);
                        }
                    }
                };
            }
        };
    }

    public void setItems(List<?> items) {
        mItems = items;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /** The view type is the index of the item's class among the registered classes (exact class, then superclasses), plus the linker's pick. */
    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            int index = mClasses.indexOf(c);
            if (index >= 0) {
                Linker<Object> linker = (Linker<Object>) mLinkers.get(index);
                return linker == null ? index : index + linker.index(position, item);
            }
        }
        throw new IllegalStateException("Have you registered the " + item.getClass().getName()
                + " type and its binder to the items?");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewBinder<?, ?> binder = mBinders.get(viewType);
        return binder.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewBinder<Object, RecyclerView.ViewHolder> binder =
                (ItemViewBinder<Object, RecyclerView.ViewHolder>) mBinders.get(getItemViewType(position));
        binder.onBindViewHolder(holder, mItems.get(position));
    }
}
