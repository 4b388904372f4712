// Stand-in for MultiType 3's OneToManyEndpoint (me.drakeet.multitype): ends a one-to-many registration with its linker.
package com.dorvivia.game.rv.multitype;

public interface OneToManyEndpoint<T> {
    void withLinker(Linker<T> linker);
}
