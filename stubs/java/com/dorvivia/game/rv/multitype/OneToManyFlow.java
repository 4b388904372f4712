// Stand-in for MultiType 3's OneToManyFlow (me.drakeet.multitype): the binders of a class registered one-to-many.
package com.dorvivia.game.rv.multitype;

public interface OneToManyFlow<T> {
    OneToManyEndpoint<T> to(ItemViewBinder<T, ?>... binders);
}
