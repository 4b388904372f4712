// Stand-in for MultiType 3's Linker (me.drakeet.multitype): picks which of a class's one-to-many binders shows an item.
package com.dorvivia.game.rv.multitype;

public interface Linker<T> {
    /** Index into the binders given to {@link OneToManyFlow#to}. */
    int index(int position, T t);
}
